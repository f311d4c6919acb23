/*
 * Sends each changed consent choice to the server in parallel, then merges the server's confirmed
 * answers into the consent list kept in the data store after sign-in. The invoke method builds one
 * update request per item on the IO dispatcher and awaits them all. It finishes with false if any
 * request returns an error. Otherwise it rebuilds JSON entries from the responses, copies their
 * preferences over the stored list and saves the result. A CompletableDeferred carries the outcome
 * from the worker block or the exception path to the returned flow, which emits a single Boolean.
 */
package com.talvario.drivewell.features.userConsent.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem
import com.talvario.drivewell.features.userConsent.data.model.remote.RemoteFieldValue
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository
import com.talvario.sdk.CLog
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONObject

class UpdateUserConsentUseCase(
    private val userConsentRepository: ConsentRepository,
) {

    suspend operator fun invoke(
        changedConsents: List<LocalConsentListItem>,
    ): Flow<Boolean> {
        // Once completed, later complete calls are ignored, so the first outcome set is the one
        // the flow emits.
        val hasUserConsentsUpdated = CompletableDeferred<Boolean>()
        // The catch below calls this handler directly for exceptions that leave withContext, so
        // those failures also mark the result false.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            CLog.e("UpdateUserConsentUseCase", "Unable to update user consents $throwable")
            hasUserConsentsUpdated.complete(false)
        }
        try { withContext(Dispatchers.IO + coroutineExceptionHandler) {
            val jsonArray = JSONArray()
            // One async request per changed consent. With an empty list no request is made, and
            // whatever was stored is saved back unchanged.
            val deferred = changedConsents.map { consent ->
                val url = "/api/v1/profilefields/${consent.consentApiId}/"
                val fieldValue =
                    RemoteFieldValue(
                        consent.userChoice.userChoice,
                        consent.consentVersion,
                        consent.consentVersionCreatedDate,
                    ).getFieldValue()
                async {
                    userConsentRepository.updateUserConsent(
                        url,
                        fieldValue,
                    )
                }
            }
            // Results come back in the same order as changedConsents. An exception thrown by any
            // request makes awaitAll throw, and the catch below then completes the result with
            // false.
            val results = deferred.awaitAll()
            var hasErrorUpdatingConsents = false
            results.forEach { consentResponse ->
                when (consentResponse) {
                    is CommonResult.Error -> {
                        hasErrorUpdatingConsents = true
                    }

                    is CommonResult.Success -> {
                        // The response's fieldValue is JSON text whose "status" becomes the stored
                        // preference. A missing "status" key makes getString throw, which also
                        // ends in a false result.
                        consentResponse.data.run {
                            val fieldValue = JSONObject(fieldValue)
                            val status = fieldValue.getString("status")
                            val consentItem = JSONObject().apply {
                                put("consent_id", fieldName)
                                put("consent_user_pref", status)
                                put("consent_api_id", id.toString())
                            }
                            jsonArray.put(consentItem)
                        }
                    }
                }
            }
            if (hasErrorUpdatingConsents) {
                // Nothing is saved when even one request failed, so the data store never holds a
                // partial update.
                return@withContext hasUserConsentsUpdated.complete(false)
            }

            // The stored list arrives as JSON text. Zero length means nothing has been saved yet,
            // so the fresh entries are used as they are.
            val oldConsentPreferences = userConsentRepository.getUserConsentFromDataStoreAfterAuth()
            val newConsentList: JSONArray
            if (oldConsentPreferences.length == 0) {
                newConsentList = jsonArray
            } else {
                // Merge the updated preferences into the previously stored consent list
                newConsentList = JSONArray(oldConsentPreferences)
                // Only entries already in the stored list are updated, matched by consent_id, and
                // responses with unknown ids are dropped. For example, stored [a:on, b:off] and
                // responses [b:on, c:on] give [a:on, b:on].
                for (i in 0 until newConsentList.length()) {
                    val oldConsentItem = newConsentList.getJSONObject(i)
                    val id = oldConsentItem.getString("consent_id")
                    var status: String
                    loopNewConsents@ for (j in 0 until jsonArray.length()) {
                        val jsonItem = jsonArray.getJSONObject(j)
                        val jsonItemId = jsonItem.getString("consent_id")
                        if (id == jsonItemId) {
                            status = jsonItem.getString("consent_user_pref")
                            newConsentList.getJSONObject(i).put("consent_user_pref", status)
                            break@loopNewConsents
                        }
                    }
                }
            }
            userConsentRepository.saveUserConsentToDataStoreAfterAuth(newConsentList)
            // The error flag is always false by this point, so this completes the result with
            // true.
            hasUserConsentsUpdated.complete(hasErrorUpdatingConsents.not())
        } } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller is not reported as a false result.
            throw e
        } catch (e: Exception) {
            coroutineExceptionHandler.handleException(EmptyCoroutineContext, e)
        }
        // The work has already run by the time this flow is returned, so collecting it just emits
        // the outcome set above.
        return flow {
            emit(hasUserConsentsUpdated.await())
        }
    }
}
