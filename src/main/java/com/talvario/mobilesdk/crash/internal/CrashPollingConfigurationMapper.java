/*
 * Turns an API polling configuration, given in seconds, into the database entity, which stores
 * milliseconds; the state is copied unchanged.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.crash.internal.database.model.CrashPollingConfigurationEntity;
import com.talvario.mobilesdk.crash.internal.network.crashsettings.model.CrashPollingConfigurationApiModel;

import java.util.concurrent.TimeUnit;

public final class CrashPollingConfigurationMapper {
    public static final CrashPollingConfigurationEntity toEntity(CrashPollingConfigurationApiModel crashPollingConfigurationApiModel) {
        Intrinsics.checkNotNullParameter(crashPollingConfigurationApiModel, "<this>");
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // toMillis multiplies by 1000, so an interval of 30 becomes 30000. A value that would
        // overflow is clamped to Long.MAX_VALUE, or to Long.MIN_VALUE if negative.
        return new CrashPollingConfigurationEntity(crashPollingConfigurationApiModel.getState(), timeUnit.toMillis(crashPollingConfigurationApiModel.getInterval()), timeUnit.toMillis(crashPollingConfigurationApiModel.getMax()));
    }
}
