/*
 * Starts the drive detection stack. It registers a logger, then initializes the foreground service
 * layer with an idle notification and wraps its manager. The drive detector is initialized with
 * that wrapper, and then all long-running workers are started together in one coroutine scope.
 * Each step uses the object built by the step before it, so the order in run cannot be rearranged.
 */
package com.talvario.sdk.internal.udd

import com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLog
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetector
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
import com.talvario.mobilesdk.fgs.tminternal.CmtFgs
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager
import com.talvario.sdk.internal.udd.dd.TelematicsManagerCoordinatorImpl
import com.talvario.sdk.internal.udd.dd.diag.DiagnosticEventReporter
import com.talvario.sdk.internal.udd.dd.suspended.SuspendedModeRefreshTrigger
import com.talvario.sdk.internal.udd.fgs.DwFgsManager
import com.talvario.sdk.internal.udd.fgs.DynamicNotification
import com.talvario.sdk.internal.udd.fgs.ServiceNotificationExtractor
import com.talvario.sdk.internal.udd.fgs.diag.ForegroundServiceDeviceEventReporter
import com.talvario.sdk.internal.udd.fgs.diag.ServiceStateReporter
import com.talvario.sdk.types.ServiceState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class UddAssemblyImpl(
	private val configurationWrapperUdd: CmtDriveDetectorSdkConfiguration,
	private val configurationWrapperFgs: CmtFgsSdkConfiguration,
	private val coordinator: TelematicsManagerCoordinatorImpl,
	private val diagnosticEventReporter: DiagnosticEventReporter,
	private val suspendedMode: SuspendedMode,
	private val suspendedModeRefreshTrigger: SuspendedModeRefreshTrigger,
	private val dwFgsManagerFactory: DwFgsManager.Factory,
	private val extractor: ServiceNotificationExtractor,
	private val dynamicNotificationFactory: DynamicNotification.Factory,
	private val serviceStateReporterFactory: ServiceStateReporter.Factory,
	private val foregroundServiceDeviceEventReporterFactory: ForegroundServiceDeviceEventReporter.Factory,
) : UddAssembly {

	override suspend fun run() {
		// Reading the lazy property registers the logger once
		initLogger

		// The ACTIVE_IDLE data supplies both the notification id and the default
		// foreground-service notification, so the service has something to show before any state
		// change.
		val initialNotificationData = extractor.extractFor(state = ServiceState.ACTIVE_IDLE)

		val cmtFgs = CmtFgs.initialize(configuration = CmtFgs.Configuration(
			notificationId = initialNotificationData.id,
			defaultNotification = CmtNotificationManager.Notification(
				extender = initialNotificationData.asExtender(),
				lifecycle = CmtNotificationManager.Notification.Lifecycle.ForegroundService,
			),
			sdkConfiguration = configurationWrapperFgs,
		))

		// The wrapper needs the manager of an already initialized CmtFgs.
		val dwFgsManager = dwFgsManagerFactory.create(
			cmtFgsManager = cmtFgs.cmtFgsManager()
		)
		// The detector receives the wrapper rather than the raw CmtFgs manager, the same instance
		// the state and device-event reporters are built on.
		CmtDriveDetector.initialize(configuration = CmtDriveDetectorConfiguration(
			cmtFgsManager = dwFgsManager,
			sdkConfiguration = configurationWrapperUdd,
			suspendedMode = suspendedMode,
		))

		runUdd(
			cmtFgs = cmtFgs,
			dwFgsManager = dwFgsManager
		)
	}

	private suspend fun runUdd(
		cmtFgs: CmtFgs,
		dwFgsManager: DwFgsManager,
	) {
		// coroutineScope returns only when every launched child has finished; if any child throws,
		// its siblings are cancelled and the exception leaves run.
		coroutineScope {

			launch { diagnosticEventReporter.run() }
			launch { coordinator.run() }
			launch { suspendedModeRefreshTrigger.run() }

			// The notification is driven through the manager of the same CmtFgs whose default
			// notification was set above.
			val dynamicNotification = dynamicNotificationFactory.create(cmtFgs.cmtNotificationManager())
			val serviceStateReporter = serviceStateReporterFactory.create(fgsManager = dwFgsManager)
			val foregroundServiceDeviceEventReporter = foregroundServiceDeviceEventReporterFactory.create(fgsManager = dwFgsManager)

			launch { dynamicNotification.run() }
			launch { dwFgsManager.run() }
			launch { serviceStateReporter.run() }
			launch { foregroundServiceDeviceEventReporter.run() }
		}
	}

	companion object {
		/**
		 * Lives in the companion and is synchronized by lazy, so addLogger runs at most once per
		 * process even across several instances or calls to run.
		 */
		private val initLogger by lazy { DriveDetectorLog.INSTANCE.addLogger(DwLogDataLogger()) }
	}
}
