/*
 * Holds deep-link settings parsed by Gson, whose SerializedName keys map the lowercase JSON fields
 * onto these properties; only enabled can change after parsing.
 */
package com.talvario.drivewell.util

import com.google.gson.annotations.SerializedName

data class DeepLinkConfig(
    @SerializedName("enabled") var enabled: Boolean = false,
    @SerializedName("urischeme") val uriScheme: String?,
    @SerializedName("packagename") val packageName: String?,
    @SerializedName("queryparams_contentkey") val queryParamsContentKey: String?,
    @SerializedName("queryparams_contentkey_android") val queryParamsContentKeyAndroid: String? = null,
)
