/*
 * Works out the foreground-service type bitmask for a Service from its manifest entry, the granted
 * permissions, the OS version and the app's current importance. getFgsTypes looks up the
 * ServiceInfo for the service's class, then ORs two flags that are computed separately: the
 * location bit 8 and the special-use bit 0x40000000. Each flag is set only when the manifest
 * declares that type and the permission checks pass; otherwise it adds 0. The static helpers take
 * the instance as a parameter to reach its checkers.
 */
package com.talvario.mobilesdk.fgs.internal;

import android.app.Service;
import android.content.pm.ServiceInfo;

import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportanceInfo;
import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportanceKt;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.manifestinfo.ManifestInfo;
import com.talvario.mobilesdk.drivedetector.util.tminternal.manifestinfo.ServiceInfoExtensionsKt;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class FgsTypeGetterImpl implements FgsTypeGetter {
    private final PermissionChecker permissionChecker;
    private final BuildVersion buildVersion;
    private final AppImportanceInfo appImportanceInfo;
    private final ManifestInfo manifestInfo;

    public FgsTypeGetterImpl(PermissionChecker permissionChecker, BuildVersion buildVersion, AppImportanceInfo appImportanceInfo, ManifestInfo manifestInfo) {
        Intrinsics.checkNotNullParameter(permissionChecker, "permissionChecker");
        Intrinsics.checkNotNullParameter(buildVersion, "buildVersion");
        Intrinsics.checkNotNullParameter(appImportanceInfo, "appImportanceInfo");
        Intrinsics.checkNotNullParameter(manifestInfo, "manifestInfo");
        this.permissionChecker = permissionChecker;
        this.buildVersion = buildVersion;
        this.appImportanceInfo = appImportanceInfo;
        this.manifestInfo = manifestInfo;
    }

    /**
     * Returns true at the first permission that permissionChecker reports as granted and stops
     * checking there; an empty list gives false. For a List the instanceof test always passes, so
     * the only effect of that condition is to skip iteration when the list is empty.
     */
    private static final boolean getFgsTypes$anyGranted(final List<String> permissions, final FgsTypeGetterImpl impl) {
        boolean z = false;
        if(!(permissions instanceof Collection) || !((Collection)permissions).isEmpty()) {
            Iterator<String> iterator = permissions.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    break;
                }
                if(impl.permissionChecker.hasPermission(iterator.next())) {
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    private static final boolean getFgsTypes$hasBackgroundLocationPermission(final FgsTypeGetterImpl impl) {
        // Checks background location on its own; it is one of two alternatives in locationFlag.
        return getFgsTypes$anyGranted(kotlin.collections.CollectionsKt.listOf("android.permission.ACCESS_BACKGROUND_LOCATION"), impl);
    }

    private static final boolean getFgsTypes$hasForegroundServiceTypeLocation(ServiceInfo serviceInfo) {
        return ServiceInfoExtensionsKt.hasForegroundServiceType(serviceInfo, 8);
    }

    private static final boolean getFgsTypes$hasRequiredLocationPermission(final FgsTypeGetterImpl impl) {
        // Either coarse or fine location is enough to pass.
        return getFgsTypes$anyGranted(kotlin.collections.CollectionsKt.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}), impl);
    }

    private static final boolean getFgsTypes$isEligibleToAccessForegroundOnlyPermission(final FgsTypeGetterImpl impl) {
        // The alternative to background location: the app counts as eligible when its current
        // importance is foreground.
        return AppImportanceKt.isForeground(impl.appImportanceInfo.getAppImportance());
    }

    private static final int getFgsTypes$locationFlag(ServiceInfo serviceInfo, final FgsTypeGetterImpl impl) {
        // All three conditions must hold. Example: manifest declares location and fine is granted
        // but background is not; if the app is in the background the result is 0, and if it is in
        // the foreground the result is 8.
        return getFgsTypes$hasForegroundServiceTypeLocation(serviceInfo) && getFgsTypes$hasRequiredLocationPermission(impl) && (getFgsTypes$hasBackgroundLocationPermission(impl) || getFgsTypes$isEligibleToAccessForegroundOnlyPermission(impl)) ? 8 : 0;
    }

    private static final int getFgsTypes$specialUseFlag(final FgsTypeGetterImpl impl, ServiceInfo serviceInfo) {
        // The version check comes first, so on releases older than Android 34 the manifest and
        // permission lookups are skipped and the result is 0.
        return impl.buildVersion.isAndroid34OrNewer() && ServiceInfoExtensionsKt.hasForegroundServiceType(serviceInfo, 0x40000000) && getFgsTypes$anyGranted(kotlin.collections.CollectionsKt.listOf("android.permission.FOREGROUND_SERVICE_SPECIAL_USE"), impl) ? 0x40000000 : 0;
    }

    @Override  // com.talvario.mobilesdk.fgs.internal.FgsTypeGetter
    public int getFgsTypes(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // The lookup uses the runtime class, so a subclass is resolved under its own manifest
        // entry, not its parent's.
        ServiceInfo serviceInfo = this.manifestInfo.getServiceInfo(service.getClass());
        // Example: when both checks pass, 8 | 0x40000000 gives 0x40000008; when neither passes,
        // the result is 0.
        return getFgsTypes$locationFlag(serviceInfo, this) | getFgsTypes$specialUseFlag(this, serviceInfo);
    }
}
