package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.ModelSaveResult
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ModelSaver(
    internal val sensorFlowWrapper: SensorDataSink,
    private val dispatcherProvider: FlowProviders
) : ConfigLoader {

    override suspend fun load(request: ModelSaveRequest): ModelSaveResult {
        val logDescription = mapOf(
            "filename" to request.modelDescriptor.toString(),
            "id" to request.requestId.toString()
        )
        // An IOException ends as FAILURE after the failure is reported. A cancellation is rethrown;
        // any other Throwable gives RETRY with no report.
        return try {
            withContext(Dispatchers.IO) {
                saveModel(request)
            }
        } catch (e: IOException) {
            logger.logFatal(
                this@ModelSaver.javaClass.simpleName,
                "IO exception at model save",
                logDescription, e
            )
            // The failure report runs on flowA, not on the IO dispatcher that was used for the
            // save.
            withContext(dispatcherProvider.sdkDispatcher) {
                sensorFlowWrapper.setSamplingState(
                    request.requestId, false
                )
            }
            ModelSaveResult.FAILURE
        } catch (e: CancellationException) {
            throw e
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

    // Moves the downloaded model from its temporary directory to its destination, then tells the
    // SensorFlow that the model is ready.
    private suspend fun saveModel(request: ModelSaveRequest): ModelSaveResult {
        val downloaded = File(request.tempDirectory, request.fileName)
        downloaded.copyTo(File(request.destinationDirectory, request.fileName), overwrite = true)
        downloaded.delete()
        sensorFlowWrapper.setSamplingState(request.requestId, true)
        return ModelSaveResult.SUCCESS
    }

}
