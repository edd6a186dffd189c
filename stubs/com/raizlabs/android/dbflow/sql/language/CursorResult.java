package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for the database library's query result: its rows.
 */
public class CursorResult<T> {
  private final List<T> rows;

  public CursorResult(List<T> rows) {
    this.rows = rows;
  }

  public long getCount() {
    return rows.size();
  }

  public T getItem(long i) {
    return rows.get((int) i);
  }
}
