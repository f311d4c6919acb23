/*
 * Chooses which Android permission names count as required and which as optional, based on the OS
 * level reported by BuildVersion. Both lists are computed once, in the constructor, and the
 * getters return those same list objects on every call.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class RequiredPermissionManagerImpl implements RequiredPermissionManager {
    private final BuildVersion buildVersion;
    private final List<String> optionalPermissions;
    private final List<String> requiredPermissions;

    public RequiredPermissionManagerImpl(BuildVersion buildVersion) {
        Intrinsics.checkNotNullParameter(buildVersion, "buildVersion");
        this.buildVersion = buildVersion;
        // buildVersion must already be assigned here, because both builder methods query it.
        this.requiredPermissions = this.requiredPermissions();
        this.optionalPermissions = this.optionalPermissions();
    }

    private final List<String> optionalPermissions() {
        List manifestPermissions = (List)(new ArrayList());
        // Each check adds one name independently: a device at level 31 but below 33 gets
        // [ACTIVITY_RECOGNITION, BLUETOOTH_CONNECT].
        if(this.buildVersion.isAndroid29OrNewer()) {
            manifestPermissions.add("android.permission.ACTIVITY_RECOGNITION");
        }

        if(this.buildVersion.isAndroid31OrNewer()) {
            manifestPermissions.add("android.permission.BLUETOOTH_CONNECT");
        }

        if(this.buildVersion.isAndroid33OrNewer()) {
            manifestPermissions.add("android.permission.POST_NOTIFICATIONS");
        }

        return manifestPermissions;
    }

    private final List<String> requiredPermissions() {
        // Fine location is always required; below level 29 it is the only entry.
        List manifestPermissions = kotlin.collections.CollectionsKt.mutableListOf(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        if(this.buildVersion.isAndroid29OrNewer()) {
            manifestPermissions.addAll((Collection)kotlin.collections.CollectionsKt.listOf("android.permission.ACCESS_BACKGROUND_LOCATION"));
        }

        return (List)manifestPermissions;
    }

    @Override
    public List<String> getOptionalPermissions() {
        return this.optionalPermissions;
    }

    @Override
    public List<String> getRequiredPermissions() {
        return this.requiredPermissions;
    }
}
