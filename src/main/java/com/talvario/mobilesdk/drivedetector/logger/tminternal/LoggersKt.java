/*
 * Top-level shortcut for logger(tag), returning the same kind of per-tag forwarding Logger that
 * Loggers.get produces.
 */
package com.talvario.mobilesdk.drivedetector.logger.tminternal;

import com.talvario.mobilesdk.drivedetector.logger.internal.Loggers;

import kotlin.jvm.internal.Intrinsics;

public final class LoggersKt {
    public static final Logger logger(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return Loggers.INSTANCE.get(tag);
    }
}
