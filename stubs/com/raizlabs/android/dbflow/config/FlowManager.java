package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the database library's manager (the library is served by no registry): saved models
 * are kept in memory, per model class, for the life of the process.
 */
public class FlowManager {
  private static final Map<Class<?>, List<Object>> tables = new HashMap<>();

  /** The database of the given class; one in-memory store serves them all. */
  public static FlowManager getDatabase(Class<?> database) {
    return new FlowManager();
  }

  /** Its transaction manager. */
  public FlowManager getTransactionManager() {
    return this;
  }

  /** Its queue of models to save. */
  public FlowManager getSaveQueue() {
    return this;
  }

  /** Saves the model under its class. */
  public void add(Object model) {
    // Stored at once here; DBFlow's save queue writes later, in batches.
    synchronized (tables) {
      tables.computeIfAbsent(model.getClass(), k -> new ArrayList<>()).add(model);
    }
  }

  /** The saved models of a class, in the order saved. */
  public static List<Object> getSaved(Class<?> table) {
    synchronized (tables) {
      return new ArrayList<>(tables.getOrDefault(table, new ArrayList<>()));
    }
  }
}
