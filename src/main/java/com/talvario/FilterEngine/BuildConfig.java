package com.talvario.FilterEngine;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String GIT_HASH = "1b76e3a2c9bb479f0828b2a8d16dc0866a589b74";
    public static final String LIBRARY_PACKAGE_NAME = "com.talvario.FilterEngine";
    public static final String VERSION_NAME = "1.8.4889";
}
