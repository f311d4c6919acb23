package com.talvario.mobilesdk.crash.internal;

import kotlinx.coroutines.flow.Flow;

/**
 * CrashBindingModule binds this to CurrentCrashPollingRepositoryImpl.
 */
public interface CrashPollingFlowSource {

    /**
     * Returns Flow of current crashes together with their polling configuration
     */
    Flow<CurrentCrashPollingDataModel> observeCrashes();
}
