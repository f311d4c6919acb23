package com.talvario.mobilesdk.drivedetector.internal.permission;

import java.util.List;

/**
 * Creates the list of permission that we need.
 */
public interface RequiredPermissionManager {
    /**
     * Optional permissions are reported with required=false, so they never count as missing.
     */
    List<String> getOptionalPermissions();

    List<String> getRequiredPermissions();
}
