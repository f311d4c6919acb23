/*
 * Exposes crash-assist settings as Flows to observe plus plain void setters;
 * getShouldRefreshAssistEnabled emits Unit, so its items carry no data beyond the fact that they
 * arrived.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

public interface CrashAssistSettingsService {
    Flow<Boolean> getShouldEnableCrashAssist();

    Flow<Unit> getShouldRefreshAssistEnabled();

    Flow<Boolean> getShouldStartPNCFlow();

    Flow<Boolean> isCrashAssistEnabled();

    void refreshAssistEnabled();

    void setCrashAssistEnabled(boolean enabled);

    void setShouldEnableCrashAssist(boolean enabled);
}
