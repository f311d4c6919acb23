package com.talvario.drivewell.managers.models

import l4.b

/**
 * Null defaults keep a missing value distinct from an explicit false.
 */
data class AccountDeletionConfig(
    @b("enabled")
    val isAccountDeletionEnabled: Boolean? = null,

    @b("brickwall_dismissible")
    val isBrickWallDismissible: Boolean? = null
)
