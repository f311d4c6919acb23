package com.talvario.drivewell.features.userConsent.data.model

import l4.b

/**
 * Both fields are non-null with no defaults, so every entry needs a key and a mandatory flag.
 */
data class Consents(
    @b("key")
    val key: String,
    @b("mandatory")
    val mandatory: Boolean
)
