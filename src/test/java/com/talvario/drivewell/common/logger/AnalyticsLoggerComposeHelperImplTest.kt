/*
 * Feeds the logger one popup dismissal and one screen appearance, then reads the records back from
 * its analyticsEvent channel in the same order. The Unconfined scope lets any coroutine the logger
 * launches start at once on the calling thread, so both records can be queued before the first
 * receive.
 */
package com.talvario.drivewell.common.logger

import androidx.test.core.app.ApplicationProvider
import com.talvario.sdk.types.AppAnalyticsScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** App logging facade, beyond the hub test's button tap: popups and screens become records whose action tells their kind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsLoggerComposeHelperImplTest {

    /**
     * A screen whose category is the given name, so the name can be traced into the record.
     */
    private fun screen(name: String) = object : AppAnalyticsScreen {
        override fun getCategory(): String = name
    }

    @Test
    fun popupsAndScreensAreQueuedInOrder() = runBlocking {
        val logger = AnalyticsLoggerComposeHelperImpl(CoroutineScope(Dispatchers.Unconfined), ApplicationProvider.getApplicationContext())

        logger.logPopupEvent(screen("dash"), screen("rating"), false, null)
        logger.logScreenEvent(screen("trips"), true, null)

        assertEquals("popup_dismiss", logger.analyticsEvent.receive().properties.action)
        val shown = logger.analyticsEvent.receive().properties
        // The screen's name shows up as both category and label.
        assertEquals(listOf("trips", "screen_appear", "trips"), listOf(shown.category, shown.action, shown.label))
    }
}
