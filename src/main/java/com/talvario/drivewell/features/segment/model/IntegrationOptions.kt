package com.talvario.drivewell.features.segment.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.RawValue

/**
 * Each option value must be a type Parcel can write, or parceling fails.
 */
data class IntegrationOptions(
    val integrationKey: IntegrationApp,
    val options: Map<String, @RawValue Any?>? = null
): Parcelable {

    // Written by the companion's Parceler, the way @Parcelize would hand it on.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(Companion) { write(parcel, flags) }
    }

    companion object : Parceler<IntegrationOptions> {

        @JvmField
        val CREATOR = object : Parcelable.Creator<IntegrationOptions> {
            override fun createFromParcel(parcel: Parcel): IntegrationOptions = create(parcel)

            override fun newArray(size: Int): Array<IntegrationOptions?> = arrayOfNulls(size)
        }

        // The options map is written as a Parcel value, so its values must be types Parcel can
        // write.
        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): IntegrationOptions = IntegrationOptions(
            IntegrationApp.valueOf(parcel.readString()!!),
            parcel.readValue(IntegrationOptions::class.java.classLoader) as Map<String, Any?>?
        )

        override fun IntegrationOptions.write(parcel: Parcel, flags: Int) {
            parcel.writeString(integrationKey.name)
            parcel.writeValue(options)
        }
    }
}
