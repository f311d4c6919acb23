/*
 * Gathers the sixteen data collectors into one set by calling get() on every provider each time it
 * is invoked. The providers decide whether those calls return new or shared instances.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

/**
 * The set of data collectors, resolved from their providers on first use.
 */
internal class CollectorSetLambda(
    private val accelerometerCollector: Provider<*>,
    private val activityRecognitionCollector: Provider<*>,
    private val androidAutoStatusCollector: Provider<*>,
    private val geofenceCollector: Provider<*>,
    private val gravityCollector: Provider<*>,
    private val gyroscopeCollector: Provider<*>,
    private val locationCollector: Provider<*>,
    private val magnetometerCollector: Provider<*>,
    private val phoneCollector: Provider<*>,
    private val pressureCollector: Provider<*>,
    private val quaternionGameRotationCollector: Provider<*>,
    private val quaternionRotationCollector: Provider<*>,
    private val screenCollector: Provider<*>,
    private val significantMotionCollector: Provider<*>,
    private val stateCollector: Provider<*>,
    private val userAccelerationCollector: Provider<*>,
) : () -> Set<Any?> {
    /**
     * setOf keeps the parameter order and drops equal elements. If two providers return the same
     * collector, the set holds it once and has fewer than sixteen entries. A null from a provider
     * stays in the set as a null element.
     */
    override fun invoke(): Set<Any?> =
        setOf(
            accelerometerCollector.get(),
            activityRecognitionCollector.get(),
            androidAutoStatusCollector.get(),
            geofenceCollector.get(),
            gravityCollector.get(),
            gyroscopeCollector.get(),
            locationCollector.get(),
            magnetometerCollector.get(),
            phoneCollector.get(),
            pressureCollector.get(),
            quaternionGameRotationCollector.get(),
            quaternionRotationCollector.get(),
            screenCollector.get(),
            significantMotionCollector.get(),
            stateCollector.get(),
            userAccelerationCollector.get(),
        )
}
