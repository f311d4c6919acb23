/*
 * Contract for a component that uploads whatever tick files are pending.
 */
package app.sensor

interface TickUploadTarget {
    suspend fun uploadPendingFiles()
}
