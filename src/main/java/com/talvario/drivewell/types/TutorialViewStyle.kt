/*
 * Holds optional text and layout styling for a tutorial view. Gson fills it from JSON using the
 * serialized key names. As a Parcelable, it can be passed between Android components.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialViewStyle(
    @SerializedName("alignment")
    val alignment: TutorialTextAlignment? = null,
    @SerializedName("font_size")
    val fontSize: Double? = null,
    @SerializedName("font_weight")
    val fontWeight: Int? = null,
    @SerializedName("font_color")
    val fontColor: String? = null,
    @SerializedName("aspect_ratio")
    val aspectRatio: Double? = null,
    @SerializedName("width_percent")
    val widthPercent: Double? = null
) : Parcelable {

    /**
     * Reads the six fields in exactly the order writeToParcel writes them; reordering either side
     * shifts values into the wrong properties. readValue preserves nulls, and each safe cast
     * yields null if the stored value has another type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(TutorialTextAlignment::class.java.classLoader) as? TutorialTextAlignment,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    /**
     * writeValue records each value's type alongside it, so fields left null come back as null
     * after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(alignment)
        parcel.writeValue(fontSize)
        parcel.writeValue(fontWeight)
        parcel.writeValue(fontColor)
        parcel.writeValue(aspectRatio)
        parcel.writeValue(widthPercent)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TutorialViewStyle> {
        override fun createFromParcel(parcel: Parcel): TutorialViewStyle = TutorialViewStyle(parcel)

        override fun newArray(size: Int): Array<TutorialViewStyle?> = arrayOfNulls(size)
    }
}
