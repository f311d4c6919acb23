/*
 * Adapts a no-argument suspend block into a scope-taking one and passes its result straight
 * through.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope

class DelegatingSuspendLambda(private val block: suspend () -> Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = block()
}
