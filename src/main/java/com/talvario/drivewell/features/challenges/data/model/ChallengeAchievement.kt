/*
 * Describes one requirement of a challenge: its type, an optional completion date, and a nested
 * block of progress numbers. It is read from JSON through Gson key names and copied through a
 * Parcel. The two strings are written first, and then the same Parcel is handed to
 * AdditionalDetails, whose reader must take values in the matching order. Challenge nests these
 * records inside its own parcel, so any change to this layout shifts every field Challenge reads
 * afterwards.
 */
package com.talvario.drivewell.features.challenges.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChallengeAchievement(
    @SerializedName("type")
    val type: String,
    @SerializedName("completed_date")
    val completionDate: String? = null,
    @SerializedName("data")
    val details: AdditionalDetails
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeAchievement) return false
        if (type != other.type) return false
        if (completionDate != other.completionDate) return false
        // details are compared with the data-class equality of AdditionalDetails, which covers all
        // six of its fields.
        if (details != other.details) return false
        return true
    }

    /**
     * Built from the same three fields as equals, adding 0 for a null completionDate.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (completionDate?.hashCode() ?: 0)
        result = 31 * result + details.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(completionDate)
        // details go last because createFromParcel calls AdditionalDetails.CREATOR only after
        // reading both strings.
        details.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ChallengeAchievement> {
            override fun createFromParcel(source: Parcel): ChallengeAchievement =
                ChallengeAchievement(
                    source.readString()!!,
                    source.readString(),
                    AdditionalDetails.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int): Array<ChallengeAchievement?> = arrayOfNulls(size)
        }
    }

    /**
     * progress and goal are always written. Each of the four optional numbers is preceded by a
     * presence flag in the parcel.
     */
    data class AdditionalDetails(
        @SerializedName("progress")
        val progress: Float,
        @SerializedName("goal")
        val goal: Float,
        @SerializedName("number_of_trips_eligible")
        val numTripsEligible: Int? = null,
        @SerializedName("score_requirement")
        val scoreRequirement: Float? = null,
        @SerializedName("number_of_events")
        val numEvents: Int? = null,
        @SerializedName("number_of_stars")
        val numStars: Int? = null,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(progress)
            dest.writeFloat(goal)
            // Each nullable field writes 0 when null, or 1 followed by its value. With
            // numTripsEligible = 5 and the other three null, the values after goal are 1, 5, 0, 0,
            // 0.
            if (numTripsEligible == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(numTripsEligible)
            }
            if (scoreRequirement == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeFloat(scoreRequirement)
            }
            if (numEvents == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(numEvents)
            }
            if (numStars == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(numStars)
            }
        }

        /**
         * Naming the companion object CREATOR gives the class the static CREATOR field that
         * Android looks up for Parcelable types.
         */
        companion object CREATOR : Parcelable.Creator<AdditionalDetails> {
            override fun createFromParcel(parcel: Parcel): AdditionalDetails {
                return AdditionalDetails(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<AdditionalDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
