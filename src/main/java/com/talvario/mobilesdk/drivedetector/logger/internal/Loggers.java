package com.talvario.mobilesdk.drivedetector.logger.internal;

import com.talvario.mobilesdk.drivedetector.logger.ForwardingLogger;
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger;

import app.sensor.SensorHelpers;

public final class Loggers {
    public static final Loggers INSTANCE = new Loggers();

    private Loggers() {
    }

    /**
     * Returns a new ForwardingLoggerImpl for the tag on every call, so nothing is cached.
     */
    public final Logger get(String tag) {
        SensorHelpers.checkParameterNotNull(tag, "tag");
        return ForwardingLogger.INSTANCE.forTag(tag);
    }
}
