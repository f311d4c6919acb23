package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CacheFileStore
import java.io.File

/** Resolves the file with the given name inside the store's directory. */
internal suspend fun CacheFileStore.readFile(fileName: String): File {
    // This only builds the path, and the file may not exist yet.
    return File(getFile(), fileName)
}
