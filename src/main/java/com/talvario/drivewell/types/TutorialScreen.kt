/*
 * Describes one tutorial screen as Gson maps it from JSON keys: a scrolling top list of views, a
 * pinned bottom list, a background color, an optional screen action and several analytics
 * identifiers. It is Parcelable so it can be passed between Android components. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must be
 * changed together.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialScreen(
        @SerializedName("scrollable_top_section")
        val topSectionViews: ArrayList<TutorialView>? = null,
        @SerializedName("anchored_bottom_section")
        val bottomSectionViews: ArrayList<TutorialView>? = null,
        @SerializedName("screen_background_color")
        val backgroundColor: String? = null,
        @SerializedName("screen_analytics_identifier")
        val analyticsId: String? = "",
        @SerializedName("screen_dismiss_analytics_identifier")
        val dismissAnalyticsId: String? = "",
        @SerializedName("screen_back_analytics_identifier")
        val backAnalyticsId: String? = "",
        @SerializedName("screen_action")
        val screenAction: TutorialViewActionType?,
        @SerializedName("screen_action_analytics_identifier")
        val screenActionAnalyticsId: String? = ""

) : Parcelable {

    /**
     * A null list written by writeTypedList comes back here as null, not as an empty list. A
     * screenAction that is not a TutorialViewActionType reads back as null through the safe cast.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(TutorialView.CREATOR),
            parcel.createTypedArrayList(TutorialView.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(TutorialViewActionType::class.java.classLoader) as? TutorialViewActionType,
            parcel.readString()) {
    }

    /**
     * The view lists go through writeTypedList, so each TutorialView is flattened by its own
     * writeToParcel rather than by writeValue.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(topSectionViews)
        parcel.writeTypedList(bottomSectionViews)
        parcel.writeString(backgroundColor)
        parcel.writeString(analyticsId)
        parcel.writeString(dismissAnalyticsId)
        parcel.writeString(backAnalyticsId)
        parcel.writeValue(screenAction)
        parcel.writeString(screenActionAnalyticsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name when it unparcels a TutorialScreen.
     */
    companion object CREATOR : Parcelable.Creator<TutorialScreen> {
        override fun createFromParcel(parcel: Parcel): TutorialScreen {
            return TutorialScreen(parcel)
        }

        override fun newArray(size: Int): Array<TutorialScreen?> {
            return arrayOfNulls(size)
        }
    }

}
