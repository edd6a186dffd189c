package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's bridge: an array handed to JavaScript.
 */
public class WritableArray {
  /**
   * Holds only strings, unlike React Native's array, which takes any bridge type.
   */
  private final List<String> items = new ArrayList<>();

  public void pushString(String value) {
    items.add(value);
  }

  public int size() {
    return items.size();
  }

  public String getString(int index) {
    return items.get(index);
  }
}
