package com.talvario.mobilesdk.core.internal;

/**
 * The application's version name.
 */
public interface PackageInfo {
    String versionName();
}
