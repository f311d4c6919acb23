package com.talvario.drivewell;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final boolean BETA = Boolean.parseBoolean("false");
  public static final boolean USE_CRASHLYTICS = Boolean.parseBoolean("true");
  public static final boolean USE_STRICTMODE = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.enterprise.sampledrive";
  public static final String BUILD_TYPE = "prodRelease";
  public static final String FLAVOR = "sampledrive";
  public static final int VERSION_CODE = 93217;
  public static final String VERSION_NAME = "sampledrive-v2.3.0.0-93217-g727b6c0-prod";
  public static final String PACKAGE_ROOT = "";
  public static final boolean IS_CRASH_ASSIST_ENABLED = false;
}
