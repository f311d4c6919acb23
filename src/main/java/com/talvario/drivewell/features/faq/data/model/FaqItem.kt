/*
 * One FAQ list entry: a title, an icon as resource id or URL, and the handle that looks up its
 * content.
 */
package com.talvario.drivewell.features.faq.data.model

import com.google.gson.annotations.SerializedName

data class FaqItem(
    @SerializedName("title")
    val title: String?,
    @SerializedName("iconResId")
    val iconResId: Int?,
    @SerializedName("handle")
    val handle: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?
)
