/*
 * Sensor flow version and configuration, both held as strings.
 */
package com.talvario.sdk.internal.impact

data class SensorFlowInfo(
    val version: String,
    val config: String
)
