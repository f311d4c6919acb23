/*
 * Runs UpdateUserConsentUseCase against a fake ConsentRepository that records each profile-field
 * URL it is asked to update and the JSON array it is asked to save. The use case is invoked with a
 * list of consents and its flow is read with single(), so it must emit exactly one Boolean. The
 * fake answers an update by echoing the sent status back as a ProfileField, or with an error when
 * the URL is in its failing set. Only the after-auth storage methods carry data; the other members
 * return empty values or throw.
 */
package com.talvario.drivewell.features.userConsent.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.userConsent.data.model.ConsentUserState
import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem
import com.talvario.drivewell.features.userConsent.data.model.ProfileFields
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.Date

/** Changed consents go to the server one by one; confirmed choices are merged into the stored list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateUserConsentUseCaseTest {

    private class FakeRepository(private val stored: String, private val failing: Set<String>) : ConsentRepository {
        /**
         * The list is synchronised so that updates sent concurrently are all recorded. Tests
         * compare it as a set, so the order of the calls is not checked.
         */
        val urls: MutableList<String> = Collections.synchronizedList(mutableListOf())
        var saved: JSONArray? = null
        override fun updateUserConsent(str: String, str2: String): CommonResult<ProfileFields.ProfileField, AppServerResponse> {
            urls += str
            if (str in failing) return CommonResult.Error(AppServerResponse())
            // The id is the last path segment: "/api/v1/profilefields/8/" trims to
            // "api/v1/profilefields/8", which yields 8.
            val apiId = str.trim('/').substringAfterLast('/').toInt()
            // The body's field_value is itself a JSON string. Its status is copied into the reply
            // so the use case sees that choice confirmed.
            val status = JSONObject(JSONObject(str2).getString("field_value")).getString("status")
            return CommonResult.Success(
                ProfileFields.ProfileField("rw", "consent_$apiId", JSONObject().put("status", status).toString(), apiId,
                    ProfileFields.ProfileField.Links("", ""), 1, Date(), Date())
            )
        }
        override suspend fun getUserConsentFromDataStoreAfterAuth(): String = stored
        override suspend fun saveUserConsentToDataStoreAfterAuth(jSONArray: JSONArray) { saved = jSONArray }
        override suspend fun clearConsentData() {}
        override suspend fun clearHttpCache() {}
        /**
         * Creating consents is outside these tests, so any call fails the test.
         */
        override fun createUserConsent(str: String, str2: String): CommonResult<ProfileFields.ProfileField, AppServerResponse> = throw UnsupportedOperationException()
        override fun getConsentsLocal(): List<LocalConsentListItem> = emptyList()
        override suspend fun getUserConsentFromDataStoreBeforeAuth(): String = ""
        override fun getUserConsents(str: String): CommonResult<ProfileFields, AppServerResponse> = throw UnsupportedOperationException()
        override suspend fun saveUserConsentToDataStoreBeforeAuth(list: List<LocalConsentListItem>) {}
    }

    /**
     * Builds a consent whose id is consent_<apiId> and whose api id is the same number as text,
     * matching the keys of the stored entries.
     */
    private fun consent(apiId: Int, choice: ConsentUserState) = LocalConsentListItem(
        false, "title", "consent_$apiId", "", "", choice, apiId.toString(), false, "1", "2024-01-01"
    )

    /**
     * Two stored consents, 7 and 8, both accepted. The tests decline 8 and send 9, which has no
     * stored entry.
     */
    private val stored = JSONArray()
        .put(JSONObject().put("consent_id", "consent_7").put("consent_user_pref", "ACCEPTED").put("consent_api_id", "7"))
        .put(JSONObject().put("consent_id", "consent_8").put("consent_user_pref", "ACCEPTED").put("consent_api_id", "8"))
        .toString()

    @Test
    fun confirmedChoicesAreMergedIntoTheStoredList() = runBlocking {
        val repo = FakeRepository(stored, emptySet())
        val result = UpdateUserConsentUseCase(repo)(listOf(consent(8, ConsentUserState.DECLINED), consent(9, ConsentUserState.DECLINED))).single()

        assertTrue(result)
        // Only the consents passed in are sent; 7 is not in the input and gets no request.
        assertEquals(setOf("/api/v1/profilefields/8/", "/api/v1/profilefields/9/"), repo.urls.toSet())
        val saved = repo.saved!!
        // consent_9 has no stored entry and is not added; consent_7 keeps its choice
        assertEquals(2, saved.length())
        assertEquals("ACCEPTED", saved.getJSONObject(0).getString("consent_user_pref"))
        // Entry 1 is consent_8, now DECLINED as the server confirmed.
        assertEquals("DECLINED", saved.getJSONObject(1).getString("consent_user_pref"))
    }

    @Test
    fun oneFailedUpdateSavesNothing() = runBlocking {
        // Only consent 9 fails. The result is still false and nothing is saved, even though the
        // update for 8 succeeded.
        val repo = FakeRepository(stored, setOf("/api/v1/profilefields/9/"))
        val result = UpdateUserConsentUseCase(repo)(listOf(consent(8, ConsentUserState.DECLINED), consent(9, ConsentUserState.DECLINED))).single()

        assertEquals(false, result)
        assertNull(repo.saved)
    }

    @Test
    fun withNothingStoredTheConfirmedListIsSavedAsIs() = runBlocking {
        // An empty stored string means no list has been stored yet.
        val repo = FakeRepository("", emptySet())
        UpdateUserConsentUseCase(repo)(listOf(consent(9, ConsentUserState.ACCEPTED))).single()

        val saved = repo.saved!!
        assertEquals(1, saved.length())
        // The item's fields are written under the stored-list keys consent_id and consent_api_id,
        // with the api id kept as text.
        assertEquals("consent_9", saved.getJSONObject(0).getString("consent_id"))
        assertEquals("9", saved.getJSONObject(0).getString("consent_api_id"))
    }
}
