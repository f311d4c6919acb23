/*
 * Converts crash detection status to and from its stored entity form, carrying the account and
 * device flags across.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.settings.model.CrashDetectionStatus;
import com.talvario.mobilesdk.crash.internal.database.model.CrashSettingsEntity;

import kotlin.jvm.internal.Intrinsics;

public final class CrashSettingsMapperKt {
    public static final CrashSettingsEntity toEntity(final CrashDetectionStatus crashDetectionStatus) {
        Intrinsics.checkNotNullParameter(crashDetectionStatus, "<this>");
        // The row id is fixed at 0, so every mapped status targets the same entity id. The device
        // flag is boxed from a primitive and never null here, so a round trip through toStatus
        // keeps both flags.
        return new CrashSettingsEntity(0L, crashDetectionStatus.isEnabledForAccount(), Boolean.valueOf(crashDetectionStatus.isEnabledForDevice()));
    }

    public static final CrashDetectionStatus toStatus(final CrashSettingsEntity crashSettingsEntity) {
        Intrinsics.checkNotNullParameter(crashSettingsEntity, "<this>");
        boolean b;

        // A missing device setting counts as enabled.
        final Boolean isEnabledForDeviceAlias = crashSettingsEntity.isEnabledForDevice();
        if (isEnabledForDeviceAlias == null) {
            b = true;
        } else {
            b = isEnabledForDeviceAlias;
        }

        return new CrashDetectionStatus(crashSettingsEntity.isEnabledForAccount(), b);
    }
}
