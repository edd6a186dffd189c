package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the database library's query run in a transaction: execute() finds the saved
 * models of the class for which the condition holds and hands them to the result callback.
 */
public class AsyncQuery<T> {
  private final Class<?> table;
  private final Predicate<Object> condition;
  private QueryTransaction.QueryResultCallback<T> callback;

  public AsyncQuery(Class<?> table, Predicate<Object> condition) {
    this.table = table;
    this.condition = condition;
  }

  public AsyncQuery<T> queryResultCallback(QueryTransaction.QueryResultCallback<T> callback) {
    this.callback = callback;
    return this;
  }

  public void execute() {
    new QueryTransaction<>(this, callback).execute();
  }

  /** The matching rows. */
  @SuppressWarnings("unchecked")
  public CursorResult<T> result() {
    List<T> rows = new ArrayList<>();
    for (Object model : FlowManager.getSaved(table)) {
      if (condition.test(model)) {
        rows.add((T) model);
      }
    }
    return new CursorResult<>(rows);
  }
}
