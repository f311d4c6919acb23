package com.talvario.mobilesdk.internalcoreapi.internal;

/**
 * The push dispatcher that the app binds; it serves every crash component factory under the
 * name that factory takes it by.
 */
public interface CmtPushDispatcher extends PushDispatcher, EventBus, CorePreferences, DeviceInfo, SdkSettings {
}
