/*
 * Stateless selector that maps a ConfiguredState to its isDriving flag.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState

object LastValueExtractor :
    (ConfiguredState) -> Boolean {
    override fun invoke(p1: ConfiguredState): Boolean {
        return p1.isDriving
    }

}
