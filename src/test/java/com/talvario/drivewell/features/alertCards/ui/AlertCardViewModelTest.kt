/*
 * Runs AlertCardViewModel over a stub repository and reads isTagErrorState after one fetch.
 * errorStateFor builds a fresh repository, use case and view model each time, records every
 * request the stub gets, and then alternates idling the main looper with sleeping until the state
 * is set or the tries run out. The tests expect false for an affixed tag that is not marked
 * REPLACE and has no reasons, true for the other cases shown, and null when there is no MAC
 * address, no tag, or a failed call.
 */
package com.talvario.drivewell.features.alertCards.ui

import android.os.Looper
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.alertCards.data.model.remote.ReplacementStatus
import com.talvario.drivewell.features.alertCards.data.model.remote.TagProperties
import com.talvario.drivewell.features.alertCards.data.model.remote.TagState
import com.talvario.drivewell.features.alertCards.data.repository.AlertCardRepository
import com.talvario.drivewell.features.alertCards.domain.GetTagPropertiesUseCase
import com.talvario.sdk.types.AppServerResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Tag-not-fixed alert: the first tag of the server's answer decides the dashboard's error state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertCardViewModelTest {

    /**
     * Collects the requests of every errorStateFor call in a test; JUnit makes a new instance for
     * each test, so the list starts empty each time.
     */
    private val requests = mutableListOf<String>()

    /**
     * Builds a tag in which only the loose state, the replacement status and the reasons vary.
     */
    private fun tag(loose: TagState, replacement: ReplacementStatus, reasons: List<String> = emptyList()) =
        TagProperties.Tag("2024-01-01", 0, 0, 1, 2, 1, 0, loose, replacement, "2024-01-02", true, reasons, 0, "AA:BB", "tag")

    /** The error state after one fetch for the MAC address, with the repository answering [result]. */
    private fun errorStateFor(result: CommonResult<TagProperties, AppServerResponse>, mac: String = "AA:BB"): Boolean? {
        val repository = object : AlertCardRepository {
            override fun getTagProperties(url: String, dataParams: String): CommonResult<TagProperties, AppServerResponse> {
                requests.add("$url $dataParams")
                return result
            }
        }
        val viewModel = AlertCardViewModel(GetTagPropertiesUseCase(repository))
        viewModel.getTagProperties(mac)
        // The fetch runs on the IO dispatcher and the state is set back on the main thread.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            // Stops at the first value set, so a true or false result returns early.
            if (viewModel.isTagErrorState.value != null) break
            Thread.sleep(20)
        }
        return viewModel.isTagErrorState.value
    }

    @Test
    fun onlyAnAffixedTagWithoutReplacementIsOkay() {
        assertEquals(false, errorStateFor(CommonResult.Success(TagProperties(listOf(tag(TagState.AFFIXED, ReplacementStatus.SOON))))))
        // The MAC goes as tag_mac_address JSON to the get_tag_properties path. single() also fails
        // the test if more than one request was made.
        assertEquals("/mobile/v3/get_tag_properties {\"tag_mac_address\":\"AA:BB\"}", requests.single())

        assertEquals(true, errorStateFor(CommonResult.Success(TagProperties(listOf(tag(TagState.LOOSE, ReplacementStatus.NO))))))
        assertEquals(true, errorStateFor(CommonResult.Success(TagProperties(listOf(tag(TagState.AFFIXED, ReplacementStatus.REPLACE))))))
        // A non-empty reasons list alone gives an error, even for an affixed tag marked NO.
        assertEquals(true, errorStateFor(CommonResult.Success(TagProperties(listOf(tag(TagState.AFFIXED, ReplacementStatus.NO, listOf("battery")))))))
        // Only the first tag counts.
        assertEquals(false, errorStateFor(CommonResult.Success(TagProperties(listOf(
            tag(TagState.AFFIXED, ReplacementStatus.NO), tag(TagState.LOOSE, ReplacementStatus.REPLACE))))))
    }

    @Test
    fun noMacAddressNoTagsOrAFailureLeaveTheStateUnknown() {
        // With an empty MAC the repository is never asked, so even a loose-tag answer cannot set
        // the state.
        assertNull(errorStateFor(CommonResult.Success(TagProperties(listOf(tag(TagState.LOOSE, ReplacementStatus.NO)))), mac = ""))
        // No request is made without a MAC address.
        assertEquals(0, requests.size)
        assertNull(errorStateFor(CommonResult.Success(TagProperties(emptyList()))))
        // An HTTP 500 error result leaves the state null, not true.
        assertNull(errorStateFor(CommonResult.Error(AppServerResponse().apply { httpCode = 500 })))
    }
}
