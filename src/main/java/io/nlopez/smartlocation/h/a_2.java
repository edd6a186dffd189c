package io.nlopez.smartlocation.h;

/**
 * A store that keeps values under keys.
 */
public interface a_2<T> {
  void a(String key, T value);
}
