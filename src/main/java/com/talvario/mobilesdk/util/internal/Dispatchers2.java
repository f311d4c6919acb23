package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.x_2;

/**
 * Callers get dispatchers through this interface instead of fixed static references.
 */
public interface Dispatchers2 {
    x_2 io();

    x_2 main();

    x_2 unconfined();
}
