/*
 * Pairs a trigger type with an integer value, which Gson reads from the keys type and value, and
 * parcels both fields in the same order the Parcel constructor reads them.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialTrigger(
    @SerializedName("type")
    val type: TutorialTriggerType?,
    @SerializedName("value")
    val value: Int = 0

) : Parcelable {

    /**
     * A type that is absent or of another class reads back as null through the safe cast, and
     * value is always taken from the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(TutorialTriggerType::class.java.classLoader) as? TutorialTriggerType,
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialTrigger> {
        override fun createFromParcel(parcel: Parcel): TutorialTrigger {
            return TutorialTrigger(parcel)
        }

        override fun newArray(size: Int): Array<TutorialTrigger?> {
            return arrayOfNulls(size)
        }
    }
}
