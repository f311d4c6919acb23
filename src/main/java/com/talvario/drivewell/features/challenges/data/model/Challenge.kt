/*
 * Models a challenge that is read from JSON by its Gson key names and passed between Android
 * components through a Parcel. The id takes either "challenge_id" or "id" as its JSON key, and
 * status has no serialized name. equals and hashCode are written by hand so that both ignore
 * links. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * and each ChallengeAchievement and the Links object are written and read through their own parcel
 * methods.
 */
package com.talvario.drivewell.features.challenges.data.model

import android.os.Parcel
import android.os.Parcelable
import com.talvario.drivewell.common.result.PageResponse
import com.google.gson.annotations.SerializedName

data class Challenge(
    @SerializedName(value = "challenge_id", alternate = ["id"])
    val id: Int,
    @SerializedName("handle")
    val handle: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("completed_date")
    val completionDate: String? = null,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("required_achievements")
    val achievements: List<ChallengeAchievement>,
    @SerializedName("_links")
    val links: PageResponse.Links = PageResponse.Links(),
    var status: ChallengeStatus? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // links are left out of equality
    override fun equals(other: Any?): Boolean {
        return if (other is Challenge) {
            // Achievements are compared as lists, so the same items in a different order make two
            // challenges unequal.
            this.id == other.id &&
                this.handle == other.handle &&
                this.startDate == other.startDate &&
                this.endDate == other.endDate &&
                this.completionDate == other.completionDate &&
                this.active == other.active &&
                this.achievements == other.achievements &&
                this.status == other.status
        } else {
            false
        }
    }

    /**
     * Uses exactly the fields equals compares, so equal challenges always hash alike. Each step
     * multiplies the running value by 31 and adds the next field's hash, adding 0 for a null
     * completionDate or status.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + handle.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + (completionDate?.hashCode() ?: 0)
        result = 31 * result + active.hashCode()
        result = 31 * result + achievements.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(handle)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(completionDate)
        // The Boolean is stored as 1 or 0 and read back with != 0.
        dest.writeInt(if (active) 1 else 0)
        // The count comes first so the reader knows how many achievement records follow. Two
        // achievements write 2 and then two records back to back.
        dest.writeInt(achievements.size)
        achievements.forEach { it.writeToParcel(dest, flags) }
        links.writeToParcel(dest, flags)
        // A presence flag comes before status: null writes only 0, and any other value writes 1
        // followed by the enum constant's name.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status!!.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Challenge> {
            override fun createFromParcel(parcel: Parcel): Challenge {
                // A Parcel holds no field names, so reads must follow the write order exactly; a
                // shift of one field misreads every later value.
                val id = parcel.readInt()
                val handle = parcel.readString()!!
                val startDate = parcel.readString()!!
                val endDate = parcel.readString()!!
                val completionDate = parcel.readString()
                val active = parcel.readInt() != 0
                val achievementsSize = parcel.readInt()
                val achievements = List(achievementsSize) { ChallengeAchievement.CREATOR.createFromParcel(parcel) }
                val links = PageResponse.Links.CREATOR.createFromParcel(parcel)
                // valueOf rebuilds the constant from its name and throws IllegalArgumentException
                // if no ChallengeStatus constant has that name.
                val status = if (parcel.readInt() == 0) null else ChallengeStatus.valueOf(parcel.readString()!!)
                return Challenge(
                    id,
                    handle,
                    startDate,
                    endDate,
                    completionDate,
                    active,
                    achievements,
                    links,
                    status
                )
            }

            override fun newArray(size: Int): Array<Challenge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
