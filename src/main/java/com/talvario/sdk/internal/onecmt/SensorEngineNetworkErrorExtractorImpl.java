/*
 * Maps a throwable to a NetworkError, and keeps the HTTP code and message only when the throwable
 * is a ServerError.
 */
package com.talvario.sdk.internal.onecmt;

import com.talvario.mobilesdk.core.api.generic.error.ServerError;

import app.events.ErrorMapper;
import app.events.NetworkError;

public final class SensorEngineNetworkErrorExtractorImpl implements ErrorMapper {

    @Override
    public NetworkError mapError(Throwable t) {
        // Any other throwable becomes code 0 with a null message. Null input gets the same result,
        // because instanceof is false for null.
        return t instanceof ServerError ? new NetworkError(
            ((ServerError) t).getHttpErrorCode(),
            ((ServerError) t).getHttpErrorMessage()
        ) : new NetworkError(0, null);
    }
}
