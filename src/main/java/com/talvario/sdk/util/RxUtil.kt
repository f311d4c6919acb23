/*
 * Bridges coroutine work to RxJava observers: observe runs a suspend block or collects a flow in a
 * lazy job and forwards results through a DispatchedObserver on the dispatcher that dispatchPolicy
 * picks, while hook adds a per-item side action.
 */
package com.talvario.sdk.util

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

public fun <T : Any> CoroutineScope.observe(
    observer: Observer<T>,
    dispatchers: Dispatchers,
    dispatchPolicy: (Dispatchers) -> CoroutineDispatcher,
    block: suspend CoroutineScope.() -> T
) {
    val scope = this
    val dispatchedObserver = DispatchedObserver(observer, dispatchPolicy(dispatchers))
    // Failures of the work are reported to the observer from the outer scope
    val handler = CoroutineExceptionHandler { _, throwable ->
        scope.launch {
            dispatchedObserver.onError(throwable)
        }
    }
    // LAZY lets the Disposable be handed out before any work runs, so a fast block cannot emit
    // ahead of onSubscribe.
    val job: Job = scope.launch(dispatchers.default, CoroutineStart.LAZY) {
        // Inside supervisorScope a failing child goes to its own handler instead of cancelling the
        // surrounding scope.
        supervisorScope {
            launch(handler) {
                // The result yields exactly one onNext and then onComplete; cancellation through
                // dispose does not reach the handler, so no onError follows it.
                val result = block()
                dispatchedObserver.onNext(result)
                dispatchedObserver.onComplete()
            }
        }
    }
    dispatchedObserver.onSubscribe(object : Disposable {
        override fun isDisposed(): Boolean = job.isCancelled

        override fun dispose() {
            job.cancel()
        }
    })
    job.start()
}


public fun <T : Any> CoroutineScope.observe(
    observer: Observer<T>,
    dispatchers: Dispatchers,
    dispatchPolicy: (Dispatchers) -> CoroutineDispatcher,
    flow: Flow<T>
) {
    val scope = this
    val dispatchedObserver = DispatchedObserver(observer, dispatchPolicy(dispatchers))
    // Failures of the collection are reported to the observer from the outer scope
    val handler = CoroutineExceptionHandler { _, throwable ->
        scope.launch {
            dispatchedObserver.onError(throwable)
        }
    }
    val job: Job = scope.launch(dispatchers.default, CoroutineStart.LAZY) {
        supervisorScope {
            launch(handler) {
                // Each emitted value becomes one onNext, and onComplete runs only once the flow
                // ends normally.
                flow.collect { value ->
                    dispatchedObserver.onNext(value)
                }
                dispatchedObserver.onComplete()
            }
        }
    }
    observer.onSubscribe(object : Disposable {
        override fun isDisposed(): Boolean = job.isCancelled

        override fun dispose() {
            job.cancel()
        }
    })
    job.start()
}

/**
 * Returns a delegating observer that runs doOnNext before forwarding each item, while all other
 * callbacks pass straight through.
 */
public inline fun <T : Any> Observer<T>.hook(crossinline doOnNext: (T) -> Unit): Observer<T> {
    val observer = this
    return object : Observer<T> by observer {
        override fun onNext(t: T) {
            doOnNext(t)
            observer.onNext(t)
        }
    }

}
