/*
 * Suspends until the deferred score history response is ready and returns it, rethrowing any
 * exception it completed with.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal suspend fun CoroutineScope.awaitScoreHistory(
    scoreList : Deferred<ScoreHistoryResponse>,
) : ScoreHistoryResponse{

    return scoreList.await()

}
