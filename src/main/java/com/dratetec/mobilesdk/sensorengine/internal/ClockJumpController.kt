package com.dratetec.mobilesdk.sensorengine.internal

import app.events.EventFlowProvider
import app.sensor.FilterEngineConfiguration
import app.sensor.TupleProcessor
import kotlinx.coroutines.flow.first
import app.sensor.BooleanParser

/**
 * Applies the rate of the given configuration to the filter engine of [controller]. Clock jumps are
 * allowed at rate 0; otherwise they are disallowed while clock-jump control is enabled (the default
 * when the flag is missing). At rate 1 the raw mode selector is refreshed first.
 */
class ClockJumpController(val clock: EventFlowProvider, val controller: TupleProcessor) {
    suspend operator fun invoke(configuration: FilterEngineConfiguration?) {
        val events     = clock.observeEvents().first() as Map<*, *>
        // A null parse result counts as enabled, so clock jumps are disallowed by default.
        val clockJumpControl     = BooleanParser.toBooleanOrNull(events["filterengine_clock_jump_control_enabled"]) ?: true
        // A null configuration is treated as rate 0, which allows clock jumps.
        val rate = configuration?.rate ?: 0
        if (rate == 0)
            controller.filterEngine.allowClockJumps(true)
        else if (clockJumpControl)
            // If control is disabled and the rate is nonzero, the clock-jump setting stays
            // unchanged.
            controller.filterEngine.allowClockJumps(false)
        if (rate == 1)
            controller.filterEngineRawModeSelector.refreshOnce()
        // The rate is set last, after the clock-jump and raw-mode steps.
        controller.filterEngine.setRate(rate)
    }
}
