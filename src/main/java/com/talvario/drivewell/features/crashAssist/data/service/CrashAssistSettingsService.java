package com.talvario.drivewell.features.crashAssist.data.service;

import kotlinx.coroutines.flow.Flow;

public interface CrashAssistSettingsService {
    Flow getShouldEnableCrashAssist();

    Flow getShouldRefreshAssistEnabled();

    Flow getShouldStartPNCFlow();

    Flow isCrashAssistEnabled();

    /**
     * These methods return void, so callers can't await completion and must observe results
     * through the flows.
     */
    void refreshAssistEnabled();

    void setCrashAssistEnabled(boolean enabled);

    void setShouldEnableCrashAssist(boolean enabled);
}
