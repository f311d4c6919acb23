/*
 * Wraps the emergency contacts service so each operation runs its request on the IO dispatcher in
 * a separate coroutine and passes its first result back through a returned flow. In each request
 * flow, thrown errors become ApiV1 error results. Any success that carries a contact list
 * overwrites the local cache. Listing contacts also emits the cached list first, so a caller sees
 * stored data before the server answers. The request starts when a method is called, not when its
 * flow is collected.
 */
package com.talvario.drivewell.features.crashAssist.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.common.util.asApiV1ErrorDomain
import com.talvario.drivewell.features.account.util.userIDAsString
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager
import com.talvario.drivewell.features.crashAssist.data.model.Contact
import com.talvario.drivewell.features.crashAssist.data.model.ECFApiResponse
import com.talvario.drivewell.features.crashAssist.data.model.ECFRemoveContactBody
import com.talvario.drivewell.features.crashAssist.data.service.EmergencyContactsService
import com.talvario.drivewell.features.crashAssist.util.asECFSaveContactBodyDomain
import com.talvario.sdk.UserManager
import dagger.Lazy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class EmergencyContactsUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val contactDataStoreManager:
        CrashAssistDataStoreManager,
    private val emergencyContactsService:
        EmergencyContactsService,
    private val userManager: Lazy<UserManager>,
) {
    companion object {
        /**
         * These paths are relative to the service's base address; removal appends the user id to
         * this one.
         */
        private const val BASE_EC_URL = "/api/v1/emergency_contacts/"
        private const val USER_ID_Q_PARAM_KEY = "short_user_id"
    }

    /**
     * Replaces the cached list only when the response and its contact list are both non-null; a
     * success with null data leaves the cache unchanged.
     */
    private suspend fun saveAllContactsInCache(success: CommonResult.Success<ECFApiResponse?>) {
        success.data?.emergencyContacts?.let { allContacts ->
            contactDataStoreManager.saveAllContacts(allContacts)
        }
    }

    suspend fun getAllContacts(
        forceRefresh: Boolean = false,
    ): Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>> {
        // Bridges the launched collection to the returned flow; only the first complete call takes
        // effect, so later emissions from the service are dropped.
        val completableDeferred = CompletableDeferred<
            CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>>()

        // This new scope is not tied to the caller, so the request runs even if the returned flow
        // is never collected or is cancelled.
        CoroutineScope(dispatcherProvider.io).launch {
            emergencyContactsService.getAllContacts(
                BASE_EC_URL,
                mapOf(
                    USER_ID_Q_PARAM_KEY to
                        userManager.get().userIDAsString(),
                ),
                forceRefresh,
            ).catch { error ->
                emit(error.asApiV1ErrorDomain())
            }.collect {
                if (it is CommonResult.Success) {
                    // The cache save runs before the deferred completes, so a collector only
                    // receives this success after the save has returned.
                    saveAllContactsInCache(success = it)
                }
                completableDeferred.complete(it)
            }
        }

        // Emits the cached contacts first, then the result of the remote request.
        return flow {
            // Whatever the cache currently holds is wrapped as a success with the current user id.
            emit(
                value = CommonResult.Success(
                    ECFApiResponse(
                        userId = userManager.get().userID,
                        emergencyContacts = contactDataStoreManager.getAllContacts(),
                    ),
                ),
            )
            // Suspends until the service flow emits once; if that flow finishes without emitting,
            // this never resumes.
            emit(completableDeferred.await())
        }
    }

    suspend fun removeContactByNumber(
        contactNumber: String,
    ): Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>> {
        val completableDeferred = CompletableDeferred<
            CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>>()

        CoroutineScope(dispatcherProvider.io).launch {
            // The user id is part of the path, followed by a trailing slash.
            emergencyContactsService.removeContactByNumber(
                url = BASE_EC_URL + userManager.get().userIDAsString() + "/",
                body = ECFRemoveContactBody(
                    mobile = contactNumber,
                ),
            ).catch { error ->
                emit(error.asApiV1ErrorDomain())
            }.collect {
                if (it is CommonResult.Success) {
                    saveAllContactsInCache(success = it)
                }
                completableDeferred.complete(it)
            }
        }

        // Emits just the server result; unlike the listing, no cached value comes first.
        return flow {
            emit(value = completableDeferred.await())
        }
    }

    suspend fun saveEmergencyContact(
        contact: Contact,
    ): Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>> {
        val completableDeferred = CompletableDeferred<
            CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>>()

        CoroutineScope(dispatcherProvider.io).launch {
            emergencyContactsService.saveEmergencyContact(
                BASE_EC_URL,
                body = contact.asECFSaveContactBodyDomain(userId = userManager.get().userID),
            ).catch {
                emit(it.asApiV1ErrorDomain())
            }.collect {
                if (it is CommonResult.Success) {
                    saveAllContactsInCache(success = it)
                }
                completableDeferred.complete(it)
            }
        }

        return flow {
            emit(value = completableDeferred.await())
        }
    }
}
