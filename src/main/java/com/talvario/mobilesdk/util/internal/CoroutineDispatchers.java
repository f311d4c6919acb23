package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The main dispatcher, under the name the authentication manager takes its dispatchers by.
 */
public interface CoroutineDispatchers {
    CoroutineDispatcher main();
}
