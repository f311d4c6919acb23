/*
 * Builds functions that pick a dispatcher from a Dispatchers instance, checking the calling thread
 * when invoked rather than when built.
 */
package com.talvario.sdk.util

import android.os.HandlerThread
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher

internal fun defaultPolicy(publishToMainThread: kotlin.Boolean? = null): (Dispatchers) -> CoroutineDispatcher {
    return {
        when (publishToMainThread) {
            null -> {
                // With a null flag, a caller on the main looper gets main, and any other thread
                // gets io.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    it.main
                } else {
                    it.io
                }
            }
            true -> it.main
            false -> it.io
        }
    }
}

internal fun handlerPolicy(): (Dispatchers) -> CoroutineDispatcher {
    return {
        Thread.currentThread().let { t ->
            if (t is HandlerThread) {
                // A HandlerThread keeps delivery on its own looper, and other threads fall back to
                // main.
                it.forLooper(t.looper)
            } else {
                it.main
            }
        }
    }
}
