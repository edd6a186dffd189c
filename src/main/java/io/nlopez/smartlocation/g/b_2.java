/*
 * Writes a DetectedActivity's type, confidence and version code into SharedPreferences as three
 * ints. Each int is stored under a key made from the class-name prefix, the caller's key and a
 * field suffix.
 */
package io.nlopez.smartlocation.g;

import android.content.SharedPreferences;

import com.google.android.gms.location.DetectedActivity;

import io.nlopez.smartlocation.common.Store;

public class b_2 implements Store<DetectedActivity> {
  private static final String PREFIX = b_2.class.getCanonicalName() + ".KEY";
  private SharedPreferences preferences;

  public b_2(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void put(String key, DetectedActivity toSave) {
    SharedPreferences.Editor edit = preferences.edit();
    edit.putInt(fieldKey(key, "ACTIVITY"), toSave.getType());
    edit.putInt(fieldKey(key, "CONFIDENCE"), toSave.getConfidence());
    edit.putInt(fieldKey(key, "VERSION_CODE"), toSave.getVersionCode());
    // apply writes all three values in one asynchronous commit.
    edit.apply();
  }

  private String fieldKey(String key, String suffix) {
    // For example, the key "last" and the suffix "ACTIVITY" give
    // io.nlopez.smartlocation.g.b_2.KEY_last_ACTIVITY.
    return PREFIX + "_" + key + "_" + suffix;
  }
}
