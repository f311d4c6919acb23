/*
 * Checks one permission at a time against this app's own grant state using ContextCompat; it keeps
 * only the Context and caches no answer, so each call reflects the current grant.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;

import androidx.core.content.ContextCompat;

/**
 * Determines whether a given permission has been granted.
 */
public final class DefaultPermissionChecker implements PermissionChecker {
    private final Context context;

    public DefaultPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Any result other than PERMISSION_GRANTED, which means denied, yields false.
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED;
    }
}
