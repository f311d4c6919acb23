/*
 * Fetches a snapshot, casts it to ComponentFactory4, and hands payload mapping to its event log,
 * cast to SuspendMapper.
 */
package app.sensor

internal class ChainedInitializer(
    private val initializer: DataFetcher
) : SuspendMapper {

    override suspend fun mapPayload(payload: ModelDownloadRequest?): Any? {
        return (resolveDelegate() as SuspendMapper).mapPayload(payload)
    }

    suspend fun resolveDelegate(): Any? {
        return (initializer.fetchSnapshot() as ComponentFactory4).getEventLog()
    }
}
