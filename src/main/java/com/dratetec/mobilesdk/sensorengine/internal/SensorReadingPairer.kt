package com.dratetec.mobilesdk.sensorengine.internal

import app.events.SessionInfo

/**
 * Combines a [SessionInfo] with a set into a [Pair].
 */
class SensorReadingPairer {
    /**
     * The pair holds the given references. Neither the session nor the set is copied.
     */
    suspend operator fun invoke(session: SessionInfo, sensors: Set<Any?>): Pair<SessionInfo, Set<Any?>> =
        Pair(session, sensors)
}
