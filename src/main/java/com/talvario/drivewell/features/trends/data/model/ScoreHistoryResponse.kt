/*
 * Holds a paged score-history server response that Gson maps from JSON: count, links,
 * next/previous page, and a list of score results. Two legacy views of the results are built
 * lazily, one cumulative and one not. Each entry's dated scores in those views are sorted with the
 * latest date first. Companion Type tokens give the generic types for this class and for a
 * ResultSegment of it, and toJSONString serializes through the shared Gson instance.
 */
package com.talvario.drivewell.features.trends.data.model

import com.talvario.drivewell.types.ResultSegment
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.types.groups.Score
import com.talvario.drivewell.types.groups.SerializableToJSON
import com.talvario.drivewell.types.v2.AppServerResponseV2
import com.talvario.drivewell.util.TrendsUtils
import com.talvario.sdk.util.GsonHelper
import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class ScoreHistoryResponse(
    @SerializedName("count")
    private val count: Int,
    @SerializedName("_links")
    private val links: Links,
    @SerializedName("next")
    private val next: String,
    @SerializedName("previous")
    private val previous: String,
    @SerializedName("results")
    private var results: List<Score>
) : AppServerResponseV2(), SerializableToJSON {

    /**
     * Supplies empty values for every field so an instance can be built without any input.
     */
    constructor() : this(
        count = 0,
        links = Links(""),
        next = "",
        previous = "",
        results = listOf()
    )

    /**
     * The delegate is marked transient so Gson neither writes nor reads it. The list is computed
     * once, on first access, from results at that moment. Later reassignment of results does not
     * change it.
     */
    @delegate:Transient
    val cumulativeScoreHistory: List<ScoreHistory> by lazy {
        TrendsUtils.convertToLegacyScoreHistory(results, true)
            .onEach {
                val dateScores = it.data
                // Comparing d2 to d1 sorts in descending order and reorders each entry's data list
                // in place, e.g. earlier-then-later becomes later-then-earlier.
                dateScores.sortWith { d1, d2 -> d2.date.compareTo(d1.date) }
            }
    }

    @delegate:Transient
    val scoreHistory: List<ScoreHistory> by lazy {
        // Same as the cumulative view, but with the conversion flag false.
        TrendsUtils.convertToLegacyScoreHistory(results, false)
            .onEach {
                val dateScores = it.data
                dateScores.sortWith { d1, d2 -> d2.date.compareTo(d1.date) }
            }
    }

    data class Links(
        @SerializedName("self")
        val self: String
    )


    companion object {
        /**
         * The anonymous TypeToken subclass keeps the generic type, which a plain class literal
         * would lose.
         */
        @JvmField
        var SERIALIZABLE_TYPE: Type = object :
            TypeToken<ScoreHistoryResponse?>() {}.type

        @JvmField
        var RESULT_SEGMENT_TYPE: Type = object : TypeToken<ResultSegment<ScoreHistoryResponse?>>() {}.type

    }

    override val serializableType: Type get() {
        return SERIALIZABLE_TYPE
    }

    override val resultSegmentType: Type get() {
        return RESULT_SEGMENT_TYPE
    }

    override fun toJSONString(): String {
        val gson = GsonHelper.getGson()
        // Passing the class explicitly serializes the declared fields; the transient lazy
        // delegates are left out.
        return gson.toJson(this, ScoreHistoryResponse::class.java)
    }
}
