/*
 * Adapts a SensorFlowDelegate to the app's providers. Device, battery and time zone queries are
 * answered from injected sources, and model download requests and cancellations are forwarded to
 * modelDownloadTriggers. SensorFlow output is filtered so that only external "brakes" results
 * reach handleBrakeOutput. There a "hard_brake_evt" payload becomes a SensorEngineHardBrakeEvent
 * with a zoned timestamp and is handed to hardBrakeHandler; every other path only logs.
 */
package app.sensor

import app.compose.support.CommonUtils
import app.events.SensorEngineHardBrakeEvent
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class BrakeEventDelegate(
    private val hardBrakeHandler: Listener,
    private val batteryInfo: ThresholdProvider,
    private val sessionProvider: SensorSource,
    private val timeProvider: TimingSource,
    private val modelDownloadTriggers: SensorStateSource2
) : SensorFlowDelegate {

    override fun getBatteryPercentage(): Double {
        // Scales the provider's value by 100, so 0.42 is reported as 42.0.
        return batteryInfo.getThreshold() * 100.0
    }

    override fun getDeviceId(): String {
        return sessionProvider.getId()
    }

    override fun getSdkVersion(): String {
        return "7.2.0"
    }

    override fun getTimeZone(): String {
        return timeProvider.getLabel()
    }

    override fun cancelModelServiceDownload(requestId: Int) {
        // The request id is passed on unchanged to setSamplingRate.
        modelDownloadTriggers.setSamplingRate(requestId)
    }

    override fun onAlgorithmStateChanged() {}

    override fun onSensorFlowOutput(algorithm: String, type: String, data: Map<String, Any>, isInternal: Boolean) {
        // Any Throwable from the routing below, including failed casts in handleBrakeOutput, is
        // logged at debug level with the raw data and is not rethrown to SensorFlow.
        try {
            if (isInternal) {
                LoggerFacade.instance.logInfo(
                    BrakeEventDelegate::class.java.simpleName,
                    "Internal SensorFlow output",
                    CommonUtils.singletonMap("algorithm", algorithm),
                    null
                )
                return
            }
            if (algorithm == "brakes") {
                handleBrakeOutput(type, data)
            } else {
                LoggerFacade.instance.logInfo(
                    BrakeEventDelegate::class.java.simpleName,
                    "Unknown SensorFlow algorithm",
                    CommonUtils.singletonMap("algorithm", algorithm),
                    null
                )
            }
        } catch (e: Throwable) {
            LoggerFacade.instance.logDebug(
                BrakeEventDelegate::class.java.simpleName,
                "Failed to handle SensorFlow output",
                mapOf(
                    "algorithm" to algorithm,
                    "data" to data.toString()
                ),
                e
            )
        }
    }

    fun handleBrakeOutput(type: String, data: Map<String, Any>) {
        if (type == "hard_brake_evt") {
            // A missing key or a non-Double value throws here; callers going through
            // onSensorFlowOutput get it logged instead.
            val value = data["time"] as Double
            val systemDefault = ZoneId.systemDefault()
            // Split epoch seconds into whole seconds and nanoseconds
            val bigDecimal = BigDecimal(value).divideAndRemainder(BigDecimal.ONE)
            // Element 0 holds the whole seconds and element 1 the fraction, scaled to nanoseconds
            // with truncation; BigDecimal(value) keeps the double's exact binary value, so 1.5
            // gives 1 s and 500000000 ns.
            val fromInstant = ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(
                    bigDecimal[0].toLong(),
                    bigDecimal[1].movePointRight(9).toLong()
                ),
                systemDefault
            )
            val severity = data["severity"] as Double
            val id = data["id"] as String
            hardBrakeHandler.accept(SensorEngineHardBrakeEvent(fromInstant, severity, id))
            return
        }
        LoggerFacade.instance.logInfo(
            BrakeEventDelegate::class.java.simpleName,
            "Unknown brake algorithm output",
            CommonUtils.singletonMap("type", type),
            null
        )
    }

    override fun pushToTick(key: String, data: Map<String, Any>) {}

    override fun requestModelServiceDownload(
        requestId: Int,
        modelType: String,
        modelName: String,
        modelVersion: String,
        destinationDirectory: String,
        destinationFileName: String
    ) {
        // The three model fields are grouped into a ModelDescriptor, and the request is then
        // handed to setListener.
        val request = ModelDownloadRequest(
            requestId,
            ModelDescriptor(modelType, modelName, modelVersion),
            destinationDirectory,
            destinationFileName
        )
        modelDownloadTriggers.setListener(request)
    }
}
