/*
 * Returns true when the first file's name differs from the stored name; an empty list gives false,
 * and a null name gives true.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import java.io.File

internal class TickFileNameFilter(
    private val fileName: String?,
) {
    suspend operator fun invoke(files: List<File>): Boolean {
        if (files.isEmpty()) return false
        val latest = files.first()
        return fileName != latest.name
    }
}
