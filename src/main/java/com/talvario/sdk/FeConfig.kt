/*
 * Immutable settings record where every flag defaults to false, the sample rate to 0 and both
 * strings to null.
 */
package com.talvario.sdk

data class FeConfig (
        val enableGyro: Boolean = false,
        val enableMag: Boolean = false,
        val enablePressure: Boolean = false,
        val enableGrav: Boolean = false,
        val enableRawData: Boolean = false,
        val jsonTree: String? = null,
        val defaultSampleRate: Int = 0,
        val gyroDataFormatString: String? = null
)
