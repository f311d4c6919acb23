/*
 * Turns a user's consent choices into remote consent-creation requests and stores the server's
 * results locally. invoke reads a JSON array of consents kept from before authentication, builds
 * one request per entry, and then uploadUserConsent sends them one at a time, retrying each once.
 * createUserConsentsFromLockout takes in-memory consent items, sends all requests concurrently,
 * waits for them all, and emits whether every one succeeded. Both paths reshape each successful
 * ProfileField with getUserConsent into the same JSON record, and they save the collected array
 * only when no request failed.
 */
package com.talvario.drivewell.features.userConsent.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem
import com.talvario.drivewell.features.userConsent.data.model.ProfileFields.ProfileField
import com.talvario.drivewell.features.userConsent.data.model.remote.CreateUserConsentRequest
import com.talvario.drivewell.features.userConsent.data.model.remote.RemoteFieldValue
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CreateUserConsentUseCase(private val userConsentRepository: ConsentRepository) {


    suspend operator fun invoke(
        userId: Long
    ) {
        // Failures inside this block, such as text that is not a JSON array or a missing key,
        // reach the catch clauses below, which log them and return normally.
        try { withContext(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            CLog.e("CreateUserConsentUseCase", "Unable to create user consents $throwable")
        }) {
            val listOfUserConsentsContent = mutableListOf<CreateUserConsentRequest>()
            val userConsentForCreation = userConsentRepository.getUserConsentFromDataStoreBeforeAuth()
            val myArray = JSONArray(userConsentForCreation)

            for (i in (0 until myArray.length())) {
                val consent = myArray.getJSONObject(i)

                // getString throws when any of these four keys is absent, so one malformed entry
                // aborts the whole batch before anything is uploaded.
                val consentId = consent.getString("consent_id")
                val consentUserPref = consent.getString("consent_user_pref")
                val consentVersion = consent.getString("consent_version")
                val consentVersionDate =
                    consent.getString("consent_version_created_date")

                val newUserConsentContent = CreateUserConsentRequest(
                    consentId, RemoteFieldValue(
                        consentUserPref,
                        consentVersion, consentVersionDate
                    ), userId
                )
                listOfUserConsentsContent.add(newUserConsentContent)
            }
            // The upload starts only after every stored entry has been parsed into a request.
            uploadUserConsent(listOfUserConsentsContent)

        } } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic Exception clause below cannot swallow it and
            // leave the caller's cancellation unnoticed.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            CLog.e("CreateUserConsentUseCase", "Unable to create user consents $e")
        }
    }

    /**
     * The flow emits exactly one value. An empty consentItem list emits true and saves an empty
     * array.
     */
    fun createUserConsentsFromLockout(userId: Long, consentItem: List<LocalConsentListItem>): Flow<Boolean> {
        return flow {
            var allToBeCreatedAreSuccessfullyAddedToBFF = true
            val createUserJobs = mutableListOf<Deferred<CommonResult<ProfileField, AppServerResponse>>>()

            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                CLog.e("CreateUserConsentUseCase", "Unable to create user consents $throwable")
            }

            val scope = CoroutineScope(Dispatchers.IO + exceptionHandler)

            val jsonArray = JSONArray()
            // join waits for this job and the async children it started, so every Deferred has
            // been added to createUserJobs before awaitAll runs.
            scope.launch {
                consentItem.forEach { item ->
                    val createRequest = CreateUserConsentRequest(
                        item.consentId,
                        RemoteFieldValue(
                            item.userChoice.userChoice,
                            item.consentVersion,
                            item.consentVersionCreatedDate,
                        ),
                        userId
                    )

                    createUserJobs.add(
                        async {
                            userConsentRepository
                                .createUserConsent("/api/v1/profilefields/", createRequest.toString())

                        }
                    )
                }
            }.join()

            // Results are handled in consentItem order. An Error clears the flag, but later
            // successes are still added to jsonArray.
            createUserJobs.awaitAll().forEach { result ->
                when (result) {
                    is CommonResult.Error -> {
                        allToBeCreatedAreSuccessfullyAddedToBFF = false
                            CLog.e("Unable to create a user consent", "error :${result.rawResponse}")
                    }
                    is CommonResult.Success -> {
                        jsonArray.put(getUserConsent(result.data))
                    }
                }
            }
            // On partial success nothing is saved, even though the successful consents were
            // already created remotely.
            if (allToBeCreatedAreSuccessfullyAddedToBFF) {
                userConsentRepository.saveUserConsentToDataStoreAfterAuth(jsonArray)
            }
            emit(allToBeCreatedAreSuccessfullyAddedToBFF)
        }
    }

    /**
     * fieldValue must be JSON text with a "status" key, or JSONObject or getString throws. The
     * record maps fieldName to consent_id, status to consent_user_pref and the numeric id, as a
     * string, to consent_api_id.
     */
    private fun getUserConsent(profileField: ProfileField): JSONObject {
        val jsonInString = profileField.fieldValue
        val jsonObject = JSONObject(jsonInString)
        val status = jsonObject.getString("status")

        val data = JSONObject()
        data.put("consent_id", profileField.fieldName)
        data.put("consent_user_pref", status)
        data.put("consent_api_id", profileField.id.toString())
        return data
    }

    private suspend fun uploadUserConsent(
        consentList: MutableList<CreateUserConsentRequest>,
    ) {
        var consentUploadFailed = false
        var loopCount = 0
        var failedUploadAttempt = 0
        val jsonArray = JSONArray()
        // Each consent is tried at most twice before moving on to the next one
        while (loopCount < consentList.size) {
            val result =
                userConsentRepository.createUserConsent("/api/v1/profilefields/", consentList[loopCount].toString())
            when (result) {
                is CommonResult.Error -> {
                    CLog.e("Unable to create a user consent", "error :${result.rawResponse}")
                    // Example: if the first consent fails once, loopCount stays 0 and the same
                    // request is retried. If the retry succeeds, the counter resets to 0 and the
                    // loop moves to the next index. If it fails again, the index advances.
                    failedUploadAttempt += 1
                    if (failedUploadAttempt >= 2) {
                        // Once set, this flag is never cleared, so a single consent that fails
                        // both attempts blocks the save even if all later consents succeed.
                        consentUploadFailed = true
                        loopCount += 1
                        failedUploadAttempt = 0
                    }
                }
                is CommonResult.Success -> {
                    loopCount += 1
                    jsonArray.put(getUserConsent(result.data))
                    failedUploadAttempt = 0
                }
            }

        }

        // An empty consentList saves an empty array.
        if (!consentUploadFailed) userConsentRepository.saveUserConsentToDataStoreAfterAuth(jsonArray)
    }
}
