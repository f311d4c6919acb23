package com.talvario.mobilesdk.drivedetector.logger.tminternal;

import com.talvario.mobilesdk.drivedetector.logger.internal.DriveDetectorLogImpl;

import java.util.Map;

import app.sensor.SensorHelpers;

/**
 * This is a process-wide singleton. Loggers for every tag and every added LogDataLogger go through
 * one delegate, so addLogger affects output from all tags at once.
 */
public final class DriveDetectorLog implements DriveDetectorLogInterface {
    public static final DriveDetectorLog INSTANCE = new DriveDetectorLog();
    /**
     * The delegate exists as soon as the class loads, so addLogger may be called before anything
     * is logged.
     */
    private final DriveDetectorLogImpl delegate = new DriveDetectorLogImpl(null, 1, null);

    private DriveDetectorLog() {
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void addLogger(LogDataLogger logger) {
        SensorHelpers.checkParameterNotNull(logger, "logger");
        delegate.addLogger(logger);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void d(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        delegate.d(logSource, message, callSiteInfo, e);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void e(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        delegate.e(logSource, message, callSiteInfo, e);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void i(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        delegate.i(logSource, message, callSiteInfo, e);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void w(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        delegate.w(logSource, message, callSiteInfo, e);
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
    public void wtf(String logSource, String message, Map<String, String> callSiteInfo, Throwable e) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        delegate.wtf(logSource, message, callSiteInfo, e);
    }
}
