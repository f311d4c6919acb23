/*
 * Waits for the deferred score and returns it; a failed deferred rethrows its exception here.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.Score
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal suspend fun CoroutineScope.awaitScore(
    score : Deferred<Score>
) : Score {

    return score.await()

}
