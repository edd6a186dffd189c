package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

/**
 * Stand-in for the database library's transaction: runs a query and hands its result on.
 */
public class QueryTransaction<T> {
  private final AsyncQuery<T> query;
  private final QueryResultCallback<T> callback;

  public QueryTransaction(AsyncQuery<T> query, QueryResultCallback<T> callback) {
    this.query = query;
    this.callback = callback;
  }

  public void execute() {
    callback.onQueryResult(this, query.result());
  }

  /** Gets a query's result. */
  public interface QueryResultCallback<T> {
    void onQueryResult(QueryTransaction<T> transaction, CursorResult<T> tResult);
  }
}
