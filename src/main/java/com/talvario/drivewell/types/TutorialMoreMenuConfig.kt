/*
 * Carries the optional flag, title, section and icon URL for a tutorial's more-menu entry, mapped
 * by Gson and passed through a Parcel. Every field is nullable and goes through writeValue and
 * readValue, which record a type tag, so null survives the round trip.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialMoreMenuConfig(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("title")
    val moreMenuTitle: String? = null,
    @SerializedName("section")
    val moreMenuSection : String? = null,
    @SerializedName("icon_url")
    val moreMenuIconUrl: String? = null
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes. The as? casts turn a value of an unexpected type
     * into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(String::class.java.classLoader) as? String
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enabled)
        parcel.writeValue(moreMenuTitle)
        parcel.writeValue(moreMenuSection)
        parcel.writeValue(moreMenuIconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialMoreMenuConfig> {
        override fun createFromParcel(parcel: Parcel): TutorialMoreMenuConfig {
            return TutorialMoreMenuConfig(parcel)
        }

        override fun newArray(size: Int): Array<TutorialMoreMenuConfig?> {
            return arrayOfNulls(size)
        }
    }
}
