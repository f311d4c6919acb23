/*
 * Holds one engagement banner's display settings (screens, icon, colours, text keys, sizes, line
 * limits, priority), decoded with kotlinx.serialization from keyed fields. Any field missing from
 * the input takes the default shown. Because arrays compare by reference, equals and hashCode are
 * written out by hand so that two instances with equal fields, array content included, match in
 * sets and maps.
 */
package com.talvario.drivewell.managers.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EngagementBannerConfiguration(
    @SerialName("screens")
    var screens: Array<String> = arrayOf("dash"),
    @SerialName("icon")
    var iconKey: String = "",
    @SerialName("bg_color")
    var backgroundColor: String = "#AD6500",
    @SerialName("text_color")
    var textColor: String = "#FFFFFF",
    @SerialName("text")
    var textKey: String = "",
    @SerialName("text_android")
    var textKeyAndroid: String = "",
    @SerialName("text_size")
    var textSize: Int? = 15,
    @SerialName("text_alignment")
    var textAlignment: String = "left",
    @SerialName("min_lines")
    var minLines: Int? = 2,
    @SerialName("max_lines")
    var maxLines: Int? = 4,
    @SerialName("priority")
    var priority: Int? = 0,
    @SerialName("title_text")
    var titleTextKey: String = "",
    @SerialName("title_text_size")
    var titleTextSize: Int? = 18,
    var configKey: String? = null
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class here, so the method returns false.
        if (javaClass != other?.javaClass) return false

        other as EngagementBannerConfiguration

        // Order matters: ["dash", "trip"] and ["trip", "dash"] are not equal.
        if (!screens.contentEquals(other.screens)) return false
        if (iconKey != other.iconKey) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (textKey != other.textKey) return false
        if (textKeyAndroid != other.textKeyAndroid) return false
        if (textSize != other.textSize) return false
        if (textAlignment != other.textAlignment) return false
        if (minLines != other.minLines) return false
        if (maxLines != other.maxLines) return false
        if (priority != other.priority) return false
        if (titleTextKey != other.titleTextKey) return false
        if (titleTextSize != other.titleTextSize) return false
        if (configKey != other.configKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode so that arrays equal by content hash alike, keeping hashCode
        // consistent with equals; each field is folded in by multiplying the running result by 31.
        var result = screens.contentHashCode()
        result = 31 * result + iconKey.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + textKey.hashCode()
        result = 31 * result + textKeyAndroid.hashCode()
        // A null Int adds 0, the same as a real 0, so null and 0 collide in hashing while equals
        // still tells them apart.
        result = 31 * result + (textSize ?: 0)
        result = 31 * result + textAlignment.hashCode()
        result = 31 * result + (minLines ?: 0)
        result = 31 * result + (maxLines ?: 0)
        result = 31 * result + (priority ?: 0)
        result = 31 * result + titleTextKey.hashCode()
        result = 31 * result + (titleTextSize ?: 0)
        result = 31 * result + (configKey?.hashCode() ?: 0)
        return result
    }
}
