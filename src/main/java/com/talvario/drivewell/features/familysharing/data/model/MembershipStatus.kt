package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

/** The user's standing in a family group (usergroup "membership_status"). */
enum class MembershipStatus {
    @SerializedName("admin")
    ADMIN,

    @SerializedName("member")
    MEMBER,

    @SerializedName("invite_pending")
    INVITE_PENDING,

    @SerializedName("default")
    DEFAULT
}
