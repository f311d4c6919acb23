/*
 * Holds one discount record read from JSON by Gson, with each property bound to a JSON key through
 * SerializedName. The key "user_id" fills `id` and the key "id" fills `userId`. The no-arg
 * constructor supplies defaults, and equals and hashCode compare the record field by field so
 * instances can be matched or used as keys.
 */
package com.talvario.drivewell.features.discount.data.model

import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * The `var` properties can change after creation, which changes hashCode, so an instance should
 * not be mutated while it is stored in a hash set or used as a map key.
 */
data class Discount(
    @SerializedName("created_date")
    val createdDate: Date,
    @SerializedName("custom_discount_key")
    val customDiscountKey: String,
    @SerializedName("discount")
    var discount: Double?,
    @SerializedName("discount_date")
    var discountDate: String?,
    @SerializedName("discount_delta")
    var discountDelta: Double?,
    @SerializedName("discount_delta_unit")
    val discountDeltaUnit: String?,
    @SerializedName("discount_secondary")
    var discountSecondary: Double?,
    @SerializedName("discount_secondary_date")
    val discountSecondaryDate: Date?,
    @SerializedName("discount_secondary_delta")
    var discountSecondaryDelta: Double?,
    @SerializedName("discount_secondary_delta_unit")
    val discountSecondaryDeltaUnit: String?,
    @SerializedName("discount_secondary_unit")
    val discountSecondaryUnit: String?,
    @SerializedName("discount_unit")
    val discountUnit: String?,
    @SerializedName("user_id")
    var id: Int,
    @SerializedName("last_modified_date")
    var lastModifiedDate: String,
    @SerializedName("score")
    val score: Double?,
    @SerializedName("score_secondary")
    val scoreSecondary: Double?,
    @SerializedName("tracking_ratio")
    val trackingRatio: Double?,
    @SerializedName("id")
    val userId: Int
) {
    /**
     * Gson uses a no-arg constructor when one exists, so keys missing from the JSON keep these
     * defaults: the current time, empty strings, nulls and zero ids, instead of nulls in non-null
     * fields.
     */
    constructor() : this(
        Date(),
        "",
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0,
        "",
        null,
        null,
        null,
        0
    )

    /**
     * Checks all 18 properties in declaration order and returns false at the first one that
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Discount) return false

        if (createdDate != other.createdDate) return false
        if (customDiscountKey != other.customDiscountKey) return false
        // Boxed `Double?` comparison goes through equals, so NaN matches NaN but 0.0 and -0.0
        // count as different.
        if (discount != other.discount) return false
        if (discountDate != other.discountDate) return false
        if (discountDelta != other.discountDelta) return false
        if (discountDeltaUnit != other.discountDeltaUnit) return false
        if (discountSecondary != other.discountSecondary) return false
        if (discountSecondaryDate != other.discountSecondaryDate) return false
        if (discountSecondaryDelta != other.discountSecondaryDelta) return false
        if (discountSecondaryDeltaUnit != other.discountSecondaryDeltaUnit) return false
        if (discountSecondaryUnit != other.discountSecondaryUnit) return false
        if (discountUnit != other.discountUnit) return false
        if (id != other.id) return false
        if (lastModifiedDate != other.lastModifiedDate) return false
        if (score != other.score) return false
        if (scoreSecondary != other.scoreSecondary) return false
        if (trackingRatio != other.trackingRatio) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Folds each property into the result with multiplier 31, so fields that compare equal give
     * equal hashes and the contract with equals holds. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = createdDate.hashCode()
        result = 31 * result + customDiscountKey.hashCode()
        // A null adds 0, and so does 0.0, because its bits are all zero. Records that differ only
        // in null versus 0.0 therefore share a hash but are not equal.
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (discountDate?.hashCode() ?: 0)
        result = 31 * result + (discountDelta?.hashCode() ?: 0)
        result = 31 * result + (discountDeltaUnit?.hashCode() ?: 0)
        result = 31 * result + (discountSecondary?.hashCode() ?: 0)
        result = 31 * result + (discountSecondaryDate?.hashCode() ?: 0)
        result = 31 * result + (discountSecondaryDelta?.hashCode() ?: 0)
        result = 31 * result + (discountSecondaryDeltaUnit?.hashCode() ?: 0)
        result = 31 * result + (discountSecondaryUnit?.hashCode() ?: 0)
        result = 31 * result + (discountUnit?.hashCode() ?: 0)
        // `id` and `userId` are plain Ints, so they are added directly without calling hashCode.
        result = 31 * result + id
        result = 31 * result + lastModifiedDate.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (scoreSecondary?.hashCode() ?: 0)
        result = 31 * result + (trackingRatio?.hashCode() ?: 0)
        result = 31 * result + userId
        return result
    }
}
