package com.talvario.mobilesdk.core.internal;

/**
 * The device-local settings store that device ids are read from.
 */
public interface LocalStore extends SecureSettings {
}
