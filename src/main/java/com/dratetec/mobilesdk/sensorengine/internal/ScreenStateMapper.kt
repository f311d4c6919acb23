package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import app.sensor.AndroidDisplayState

/**
 * Maps screen broadcasts to the display state: USER_PRESENT means awake, SCREEN_OFF
 * means not awake, and any other action keeps the previous state.
 */
internal class ScreenStateMapper {
    /**
     * SCREEN_ON keeps the previous state; the screen counts as awake only after USER_PRESENT.
     */
    operator fun invoke(previous: AndroidDisplayState, event: Intent): AndroidDisplayState = when (event.action) {
        Intent.ACTION_USER_PRESENT -> AndroidDisplayState(true)
        Intent.ACTION_SCREEN_OFF -> AndroidDisplayState(false)
        else -> previous
    }
}
