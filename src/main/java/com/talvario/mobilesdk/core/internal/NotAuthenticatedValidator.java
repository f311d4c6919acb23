/*
 * Passes a non-null session info through unchanged and throws NotAuthenticatedError for null.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.generic.error.NotAuthenticatedError;
import com.talvario.mobilesdk.internalcoreapi.internal.CmtSessionInfo;

public final class NotAuthenticatedValidator implements AuthValidator {
    @Override
    public final CmtSessionInfo validate(CmtSessionInfo sessionInfo) {
        try {
            CmtSessionInfo sessionInfo2;
            if (sessionInfo == null) {
                throw new NotAuthenticatedError();
            }
            sessionInfo2 = sessionInfo;
            return sessionInfo2;
        } catch (Throwable thrown) {
            // The same throwable object is rethrown, so callers catch NotAuthenticatedError itself
            // rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked error without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
