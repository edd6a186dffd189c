package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: makes the values handed to JavaScript.
 */
public class Arguments {
  public static WritableArray createArray() {
    return new WritableArray();
  }
}
