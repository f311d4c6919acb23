/*
 * Binds an integration key to a readiness listener typed by T.
 */
package com.talvario.drivewell.features.segment.model

data class Integration<T>(
    val integrationKey: IntegrationApp,
    val listener: OnIntegrationReadyListener<T>
)
