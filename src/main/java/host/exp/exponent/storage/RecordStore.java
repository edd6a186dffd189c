/*
 * Stores JSON records in the DBFlow database and reads them back by id. save builds a RecordEntity
 * and hands it to the database's save queue. load queries by record id asynchronously and reports
 * the result through a LoadCallback.
 */
package host.exp.exponent.storage;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import host.exp.exponent.logging.ExponentLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordStore {
  private static final String LOG_TAG = "c";
  /**
   * A load call answers through exactly one of these two methods.
   */
  public interface LoadCallback {
    void onLoaded(RecordEntity record);
    void onFailure();
  }

  public static void save(String scopeId, JSONObject dataJSON, String type) {
    try {
      RecordEntity record = new RecordEntity();
      // The JSON must carry an "id" key. Without it, getString throws, the error is logged, and
      // nothing is queued.
      record.recordId = dataJSON.getString("id");
      record.scopeId = scopeId;
      record.type = type;
      record.json = dataJSON.toString();
      FlowManager.getDatabase(RecordStore.class).getTransactionManager().getSaveQueue()
          .add(record);
    } catch (JSONException e) {
      ExponentLog.logError(LOG_TAG, e.getMessage());
    }
  }

  public static void load(String recordId, final LoadCallback callback) {
    AsyncQuery<RecordEntity> query = SQLite.select().from(RecordEntity.class)
        .where(RecordEntityTable.recordId.eq(recordId))
        .async();

    query.queryResultCallback(new QueryTransaction.QueryResultCallback<RecordEntity>() {
      @Override
      public void onQueryResult(QueryTransaction<RecordEntity> transaction,
          CursorResult<RecordEntity> tResult) {
        // With no row for the id, the caller gets onFailure. Otherwise it gets only the first row,
        // even if several rows share the id.
        if (tResult.getCount() == 0) {
          callback.onFailure();
          return;
        }
        callback.onLoaded(tResult.getItem(0L));
      }
    });

    // The query does not run, and neither callback fires, until execute is called.
    query.execute();
  }
}
