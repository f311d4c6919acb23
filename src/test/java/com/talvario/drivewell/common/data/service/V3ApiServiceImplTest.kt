/*
 * Checks how the V3 API service turns request failures into results. A blank path gives a single
 * error result with the message Empty URL. A real path sent through a requester built without
 * configuration gives exactly one error, and its errorCode is null. Both calls collect the
 * returned flow with toList inside runBlocking, so each flow has to complete for the test to end.
 */
package com.talvario.drivewell.common.data.service

import androidx.test.core.app.ApplicationProvider
import com.google.gson.reflect.TypeToken
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.sdk.PassThruRequester
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The V3 API service's error results: the text of a failure goes in errorMessage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V3ApiServiceImplTest {

    @Test
    fun failuresComeBackAsOneV3ErrorWithTheirText() = runBlocking {
        // A requester without configuration throws when it is asked to send anything.
        val service = V3ApiServiceImpl(PassThruRequester(ApplicationProvider.getApplicationContext(), null, null))
        // This is the body type to parse into; neither call gets a body to parse.
        val type = object : TypeToken<String>() {}

        val empty = service.synchronousRequest("", PassThruRequester.REQUEST_METHOD.GET, null, null, type, false).toList()
        assertEquals(listOf(CommonResult.Error(ServerErrorResponse.ApiV3(errorMessage = "Empty URL"))), empty)

        val thrown = service.synchronousRequest("/mobile/v3/get_profile", PassThruRequester.REQUEST_METHOD.GET, null, null, type, false).toList()
        assertEquals(1, thrown.size)
        // The cast fails the test if the single result is not an error.
        val error = (thrown.single() as CommonResult.Error).rawResponse
        assertNull(error.errorCode)
    }
}
