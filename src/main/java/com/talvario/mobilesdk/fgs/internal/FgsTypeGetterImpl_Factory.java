/*
 * A Dagger factory that builds a new FgsTypeGetterImpl on each call to get. It takes the four
 * dependencies from their Providers at that moment. create wraps the providers in a factory, and
 * newInstance builds the object directly from values that are already resolved.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportanceInfo;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.manifestinfo.ManifestInfo;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;

public final class FgsTypeGetterImpl_Factory implements Factory {
    /**
     * These are raw Providers, so the casts in get assume each one supplies the type its name
     * suggests; a wrong type fails with ClassCastException only when get runs.
     */
    private final Provider permissionCheckerProvider;
    private final Provider buildVersionProvider;
    private final Provider appImportanceInfoProvider;
    private final Provider manifestInfoProvider;

    @Override
    public FgsTypeGetterImpl get() {
        // Queries all four providers in constructor-argument order on every call and caches
        // nothing, so each get returns a separate instance.
        return FgsTypeGetterImpl_Factory.newInstance((PermissionChecker)this.permissionCheckerProvider.get(), (BuildVersion)this.buildVersionProvider.get(), (AppImportanceInfo)this.appImportanceInfoProvider.get(), (ManifestInfo)this.manifestInfoProvider.get());
    }

    /**
     * Does not check the providers for null; a null provider fails only later, when get
     * dereferences it.
     */
    public FgsTypeGetterImpl_Factory(Provider permissionCheckerProvider, Provider buildVersionProvider, Provider appImportanceInfoProvider, Provider manifestInfoProvider) {
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.buildVersionProvider = buildVersionProvider;
        this.appImportanceInfoProvider = appImportanceInfoProvider;
        this.manifestInfoProvider = manifestInfoProvider;
    }

    public static FgsTypeGetterImpl_Factory create(Provider permissionCheckerProvider, Provider buildVersionProvider, Provider appImportanceInfoProvider, Provider manifestInfoProvider) {
        return new FgsTypeGetterImpl_Factory(permissionCheckerProvider, buildVersionProvider, appImportanceInfoProvider, manifestInfoProvider);
    }

    /**
     * Skips the providers entirely; null arguments are still rejected by the FgsTypeGetterImpl
     * constructor.
     */
    public static FgsTypeGetterImpl newInstance(PermissionChecker permissionChecker, BuildVersion buildVersion, AppImportanceInfo appImportanceInfo, ManifestInfo manifestInfo) {
        return new FgsTypeGetterImpl(permissionChecker, buildVersion, appImportanceInfo, manifestInfo);
    }
}
