package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StartStopTupleData
import kotlin.coroutines.Continuation

/** Keeps [tupleB], taking the drive id of [tupleA] when [tupleB] has none. */
internal class MergeResultFunction(arity: Int, completion: Continuation<*>?) : suspend (StartStopTupleData, StartStopTupleData) -> StartStopTupleData {
    override suspend operator fun invoke(tupleA: StartStopTupleData, tupleB: StartStopTupleData): StartStopTupleData = when {
        // Only the drive id comes from tupleA; every other field comes from tupleB.
        tupleB.driveId == null -> StartStopTupleData(tupleA.driveId, tupleB.isDriving, tupleB.sessionTripCount)
        else -> tupleB
    }
}
