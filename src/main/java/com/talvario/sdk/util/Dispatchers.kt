package com.talvario.sdk.util

import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the SDK's coroutines run on; tests can hand in their own.
 */
interface Dispatchers {
    val default: CoroutineDispatcher

    val main: CoroutineDispatcher

    val io: CoroutineDispatcher

    /** A dispatcher that runs on the given looper's thread. */
    fun forLooper(looper: Looper): CoroutineDispatcher
}
