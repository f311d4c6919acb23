/*
 * Single entry point for obtaining a tagged Logger; it delegates to ForwardingLogger, so each call
 * returns a new forwarding wrapper for the tag.
 */
package com.talvario.mobilesdk.drivedetector.logger.internal;

import com.talvario.mobilesdk.drivedetector.logger.ForwardingLogger;
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class Loggers {
    public static final Loggers INSTANCE = new Loggers();

    private Loggers() {
    }

    public final Logger get(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return ForwardingLogger.INSTANCE.forTag(tag);
    }
}
