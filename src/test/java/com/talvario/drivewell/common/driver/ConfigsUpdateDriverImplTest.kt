package com.talvario.drivewell.common.driver

import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/** Crash-assist configuration refresh (P8-10): each run asks the provider for a fresh config. */
class ConfigsUpdateDriverImplTest {

    @Test
    fun runRefreshesTheCrashAssistConfig() {
        var refreshes = 0
        val provider = object : ConfigProvider<CrashAssistConfig> {
            override fun getConfig(): Flow<CrashAssistConfig> = emptyFlow()
            override fun getConfigSynchronous(): CrashAssistConfig? = null
            override fun getConfigKey(): String = "mobileui:crash_assist_config"
            override fun refreshConfig() {
                refreshes++
            }
        }

        ConfigsUpdateDriverImpl(provider).run()

        assertEquals(1, refreshes)
    }
}
