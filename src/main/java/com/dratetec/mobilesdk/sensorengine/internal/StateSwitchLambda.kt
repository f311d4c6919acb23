/*
 * Creates a suspend block that switches the given switcher to `enabled`.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateSwitcher

private fun StateSwitchLambda(switcher: StateSwitcher, enabled: Boolean): suspend () -> Unit = {
    switcher.switchTo(enabled)
}
