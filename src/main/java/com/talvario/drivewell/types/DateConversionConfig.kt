package com.talvario.drivewell.types

import l4.b

/**
 * Defaults are false, yet both stay nullable, so readers must handle null.
 */
class DateConversionConfig(
    @b("discount_effective_date")
    val discountEffectiveDate: Boolean? = false,
    @b("expiration_date")
    val expirationDate: Boolean? = false
)
