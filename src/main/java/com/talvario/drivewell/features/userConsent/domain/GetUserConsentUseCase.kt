/*
 * Builds a user's consent list by applying three sources in order, so that later sources overwrite
 * earlier ones. First come the locally stored consents, then the choices saved in the data store
 * as a JSON array, then, for a non-zero user id, the profile fields fetched from the server. Items
 * are updated in place in one mutable list. The deferred is completed with that list on success,
 * on a server error and on any exception, so the caller gets whatever had been merged so far.
 */
package com.talvario.drivewell.features.userConsent.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.userConsent.data.model.ConsentUserState
import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository
import com.talvario.sdk.CLog
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class GetUserConsentUseCase(private val userConsentRepository: ConsentRepository) {

    suspend operator fun invoke(shortUserId: Long, hasToClearCache: Boolean): Flow<List<LocalConsentListItem>> {
        // The exception handler shares this list, so a failure partway through returns the items
        // with the changes made up to that point.
        val localConsentList = mutableListOf<LocalConsentListItem>()
        val consentList = CompletableDeferred<List<LocalConsentListItem>>()
        val axcExHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            CLog.e("GetUserConsentUseCase", "Unable to get user consents $exception")
            consentList.complete(localConsentList)
        }
        try { withContext(Dispatchers.IO + axcExHandler) {
            localConsentList.addAll(userConsentRepository.getConsentsLocal())
            val jsonLocalStoreDataString = userConsentRepository.getUserConsentFromDataStoreAfterAuth()
            // An empty string means no choices were saved, so parsing is skipped.
            if (jsonLocalStoreDataString.isNotEmpty()) {
                val jsonLocalStoreDataArray = JSONArray(jsonLocalStoreDataString)
                localConsentList.forEach {
                    // Header rows are skipped. Each remaining item is checked against every JSON
                    // entry, and when several entries share its consent_id, the last one wins.
                    if (!it.isHeader) {
                        for (j in 0 until jsonLocalStoreDataArray.length()) {
                            val o = jsonLocalStoreDataArray.getJSONObject(j)
                            // getString throws if a key is missing, and valueOf throws on an
                            // unknown state name. Either one ends the whole load in the catch
                            // below with a partly merged list.
                            val consentId = o.getString("consent_id")
                            val consentUserState = o.getString("consent_user_pref")
                            val consentApiId = o.getString("consent_api_id")
                            if (it.consentId == consentId) {
                                it.consentApiId = consentApiId
                                it.userChoice = ConsentUserState.valueOf(consentUserState)
                            }
                        }
                    }
                }
            }
            // A user id of zero skips the server call and keeps the locally merged list.
            if (shortUserId != 0L) {
                if (hasToClearCache) {
                    userConsentRepository.clearHttpCache()
                }
                // For example, user id 42 requests /api/v1/profilefields/?user_id=42.
                val response =
                    userConsentRepository.getUserConsents("/api/v1/profilefields/?user_id=$shortUserId")
                when (response) {
                    is CommonResult.Error -> {
                        CLog.e("Unable to update a user consent", "error : ${response.rawResponse}")
                        consentList.complete(localConsentList)
                    }
                    is CommonResult.Success -> {
                        localConsentList.forEach {
                            val iterator = response.data.results.iterator()
                            while (iterator.hasNext()) {
                                val profileField = iterator.next()
                                // Fields are matched by name. fieldValue must be a JSON object
                                // whose status key names a ConsentUserState, and the field's
                                // numeric id becomes consentApiId.
                                if (profileField.fieldName == it.consentId) {
                                    val fieldValueJSON = JSONObject(profileField.fieldValue)
                                    val consent = fieldValueJSON.getString("status")
                                    it.userChoice = ConsentUserState.valueOf(consent)
                                    it.consentApiId = profileField.id.toString()
                                }
                            }
                        }
                        consentList.complete(localConsentList)
                    }
                }
            } else {
                consentList.complete(localConsentList)
            }
        } } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            axcExHandler.handleException(EmptyCoroutineContext, e)
        }
        return flow {
            emit(consentList.await())
        }
    }
}
