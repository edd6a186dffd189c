package io.nlopez.smartlocation.common;

/**
 * A store that keeps values under keys.
 */
public interface Store<T> {
  /**
   * Returns nothing, so callers get no sign whether the value was kept.
   */
  void put(String key, T value);
}
