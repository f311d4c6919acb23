/*
 * Maps a configured state to its isDriving value, returned as an untyped result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState

internal object FieldSelector : Function1<ConfiguredState, Any?> {
    override fun invoke(p1: ConfiguredState): Any? {
        return p1.isDriving
    }
}
