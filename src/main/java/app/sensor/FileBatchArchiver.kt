/*
 * Merges a list of files into bzip2 archives in a FileStorage, taking the size hint from the
 * current UploadConfiguration. Each archive is named after the first source it holds and takes
 * sources in input order, separated by newlines, until the summed source sizes pass the hint. The
 * sources written are deleted once their archive is closed.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.Bzip2WriteFunction
import app.events.UploadConfiguration
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream

class FileBatchArchiver : FileUploader2 {
    val uploadConfigProvider: ConfigStore

    constructor(uploadConfigProvider: ConfigStore) {
        this.uploadConfigProvider = uploadConfigProvider
    }

    override suspend fun upload(input: List<File>, dest: FileStorage) {
        // Reads the state's current value once; a value that is not an UploadConfiguration throws
        // a ClassCastException.
        val maxBytes = this.uploadConfigProvider
            .observeState()
            .value
            .let { it as UploadConfiguration }
            .maxBytesHintForMerging
        compressBatches(input, dest, maxBytes)
    }

    // Packs the input files into .bz2 archives, starting a new archive once the size hint is exceeded
    suspend fun compressBatches(input: List<File>, dest: FileStorage, maxBytesHint: Int) {
        // One iterator is shared across all archives, so each list element is written at most
        // once; the outer loop only picks the next archive's name.
        val tuples: Iterator<File> = input.toMutableList().iterator()
        val compressed: MutableList<String> = ArrayList()
        for (file in input) {
            if (compressed.contains(file.name)) {
                continue
            }
            val newFile = dest.loadFile("${file.name}.bz2")
            val batchAccumulator: MutableList<String> = mutableListOf()
            val writtenSources: MutableList<File> = mutableListOf()
            BZip2CompressorOutputStream(BufferedOutputStream(FileOutputStream(newFile), 8192), 3)
                .use { compressor ->
                    var cumulative = 0L
                    // The check runs before a file is added, so an archive can overshoot by one
                    // file: with hint 100 and sizes 60, 60, 30, the first archive takes both 60s.
                    while (tuples.hasNext() && cumulative <= maxBytesHint) {
                        if (cumulative != 0L) {
                            compressor.write(NEWLINE_BYTES)
                        }
                        val sourceFile = tuples.next()
                        val encoder = Bzip2WriteFunction(compressor)
                        val buffer = ByteArray(65536)
                        FileInputStream(sourceFile).use { fis ->
                            var n: Int
                            while (fis.read(buffer).also { n = it } > 0) {
                                encoder.invoke(buffer, n)
                            }
                        }
                        cumulative += sourceFile.length()
                        batchAccumulator.add(sourceFile.name)
                        // The source is deleted once the archive has been closed.
                        writtenSources.add(sourceFile)
                    }
                }
            compressed.addAll(batchAccumulator)
            writtenSources.forEach { it.delete() }
        }
    }

    companion object {
        val NEWLINE_BYTES = "\n".toByteArray()
    }
}
