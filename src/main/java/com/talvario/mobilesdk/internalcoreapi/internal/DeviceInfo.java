package com.talvario.mobilesdk.internalcoreapi.internal;

/**
 * The push dispatcher, under the name that a crash component factory takes it by.
 */
public interface DeviceInfo extends PushDispatcher {
}
