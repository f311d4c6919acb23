package com.talvario.drivewell.types;

/**
 * Bus event: the user granted a runtime permission (the profile screen then opens its image
 * picker).
 */
public class PermissionGranted {
    public final String permission;

    public PermissionGranted(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return "PermissionGranted{permission=" + permission + "}";
    }
}
