package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: a JavaScript function that a native method calls back.
 */
public interface Callback {
  void invoke(Object... args);
}
