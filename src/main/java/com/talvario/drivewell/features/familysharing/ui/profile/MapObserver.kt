package com.talvario.drivewell.features.familysharing.ui.profile

/**
 * Receives the outcome of one static map thumbnail request: the snapshot, or the error that kept
 * it from being made.
 */
interface MapObserver<T> {
    fun onResponse(t: T)

    fun onError(e: Throwable)
}
