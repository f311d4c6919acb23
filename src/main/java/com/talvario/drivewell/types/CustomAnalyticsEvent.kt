/*
 * An analytics screen entry whose category is its raw event string, serializable by both kotlinx
 * and Java.
 */
package com.talvario.drivewell.types

import com.talvario.sdk.types.AppAnalyticsScreen
import kotlinx.serialization.Serializable

@Serializable
data class CustomAnalyticsEvent(
    val event: String
) : AppAnalyticsScreen, java.io.Serializable {
    override fun getCategory(): String = event
}
