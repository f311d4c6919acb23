/*
 * Turns the user manager's stream of user ids into a shared Flow of login state. A callback flow
 * adapts an RxJava observer to coroutines, the ids are mapped to booleans, and one shared upstream
 * subscription serves every caller of isLoggedIn.
 */
package com.talvario.drivewell.features.account.data.service

import com.talvario.drivewell.common.di.qualifier.SharingScope
import com.talvario.sdk.CLog
import com.talvario.sdk.UserManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class AuthenticationManagerImpl(
    @SharingScope private val scope: CoroutineScope,
    private val userManager: Lazy<UserManager>
) : AuthenticationManager {

    // Logged in while the user manager reports a positive user id
    private val loggedIn: Flow<Boolean> = callbackFlow {
        // Set in onSubscribe so that completion or closing the flow can dispose the Rx
        // subscription.
        var disposable: Disposable? = null
        val observer = object : Observer<Long> {
            override fun onComplete() {
                disposable?.dispose()
            }

            override fun onError(e: Throwable) {
                CLog.e("AuthenticationManager", e.message, e)
            }

            override fun onNext(value: Long) {
                // send suspends and Observer callbacks cannot, so each value is sent from a
                // coroutine launched in the sharing scope.
                scope.launch { send(value) }
            }

            override fun onSubscribe(value: Disposable) {
                disposable = value
            }
        }
        // The lazy user manager is resolved only when the flow starts, which eager sharing
        // triggers immediately in the scope.
        userManager.get().subscribe(observer)
        // Keeps the flow open until collection is cancelled, then drops the Rx subscription.
        awaitClose { disposable?.dispose() }
    }.map { it > 0 }
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    /**
     * Collectors share one upstream, and replay of one gives late collectors the latest state.
     */
    override fun isLoggedIn(): Flow<Boolean> = loggedIn

}
