/*
 * Passes on kotlinx's shared Default, Main and IO dispatchers, read once when the object is built,
 * and builds a new Handler-backed dispatcher on each forLooper call, which posts work to that
 * looper's thread.
 */
package com.talvario.sdk.util

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * The kotlinx dispatchers, and a handler dispatcher for a looper.
 */
class DispatchersImpl : Dispatchers {
    override val default: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default

    override val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main

    override val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

    override fun forLooper(looper: Looper): CoroutineDispatcher = Handler(looper).asCoroutineDispatcher()
}
