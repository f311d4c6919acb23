/*
 * Runs the drive detector through its bootstrap stages and exposes the current stage and detector
 * state as state flows. initialize takes the configuration, and events arrive through handleEvent.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import kotlinx.coroutines.flow.StateFlow

interface Bootstrapper {
  val stage: StateFlow<BootstrapStage>

  val state: StateFlow<DriveDetector.State>

  suspend fun initialize(configuration: CmtDriveDetectorConfiguration)

  suspend fun run()

  fun handleEvent(event: Event)

  suspend fun deinitialize()
}
