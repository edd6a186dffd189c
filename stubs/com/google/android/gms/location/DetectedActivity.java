package com.google.android.gms.location;

/**
 * Stand-in for Play services' detected activity (the versions that a registry serves have no
 * getVersionCode()): its type, confidence and version code.
 */
public class DetectedActivity {
  private final int type;
  private final int confidence;
  private final int versionCode;

  public DetectedActivity(int type, int confidence, int versionCode) {
    this.type = type;
    this.confidence = confidence;
    this.versionCode = versionCode;
  }

  public int getType() {
    return type;
  }

  public int getConfidence() {
    return confidence;
  }

  public int getVersionCode() {
    return versionCode;
  }
}
