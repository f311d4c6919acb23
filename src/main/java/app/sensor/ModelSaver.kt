package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.ModelSaveResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ModelSaver(
    internal val sensorFlowWrapper: SensorDataSink2,
    private val dispatcherProvider: FlowProviders
) : ConfigLoader {

    override suspend fun load(request: ModelSaveRequest): ModelSaveResult {
        val logDescription = mapOf(
            "filename" to request.modelDescriptor.toString(),
            "id" to request.requestId.toString()
        )
        // An IOException ends as FAILURE after the failure is reported. Any other Throwable gives
        // RETRY with no report.
        return try {
            withContext(Dispatchers.IO) {
                sensorFlowWrapper.sensorConfigs.saveModel(request, logDescription)
            }
        } catch (e: IOException) {
            logger.logFatal(
                this@ModelSaver.javaClass.simpleName,
                "IO exception at model save",
                logDescription, e
            )
            // The failure report runs on flowA, not on the IO dispatcher that was used for the
            // save.
            withContext(dispatcherProvider.flowA) {
                sensorFlowWrapper.sensorConfigs.modelSaveFailure(
                    request.requestId, false
                )
            }
            ModelSaveResult.FAILURE
        } catch (e: Throwable) {
            logger.logFatal(
                this@ModelSaver.javaClass.simpleName,
                "Failed model save",
                logDescription,
                e
            )
            ModelSaveResult.RETRY
        }
    }

}
