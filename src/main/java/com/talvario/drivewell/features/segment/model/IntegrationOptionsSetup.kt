/*
 * Holds a list of per-integration options plus an enable flag, and parcels itself by hand through
 * its companion Parceler. writeToParcel delegates to the companion's write, and CREATOR delegates
 * to create, so both directions share one format.
 */
package com.talvario.drivewell.features.segment.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler

data class IntegrationOptionsSetup(
    var integrations: List<IntegrationOptions>? = null,
    val enableIntegrations: Boolean = true
) : Parcelable {

    // Written by the companion's Parceler, the way @Parcelize would hand it on.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(Companion) { write(parcel, flags) }
    }

    companion object : Parceler<IntegrationOptionsSetup> {

        @JvmField
        val CREATOR = object : Parcelable.Creator<IntegrationOptionsSetup> {
            override fun createFromParcel(parcel: Parcel): IntegrationOptionsSetup = create(parcel)

            override fun newArray(size: Int): Array<IntegrationOptionsSetup?> = arrayOfNulls(size)
        }

        override fun create(parcel: Parcel): IntegrationOptionsSetup {
            val integrations = if (parcel.readInt() != 0) {
                parcel.createTypedArrayList(IntegrationOptions.CREATOR)
            } else null
            // Reads must follow the write order: presence flag, then the optional list, then the
            // enable flag.
            return IntegrationOptionsSetup(integrations, parcel.readInt() != 0)
        }

        override fun IntegrationOptionsSetup.write(parcel: Parcel, flags: Int) {
            // A 1 or 0 presence flag comes before the list, so a null list reads back as null
            // while an empty list reads back as empty.
            parcel.writeInt(if (integrations != null) 1 else 0)
            integrations?.let { parcel.writeTypedList(it) }
            parcel.writeInt(if (enableIntegrations) 1 else 0)
        }
    }
}
