/*
 * Models one page of score history from the server, as Gson maps it, along with the page count,
 * its links and its raw result list. Two read-only views turn the raw results into legacy
 * ScoreHistory lists through FamilyUtils: one with the cumulative flag off and one with it on.
 * Each view is built on its first read and kept after that. The companion Type tokens let generic
 * callers deserialize either this class or a ResultSegment wrapping it, and toJSONString writes
 * the object back out with the shared Gson instance.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.types.ResultSegment
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.types.groups.SerializableToJSON
import com.talvario.drivewell.types.v2.AppServerResponseV2
import com.talvario.sdk.util.GsonHelper
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import com.google.gson.annotations.SerializedName

data class ScoreHistoryResponse(
    @SerializedName("count") private val count: Int,
    @SerializedName("_links") private val links: Links,
    @SerializedName("next") private val next: String,
    @SerializedName("previous") private val previous: String,
    @SerializedName("results") private var results: List<Score>
) : AppServerResponseV2(), SerializableToJSON {

    /**
     * The no-argument constructor builds an empty page: count zero, empty strings and no results.
     */
    constructor() : this(0, Links(""), "", "", listOf())

    data class Links(
        @SerializedName("self") val self: String
    )

    /**
     * The Transient target applies to the lazy delegate's backing field, so Gson skips the cached
     * list in both directions.
     */
    @delegate:Transient
    val scoreHistory: List<ScoreHistory> by lazy {
        FamilyUtils.convertToLegacyScoreHistory(results, false)
    }

    @delegate:Transient
    val cumulativeScoreHistory: List<ScoreHistory> by lazy {
        FamilyUtils.convertToLegacyScoreHistory(results, true)
    }

    companion object {
        /**
         * An anonymous TypeToken subclass captures the full generic type for Gson, and JvmField
         * exposes it to Java as a plain static field.
         */
        @JvmField
        var SERIALIZABLE_TYPE: Type = object : TypeToken<ScoreHistoryResponse>() {}.type

        @JvmField
        var RESULT_SEGMENT_TYPE: Type = object : TypeToken<ResultSegment<ScoreHistoryResponse>>() {}.type
    }

    public override val serializableType: Type get() {
        return SERIALIZABLE_TYPE
    }

    public override val resultSegmentType: Type get() {
        return RESULT_SEGMENT_TYPE
    }

    /**
     * Only the five constructor fields are compared, so the lazily built lists never affect
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreHistoryResponse) return false

        if (count != other.count) return false
        if (links != other.links) return false
        if (next != other.next) return false
        if (previous != other.previous) return false
        if (results != other.results) return false

        return true
    }

    /**
     * Passing the class as the declared type makes Gson serialize this exact type, leaving out the
     * transient delegates.
     */
    override fun toJSONString(): String {
        val gson = GsonHelper.getGson()
        return gson.toJson(this, ScoreHistoryResponse::class.java)
    }
}
