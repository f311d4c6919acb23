package com.talvario.mobilesdk.internalcoreapi.internal;

/**
 * Turns a failure of a core network call into the HTTP status and message that other modules act
 * on. ErrorMapper is the core's implementation.
 */
public interface InstallDto {
    NetworkError map(Throwable throwable);

    /**
     * Same result as map; the crash module calls it under this name.
     */
    default NetworkError extract(Throwable throwable) {
        return map(throwable);
    }
}
