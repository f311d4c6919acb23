package com.talvario.drivewell.features.trends.data.service

import com.talvario.drivewell.app.ServerResponse
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse

/** The user's score history over 14 days, 91 days and a year (cumulative). */
interface ITrendsService {
    suspend fun getScoreHistory(userId: Long): ServerResponse<ScoreHistoryResponse>

    suspend fun getNinetyOneScoreHistory(userId: Long): ServerResponse<ScoreHistoryResponse>

    suspend fun getCumulativeScoreHistory(userId: Long): ServerResponse<ScoreHistoryResponse>
}
