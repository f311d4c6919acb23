/*
 * Hands out per-tag Logger objects that forward each log call, with their tag as the log source,
 * to the process-wide DriveDetectorLog singleton. forTag creates a fresh ForwardingLoggerImpl on
 * every call, and the wrappers share no state beyond that singleton, so two loggers with the same
 * tag behave alike. Each level method checks the message and call-site map for null, then passes
 * them and the optional throwable through unchanged.
 */
package com.talvario.mobilesdk.drivedetector.logger;

import com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLog;
import com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface;
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingLogger {
    public static final ForwardingLogger INSTANCE = new ForwardingLogger();

    private ForwardingLogger() {
    }

    /**
     * Returns a new wrapper each time rather than caching one per tag; a null tag fails the null
     * check before any logger is made.
     */
    public final Logger forTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return new ForwardingLoggerImpl(tag, DriveDetectorLog.INSTANCE);
    }

    /**
     * Binds one tag to one core logger; the constructor accepts any DriveDetectorLogInterface, so
     * a core logger other than the singleton can be supplied here.
     */
    public static final class ForwardingLoggerImpl implements Logger {
        private final DriveDetectorLogInterface coreLogger;
        private final String tag;

        public ForwardingLoggerImpl(String tag, DriveDetectorLogInterface coreLogger) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(coreLogger, "coreLogger");
            this.tag = tag;
            this.coreLogger = coreLogger;
        }

        @Override
        // com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
        public void d(String message, Map<String, String> callSite, Throwable e) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(callSite, "callSite");
            // The throwable may be null; only message and callSite must be non-null, and the call
            // site map goes to the core logger as given.
            this.coreLogger.d(getTag(), message, callSite, e);
        }

        @Override
        // com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
        public void e(String message, Map<String, String> callSite, Throwable e) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(callSite, "callSite");
            this.coreLogger.e(getTag(), message, callSite, e);
        }

        @Override
        // com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
        public String getTag() {
            return this.tag;
        }

        @Override
        // com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
        public void i(String message, Map<String, String> callSite, Throwable e) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(callSite, "callSite");
            this.coreLogger.i(getTag(), message, callSite, e);
        }

        @Override
        // com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
        public void w(String message, Map<String, String> callSite, Throwable e) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(callSite, "callSite");
            this.coreLogger.w(getTag(), message, callSite, e);
        }

        @Override
        // com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
        public void wtf(String message, Map<String, String> callSite, Throwable e) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(callSite, "callSite");
            // Same forwarding as the other levels, routed to the core logger's wtf entry point.
            this.coreLogger.wtf(getTag(), message, callSite, e);
        }
    }
}
