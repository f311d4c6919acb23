/*
 * Exposes the version name from a PackageInfo as a VersionNameSource.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.pm.PackageInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PackageVersionInfo implements VersionNameSource {
    private final PackageInfo packageInfo;

    public PackageVersionInfo(PackageInfo packageInfo) {
        Intrinsics.checkNotNullParameter(packageInfo, "packageInfo");
        this.packageInfo = packageInfo;
    }

    @Override // com.talvario.mobilesdk.core.internal.VersionNameSource
    public String getVersionName() {
        String str = this.packageInfo.versionName;
        // A package without a version name yields "" rather than null, so callers always receive a
        // non-null string.
        return str == null ? "" : str;
    }
}
