/*
 * Interface exposing the io, main and unconfined coroutine dispatchers through three accessors.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineDispatcher;

public interface Dispatchers extends DispatcherProvider, CoroutineDispatchers {
    CoroutineDispatcher io();

    CoroutineDispatcher main();

    CoroutineDispatcher unconfined();
}
