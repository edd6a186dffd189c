package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for React Native's bridge: a native module that holds the React application context.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext reactContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactContext = reactContext;
  }

  public final ReactApplicationContext getReactApplicationContext() {
    return reactContext;
  }

  /** The constants exported to JavaScript: none unless the module gives some. */
  public Map<String, Object> getConstants() {
    // Empty map here; React Native's base module returns null.
    return new HashMap<>();
  }
}
