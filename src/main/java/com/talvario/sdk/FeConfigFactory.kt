package com.talvario.sdk

/**
 * Makes the filter engine's configuration for the recording mode in force.
 */
interface FeConfigFactory {
    fun create(rawMode: Boolean): FeConfig
}
