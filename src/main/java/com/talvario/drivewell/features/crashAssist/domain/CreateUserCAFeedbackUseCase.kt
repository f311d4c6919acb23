/*
 * Sends a user's crash-assist feedback to the server as a profile field and stores the profile ID
 * the server returns. The feedback options and custom text are serialized to JSON and wrapped in a
 * ProfileFieldRequestBody. That body is posted through ProfileFieldService, and the ID from a
 * successful result is saved in CrashAssistDataStoreManager. Failures are logged with CLog and
 * nothing is saved.
 */
package com.talvario.drivewell.features.crashAssist.domain

import com.talvario.drivewell.common.data.model.ProfileFieldRequestBody
import com.talvario.drivewell.common.data.service.ProfileFieldService
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.common.util.json
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager
import com.talvario.drivewell.features.crashAssist.data.remote.CARemoteFieldValue
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CreateUserCAFeedbackUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val profileFieldService: ProfileFieldService,
    private val crashAssistDataStoreManager: CrashAssistDataStoreManager
) {

    suspend operator fun invoke(
        userId: Long,
        selectedFeedbackOptions: List<String>,
        customFeedback: String?,
    ) {
        // The work runs in a fresh CoroutineScope on the IO dispatcher, so invoke returns at once.
        // Cancelling the caller does not cancel the request, and the caller gets no signal of
        // success or failure.
        CoroutineScope(dispatcherProvider.io).launch {
            val feedback = CARemoteFieldValue(selectedFeedbackOptions, customFeedback)
            // A serialization failure is logged and turns into null instead of ending the
            // coroutine.
            val json = try {
                json.encodeToString(CARemoteFieldValue.serializer(), feedback)
            } catch (e : Exception) {
                CLog.e("SerializationError", "Unable to encode data to json string: $feedback", e)
                null
            }
            // When encoding failed, body is null, and that null is what createProfileField
            // receives.
            val body = json?.let {
                ProfileFieldRequestBody(
                    field_type = CA_PROFILE_FIELD_NAME,
                    json_value = json,
                    user_id = userId
                )
            }
            // catch logs any exception thrown by the flow, so it does not escape the launched
            // coroutine. collect then handles each emitted Success or Error result.
            profileFieldService.createProfileField(
                PROFILE_URL,
                body
            )
                .catch { e ->
                    CLog.e(TAG, e.message.toString())
                }.collect{ result ->
                    when (result) {
                        is CommonResult.Success -> {
                            // Stores the response's id after converting it with toLong.
                            crashAssistDataStoreManager.saveUserCAFeedbackProfileID(result.data.id.toLong())
                        }

                        is CommonResult.Error -> {
                            // An Error result is only logged; the stored profile ID is left as it
                            // was.
                            CLog.e(
                                TAG,
                                "Error creating profile field:  $CA_PROFILE_FIELD_NAME"
                            )
                        }
                    }
                }
        }
    }

    /**
     * These constants set the log tag, the endpoint path and the field type used in every request.
     */
    companion object {
        val TAG = CreateUserCAFeedbackUseCase::class.simpleName
        const val PROFILE_URL = "/api/v1/profilefields/"
        const val CA_PROFILE_FIELD_NAME = "disabled_ca_user_feedback"
    }
}
