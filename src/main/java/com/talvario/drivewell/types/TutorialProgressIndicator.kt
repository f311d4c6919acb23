/*
 * Pairs a total with a current position for a tutorial progress display, mapped by Gson and
 * parceled as two raw ints. No check ties the two, so current may be negative or larger than
 * total.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialProgressIndicator(
    @SerializedName("total")
    val total: Int,
    @SerializedName("current")
    val current: Int
) : Parcelable {

    /**
     * Reads total first and then current, the order writeToParcel uses. Swapping either side would
     * exchange the values.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(current)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialProgressIndicator> {
        override fun createFromParcel(parcel: Parcel): TutorialProgressIndicator {
            return TutorialProgressIndicator(parcel)
        }

        override fun newArray(size: Int): Array<TutorialProgressIndicator?> {
            return arrayOfNulls(size)
        }
    }
}
