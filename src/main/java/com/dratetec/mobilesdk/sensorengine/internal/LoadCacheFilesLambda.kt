package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CacheFileStore
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Lists the files of the cache store's directory; an unreadable directory gives an empty list.
 */
internal class LoadCacheFilesLambda(
    private val owner: CacheFileStore,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<File> {
    override suspend fun invoke(scope: CoroutineScope): List<File> =
        owner.getFile().listFiles()?.toList() ?: emptyList()
}
