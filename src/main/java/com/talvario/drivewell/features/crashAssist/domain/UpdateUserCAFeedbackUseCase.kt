package com.talvario.drivewell.features.crashAssist.domain

import com.talvario.drivewell.common.data.model.RemoteFieldValue
import com.talvario.drivewell.common.data.service.ProfileFieldService
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.common.util.json
import com.talvario.drivewell.features.crashAssist.data.remote.CARemoteFieldValue
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

/**
 * Manages updating user feedback CA in the server
 *
 * This class is responsible for
 * 1. Update user selected feedback options and custom string
 * 2. Reporting any errors to logger
 */
class UpdateUserCAFeedbackUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val profileFieldService: ProfileFieldService
) {

    /**
     * Update crash assist feedback data on server
     *
     * @param profileId id of the profile we are updating data
     * @param selectedFeedbackOptions selected feedback options to be updated on the field
     * @param customFeedback string to be update on the field
     */
    suspend operator fun invoke(
        profileId: Long,
        selectedFeedbackOptions: List<String>,
        customFeedback: String?
    ) {
        // Runs in its own scope, so invoke returns before the update finishes. Outcomes are only
        // logged and never reach the caller.
        CoroutineScope(dispatcherProvider.io).launch {
            // For example, profileId 42 gives "/api/v1/profilefields/42/".
            val updateUrl = "$PROFILE_URL${profileId}/"
            val data = CARemoteFieldValue(
                feedback = selectedFeedbackOptions,
                customFeedback = customFeedback
            )
            // An encoding failure is logged and yields null rather than aborting the update.
            val value = try {
                json.encodeToString(data)
            } catch (e: Exception) {
                CLog.e(
                    "SerializationError",
                    "Unable to encode data to json string: $data",
                    e
                )
                null
            }

            // When encoding failed, null is passed instead of a RemoteFieldValue, so the request
            // is still sent.
            profileFieldService.updateProfileField(updateUrl, value?.let {
                RemoteFieldValue(fieldValue = it)
            })
                .catch {
                    // Logs thrown errors so they do not escape the launched coroutine.
                    CLog.e(TAG, it.message.toString())
                }
                .collect {
                    when (it) {
                        is CommonResult.Success -> {
                            CLog.i(TAG, "Update ca feedback: $CA_PROFILE_FIELD_NAME")
                        }

                        is CommonResult.Error -> {
                            CLog.e(TAG, "Failed to update ca feedback: $CA_PROFILE_FIELD_NAME")
                        }
                    }
                }

        }
    }

    companion object {
        private const val TAG = "UpdateUserCAFeedbackUseCase"
        const val PROFILE_URL = "/api/v1/profilefields/"
        /**
         * In this class it appears only in log messages, not in the update URL or payload.
         */
        const val CA_PROFILE_FIELD_NAME = "disabled_ca_user_feedback"
    }
}
