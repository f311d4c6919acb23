/*
 * Runs as a background WorkManager task that checks the user's mandatory consents against the
 * server and switches drive detection to match. It reads the user id and a comma-separated list of
 * mandatory consent field names from Sp. It then fetches the user's profile fields with a blocking
 * pass-through GET and parses them with Gson. The result either disables detection and stores
 * data_suppressed, enables detection, or leaves the setting alone when the check did not finish.
 */
package com.talvario.drivewell.features.userConsent.service

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.features.userConsent.data.model.ConsentUserState
import com.talvario.drivewell.features.userConsent.data.model.ProfileFields
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.util.Sp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

class ConsentFetchWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Set once any mandatory consent is found not accepted; nothing in this class resets it to
     * false.
     */
    private var suppressData = false
    override fun doWork(): Result {
        // Falls back to 0 when no id is stored, and that 0 is still sent as the user_id query
        // value.
        val userId = Sp.get(context).getLong("short_user_id", 0)
        // Example: a stored "a, b" becomes ["a", "b"]. A missing key leaves this null, so no field
        // counts as mandatory and a successful fetch enables recording.
        val mandatoryConsents = Sp.get(context).getString("mandatory_consents", null)
            ?.split(",")?.map { it.trim() }
        var consentsChecked = false
        try {
            // Blocking call, which is acceptable because a Worker's doWork runs on a background
            // thread.
            val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                PassThruRequester.REQUEST_METHOD.GET,
                "/api/v1/profilefields/?user_id=$userId",
                null,
                null,
                null,
                false
            )
            if (response != null) {
                CLog.i(
                    TAG,
                    "response :${response.httpCode} - Received ProfileFields ${response.response}"
                )
                if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                    val gson: Gson = GsonBuilder().create()
                    val profileFields =
                        gson.fromJson(response.response, ProfileFields::class.java)
                    CLog.i(
                        TAG,
                        "response :${response.httpCode} -"
                    )
                    profileFields.results.forEach {
                        if(mandatoryConsents?.contains(it.fieldName) == true) {
                            // fieldValue must itself be a JSON object with a status key. A parse
                            // failure jumps to the catch block, but any decline already found
                            // still leads to suppression.
                            val consentField = JSONObject(it.fieldValue)
                            if(consentField.getString("status") != ConsentUserState.ACCEPTED.toString()) suppressData = true
                        }
                    }
                    // Reached only when a success-code response was fully parsed, which is what
                    // separates enabling from leaving the setting unchanged.
                    consentsChecked = true
                }
            }
        } catch (e: Exception) {
            CLog.i(
                "Error fetching the profile fields API: ",
                e.toString()
            )
        }
        // Suppression is checked before consentsChecked, so one declined mandatory consent
        // disables detection even if parsing failed afterwards.
        if(suppressData) {
            CLog.i(TAG, "Suppressing the trip recording")
            AppConfiguration.getConfiguration()
                .setDriveDetectionAllowedByClient(false,"One or More Mandatory Consents are Declined")
            Sp.get(context).edit().putBoolean("data_suppressed", true).apply()
        }
        else if (consentsChecked) {
            CLog.i(TAG, "Enabling the trip recording")
            AppConfiguration.getConfiguration()
                .setDriveDetectionAllowedByClient(true,"Mandatory Consents are Accepted")
        }
        else {
            CLog.i(TAG, "Consent state unavailable, keeping the current trip recording setting")
        }

        // Success is returned on every path, including errors, so WorkManager does not retry this
        // run.
        return Result.success()
    }

    companion object {
        const val TAG = "ConsentFetchWorker"
    }

}
