package com.talvario.mobilesdk.drivedetector.util;

/**
 * Resource ID holder for this module; it declares no IDs and cannot be instantiated.
 */
public final class ResourceIds {
    /**
     * Private so nothing outside the class can create an instance.
     */
    private ResourceIds() {
    }
}
