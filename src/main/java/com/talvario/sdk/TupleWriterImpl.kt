/*
 * Serializes telemetry objects to JSON and passes them to a TupleSink. record dispatches on
 * runtime type: locations and start/stop markers get their own paths, and activity objects are
 * wrapped in tuple classes. Those and other WritableTuples go through writeTuple, which checks the
 * logging flags in InternalConfiguration unless writeAlways is set, and then through push. push
 * chooses the Gson setup and sends the JSON as a single value or as a list entry. A HIGH-level
 * start also records a config tuple and a Wi-Fi snapshot first.
 */
package com.talvario.sdk

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import com.talvario.sdk.cms.types.UserActivity
import com.talvario.sdk.cms.types.UserActivityTransition
import com.talvario.sdk.internal.tuplewriter.TupleSink
import com.talvario.sdk.internal.tuplewriter.TupleWriter
import com.talvario.sdk.internal.types.FilterEngineException
import com.talvario.sdk.internal.types.WiFiScanList
import com.talvario.sdk.tuple.AudioTuple
import com.talvario.sdk.tuple.DockedStateTuple
import com.talvario.sdk.tuple.Location
import com.talvario.sdk.tuple.NetworkActivityTuple
import com.talvario.sdk.tuple.RawModeTuple
import com.talvario.sdk.tuple.StartStopTuple
import com.talvario.sdk.tuple.TelephoneTuple
import com.talvario.sdk.tuple.UserActivityTransitionTuple
import com.talvario.sdk.tuple.UserActivityTuple
import com.talvario.sdk.tuple.WiFiInfoTuple
import com.talvario.sdk.tuple.WritableTuple
import com.talvario.sdk.types.CmtRuntimeException
import com.talvario.sdk.types.RecordingLevel
import com.talvario.sdk.util.GsonHelper
import com.talvario.sdk.util.PermissionUtils
import com.talvario.sdk.util.Sp
import com.google.gson.reflect.TypeToken

class TupleWriterImpl(
    private val configuration: InternalConfiguration,
    private val tupleSink: TupleSink,
    private val context: Context,
    private val configTupleFactory: ConfigTupleFactory,
) : TupleWriter {

    /**
     * Read on every access, so a configuration change applies from the next tuple on.
     */
    private val isPhoneLoggingEnabled: Boolean
        get() {
            return configuration.isPhoneTelematicsLoggingEnabled()
        }

    /**
     * Null is ignored and an unknown type throws CmtRuntimeException; writeAlways is not passed on
     * to the location and start/stop paths.
     */
    override fun record(tuple: Any?, writeAlways: Boolean) {
        if(tuple==null) return
        if (tuple is Location) {
            recordLocation(tuple)
        } else if (tuple is StartStopTuple) {
            recordStartStop(tuple)
        } else if (tuple is UserActivity) {
            writeTuple(UserActivityTuple(tuple), writeAlways)
        } else if (tuple is UserActivityTransition) {
            writeTuple(UserActivityTransitionTuple(tuple), writeAlways)
        } else if (tuple is WritableTuple) {
            writeTuple(tuple, writeAlways)
        } else {
            throw CmtRuntimeException("Unsupported tuple")
        }
    }

    override fun record(tuple: Any?) = record(tuple, false)


    /**
     * Wi-Fi tuples need both phone and Wi-Fi logging, the listed tuples need phone logging, and
     * every other type is always written.
     */
    private fun shouldRecord(tuple: WritableTuple): Boolean = when (tuple) {
        is WiFiInfoTuple, is WiFiScanList -> isWiFiLoggingEnabled
        is AudioTuple,
        is DockedStateTuple,
        is NetworkActivityTuple,
        is RawModeTuple,
        is TelephoneTuple,
        is UserActivityTuple,
        is UserActivityTransitionTuple,
        -> isPhoneLoggingEnabled
        else -> true
    }

    private fun writeTuple(tuple: WritableTuple, writeAlways: Boolean = false) {
        if (writeAlways || shouldRecord(tuple)) {
            CLog.v(TAG, "writing ${tuple.name} tuple $tuple")
            push(tuple)
        }
    }

    /**
     * Errors are logged and dropped here, whereas push rethrows them.
     */
    private fun recordLocation(location: Location) {
        if (isPhoneLoggingEnabled) {
            try {
                val json = GsonHelper.getGson().toJson(location)
                tupleSink.pushLocationAsJSON(json, location.isGPS)
            } catch (e: Exception) {
                CLog.e(TAG, "Error recording location=$location", e)
            }
        }
    }


    /**
     * Config and Wi-Fi tuples are recorded before the start or stop tuple, so they reach the sink
     * first; the tuple itself still passes through shouldRecord even when phone logging is off.
     */
    private fun recordStartStop(tuple: StartStopTuple) {
        if (isPhoneLoggingEnabled) {
            if (tuple.level == RecordingLevel.HIGH) {
                logConfigBlock()
                logWiFi("start")
            } else {
                logWiFi("stop")
            }
        }
        writeTuple(tuple)
    }

    /**
     * False whenever phone logging is off, whatever the Wi-Fi setting.
     */
    private val isWiFiLoggingEnabled
        get() = isPhoneLoggingEnabled && configuration.isWiFiLoggingEnabled

    fun logConfigBlock() {
        record(configTupleFactory.create())
    }

    /**
     * The scan list needs Wi-Fi-state and location permission plus location services turned on;
     * the WiFiInfoTuple at the end is recorded in every case.
     */
    override fun logWiFi(reason: String) {
        val connectionManager = ConnectionManager.get(context.applicationContext)
        val wiFiConnected: Boolean = connectionManager.isWiFiConnected
        val wifiManager = connectionManager.wifiManager

        if (PermissionUtils.hasAccessWiFiStatePermission(context) &&
            PermissionUtils.hasMinimalGpsPermission(context) &&
            PermissionUtils.isLocationEnabled(context)
        ) {
            // Falls back to 5; the scan list is built only when the value is above zero.
            val n: Int = Sp.getPreferenceAsPositiveInteger(
                Sp.get(),
                5,
                "wifi_max_logger_ap_num",
                "5"
            )

            if (n > 0) {
                try {
                    val results: List<ScanResult> = wifiManager.scanResults
                    val connectionInfo: WifiInfo? = wifiManager.connectionInfo
                    record(WiFiScanList(results, connectionInfo, n, isWiFiLoggingEnabled))
                } catch (e: SecurityException) {
                    CLog.e(TAG, "SecurityException ${e.message}")
                } catch (e: RuntimeException) {
                    CLog.e(TAG, "RuntimeException ${e.message}", e)
                }
            }
        }

        val wiFiEnabled = wifiManager.isWifiEnabled
        record(WiFiInfoTuple(reason, wiFiConnected, wiFiEnabled))
    }

    /**
     * Errors are wrapped in FilterEngineException and rethrown, so they reach the caller of
     * record.
     */
    internal fun push(tuple: WritableTuple) {
        try {
            val json: String
            // need to handle sub-classes directly
            if (tuple is UserActivityTuple) {
                json = GsonHelper.getGson().toJson(
                    tuple.userActivity,
                    TypeToken.get(tuple.userActivity.javaClass).type
                )
            } else if (tuple is UserActivityTransitionTuple) {
                json = GsonHelper.getGson().toJson(
                    tuple.userActivityTransition,
                    TypeToken.get(tuple.userActivityTransition.javaClass).type
                )
            } else if (tuple.isSerializingNulls) {
                val builder = GsonHelper.getBuilder()
                builder.serializeNulls()
                val gson = builder.create()
                json = gson.toJson(tuple, TypeToken.get(tuple.javaClass).type)
            } else {
                json = GsonHelper.getGson().toJson(tuple, TypeToken.get(tuple.javaClass).type)
            }

            val name = tuple.name
            // Both paths send the JSON under the tuple's name.
            if (tuple.isSingle) {
                tupleSink.pushJSON(name, json)
            } else {
                tupleSink.pushJSONListEntry(name, json)
            }
        } catch (e: Exception) {
            CLog.e(
                TAG,
                "exception thrown when trying to push tuple with name: ${tuple.name} exception: ${e.message}"
            )
            throw FilterEngineException(e)
        }
    }

    companion object {
        private const val TAG = "TupleWriter"
    }
}
