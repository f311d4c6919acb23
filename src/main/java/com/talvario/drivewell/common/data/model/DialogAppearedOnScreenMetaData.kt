/*
 * Optional analytics event for a shown dialog, serializable both by kotlinx and by Java.
 */
package com.talvario.drivewell.common.data.model

import com.talvario.drivewell.types.CustomAnalyticsEvent
import kotlinx.serialization.Serializable

@Serializable
data class DialogAppearedOnScreenMetaData(
    val analyticsName: CustomAnalyticsEvent? = null
) : java.io.Serializable
