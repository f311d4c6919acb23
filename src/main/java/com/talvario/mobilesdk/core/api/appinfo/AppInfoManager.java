/*
 * Suspend-style API that returns the device ID and install ID and regenerates the install ID.
 */
package com.talvario.mobilesdk.core.api.appinfo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AppInfoManager {
    Object deviceId(Continuation<? super String> $completion);

    Object installId(Continuation<? super String> $completion);

    Object regenerateInstallId(Continuation<? super Unit> $completion);
}
