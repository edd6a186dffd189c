package com.raizlabs.android.dbflow.sql.language.property;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for the database library's column property: a public field of the model class.
 */
public class Property<T> {
  private final Class<?> table;
  private final String name;

  public Property(Class<?> table, String name) {
    this.table = table;
    this.name = name;
  }

  /** The condition "this column equals value". */
  public Predicate<Object> eq(T value) {
    return model -> {
      try {
        // Reads a public field by name, whereas DBFlow compares the column in SQL.
        return Objects.equals(table.getField(name).get(model), value);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    };
  }
}
