package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PabloFlowParams

object StatusDefaults {
    /**
     * Key of [app.sensor.PabloDataCollector.sharedStatus]: whether a recorder runs. A new config
     * while one runs reaches it through [PabloFlowParams.configChanges], not as a new emission.
     */
    @JvmField
    val INITIAL: (PabloFlowParams?) -> Boolean = { it != null }
}
