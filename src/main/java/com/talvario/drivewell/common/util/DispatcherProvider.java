/*
 * Supplies the default, IO and main coroutine dispatchers behind one interface, so callers can be
 * given other dispatchers.
 */
package com.talvario.drivewell.common.util;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher getDefault();

    CoroutineDispatcher getIo();

    CoroutineDispatcher getMain();
}
