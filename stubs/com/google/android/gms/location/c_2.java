package com.google.android.gms.location;

/**
 * Stand-in for Play services' detected activity (an obfuscated name that no registry serves): its
 * type, confidence and version code.
 */
public class c_2 {
  private final int a;
  private final int b;
  private final int c;

  public c_2(int type, int confidence, int versionCode) {
    a = type;
    b = confidence;
    c = versionCode;
  }

  public int E() {
    return a;
  }

  public int D() {
    return b;
  }

  public int getVersionCode() {
    return c;
  }
}
