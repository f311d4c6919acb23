package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope
import app.sensor.TickUploadScheduler3

class TickFilePurgeLambda(
    val owner: TickUploadScheduler3
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Purges with the HOUSEKEEPING scope on every call.
        owner.tickFilePurger.purge(
            scope = TickFilePurgeScope.HOUSEKEEPING
        )
    }
}
