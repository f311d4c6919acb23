/*
 * A WorkManager coroutine worker that rebuilds an SvrAlert from its input data and sends it to the
 * app server. It fails at once if the SDK is not initialized. Otherwise it reads the MAC,
 * timestamp, beacon type and an optional JSON location. It sends the alert through
 * AppServerSVRTask and maps the outcome to a WorkManager result: success, permanent failure on a
 * 4xx code, and retry on anything else. When WorkManager needs foreground info, it comes from
 * SvrNotification, and the worker throws if that was never configured.
 */
package com.talvario.sdk

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.talvario.sdk.internal.types.NetworkResultStatus
import com.talvario.sdk.internal.types.SvrAlert
import com.talvario.sdk.internal.types.SvrBeaconType
import com.talvario.sdk.tuple.Location
import com.talvario.sdk.util.GsonHelper
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * SVR alerts upload worker.
 *
 * This worker recreates the [SvrAlert] based on the input data it receives and sends it to the App Server.
 */
class SvrUploadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Returns failure rather than retry, so WorkManager does not run this work again.
        if (!Sdk.isInitialized) {
            Log.w(TAG, "SDK is not initialized")
            return Result.failure()
        }

        val input = inputData
        val mac = input.getString("mac")
        // Missing timestamp or beacon keys come back as -1 rather than failing the work.
        val timestamp = input.getLong("ts", -1L)
        val beaconTypeVal = input.getInt("beacon", -1)
        val locationString = input.getString("location")
        // A malformed location is logged and treated as null, so the alert is still sent without a
        // location; a parse result that is not a Location also becomes null through as?.
        val location: Location? = if (locationString != null) {
            try {
                GsonHelper.getGson().fromJson<Any>(
                    locationString,
                    object : TypeToken<Location>() {}.type
                ) as? Location
            } catch (e: JsonSyntaxException) {
                CLog.e(TAG, "Failed to parse location $locationString", e)
                null
            }
        } else {
            null
        }
        val alert = SvrAlert(timestamp, mac, location, SvrBeaconType.getBeaconType(beaconTypeVal))
        CLog.i(
            TAG, "doWork ts=" + timestamp +
                    " mac=" + mac +
                    " loc=" + location +
                    " beaconType=" + SvrBeaconType.getBeaconType(beaconTypeVal) +
                    " sending " + alert + " " + " Worker started with id: $id"
        )

        val svrTask: AppServerTask<*, *> = AppServerSVRTask(applicationContext, alert)
        val status = svrTask.makeRequest()
        CLog.v(TAG, "status=$status code=" + svrTask.code)
        // For example, code 404 gives failure and the alert is dropped, while 500 gives retry and
        // WorkManager re-runs the work with its backoff; a non-SUCCESS status with a code outside
        // 400 to 499 is always retried.
        val result = when {
            status == NetworkResultStatus.SUCCESS -> Result.success()
            svrTask.code >= 400 && svrTask.code < 500 -> {
                // in case of 4xx error, consider the alert undeliverable
                CLog.w(TAG, "sent $alert rejected, code=" + svrTask.code)
                Result.failure()
            }
            else -> {
                CLog.i(TAG, "send $alert transient network error, code=" + svrTask.code)
                Result.retry()
            }
        }
        return result
    }

    /**
     * Throws when no SvrNotification provider is configured, so one must be set before this worker
     * runs in the foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return SvrNotification.get()?.getForegroundInfo()
            ?: throw IllegalStateException("SvrNotificationProvider was not configured prior to the Worker execution")
    }

    private companion object {
        const val TAG = "SvrUploadWorker"
    }
}
