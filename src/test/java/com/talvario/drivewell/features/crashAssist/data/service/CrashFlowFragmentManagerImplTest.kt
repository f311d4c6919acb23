package com.talvario.drivewell.features.crashAssist.data.service

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Post-crash triage (P12-02): a collector that comes late still sees the last crash id; ending triage sends null. */
class CrashFlowFragmentManagerImplTest {
    @Test
    fun lateCollectorSeesLastCrashIdAndEndSendsNull() = runBlocking {
        val manager: CrashFlowFragmentManager = CrashFlowFragmentManagerImpl()
        manager.startTriage("crash-1")
        manager.startTriage("crash-2")
        assertEquals("crash-2", manager.crashIdAsFlowToStartTriage().first())
        manager.endTriage()
        assertNull(manager.crashIdAsFlowToStartTriage().first())
    }
}
