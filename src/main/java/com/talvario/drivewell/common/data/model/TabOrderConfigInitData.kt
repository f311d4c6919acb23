/*
 * Plain holder that passes two boolean flags around as one value.
 */
package com.talvario.drivewell.common.data.model

data class TabOrderConfigInitData(
    val isChallengesEnabled: Boolean,
    val isCrashAssistNewConfigEnabled: Boolean
)
