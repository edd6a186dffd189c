package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the database library's manager (its obfuscated names are served by no registry):
 * saved models are kept in memory, per model class, for the life of the process.
 */
public class h_2 {
  private static final Map<Class<?>, List<Object>> tables = new HashMap<>();

  /** The database of the given class; one in-memory store serves them all. */
  public static h_2 a(Class<?> database) {
    return new h_2();
  }

  /** Its writable side. */
  public h_2 m() {
    return this;
  }

  /** Its model saver. */
  public h_2 c() {
    return this;
  }

  /** Saves the model under its class. */
  public void a(Object model) {
    synchronized (tables) {
      tables.computeIfAbsent(model.getClass(), k -> new ArrayList<>()).add(model);
    }
  }

  /** The saved models of a class, in the order saved. */
  public static List<Object> b(Class<?> table) {
    synchronized (tables) {
      return new ArrayList<>(tables.getOrDefault(table, new ArrayList<>()));
    }
  }
}
