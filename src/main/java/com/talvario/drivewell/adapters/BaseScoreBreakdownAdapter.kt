/*
 * Builds a score breakdown inside a container view from configured sections, each section a list
 * of score-type strings. fetchConfiguredScores parses those sections from a JSON config value, and
 * fillCustomViews walks them in order. For each entry, fillCustomViews maps the string to a known
 * constant and inflates a row. It passes the row, a title resource from scoreTitle and a value
 * from the subclass's scoreValue to the subclass's fillView. Along the way it records each row in
 * viewsByType and keeps averageScore, which shouldHideInteractiveView reads later. The showMiles
 * and premium-distraction flags only change which title strings are picked.
 */
package com.talvario.drivewell.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringDef
import androidx.annotation.StringRes
import androidx.collection.ArrayMap

import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.util.ConfigUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

@Suppress("UNCHECKED_CAST")
abstract class BaseScoreBreakdownAdapter(var mContext: Context) {

    /**
     * Limits annotated strings to the listed constants for lint checking only; with SOURCE
     * retention nothing of it exists at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        SCORE_OVERALL, SCORE_SPEEDING, SCORE_BRAKING, SCORE_ACCELERATION, SCORE_CORNERING, SCORE_PHONE_DISTRACTION,
        SCORE_DISTANCE, EVENTS_SPEEDING, EVENTS_BRAKING, EVENTS_ACCELERATION, EVENTS_PHONE_TAPPING, EVENTS_PHONE_HANDHELD_CALL,
        EVENTS_PHONE_DISTRACTION, EVENTS_CORNERING, TIME_DRIVING, TIME_IDLE, TIME_NIGHTTIME_DRIVING, TIME_SPEEDING,
        TIME_PHONE_TAPPING, TIME_PHONE_HANDHELD_CALL, TIME_PHONE_DISTRACTION, ROADS_EXPLAINER, SCORE_UNKNOWN
    )
    annotation class ScoreDef

    /**
     * Read once from mContext when the adapter is built; it decides which title
     * SCORE_PHONE_DISTRACTION gets.
     */
    protected var isPremiumDistractionEventsEnabled: Boolean = ConfigUtils.isPremiumDistractionEventsDisplayEnabled(mContext)

    @ScoreDef
    private fun scoreTypeFromString(type: String?): String {
        // Matching is exact and case-sensitive, so "Speeding" or any unlisted string falls to
        // SCORE_UNKNOWN, as does null; "unknown" itself also lands in the else branch.
        if (type != null) {
            when (type) {
                SCORE_SPEEDING -> return SCORE_SPEEDING
                EVENTS_SPEEDING -> return EVENTS_SPEEDING
                TIME_SPEEDING -> return TIME_SPEEDING
                EVENTS_CORNERING -> return EVENTS_CORNERING
                TIME_NIGHTTIME_DRIVING -> return TIME_NIGHTTIME_DRIVING
                EVENTS_PHONE_HANDHELD_CALL -> return EVENTS_PHONE_HANDHELD_CALL
                SCORE_CORNERING -> return SCORE_CORNERING
                TIME_PHONE_DISTRACTION -> return TIME_PHONE_DISTRACTION
                SCORE_PHONE_DISTRACTION -> return SCORE_PHONE_DISTRACTION
                SCORE_OVERALL -> return SCORE_OVERALL
                EVENTS_PHONE_DISTRACTION -> return EVENTS_PHONE_DISTRACTION
                EVENTS_BRAKING -> return EVENTS_BRAKING
                TIME_DRIVING -> return TIME_DRIVING
                SCORE_ACCELERATION -> return SCORE_ACCELERATION
                ROADS_EXPLAINER -> return ROADS_EXPLAINER
                TIME_PHONE_HANDHELD_CALL -> return TIME_PHONE_HANDHELD_CALL
                SCORE_BRAKING -> return SCORE_BRAKING
                EVENTS_ACCELERATION -> return EVENTS_ACCELERATION
                EVENTS_PHONE_TAPPING -> return EVENTS_PHONE_TAPPING
                SCORE_DISTANCE -> return SCORE_DISTANCE
                TIME_IDLE -> return TIME_IDLE
                TIME_PHONE_TAPPING -> return TIME_PHONE_TAPPING
                else -> return SCORE_UNKNOWN
            }
        } else {
            return SCORE_UNKNOWN
        }
    }

    @StringRes
    private fun scoreTitle(@ScoreDef scoreType: String): Int {
        // ROADS_EXPLAINER has no entry here and would map to R.string.unknown, but fillCustomViews
        // never asks for its title.
        when (scoreType) {
            SCORE_SPEEDING -> return R.string.speeding_score_title
            EVENTS_SPEEDING -> return R.string.speeding_events
            TIME_SPEEDING -> return R.string.speeding_time
            EVENTS_CORNERING -> return R.string.cornering_events
            TIME_NIGHTTIME_DRIVING -> return R.string.nighttime_driving_time
            EVENTS_PHONE_HANDHELD_CALL -> return R.string.phone_handheld_call_events
            SCORE_CORNERING -> return R.string.cornering_score_title
            TIME_PHONE_DISTRACTION -> return R.string.phone_motion_time
            SCORE_PHONE_DISTRACTION -> return if (isPremiumDistractionEventsEnabled) R.string.distraction_score_title else R.string.phone_distraction_score_title
            SCORE_OVERALL -> return R.string.score
            EVENTS_PHONE_DISTRACTION -> return R.string.phone_motion_events
            EVENTS_BRAKING -> return R.string.braking_events
            TIME_DRIVING -> return R.string.driving_time
            SCORE_ACCELERATION -> return R.string.acceleration_score_title
            TIME_PHONE_HANDHELD_CALL -> return R.string.phone_handheld_call_time
            SCORE_BRAKING -> return R.string.braking_score_title
            EVENTS_ACCELERATION -> return R.string.acceleration_events
            EVENTS_PHONE_TAPPING -> return R.string.phone_tapping_events
            SCORE_DISTANCE -> return if (showMiles) R.string.distance_score_title_miles else R.string.distance_score_title_kms
            TIME_IDLE -> return R.string.idle_time
            TIME_PHONE_TAPPING -> return R.string.phone_tapping_time
            else -> return R.string.unknown
        }
    }

    /**
     * Set after each section as the running total over the running count of all sections so far,
     * so after the last section it averages every scored row; with no counted rows the division is
     * 0.0 / 0, which is NaN.
     */
    protected var averageScore: Double = 0.toDouble()
    /**
     * Keyed by score type, so a type listed twice keeps only its later row; ROADS_EXPLAINER rows
     * are stored here even when they are never added to the layout.
     */
    protected var viewsByType: MutableMap<String, View> = ArrayMap()

    /**
     * Chooses the miles or kilometres distance title; while false, SCORE_DISTANCE uses the
     * kilometres string.
     */
    protected var showMiles = false

    @ScoreDef
    fun fetchConfiguredScores(): List<List<String>> {
        // read the configured score sections from the app config
        val type = mContext.getString(R.string.dw_config_key_view)
        // The config key name comes from a string resource, and "" is the default when nothing is
        // configured.
        val configurationViewScores = ConfigUtils.getConfigValue(type, "")
        var viewScores: List<List<String>>
        // The anonymous TypeToken subclass keeps the full List<List<String>> type at runtime
        // despite erasure, so Gson can build nested lists.
        val typeOfT = object : TypeToken<List<List<String>>>() {

        }.type
        try {
            val gsonBuilder = GsonBuilder()
            // Gson returns null for empty input, which becomes an empty list; e.g.
            // [["overall"],["speeding","braking"]] gives two sections.
            viewScores = gsonBuilder.create().fromJson<Any>(configurationViewScores, typeOfT) as List<List<String>>? ?: ArrayList()
        } catch (e: Exception) {
            // Any parse failure yields no sections rather than an exception.
            viewScores = ArrayList()
        }

        return viewScores
    }

    fun fillCustomViews(scoreContainer: View, scoreSections: List<List<String>>) {
        // The overall header starts hidden and is shown again only if an "overall" entry is met
        // below.
        showOverallScore(scoreContainer, false)

        val layout = scoreContainer.findViewById<LinearLayout>(R.id.score_details_layout)
        layout.removeAllViews() // delete old data before appending below!
        // Count and total accumulate across all sections and are never reset per section;
        // scoreTypeStr carries the last type seen in the previous section.
        var sectionScoreCount = 0
        var totalScore = 0.0
        var scoreTypeStr: String? = null
        scoreSections.indices.forEach {
            val scoreSection = scoreSections[it]
            // True only for a section made of exactly one entry that maps to SCORE_OVERALL.
            var itHasOverallScoreType = scoreSection.size == 1 && scoreTypeFromString(scoreSection[0]) == SCORE_OVERALL
            // A border is inflated for every section but attached only when the check below
            // passes.
            val borderView = LayoutInflater.from(scoreContainer.context).inflate(R.layout.breakdown_row_section_border, layout, false)

            // For [["overall"],["speeding"],["braking"]] no border goes before speeding, because
            // the previous section ended with overall, but one goes before braking.
            if (it > 0 && !itHasOverallScoreType && scoreTypeStr != null && (scoreTypeStr != SCORE_OVERALL)) {
                layout.addView(borderView)
            }

            // The whole section size is added first; rows that add no score are subtracted one by
            // one below.
            sectionScoreCount += scoreSection.size
            scoreSection.forEach {
                @ScoreDef
                val scoreType = scoreTypeFromString(it)
                scoreTypeStr = scoreType
                // scoreValue is called for every type, including unknown and overall, even though
                // only scored rows use the result.
                val rowScoreValue = scoreValue(scoreType)

                if (scoreType == SCORE_UNKNOWN) { // Just because unknown, it should not mess with the scores!
                    sectionScoreCount--
                } else if (scoreType == SCORE_OVERALL) {
                    // An overall entry adds no row and no score; it only reveals the header.
                    sectionScoreCount--
                    showOverallScore(scoreContainer, true)
                } else {
                    // A ROADS_EXPLAINER row shows no score, so it is left out of the average.
                    if (scoreType == ROADS_EXPLAINER) {
                        sectionScoreCount--
                    } else {
                        // The Float from scoreValue is widened to Double and summed, so speeding
                        // 4.0 and braking 3.0 give totalScore 7.0 over a count of 2.
                        totalScore += rowScoreValue
                    }
                    val rowView = LayoutInflater.from(scoreContainer.context).inflate(R.layout.breakdown_row, layout, false)
                    // The row is stored before the roads material is checked.
                    viewsByType[scoreType] = rowView
                    if (scoreType == ROADS_EXPLAINER) {
                        // The material is looked up by the literal key "ROADS_EXPLAINER".
                        val materialResponse1Item = MarketingMaterialsManager.get(mContext).resolve("ROADS_EXPLAINER")
                        materialResponse1Item?.let {
                            val roadsText = materialResponse1Item.text
                            roadsText?.let {
                                layout.addView(rowView)
                                fillRoadsExplainerView(rowView, roadsText)
                            }
                        } ?: run {
                            // With no material or no text, the roads row is skipped and this
                            // section's border is removed if no row follows it; removing a border
                            // that was never added has no effect.
                            if (layout.indexOfChild(borderView) == layout.childCount - 1) {
                                layout.removeView(borderView)
                            }
                            return@forEach // same as continue
                        }
                    } else {
                        layout.addView(rowView)
                        // Other rows are always added and then handed to the subclass to fill.
                        fillView(rowView, scoreTitle(scoreType), rowScoreValue)
                    }
                }
            }
            // Runs once per section, so averageScore reflects every section processed so far.
            averageScore = totalScore / sectionScoreCount
        }
    }

    /**
     * Supplied by subclasses for each type string; its result feeds both the row and the average.
     */
    abstract fun scoreValue(scoreType: String?): Float

    abstract fun fillView(rowView: View, titleId: Int, scoreValue: Float)

    /**
     * True only when the config flag is on, the row scores exactly 5.0, the average is not exactly
     * 5.0, and it is the first position; e.g. score 5.0f with average 4.5 at position 0 gives
     * true.
     */
    fun shouldHideInteractiveView(score: Float, position: Int): Boolean {
        return ConfigUtils.shouldHideInteractiveView(mContext) && (score == 5.0f) && (averageScore != 5.0) && (position == 0)
    }

    fun fillRoadsExplainerView(view: View, materialMessage: String?) {
        // A null message leaves the row untouched; otherwise the text may wrap to two lines and
        // the star rating is hidden.
        materialMessage?.let {
            val name = (view.findViewById<View>(R.id.score_name) as TextView).apply {
                text = materialMessage
                maxLines = 2
            }
            val ratingContainer = (view.findViewById<View>(R.id.star_rating_container) as FrameLayout).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden header takes no space.
     */
    private fun showOverallScore(view: View, show: Boolean) {
        view.findViewById<View>(R.id.score_title).visibility = if (show) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.title_star_rating_container).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * These are the raw strings accepted in the configured sections; SCORE_UNKNOWN is the fallback
     * for anything else.
     */
    companion object {
        @ScoreDef
        const val SCORE_CORNERING = "cornering"
        @ScoreDef
        const val SCORE_SPEEDING = "speeding"
        @ScoreDef
        const val SCORE_BRAKING = "braking"
        @ScoreDef
        const val SCORE_ACCELERATION = "acceleration"
        @ScoreDef
        const val SCORE_PHONE_DISTRACTION = "phoneMotion"
        @ScoreDef
        const val SCORE_DISTANCE = "distance_driven"
        @ScoreDef
        const val SCORE_OVERALL = "overall"

        @ScoreDef
        const val EVENTS_ACCELERATION = "acceleration_events"

        @ScoreDef
        const val EVENTS_PHONE_DISTRACTION = "phone_motion_events"

        @ScoreDef
        const val EVENTS_PHONE_HANDHELD_CALL = "phone_handheld_call_events"

        @ScoreDef
        const val EVENTS_PHONE_TAPPING = "phone_tapping_events"

        @ScoreDef
        const val EVENTS_CORNERING = "cornering_events"

        @ScoreDef
        const val EVENTS_BRAKING = "braking_events"
        @ScoreDef
        const val EVENTS_SPEEDING = "speeding_events"

        @ScoreDef
        const val TIME_DRIVING = "driving_time"

        @ScoreDef
        const val TIME_NIGHTTIME_DRIVING = "nighttime_driving_time"


        @ScoreDef
        const val TIME_IDLE = "idle_time"

        @ScoreDef
        const val TIME_PHONE_HANDHELD_CALL = "phone_handheld_call_time"

        @ScoreDef
        const val TIME_PHONE_TAPPING = "phone_tapping_time"

        @ScoreDef
        const val TIME_PHONE_DISTRACTION = "phone_motion_time"

        @ScoreDef
        const val TIME_SPEEDING = "speeding_time"

        @ScoreDef
        const val ROADS_EXPLAINER = "roads_explainer"

        @ScoreDef
        const val SCORE_UNKNOWN = "unknown"
    }
}
