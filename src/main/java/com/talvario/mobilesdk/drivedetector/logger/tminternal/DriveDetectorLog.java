/*
 * Process-wide logging front end: a singleton that null-checks its arguments and forwards every
 * call to one private DriveDetectorLogImpl built with it. Loggers registered through addLogger and
 * the per-level calls d, i, w, e and wtf all reach that same delegate, so any registration state
 * lives there and is shared by every caller of INSTANCE. Tag-bound loggers from ForwardingLogger
 * route here, which makes this object the single path between tagged loggers and the delegate.
 */
package com.talvario.mobilesdk.drivedetector.logger.tminternal;

import com.talvario.mobilesdk.drivedetector.logger.internal.DriveDetectorLogImpl;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DriveDetectorLog implements DriveDetectorLogInterface {
    public static final DriveDetectorLog INSTANCE = new DriveDetectorLog();
    /**
     * Final and created together with the singleton, so every caller of INSTANCE reaches this same
     * delegate.
     */
    private final DriveDetectorLogImpl delegate = new DriveDetectorLogImpl();

    private DriveDetectorLog() {
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void addLogger(LogDataLogger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        delegate.addLogger(logger);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void d(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        delegate.d(logSource, message, callSiteInfo, e);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void e(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        delegate.e(logSource, message, callSiteInfo, e);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void i(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        delegate.i(logSource, message, callSiteInfo, e);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void w(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        delegate.w(logSource, message, callSiteInfo, e);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void wtf(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        delegate.wtf(logSource, message, callSiteInfo, e);
    }
}
