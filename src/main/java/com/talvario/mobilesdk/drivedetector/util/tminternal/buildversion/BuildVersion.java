/*
 * Answers whether the device runs at least a given Android API level, one method per level.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion;

public interface BuildVersion {
    boolean isAndroid28OrNewer();

    boolean isAndroid29OrNewer();

    boolean isAndroid30OrNewer();

    boolean isAndroid31OrNewer();

    boolean isAndroid33OrNewer();

    boolean isAndroid34OrNewer();
}
