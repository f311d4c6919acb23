package com.talvario.mobilesdk.core.internal;

/**
 * The SDK version registry as the sensor engine reads and extends it.
 */
public interface CoreSdkVersions extends ConfigStore {
}
