package com.talvario.mobilesdk.drivedetector.internal.wakelock

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

interface WakelockRequester {
	suspend fun run()
	fun newRequest(): Request

	interface Request {
		fun acquire()
		fun release()
	}

	/**
	 * @param lazyStopDelay delay before the wakelock is released once no requests remain; a new
	 * request within this time keeps the wakelock held.
	 * @param wakelockExpiry duration to pass to [android.os.PowerManager.WakeLock.acquire]
	 * @param wakelockRenewPeriod how often the held wakelock is replaced by a new one
	 */
	data class Config(
		val lazyStopDelay: Duration,
		val wakelockExpiry: Duration,
		val wakelockRenewPeriod: Duration
	) {
		companion object {
			/**
			 * The 59-minute expiry is longer than the 50-minute renew period, so each wakelock is
			 * replaced about 9 minutes before it would time out.
			 */
			val DEFAULT = Config(
				lazyStopDelay = 5.seconds,
				wakelockExpiry = 59.minutes,
				wakelockRenewPeriod = 50.minutes
			)
		}
	}
}
