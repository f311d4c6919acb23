/*
 * Checks SegmentUtils.toSegmentOptions, which turns an IntegrationOptionsSetup (a list of
 * integrations and an on/off switch) into Segment options. The resulting integrations map is then
 * read back.
 */
package com.talvario.drivewell.features.segment.util

import com.talvario.drivewell.features.segment.model.IntegrationApp
import com.talvario.drivewell.features.segment.model.IntegrationOptions
import com.talvario.drivewell.features.segment.model.IntegrationOptionsSetup
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Segment options every identify/track call carries. */
class SegmentUtilsTest {

    @Test
    fun withoutListAllFollowsTheSwitch() {
        // A null list leaves only the All entry, set to the switch value.
        val options = SegmentUtils.toSegmentOptions(IntegrationOptionsSetup(null, false))
        assertEquals(mapOf("All" to false), options.integrations())
    }

    @Test
    fun listedIntegrationsGetTheSwitchAndTheRestTheOpposite() {
        val setup = IntegrationOptionsSetup(
            listOf(IntegrationOptions(IntegrationApp.APPTIMIZE, mapOf("experiment" to "a"))),
            true
        )
        val integrations = SegmentUtils.toSegmentOptions(setup).integrations()
        // Once integrations are listed, All takes the opposite of the switch: here the switch is
        // true and All is false.
        assertEquals(false, integrations["All"])
        // The extra options of a listed integration stand in place of its on/off value.
        assertEquals(mapOf("experiment" to "a"), integrations["Apptimize"])
    }
}
