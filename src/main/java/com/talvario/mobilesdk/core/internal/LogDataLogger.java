/*
 * Forwards LogData records to a CmtLogger. Records the logger reports as not loggable for their
 * level and source are dropped.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.logging.CmtLogger;

import kotlin.jvm.internal.Intrinsics;

public final class LogDataLogger implements CrashRepository {
    private final CmtLogger logger;

    public LogDataLogger(CmtLogger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logger = logger;
    }

    private final String formatMessage(LogData logData2) {
        // An empty call-site map adds nothing. Otherwise the map's string form follows one space,
        // e.g. text "sync failed" with {a=1} gives "sync failed {a=1}".
        if (logData2.getCallSiteMap().isEmpty()) {
            return logData2.getText();
        }
        return logData2.getText() + ' ' + logData2.getCallSiteMap();
    }

    @Override // com.talvario.mobilesdk.core.internal.CrashRepository
    public void record(LogData logData) {
        Intrinsics.checkNotNullParameter(logData, "logData");
        // Checked first so the message string is built only for records that will be written.
        if (this.logger.isLoggable(logData.getLevel(), logData.getSource())) {
            this.logger.log(logData.getLevel(), logData.getSource(), formatMessage(logData), logData.getError());
        }
    }
}
