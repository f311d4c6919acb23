/*
 * Adapts the callback-based SDK UserManager so its profile can be collected as a coroutine Flow
 * and its user ID read as text.
 */
package com.talvario.drivewell.features.account.util

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.talvario.sdk.CLog
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.Profile
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Each Profile that the observer receives is emitted into the flow. The subscription's Disposable
 * is captured in onSubscribe and released when the source completes or the collector stops.
 */
internal fun UserManager.profileAsFlow(): Flow<Profile> = callbackFlow {
    var disposable: Disposable? = null
    getProfile(Profile::class.java, object : Observer<Profile> {
        override fun onNext(result: Profile) {
            // This suspends the SDK callback thread until the flow's buffer accepts the value,
            // instead of dropping it.
            trySendBlocking(result)
        }

        override fun onComplete() {
            disposable?.dispose()
        }

        override fun onError(error: Throwable) {
            CLog.e("ProfileManager", error.message, error)
        }

        override fun onSubscribe(d: Disposable) {
            disposable = d
        }
    })
    // This keeps the producer open until the collector cancels, then disposes the SDK
    // subscription.
    awaitClose { disposable?.dispose() }
}

internal fun UserManager.userIDAsString(): String = userID.toString()
