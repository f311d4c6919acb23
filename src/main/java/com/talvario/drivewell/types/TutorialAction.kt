/*
 * A tutorial action with a type, a value and an analytics identifier, read from JSON by Gson
 * through the SerializedName keys and passed between Android components as a Parcelable.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialAction(
    @SerializedName("type")
    val type: TutorialActionType? = TutorialActionType.NEXT,
    @SerializedName("value")
    val value: String? = "",
    @SerializedName("analytics_identifier")
    val analyticsId: String? = ""
) : Parcelable{

    /**
     * Reads the fields back in the same order writeToParcel wrote them. A type that does not cast
     * to TutorialActionType becomes null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(TutorialActionType::class.java.classLoader) as? TutorialActionType,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeString(value)
        parcel.writeString(analyticsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialAction> {
        override fun createFromParcel(parcel: Parcel): TutorialAction {
            return TutorialAction(parcel)
        }

        override fun newArray(size: Int): Array<TutorialAction?> {
            return arrayOfNulls(size)
        }
    }

}
