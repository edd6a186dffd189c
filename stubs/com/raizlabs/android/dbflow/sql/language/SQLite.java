package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

import java.util.function.Predicate;

/**
 * Stand-in for the database library's select query: from a model class, where a condition holds.
 */
public class SQLite {
  private Class<?> table;
  private Predicate<Object> condition = model -> true;

  public static SQLite select() {
    return new SQLite();
  }

  public SQLite from(Class<?> table) {
    this.table = table;
    return this;
  }

  public SQLite where(Predicate<Object> condition) {
    this.condition = condition;
    return this;
  }

  /** The query, to run with a result callback. */
  public <T> AsyncQuery<T> async() {
    return new AsyncQuery<>(table, condition);
  }
}
