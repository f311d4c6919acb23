package com.talvario.drivewell.features.ecoscore.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Efficiency of a vehicle class for each kind of fuel; zero or null means the class offers that
 * fuel not at all. Passed between the vehicle screens as a Parcelable.
 */
data class Efficiency(
    @SerializedName("ice") var ice: Int?,
    @SerializedName("hybrid") var hybrid: Int?,
    @SerializedName("diesel") var diesel: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(ice)
        dest.writeValue(hybrid)
        dest.writeValue(diesel)
    }

    companion object CREATOR : Parcelable.Creator<Efficiency> {
        override fun createFromParcel(source: Parcel): Efficiency {
            val loader = Int::class.javaObjectType.classLoader
            return Efficiency(
                source.readValue(loader) as Int?,
                source.readValue(loader) as Int?,
                source.readValue(loader) as Int?
            )
        }

        override fun newArray(size: Int): Array<Efficiency?> = arrayOfNulls(size)
    }
}
