package app.sensor

import app.events.ForceUploader

/**
 * Forces an upload through the force uploader of the initialized component.
 */
class SettingsLoader(
    private val initializer: DataFetcher,
) : app.events.ForceUploader {
    override suspend fun upload() {
        loadFromSource().upload()
    }

    /**
     * Calls initializer.initialize() on every upload; nothing is cached here.
     */
    suspend fun loadFromSource(): ForceUploader = initializer.fetchSnapshot().channels.forceUploader
}
