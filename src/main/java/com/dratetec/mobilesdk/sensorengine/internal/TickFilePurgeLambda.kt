/*
 * Suspend block that asks owner.tickFilePurger for one purge with the HOUSEKEEPING scope each time
 * it runs.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope
import app.sensor.TickUploadScheduler3

class TickFilePurgeLambda(
    val owner: TickUploadScheduler3,
    completion: Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        owner.tickFilePurger.purge(
            TickFilePurgeScope.HOUSEKEEPING
        )
    }
}
