/*
 * Gives React Native a list holding one new PrinterModule built on the given context, so each call
 * to createNativeModules makes a fresh module.
 */
package host.exp.exponent.plugins;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the Printer module with React Native.
 */
public class PrinterPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    // The tests take get(0) as the printer module, so it must stay first in the list.
    modules.add(new PrinterModule(reactContext));
    return modules;
  }
}
