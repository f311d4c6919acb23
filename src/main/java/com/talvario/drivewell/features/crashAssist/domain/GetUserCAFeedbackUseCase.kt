/*
 * Finds the profile field named by CA_PROFILE_FIELD_NAME among a user's server-side profile fields
 * and saves that field's ID in the local data store. getUserCAFeedbackProfileId reads the stored
 * ID back. invoke only launches the fetch and returns at once, so a read made straight after it
 * may still see the earlier ID.
 */
package com.talvario.drivewell.features.crashAssist.domain

import com.talvario.drivewell.common.data.service.ProfileFieldService
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class GetUserCAFeedbackUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val profileFieldService: ProfileFieldService,

    internal val crashAssistDataStoreManager: CrashAssistDataStoreManager
) {

    companion object {
        private val TAG = "GetUserCAFeedbackUseCase"
        const val GET_PROFILE_URL = "/api/v1/profilefields/"
        const val CA_PROFILE_FIELD_NAME = "disabled_ca_user_feedback"
    }

    /**
     * Cold flow: each collection reads the data store once and emits one value.
     */
    fun getUserCAFeedbackProfileId() = flow {
        emit(crashAssistDataStoreManager.getUserCAFeedbackProfileID())
    }

    suspend operator fun invoke(shortUserId: Long) {
        // This new scope is not tied to the caller, so cancelling the caller does not stop the
        // fetch.
        CoroutineScope(dispatcherProvider.io).launch {
            // Upstream exceptions are logged and end the flow without reaching collect.
            profileFieldService
                .getProfileFields(GET_PROFILE_URL, shortUserId)
                .catch { e ->
                    CLog.e(TAG, "${e.message}")
                }
                .collect { result ->
                    if(result is CommonResult.Success) {
                        // When several fields match, each is saved in turn and the last one stays.
                        // When none match, nothing is written and the old ID remains.
                        result.data.results.forEach { field ->
                            if(field.fieldName == CA_PROFILE_FIELD_NAME) {
                                // Persist the profile ID field to our local datastore, setting the profileID to the found id
                                CLog.d(TAG, "Found field with ID: ${field.id}")

                                crashAssistDataStoreManager.saveUserCAFeedbackProfileID(field.id.toLong())
                            }
                        }
                    } else if (result is CommonResult.Error) {
                        CLog.e(TAG, "Error fetching profile fields for user: $shortUserId")
                    }
                }
        }
    }
}
