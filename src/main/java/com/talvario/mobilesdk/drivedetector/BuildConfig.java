package com.talvario.mobilesdk.drivedetector;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String GIT_HASH = "c263a66";

  public static final String LIBRARY_PACKAGE_NAME = "com.talvario.mobilesdk.drivedetector";

  public static final String VERSION_NAME = "2.0.0-1294-c263a66";
}
