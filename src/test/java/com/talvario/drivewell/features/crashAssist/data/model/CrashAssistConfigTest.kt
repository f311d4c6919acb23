package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The crash-assist config that every crash-assist screen and the enable switch read (P12-12). */
class CrashAssistConfigTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun flowTypeFallsBackAndMissingKeysTakeDefaults() {
        val config = json.decodeFromString(CrashAssistConfig.serializer(),
            """{"enabled":true,"flow_type":2,"opt_out_config":{"enabled":true},"helpline_number":null}""")
        assertEquals(CrashAssistConfig.FlowType.TOW_ONLY, config.flowType)
        assertEquals(true, config.optOutConfig?.enabled)
        assertEquals("crash_assist_feedback", config.optOutConfig?.surveyConfig?.contentKey)
        assertNull(config.helplineNumber)
        assertEquals(CrashAssistConfig.FlowType.NO_ESCALATION_OR_FNOL,
            json.decodeFromString(CrashAssistConfig.serializer(), """{"flow_type":9}""").flowType)
    }
}
