package com.talvario.drivewell.features.segment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Each option value must be a type Parcel can write, or parceling fails.
 */
@Parcelize
data class IntegrationOptions(
    val integrationKey: IntegrationApp,
    val options: Map<String, @RawValue Any?>? = null
): Parcelable
