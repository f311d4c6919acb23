package com.talvario.drivewell.features.segment.model

/** Told once Segment has created the integration's instance. */
fun interface OnIntegrationReadyListener<T> {
    fun onReady(instance: T)
}
