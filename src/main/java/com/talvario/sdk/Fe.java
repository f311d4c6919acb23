package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.engine.FeTimeLogger;
import com.talvario.sdk.internal.engine.FeTimeLoggerImpl;
import com.talvario.sdk.internal.engine.FilterEngineInterface;

/**
 * The filter engine of the initialised SDK, for the legacy CoreEnv accessors.
 */
final class Fe {

    private Fe() {
    }

    static FilterEngineInterface get(Context context) {
        Sdk.throwIfNotInitialized();
        return SdkComponentImpl.getInstance().getFilterEngine();
    }

    /** Logs the engine's clock against the phone's. */
    static FeTimeLogger getTimeLogger(Context context) {
        return new FeTimeLoggerImpl(get(context));
    }
}
