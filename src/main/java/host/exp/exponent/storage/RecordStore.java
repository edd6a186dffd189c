package host.exp.exponent.storage;

import com.raizlabs.android.dbflow.config.h_2;

import e.d.a.a.g.e.q;
import e.d.a.a.h.k.m.f_2;

import host.exp.exponent.logging.ExponentLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordStore {
  private static final String LOG_TAG = "c";
  public interface LoadCallback {
    void onLoaded(RecordEntity record);
    void onFailure();
  }

  /**
   * A payload without "id" is logged and not saved.
   */
  public static void save(String scopeId, JSONObject dataJSON, String type) {
    try {
      RecordEntity record = new RecordEntity();
      record.recordId = dataJSON.getString("id");
      record.scopeId = scopeId;
      record.type = type;
      // The full payload is kept as text, so load callers must parse json themselves.
      record.json = dataJSON.toString();
      h_2.a(RecordStore.class).m().c().a(record);
    } catch (JSONException e) {
      ExponentLog.logError(LOG_TAG, e.getMessage());
    }
  }

  public static void load(String recordId, final LoadCallback callback) {
    e.d.a.a.g.g.a_2 query = q.a().a(RecordEntity.class)
        .a(RecordEntityTable.recordId.b(recordId))
        .h();

    // The query runs asynchronously; exactly one of onLoaded or onFailure is called from the
    // result callback.
    query.a(new f_2.e_2<RecordEntity>() {
      @Override
      public void a(f_2<RecordEntity> transaction, e.d.a.a.g.e.f_2<RecordEntity> tResult) {
        if (tResult.a() == 0) {
          callback.onFailure();
          return;
        }
        // With several matches only the first row is returned.
        RecordEntity record = tResult.a(0L);
        callback.onLoaded(record);
      }
    });

    query.b();
  }
}
