package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LazyValueProvider

/** Awaits the initial value and returns its status. */
internal suspend fun LazyValueProvider.initialValue(): Any? {
    // Suspends until the initial value exists, then reads its status.
    return awaitInitial().observeStatus()
}
