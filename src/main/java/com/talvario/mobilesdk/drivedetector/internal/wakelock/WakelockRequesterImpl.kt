/*
 * Keeps one partial wakelock held while any request is active. Requests raise and lower a shared
 * count; run() debounces that count, maps it to held or not held, and collectLatest starts
 * holdWakelock on true and cancels it on false, whose finally releases the lock. run must be
 * collected for requests to take effect.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakelock

import android.annotation.SuppressLint
import android.os.PowerManager
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.util.getWakelockConfig
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.updateAndGet

class WakelockRequesterImpl(
	private val powerManager: PowerManager,
	config: ConfigurationSnapshot,
) : WakelockRequester {

	private val log = logger("DD.WakelockRequester")
	private val config = config.sdkConfiguration.getWakelockConfig()

	/**
	 * Number of currently acquired requests; each RequestImpl adds at most one.
	 */
	private val requestCount = MutableStateFlow(0)

	@SuppressLint("WakelockTimeout")
	private fun acquireWakeLock(): PowerManager.WakeLock? {
		return try {
			val wakeLock = powerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK,
				"Cmt.DriveDetector:WakelockRequester"
			)
			// The expiry caps how long the lock lasts if renewal stops; with the defaults, 59
			// minutes outlasts the 50-minute renew period.
			wakeLock.acquire(config.wakelockExpiry.inWholeMilliseconds)
			log.d("acquireWakeLock success")
			wakeLock
		} catch (t: Throwable) {
			log.e("acquireWakeLock failed", throwable = t)
			// On failure, holdWakelock keeps looping and tries again at the next renewal.
			null
		}
	}

	private suspend fun holdWakelock() {
		var wakeLock: PowerManager.WakeLock? = null
		try {
			log.d("holding wakelock")
			// Ends only when collectLatest cancels this coroutine.
			while (true) {
				// acquire the new wakelock before releasing the old one so there is no gap
				val newWakeLock = acquireWakeLock()
				releaseWakeLock(wakeLock)
				wakeLock = newWakeLock
				delay(config.wakelockRenewPeriod)
				log.i("Renewing wakelock")
			}
		} finally {
			releaseWakeLock(wakeLock)
			log.d("done holding wakelock")
		}
	}

	private fun releaseWakeLock(wakeLock: PowerManager.WakeLock?) {
		try {
			if (wakeLock?.isHeld == true) {
				wakeLock.release()
				log.d("releaseWakeLock success")
			}
		} catch (t: Throwable) {
			log.e("releaseWakeLock failed", throwable = t)
		}
	}

	override fun newRequest(): WakelockRequester.Request = RequestImpl()

	/**
	 * A drop to zero waits lazyStopDelay (5 s by default). A new request within that window drops
	 * the zero, so the lock stays held; non-zero counts pass at once.
	 */
	@OptIn(FlowPreview::class)
	override suspend fun run() = requestCount.debounce { count ->
		if (count == 0) config.lazyStopDelay
		else Duration.ZERO
	}
		.map { it > 0 }
		.distinctUntilChanged()
		.collectLatest {
			if (it) holdWakelock()
		}

	inner class RequestImpl: WakelockRequester.Request {

		/**
		 * Makes repeated acquire or release calls count once, and a release without a prior
		 * acquire does nothing.
		 */
		private val acquired = AtomicBoolean(false)

		override fun acquire() {
			if (acquired.compareAndSet(false, true)) {
				requestCount.updateAndGet { it + 1 }
			}
		}

		override fun release() {
			if (acquired.compareAndSet(true, false)) {
				requestCount.updateAndGet { it - 1 }
			}
		}
	}
}
