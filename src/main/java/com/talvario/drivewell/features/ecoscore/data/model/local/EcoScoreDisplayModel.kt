/*
 * Holds eco-score figures for display (carbon, fuel, price, month, vehicle and fuel type) and
 * makes them Parcelable; writeToParcel and the Parcel constructor, reached through CREATOR, must
 * handle the fields in the same order and types.
 */
package com.talvario.drivewell.features.ecoscore.data.model.local

import android.os.Parcel
import android.os.Parcelable

data class EcoScoreDisplayModel(
    val carbonEmission: Double = 0.0,
    val carbonEfficiency: Int = 0,
    val fuelSavings: Double = 0.0,
    val fuelConsumed: Double = 0.0,
    val fuelEfficiency: Double = 0.0,
    val fuelPrice: Double = 0.0,
    val fuelPriceUnit: String? = "",
    val monthName: String = "",
    val vehicleType: String = "",
    val fuelType: String = ""
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null month, vehicle or fuel type
     * becomes an empty string, while a null fuelPriceUnit stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "")

    /**
     * A new field must be written here and read at the same position in the Parcel constructor, or
     * every later field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(carbonEmission)
        parcel.writeInt(carbonEfficiency)
        parcel.writeDouble(fuelSavings)
        parcel.writeDouble(fuelConsumed)
        parcel.writeDouble(fuelEfficiency)
        parcel.writeDouble(fuelPrice)
        parcel.writeString(fuelPriceUnit)
        parcel.writeString(monthName)
        parcel.writeString(vehicleType)
        parcel.writeString(fuelType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EcoScoreDisplayModel> {
        override fun createFromParcel(parcel: Parcel) = EcoScoreDisplayModel(parcel)
        override fun newArray(size: Int): Array<EcoScoreDisplayModel?> = arrayOfNulls(size)
    }
}
