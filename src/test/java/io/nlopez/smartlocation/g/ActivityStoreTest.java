/*
 * Puts a DetectedActivity through b_2 into SharedPreferences and expects three ints, under keys
 * built from b_2's canonical name, ".KEY_", the caller's key and "_", followed by ACTIVITY,
 * CONFIDENCE or VERSION_CODE.
 */
package io.nlopez.smartlocation.g;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.location.DetectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityStoreTest {

  @Test
  public void writesTheActivityAsIntsUnderPrefixedKeys() {
    SharedPreferences prefs =
        RuntimeEnvironment.getApplication().getSharedPreferences("activity", Context.MODE_PRIVATE);
    new b_2(prefs).put("k", new DetectedActivity(3, 75, 2));
    String key = b_2.class.getCanonicalName() + ".KEY_k_";
    // -1 is the default, so a missing key fails the check instead of matching a stored value.
    assertEquals(3, prefs.getInt(key + "ACTIVITY", -1));
    assertEquals(75, prefs.getInt(key + "CONFIDENCE", -1));
    assertEquals(2, prefs.getInt(key + "VERSION_CODE", -1));
  }
}
