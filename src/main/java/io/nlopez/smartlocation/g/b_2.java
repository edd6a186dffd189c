package io.nlopez.smartlocation.g;

import android.content.SharedPreferences;

import com.google.android.gms.location.c_2;

public class b_2 implements io.nlopez.smartlocation.h.a_2<c_2> {
  /**
   * Prefix unique to this class so its keys do not collide with others in the same preferences
   * file.
   */
  private static final String b = b_2.class.getCanonicalName() + ".KEY";
  private SharedPreferences a;

  public b_2(SharedPreferences preferences) {
    a = preferences;
  }

  public void a(String key, c_2 toSave) {
    SharedPreferences.Editor edit = a.edit();
    edit.putInt(a(key, "ACTIVITY"), toSave.E());
    edit.putInt(a(key, "CONFIDENCE"), toSave.D());
    edit.putInt(a(key, "VERSION_CODE"), toSave.getVersionCode());
    edit.apply();
  }

  /**
   * For key "x" and suffix "ACTIVITY" this gives "<prefix>_x_ACTIVITY".
   */
  private String a(String key, String suffix) {
    return b + "_" + key + "_" + suffix;
  }
}
