/*
 * A Hilt module installed in the application-wide SingletonComponent. It maps the
 * foreground-service interfaces to their implementations, one shared instance each. It also
 * supplies a process-wide CoroutineScope marked by its own qualifier.
 */
package com.talvario.mobilesdk.fgs.internal

import androidx.annotation.RestrictTo
import com.talvario.mobilesdk.fgs.internal.controller.FgsController
import com.talvario.mobilesdk.fgs.internal.controller.FgsControllerImpl
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal abstract class FgsModule {

    @Binds
    @Singleton
    public abstract fun bindFgsController(impl: FgsControllerImpl): FgsController


    @Binds
    @Singleton
    public abstract fun bindFgsManager(impl: CmtFgsManagerImpl): CmtFgsManager

    @Binds
    @Singleton
    public abstract fun bindInternalFgsManager(impl: InternalFgsManagerImpl): InternalFgsManager

    @Binds
    @Singleton
    public abstract fun bindFgsTypeGetter(impl: FgsTypeGetterImpl): FgsTypeGetter

    public companion object {

        @Provides
        @Singleton
        @GlobalScope
        @JvmName("provideGlobalScope\$fgs_impl_release")
        internal fun provideGlobalScope(): CoroutineScope = kotlinx.coroutines.GlobalScope
    }

    /**
     * The qualifier keeps this CoroutineScope apart from other CoroutineScope bindings, and
     * RUNTIME retention keeps it visible at run time.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class GlobalScope
}
