/*
 * Supplies default, IO and main coroutine dispatchers through an interface, so implementations can
 * be swapped.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

public interface Dispatchers {
    CoroutineDispatcher getDefault();

    CoroutineDispatcher getIo();

    CoroutineDispatcher getMain();
}
