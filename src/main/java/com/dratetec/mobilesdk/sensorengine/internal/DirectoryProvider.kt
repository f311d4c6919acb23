/*
 * Returns the app-private directory named by the store's fileName, which getDir creates if absent.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Context

import app.sensor.CacheFileStore

import java.io.File

class CacheFileLambda(
    private val config: CacheFileStore,
) : () -> File {
    override fun invoke(): File = config.context.getDir(config.fileName, Context.MODE_PRIVATE)
}
