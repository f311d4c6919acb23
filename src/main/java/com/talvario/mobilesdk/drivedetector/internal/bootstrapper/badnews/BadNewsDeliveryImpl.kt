/*
 * Holds the current set of bad news in a state flow that observers read through getBadNews. Adding
 * and clearing replace the set atomically via update.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class BadNewsDeliveryImpl : BadNewsDelivery {

    companion object {
        private val GRACE_PERIOD = 5.toDuration(DurationUnit.SECONDS)
    }

    private val _badNews = MutableStateFlow<Set<BadNews>>(setOf())

    /**
     * Publishes the item, then suspends for the five-second grace period before returning. Adding
     * a duplicate leaves the set unchanged but still waits.
     */
    override suspend fun addBadNews(news: BadNews) {
        _badNews.update { it + news }
        delay(GRACE_PERIOD)
    }

    /**
     * Clearing an item that is not in the set leaves it unchanged.
     */
    override fun clearBadNews(badNews: BadNews) {
        _badNews.update { it - badNews }
    }

    override fun getBadNews(): Flow<Set<BadNews>> = _badNews.asStateFlow()
}
