/*
 * Exposes the car connection type as a hot flow that starts in the stage scope as soon as this
 * object is built. It creates one CarConnection through the factory and shares its type values
 * with every collector.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car

import androidx.lifecycle.asFlow
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

internal class CarConnectionWrapperImpl(
    private val carConnectionFactory: CarConnectionFactory,
    @DetectingStageModule.StageScope scope: CoroutineScope,
) : CarConnectionWrapper {

    /**
     * With a replay of 1, late collectors get the last type at once instead of waiting for the
     * next change.
     */
    override val connectionType = flow {
        carConnectionFactory.create()
            .type
            .asFlow().let { emitAll(it) }
    }.shareIn(scope, SharingStarted.Eagerly, 1)
}
