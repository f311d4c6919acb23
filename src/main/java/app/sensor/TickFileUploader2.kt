/*
 * Guards tick files held in two storages behind one mutex. execute gives a block the files in the
 * upload directory. executeChecked gives it those plus the filter-engine files. close passes the
 * filter-engine files through the collect-only filter to the aggregator, along with the upload
 * directory. Each list is sorted by the number in the file name.
 */
package app.sensor

import app.io.FileNameUtil
import java.io.File
import kotlinx.coroutines.sync.Mutex

class TickFileUploader2(
    val uploadsDirectory: FileStorage,
    val filterEngineDirectory: FileStorage,
    val tickFileAggregator: FileUploader2,
    val tickFileCollectOnlyFilter: FileListProcessor,
) : RequestRunner {
    /**
     * Held for the whole of each block and of close. It is not reentrant, so a block must not call
     * execute, executeChecked or close again.
     */
    private val mutex = Mutex()

    /**
     * Takes no lock of its own. close calls it while holding the mutex.
     */
    suspend fun getFilteredTickFiles(): List<File> {
        val filesFromFilterEngine = filterEngineDirectory.files()
        // Names that are not numbers sort first because their key is null. For example, 20, x, 10
        // become x, 10, 20.
        return filesFromFilterEngine.sortedBy { it.tickTimestamp() }
    }

    override suspend fun <T> executeChecked(block: suspend (List<File>) -> T): T {
        mutex.lock(null)
        try {
            val filesFromFilterEngine = filterEngineDirectory.files()
            val filesFromUploads = uploadsDirectory.files()
            // sortedBy is stable, so upload files stay ahead of filter-engine files that have the
            // same timestamp.
            return block((filesFromUploads + filesFromFilterEngine).sortedBy { it.tickTimestamp() })
        } finally {
            // Unlocking in finally frees the mutex even when a read or the block throws.
            mutex.unlock(null)
        }
    }

    override suspend fun <T> execute(block: suspend (List<File>) -> T): T {
        mutex.lock(null)
        try {
            val filesFromUploads = uploadsDirectory.files()
            return block(filesFromUploads.sortedBy { it.tickTimestamp() })
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun close() {
        mutex.lock(null)
        try {
            val filteredTickFiles = getFilteredTickFiles()
            val filesToUpload = tickFileCollectOnlyFilter.filterFiles(filteredTickFiles)
            tickFileAggregator.upload(filesToUpload, uploadsDirectory)
        } finally {
            mutex.unlock(null)
        }
    }

    // The files of the storage's directory (FileStorage.loadFiles, a Java suspend method).
    private suspend fun FileStorage.files(): List<File> = loadFiles()

    // The file's base name parsed as a number, or null if it is not one.
    private fun File.tickTimestamp(): Long? {
        return FileNameUtil.getFileBaseName(this).toLongOrNull()
    }
}
