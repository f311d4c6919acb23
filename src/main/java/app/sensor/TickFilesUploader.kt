/*
 * Uploads pending tick files on a background dispatcher, with one caller at a time.
 * uploadPendingFiles closes the file manager and then has it run uploadFiles over its file list.
 * Each file goes to the recording reader and is deleted afterwards. Failures are sorted by the
 * HTTP code from the error mapper: 409, 400 and 413 drop the file and continue, and any other code
 * stops the batch and rethrows.
 */
package app.sensor

import app.events.ErrorMapper
import app.io.FileNameUtil
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private const val TAG = "TickFilesUploaderImpl"

internal class TickFilesUploader(
    private val dispatcherProvider: DispatcherProvider,
    internal val tickFileManager: RequestRunner,
    private val tickFileUploader: RecordingFileReader,
    private val networkErrorExtractor: ErrorMapper
) : TickUploadTarget {

    internal val mutex = Mutex()

    override suspend fun uploadPendingFiles() {
        withContext(dispatcherProvider.backgroundDispatcher) {
            // Holding the mutex keeps close and execute together, so a second caller waits until
            // the first batch has finished.
            mutex.withLock {
                tickFileManager.close()
                tickFileManager.execute { files -> uploadFiles(files) }
            }
        }
    }

    suspend fun uploadFile(file: File) {
        // Empty files are only logged and not sent, but the caller still deletes them and records
        // them as uploaded.
        if (file.length() != 0L) {
            Logger.instance.logDebug(
                TAG,
                "Uploading file",
                mapOf("fileName" to file.name, "size" to file.length().toString())
            )
            tickFileUploader.loadRecording(file)
            return
        }

        Logger.instance.logInfo(TAG, "Skipping upload of file as it is empty", mapOf("fileName" to file.name))
    }

    internal suspend fun uploadFiles(list: List<File>) {
        Logger.instance.logInfo(
            TAG,
            "Starting upload of tick file(s)",
            mapOf("file_names" to list.joinToString(transform = { it.name }))
        )

        // Holds the base names of files that went through without error; it is used only in the
        // progress logs.
        val files = mutableListOf<String>()
        for (file in list) {
            try {
                uploadFile(file)
                file.delete()
                files.add(FileNameUtil.getFileBaseName(file))
            } catch (e: Throwable) {
                val code = networkErrorExtractor.mapError(e).httpCode
                // For example, a 409 logs the file as already uploaded, falls through to delete
                // it, and the loop moves on.
                if (code == 409) {
                    Logger.instance.logInfo(
                        TAG,
                        "Skipping upload of file, already uploaded",
                        mapOf("fileName" to file.name)
                    )
                } else if (code == 400 || code == 413) {
                    Logger.instance.logWarning(
                        TAG,
                        "Skipping upload of file, http error",
                        mapOf("fileName" to file.name, "httpCode" to code.toString()),
                        null
                    )
                } else {
                    // With code 0 the exception itself is logged; with any other code only the
                    // code is logged.
                    if (code == 0) {
                        Logger.instance.error(TAG, "Upload failed", mapOf("fileName" to file.name), e)
                    } else {
                        Logger.instance.logError(
                            TAG,
                            "Upload failed",
                            mapOf("fileName" to file.name, "httpCode" to code.toString()),
                            null
                        )
                    }

                    Logger.instance.logInfo(
                        TAG,
                        "Stopping upload of tick file(s)",
                        mapOf("file_names" to files.joinToString())
                    )
                    // Rethrowing ends the loop, so this file and all later ones stay undeleted.
                    throw e
                }
                // Files rejected by the server are dropped rather than retried
                file.delete()
            }
        }

        Logger.instance.logInfo(
            TAG,
            "Finished uploading tick file(s)",
            mapOf("file_names" to files.joinToString())
        )
    }
}
