/*
 * Per-date Boolean switches read through Gson, false unless set, and null if the JSON gives null.
 */
package com.talvario.drivewell.types

import com.google.gson.annotations.SerializedName

class DateConversionConfig(
    @SerializedName("discount_effective_date")
    val discountEffectiveDate: Boolean? = false,
    @SerializedName("expiration_date")
    val expirationDate: Boolean? = false
)
