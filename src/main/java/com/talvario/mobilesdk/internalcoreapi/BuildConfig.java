package com.talvario.mobilesdk.internalcoreapi;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  
  public static final boolean DEBUG = false;
  
  public static final String GIT_HASH = "b3cfec15808898e2e6a8e0dc144f462d22fb690d";
  
  public static final String LIBRARY_PACKAGE_NAME = "com.talvario.mobilesdk.internalcoreapi";
  
  public static final String VERSION_NAME = "8.0.0";
}
