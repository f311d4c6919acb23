/*
 * Gives view models two wrappers that run a suspending block and log any Throwable under the
 * class's simple name instead of letting it propagate.
 */
package com.talvario.drivewell.common.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.sdk.CLog
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel: ViewModel() {

    val tag: String = javaClass.simpleName

    /**
     * The job lives in viewModelScope, so it is cancelled when the view model is cleared. A
     * failure is logged instead of reaching the scope's exception handler.
     */
    fun launchWithErrorHandling(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch(context) {
            try {
                block()
            } catch (t: Throwable) {
                CLog.e(tag, "ViewModel block failed.", t)
            }
        }
    }

    /**
     * Suspends until the block finishes in the given context. It returns the block's value, or
     * null on failure, so a null result can also mean the block itself returned null.
     */
    suspend fun <T> runWithErrorHandling(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): T? {
        return withContext(context) {
            try {
                block()
            } catch (t: Throwable) {
                CLog.e(tag, "ViewModel block failed.", t)
                null
            }
        }
    }
}
