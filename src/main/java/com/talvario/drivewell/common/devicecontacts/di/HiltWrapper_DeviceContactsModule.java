package com.talvario.drivewell.common.devicecontacts.di;

/**
 * Hilt's wrapper that installs DeviceContactsModule in the singleton component; the component's builder takes it
 * only for compatibility.
 */
public final class HiltWrapper_DeviceContactsModule {
}
