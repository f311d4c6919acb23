/*
 * Maps a file to its base name as a plain (File) -> String function.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.io.FileNameUtil
import java.io.File

internal object FileMapper : (File) -> String {
    override fun invoke(p1: File): String = FileNameUtil.getFileBaseName(p1)
}
