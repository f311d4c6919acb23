package com.talvario.mobilesdk.fgs.internal;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportanceInfo;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.manifestinfo.ManifestInfo;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;

/**
 * Builds FgsTypeGetterImpl from four providers. Each get() creates a new instance, so nothing is
 * cached here.
 */
public final class FgsTypeGetterImpl_Factory implements c_2 {
    private final a_2 permissionCheckerProvider;
    private final a_2 buildVersionProvider;
    private final a_2 appImportanceInfoProvider;
    private final a_2 manifestInfoProvider;

    @Override
    public FgsTypeGetterImpl get() {
        // The casts are unchecked. A provider yielding another type fails here with
        // ClassCastException.
        return FgsTypeGetterImpl_Factory.newInstance((PermissionChecker)this.permissionCheckerProvider.get(), (BuildVersion)this.buildVersionProvider.get(), (AppImportanceInfo)this.appImportanceInfoProvider.get(), (ManifestInfo)this.manifestInfoProvider.get());
    }

    /**
     * Providers are stored as given and queried only in get(), so their order must match the
     * constructor's parameters.
     */
    public FgsTypeGetterImpl_Factory(a_2 permissionCheckerProvider, a_2 buildVersionProvider, a_2 appImportanceInfoProvider, a_2 manifestInfoProvider) {
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.buildVersionProvider = buildVersionProvider;
        this.appImportanceInfoProvider = appImportanceInfoProvider;
        this.manifestInfoProvider = manifestInfoProvider;
    }

    public static FgsTypeGetterImpl_Factory create(a_2 permissionCheckerProvider, a_2 buildVersionProvider, a_2 appImportanceInfoProvider, a_2 manifestInfoProvider) {
        return new FgsTypeGetterImpl_Factory(permissionCheckerProvider, buildVersionProvider, appImportanceInfoProvider, manifestInfoProvider);
    }

    /**
     * Builds directly from dependencies the caller already holds, without going through providers.
     */
    public static FgsTypeGetterImpl newInstance(PermissionChecker permissionChecker, BuildVersion buildVersion, AppImportanceInfo appImportanceInfo, ManifestInfo manifestInfo) {
        return new FgsTypeGetterImpl(permissionChecker, buildVersion, appImportanceInfo, manifestInfo);
    }
}
