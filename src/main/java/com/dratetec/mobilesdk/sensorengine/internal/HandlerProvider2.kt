package com.dratetec.mobilesdk.sensorengine.internal

import android.os.Handler
import sensor.HandlerThreadProvider2

/**
 * Creates a [Handler] on the looper of the lazily created handler thread of [threadHolder].
 */
class HandlerProvider2(val threadHolder: HandlerThreadProvider2) {
    /**
     * Each call creates a new Handler. The thread is created on first lazy access.
     */
    operator fun invoke() = Handler(threadHolder.lazyLooper.value.looper)
}
