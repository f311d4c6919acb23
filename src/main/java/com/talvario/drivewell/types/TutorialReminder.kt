/*
 * Holds whether a tutorial reminder is on and the key read from "text_key". Both fields are
 * nullable and parceled with writeValue, so null comes back as null.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialReminder(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("text_key")
    val serverContentKey: String? = null
): Parcelable {

    /**
     * The order here must match writeToParcel: enabled first, then the key. An entry of another
     * type reads as null through the as? casts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(String::class.java.classLoader) as? String
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enabled)
        parcel.writeValue(serverContentKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialReminder> {
        override fun createFromParcel(parcel: Parcel): TutorialReminder {
            return TutorialReminder(parcel)
        }

        override fun newArray(size: Int): Array<TutorialReminder?> {
            return arrayOfNulls(size)
        }
    }
}
