package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO of the device_id table, where older versions kept the device id.
 */
public interface DeviceIdDataSource {
    /**
     * Deletes every row.
     */
    Object loadState(Continuation<? super Unit> continuation);

    /**
     * The newest row, or null.
     */
    Object loadDeviceIdEntity(Continuation<? super DeviceIdEntity> continuation);
}
