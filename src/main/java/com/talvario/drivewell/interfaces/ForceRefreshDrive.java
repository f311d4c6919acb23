package com.talvario.drivewell.interfaces;

/**
 * A screen showing a drive that is told to load it again when the drive download finds it
 * changed (DrivesApiHandler).
 */
public interface ForceRefreshDrive {
    void handleForceRefresh();
}
