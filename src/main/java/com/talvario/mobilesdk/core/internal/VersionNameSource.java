package com.talvario.mobilesdk.core.internal;

/**
 * The application's version name, as read from the installed package.
 */
public interface VersionNameSource extends PackageInfo {
    String getVersionName();

    @Override
    default String versionName() {
        return getVersionName();
    }
}
