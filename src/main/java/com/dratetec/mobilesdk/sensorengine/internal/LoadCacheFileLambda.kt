package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CacheFileStore
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves one file of the cache store; run on the IO dispatcher by the store.
 */
internal class LoadCacheFileLambda(
    private val owner: CacheFileStore,
    private val name: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File = owner.readFile(name)
}
