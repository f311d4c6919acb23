package com.talvario.sdk.util;

/**
 * Turns errors of the OneCmt core calls into the SDK's own error types.
 */
public interface OneCmtErrorConverter {

    Throwable toBackwardsCompatibleException(Throwable throwable);
}
