package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The io and main dispatchers, under the name the repositories take their dispatchers by.
 */
public interface DispatcherProvider {
    CoroutineDispatcher io();

    CoroutineDispatcher main();

    /**
     * Read as the property dispatchers.io from Kotlin.
     */
    default CoroutineDispatcher getIo() {
        return io();
    }
}
