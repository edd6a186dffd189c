package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * Stand-in for React Native's bridge (native code that does not run on the JVM): a package hands
 * its native modules to React Native.
 */
public interface ReactPackage {
  /**
   * React Native's ReactPackage also requires createViewManagers; this stub omits it.
   */
  List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
