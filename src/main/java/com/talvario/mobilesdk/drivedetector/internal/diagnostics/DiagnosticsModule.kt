/*
 * Dagger module that binds DiagnosticEventManager to the sink and source interfaces and binds the
 * serializer implementation. It also provides a singleton Json instance under its own qualifier.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.serializer.DiagnosticEventSerializer
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.serializer.DiagnosticEventSerializerImpl
import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import javax.inject.Singleton

import kotlinx.serialization.json.Json

@Module
abstract class DiagnosticsModule {

    @Binds
    @Singleton
    abstract fun bindDiagnosticEventSink(
        diagnosticEventBus: DiagnosticEventManager
    ): DiagnosticEventSink

    @Binds
    @Singleton
    abstract fun bindDiagnosticEventSource(
        diagnosticEventBus: DiagnosticEventManager
    ): DiagnosticEventSource

    @Binds
    @Singleton
    abstract fun bindDiagnosticEventSerializer(
        diagnosticEventSerializer: DiagnosticEventSerializerImpl
    ): DiagnosticEventSerializer

    /**
     * Marks the diagnostics Json so that injection sites can ask for it specifically instead of
     * some other Json binding.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DiagnosticJson

    companion object {

        @Provides
        @Singleton
        @DiagnosticJson
        fun provideDiagnosticJson(): Json {
            // ignoreUnknownKeys makes decoding skip JSON fields that the target class does not
            // declare, instead of throwing.
            return Json { ignoreUnknownKeys = true }
        }
    }
}
