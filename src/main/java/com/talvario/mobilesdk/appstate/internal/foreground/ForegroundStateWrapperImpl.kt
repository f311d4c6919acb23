/*
 * Turns the process lifecycle into a foreground/background signal by mapping the injected
 * Lifecycle's state flow to a Boolean and dropping repeats.
 */
package com.talvario.mobilesdk.appstate.internal.foreground

import androidx.lifecycle.Lifecycle

import com.talvario.mobilesdk.appstate.tminternal.foreground.ForegroundStateWrapper

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ForegroundStateWrapperImpl @Inject constructor(
	private val processLifecycle: Lifecycle
) : ForegroundStateWrapper {
	/**
	 * Moving from STARTED to CREATED gives false twice, and distinctUntilChanged emits it only
	 * once; collectors receive the current value first.
	 */
	override fun observeForegroundState(): Flow<Boolean> {
		val stateFlow = processLifecycle.currentStateFlow
		
		// the app counts as foreground once the process lifecycle is at least RESUMED
		return stateFlow.map { state ->
			state.isAtLeast(Lifecycle.State.RESUMED)
		}.distinctUntilChanged()
	}
}
