/*
 * Block that picks the activity-recognition permission name for this platform and removes it from
 * the owner's permission watcher; it emits nothing to the collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GatedSensorProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityPermissionRequestLambda(
    private val owner: GatedSensorProvider,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // A true platform flag selects the android-namespaced name, otherwise the gms-namespaced
        // one.
        val permission = if (owner.buildMaster.hasPlatformActivityRecognition()) "android.permission.ACTIVITY_RECOGNITION" else "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        owner.permissionWatcher.removeAll(listOf(permission))
    }
}
