/*
 * Saves JSON payloads through RecordStore under Robolectric and loads them back by id. The load
 * helper collects what its callback gets, a RecordEntity or the string "failure", into a list. The
 * assertions read that list as soon as load returns, so RecordStore must call back before load
 * returns.
 */
package host.exp.exponent.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

  private static List<Object> load(String recordId) {
    List<Object> got = new ArrayList<>();
    RecordStore.load(recordId, new RecordStore.LoadCallback() {
      @Override
      public void onLoaded(RecordEntity record) {
        got.add(record);
      }

      @Override
      public void onFailure() {
        got.add("failure");
      }
    });
    return got;
  }

  private static void assertRecord(String json, String scopeId, String type) throws Exception {
    // The record's id comes from the payload's "id" field.
    String recordId = new JSONObject(json).getString("id");
    List<Object> got = load(recordId);
    // Exactly one callback is expected: the loaded record, with no failure beside it.
    assertEquals(1, got.size());
    RecordEntity record = (RecordEntity) got.get(0);
    assertEquals(recordId, record.recordId);
    assertEquals(scopeId, record.scopeId);
    assertEquals(type, record.type);
    // The stored json is compared in JSONObject's own toString form, not as the raw input text.
    assertEquals(new JSONObject(json).toString(), record.json);
  }

  @Test
  public void savedRecordsLoadByTheirId() throws Exception {
    RecordStore.save("scope1", new JSONObject("{\"id\":\"r1\",\"n\":1}"), "t1");
    RecordStore.save("scope2", new JSONObject("{\"id\":\"r2\"}"), "t2");
    assertRecord("{\"id\":\"r1\",\"n\":1}", "scope1", "t1");
    assertRecord("{\"id\":\"r2\"}", "scope2", "t2");
  }

  @Test
  public void unknownIdFails() {
    assertEquals(List.of("failure"), load("unknown"));
  }

  @Test
  public void payloadWithoutIdIsLoggedAndNotSaved() throws Exception {
    // The payload carries recordId but no id key, so save logs under tag "c" and stores nothing,
    // and loading "r3" fails.
    RecordStore.save("scope", new JSONObject("{\"recordId\":\"r3\"}"), "t");
    assertFalse(ShadowLog.getLogsForTag("c").isEmpty());
    assertEquals(List.of("failure"), load("r3"));
  }
}
