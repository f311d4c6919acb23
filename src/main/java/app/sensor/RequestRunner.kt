/*
 * Runs suspend blocks on a file list, returning each block's result; closable.
 */
package app.sensor

import java.io.File

interface RequestRunner {
    suspend fun close()
    suspend fun <R> execute(block: suspend (List<File>) -> R): R
    suspend fun <R> executeChecked(block: suspend (List<File>) -> R): R
}
