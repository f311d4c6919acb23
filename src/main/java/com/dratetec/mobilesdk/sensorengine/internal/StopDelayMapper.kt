/*
 * Gives 5000 ms of delay for ForegroundAction.Stop and 0 for any other action.
 */
package com.dratetec.mobilesdk.sensorengine.internal

internal class StopDelayMapper : Function1<ForegroundAction, Long> {
    override fun invoke(it: ForegroundAction): Long = if (it == ForegroundAction.Stop) 5000L else 0L
    companion object { @JvmField val INSTANCE = StopDelayMapper() }
}
