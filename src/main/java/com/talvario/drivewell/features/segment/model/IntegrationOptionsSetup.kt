package com.talvario.drivewell.features.segment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The integrations list may be null and can be replaced after creation.
 */
@Parcelize
data class IntegrationOptionsSetup(
    var integrations: List<IntegrationOptions>? = null,
    val enableIntegrations: Boolean = true
) : Parcelable
