/*
 * Turns any Throwable into a NetworkError, keeping an HTTP code and message only for ServerError.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.generic.error.ServerError;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkError;

public final class ErrorMapper implements InstallDto {


    @Override
    public final NetworkError map(Throwable throwable) {
        NetworkError networkError;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "t");
        // Example: a ServerError with code 404 maps to NetworkError(404, its message), while an
        // IOException maps to NetworkError(0, null), so every non-server failure gets code 0.
        if (throwable instanceof ServerError) {
            networkError = new NetworkError(((ServerError) throwable).getHttpErrorCode(), throwable.getMessage());
        } else {
            networkError = new NetworkError(0, null);
        }
        return networkError;
    }
}
