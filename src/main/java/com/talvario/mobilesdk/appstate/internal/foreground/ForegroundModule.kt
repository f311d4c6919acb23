/*
 * Binds ForegroundStateWrapper to ForegroundStateWrapperImpl in the app-wide Hilt graph and
 * supplies the process Lifecycle that the implementation reads.
 */
package com.talvario.mobilesdk.appstate.internal.foreground

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.talvario.mobilesdk.appstate.tminternal.foreground.ForegroundStateWrapper

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
abstract class ForegroundModule {
	@Binds
	abstract fun getForegroundStateWrapper(impl: ForegroundStateWrapperImpl): ForegroundStateWrapper

	companion object {
		/**
		 * Unscoped, so this runs on each injection, but ProcessLifecycleOwner.get() still returns
		 * the one process-wide owner.
		 */
		@Provides
		fun provideLifecycleOwner(): Lifecycle = ProcessLifecycleOwner.get().lifecycle
	}
}
