/*
 * Loads each sensor configuration by fetching a fresh snapshot on every call and delegating to the
 * sensor registry that the snapshot exposes.
 */
package app.sensor

internal class SensorProcessorChain(private val initializer: DataFetcher) : ConfigLoader {
    override suspend fun load(sensorConfig: ModelSaveRequest) = resolve().load(sensorConfig)

    suspend fun resolve() = initializer.fetchSnapshot().getSensorRegistry()
}
