package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StartStopTupleData

/** Keeps [tupleB], taking the drive id of [tupleA] when [tupleB] has none. */
internal class MergeResultFunction {
    operator fun invoke(tupleA: StartStopTupleData, tupleB: StartStopTupleData): StartStopTupleData = when {
        // Only the drive id comes from tupleA; every other field comes from tupleB.
        tupleB.driveId == null -> tupleB.copy(driveId = tupleA.driveId)
        else -> tupleB
    }
}
