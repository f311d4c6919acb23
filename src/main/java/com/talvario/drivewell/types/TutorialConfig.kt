/*
 * Holds a tutorial's settings, read by Gson from the snake_case keys in the annotations, and lets
 * the whole object pass through an Android Parcel, including its nested trigger list, reminder and
 * more-menu settings. A Parcel carries no field names, so writeToParcel and the Parcel constructor
 * must handle the fields in the same order.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class TutorialConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("start_screen_id")
    val startScreenId: String = "",
    @SerializedName("content_key")
    val contentKey: String = "",
    @SerializedName("show_skip_button")
    val showSkipButton: Boolean? = null,
    @SerializedName("show_back_button")
    val showBackButton: Boolean? = null,
    @SerializedName("triggers")
    val triggers: ArrayList<TutorialTrigger>? = null,
    @SerializedName("reminder")
    val reminder: TutorialReminder? = null,
    @SerializedName("more_menu")
    val moreMenuConfig: TutorialMoreMenuConfig? = null,
    var mobileConfigKey: String? = null
) : Parcelable {

    /**
     * Reads the fields back in write order. A missing enabled becomes false and a null string
     * becomes "", so the non-null properties stay non-null, while the nullable ones keep null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(TutorialTrigger),
        parcel.readValue(TutorialReminder::class.java.classLoader) as? TutorialReminder,
        parcel.readValue(TutorialMoreMenuConfig::class.java.classLoader) as? TutorialMoreMenuConfig,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enabled)
        parcel.writeString(startScreenId)
        parcel.writeString(contentKey)
        parcel.writeValue(showSkipButton)
        parcel.writeValue(showBackButton)
        // A null list is written as a length of -1, which createTypedArrayList in the constructor
        // turns back into null rather than an empty list.
        parcel.writeTypedList(triggers)
        parcel.writeValue(reminder)
        parcel.writeValue(moreMenuConfig)
        parcel.writeString(mobileConfigKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this factory to rebuild instances, and newArray gives empty slots for typed
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<TutorialConfig> {
        override fun createFromParcel(parcel: Parcel): TutorialConfig {
            return TutorialConfig(parcel)
        }

        override fun newArray(size: Int): Array<TutorialConfig?> {
            return arrayOfNulls(size)
        }
    }
}
