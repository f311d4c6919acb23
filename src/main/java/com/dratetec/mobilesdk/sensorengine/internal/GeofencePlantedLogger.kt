/*
 * A success callback that, on each invocation, logs "Geofence planted" at error level, tagged with
 * the task's runtime class name.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LoggerFacade
import com.google.android.gms.tasks.Task

internal class GeofencePlantedLogger(private val task: Task<*>) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        val parameterMap = mapOf<String, String?>()
        LoggerFacade.instance.logError(task::class.java.simpleName, "Geofence planted", parameterMap, null)
    }
}
