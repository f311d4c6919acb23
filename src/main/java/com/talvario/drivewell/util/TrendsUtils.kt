/*
 * Builds and checks per-handle score histories for the trends screens. convertToLegacyScoreHistory
 * groups a list of Score records into one ScoreHistory per handle, sortScoreHistories puts them in
 * a given handle order, and isTrendsDataAvailable decides whether there is enough recent data to
 * show. The context overload of isTrendsDataAvailable falls back to the cumulative history when
 * the cumulative switch is on. The companion also holds the query strings for 14-day, 91-day and
 * one-year history requests, each next to a filter day count, and builds the request path from a
 * user id and one of those strings.
 */
package com.talvario.drivewell.util

import android.content.Context
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse
import com.talvario.drivewell.types.DateScore
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.types.groups.Score
import com.talvario.sdk.types.Profile
import java.util.Date

class TrendsUtils {
    companion object {
        /**
         * P14D is an ISO-8601 duration of 14 days, matching SCORE_HISTORY_FILTER_DAYS below.
         */
        const val SCORE_HISTORY_QUERY_PARAMS = "?page_size=P14D&max_age=P14D"
        const val SCORE_HISTORY_FILTER_DAYS = 14

        const val NINETY_ONE_DAY_SCORE_HISTORY_QUERY_PARAMS = "?page_size=P91D&max_age=P91D"
        const val NINETY_ONE_DAYS_SCORE_HISTORY_FILTER_DAYS = 91

        const val CUMULATIVE_SCORE_HISTORY_QUERY_PARAMS = "?page_size=P1Y&max_age=P1Y"
        const val CUMULATIVE_SCORE_HISTORY_FILTER_DAYS = -1

        /**
         * Trends are available when the first history has at least two scores
         * and the first two of them lie within the score history filter range.
         */
        fun isTrendsDataAvailable(scoreHistories: List<ScoreHistory>): Boolean {
            return !scoreHistories.isEmpty() && scoreHistories[0].data != null
                    && run {
                var count = 0
                // Because run is inline, each return here leaves isTrendsDataAvailable itself.
                // Only the first two dates are range-checked, and only the first history is looked
                // at. Two in-range dates give true, whether or not more follow. If the second date
                // fails Utils.isDateWithinGivenRange, the result is false. A single entry ends the
                // loop with count 1, which gives false.
                for (dateScore in scoreHistories[0].data!!) {
                    if (count == 2)
                        return true
                    if (!Utils.isDateWithinGivenRange(dateScore.date, SCORE_HISTORY_FILTER_DAYS))
                        return false
                    count++
                }
                count == 2
            }
        }

        fun isTrendsDataAvailable(scoreHistory: ScoreHistoryResponse, context: Context): Boolean {
            // The regular history is tried first; the cumulative one is checked only when that
            // fails and the switch is enabled.
            return isTrendsDataAvailable(scoreHistory.scoreHistory) || (ConfigUtils.isCumulativeScoreSwitchEnabled(context) &&
                    isTrendsDataAvailable(scoreHistory.cumulativeScoreHistory))
        }

        private fun getNewDateScoreInstance(score: Double, date: Date): DateScore {
            val dateScore = DateScore()
            dateScore.score = score
            dateScore.date = date
            return dateScore
        }

        private fun getNewScoreHistoryInstance(handle: ScoreHistory.Handle): ScoreHistory {
            val scoreHistory = ScoreHistory()
            scoreHistory.handle = handle
            scoreHistory.data = ArrayList<DateScore?>()
            return scoreHistory
        }

        /**
         * The first request for a handle creates and stores an empty history, so each handle gets
         * one ScoreHistory within a single conversion.
         */
        private fun getScoreHistoryForHandle(map: HashMap<String, ScoreHistory>,
                                             handle: ScoreHistory.Handle): ScoreHistory {
            var scoreHistory: ScoreHistory? = map.get(handle.name)
            if (scoreHistory == null) {
                scoreHistory = getNewScoreHistoryInstance(handle)
                map.put(handle.name, scoreHistory)
            }
            return scoreHistory
        }

        fun List<Score>.convertToLegacyScoreHistory(isCumulativeScore: Boolean):
                List<ScoreHistory> {
            // The map is keyed by handle name, so the result comes out in HashMap iteration order,
            // not input order; sortScoreHistories can impose an order afterwards.
            val map = HashMap<String, ScoreHistory>()

            for (score in this) {
                val dataMap = if (isCumulativeScore) {
                    score.cumulativeDataMap
                } else {
                    score.dataMap
                }

                val trips = if (isCumulativeScore) {
                    score.cumulativeTrips
                } else {
                    score.trips
                }

                // The chosen data map must be non-null for every score, or the !! throws a
                // NullPointerException.
                for (scoreKey in dataMap!!.keys) {
                    val dataScore = dataMap[scoreKey]
                    // A value is added only when it is non-null and the chosen trip count is above
                    // zero. For example, a score with trips 0 adds nothing to any handle, even if
                    // its map has values.
                    if (dataScore != null && trips != null && trips.toInt() > 0) {
                        val scoreHistory = getScoreHistoryForHandle(map,scoreKey)
                        // A score without a date is kept as a null entry
                        scoreHistory.data?.add(
                                score.date?.let { getNewDateScoreInstance(dataScore, it) })
                    }
                }
            }

            return ArrayList(map.values)
        }

        /**
         * The extension above compiles to the same JVM signature, so this distinct name lets both
         * forms exist side by side.
         */
        @JvmName("convertToLegacyScoreHistoryOf")
        fun convertToLegacyScoreHistory(scores: List<Score>, isCumulativeScore: Boolean): List<ScoreHistory> =
            scores.convertToLegacyScoreHistory(isCumulativeScore)


        /**
         * Returns null when effective-date filtering is off, when the profile has no effective
         * date, or when that date is still in the future.
         */
        fun getEffectiveDateForFiltering(context: Context, profile: Profile): Date? {
            return if (ConfigUtils.shouldFilterDataBasedOnEffectiveDate(context) && profile.effectiveDate != null
                    && Date().time >= profile.effectiveDate.time) profile.effectiveDate else null
        }

        /**
         * Example: userId 42 with SCORE_HISTORY_QUERY_PARAMS gives
         * /api/v1/appusers/42/score/history/?page_size=P14D&max_age=P14D.
         */
        fun getScoreHistoryUri(userId: Long, queryParams: String): String {
            return ("/api/v1/appusers/"
                    + userId + "/score/history/" + queryParams)
        }

        /**
         * Whether 91 days trends are enabled in config.
         */
        fun show91DaysTrends(mActivity: DwApp): Boolean {
            return (ConfigUtils.isConfigEnabled(mActivity, mActivity.resources.getString(R.string.drivewell_show91DaysTrends), R.bool.drivewell_show91DaysTrends))
        }

        /**
         * Orders the score histories by the given handle sequence. If overall is available,
         * it is added to the top of the list.
         */
        fun List<ScoreHistory>.sortScoreHistories(sdkScoreHandleSequenceList: List<String>?): List<ScoreHistory> {
            // A null or empty sequence returns the receiver unchanged rather than an empty list.
            if (sdkScoreHandleSequenceList.isNullOrEmpty()) return this
            val sortedScoreHistory = ArrayList<ScoreHistory>()

            // Each sequence entry is mapped through Utils.getTrendsHandle and compared
            // case-insensitively, and only the first matching history is taken. Histories whose
            // handle is missing from the sequence are dropped. Example: a sequence matching A,
            // OVERALL and B gives OVERALL, A, B.
            for (handle in sdkScoreHandleSequenceList) {
                for (history in this) {
                    if (history.handle.name.equals(Utils.getTrendsHandle(handle), ignoreCase = true)) {
                        if (history.handle == ScoreHistory.Handle.OVERALL) sortedScoreHistory.add(0, history) else sortedScoreHistory.add(history)
                        break
                    }
                }
            }
            return sortedScoreHistory
        }

        /**
         * Distinct JVM name avoids a clash with the extension's identical compiled signature.
         */
        @JvmName("sortScoreHistoriesOf")
        fun sortScoreHistories(scoreHistories: List<ScoreHistory>, sdkScoreHandleSequenceList: List<String>?): List<ScoreHistory> =
            scoreHistories.sortScoreHistories(sdkScoreHandleSequenceList)
    }
}
