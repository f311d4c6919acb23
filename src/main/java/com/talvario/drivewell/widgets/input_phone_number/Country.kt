/*
 * Holds one country's ISO code, name and dialing code, and writes them to a Parcel so the object
 * can be passed between Android components.
 */
package com.talvario.drivewell.widgets.input_phone_number

import android.os.Parcel
import android.os.Parcelable

data class Country(
    @JvmField val iso2: String?,
    @JvmField val name: String?,
    @JvmField val countryCode: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order that createFromParcel reads them back, so changing one
     * order without the other scrambles the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iso2)
        out.writeString(name)
        out.writeInt(countryCode)
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
