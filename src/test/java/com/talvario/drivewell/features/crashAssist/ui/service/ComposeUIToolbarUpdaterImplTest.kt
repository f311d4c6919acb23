/*
 * Checks that two ComposeUIToolbarActions sent through updateActions come out of the updater's
 * actions channel unchanged and in the order they were sent.
 */
package com.talvario.drivewell.features.crashAssist.ui.service

import com.talvario.drivewell.features.crashAssist.data.model.ComposeUIToolbarActions
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Compose toolbar bridge: what a screen sends is what the host toolbar reads, in order. */
class ComposeUIToolbarUpdaterImplTest {
    @Test
    fun actionsReachTheHostInOrder() = runBlocking {
        val updater: ComposeUIToolbarUpdater = ComposeUIToolbarUpdaterImpl()
        val first = ComposeUIToolbarActions(titleText = "Crash Assist", enableBack = true)
        val second = ComposeUIToolbarActions(titleResId = 7, enableClose = true)
        // The reader takes exactly two values, so a lost update leaves await suspended.
        val host = async { listOf(updater.actions.receive(), updater.actions.receive()) }
        updater.updateActions(first)
        updater.updateActions(second)
        assertEquals(listOf(first, second), host.await())
    }
}
