/*
 * Each suspending callback switches to the dispatcher with withContext and returns only after the
 * delegate finishes, so sequential calls from one coroutine reach the delegate in order.
 */
package com.talvario.sdk.util

import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import io.reactivex.Observer

// Forwards the delegate's callbacks on the given dispatcher; onSubscribe is passed through directly.
internal class DispatchedObserver<T : Any>(private val delegate: Observer<T>, private val dispatcher: CoroutineDispatcher) {

    /**
     * Not suspending, so it runs synchronously on the caller's thread.
     */
    fun onSubscribe(d: Disposable){
        delegate.onSubscribe(d)
    }

    suspend fun onComplete() {
        withContext(dispatcher) {
            delegate.onComplete()
        }
    }

    suspend fun onNext(t: T) {
        withContext(dispatcher) {
            delegate.onNext(t)
        }
    }

    suspend fun onError(throwable: Throwable) {
        withContext(dispatcher) {
            delegate.onError(throwable)
        }
    }
}
