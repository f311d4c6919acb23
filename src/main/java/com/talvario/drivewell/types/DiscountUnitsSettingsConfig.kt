/*
 * Holds the primary and secondary discount unit strings, read from JSON through Gson and passed
 * between Android components as a Parcelable. Both units default to "%" when built without them,
 * and callers read them through the getter that turns null into an empty string.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DiscountUnitsSettingsConfig(
    @SerializedName("discount_unit")
    val defaultDiscountUnit: String? = "%",
    @SerializedName("secondary_discount_unit")
    val defaultSecondaryDiscountUnit: String? = "%"
) : Parcelable {

    // Returns the primary or secondary unit, or an empty string when it is missing.
    fun getDefaultDiscountUnit(useSecondary: Boolean): String {
        return if (useSecondary) {
            defaultSecondaryDiscountUnit.orEmpty()
        } else {
            defaultDiscountUnit.orEmpty()
        }
    }

    /**
     * Reads in the order writeToParcel writes, primary then secondary, and a null that was written
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultDiscountUnit)
        parcel.writeString(defaultSecondaryDiscountUnit)
    }

    override fun describeContents(): Int = 0

    /**
     * It is named CREATOR so the Android framework finds it as the static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<DiscountUnitsSettingsConfig> {
        override fun createFromParcel(parcel: Parcel) =
            DiscountUnitsSettingsConfig(parcel)

        override fun newArray(size: Int): Array<DiscountUnitsSettingsConfig?> =
            arrayOfNulls(size)
    }
}
