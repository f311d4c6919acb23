package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FilterEngineWrapper
import com.talvario.FilterEngine.FilterEngineIF

/**
 * Filter engine interface of the wrapper, taken from its provider on first use.
 */
internal class FilterEngineLazy(private val owner: FilterEngineWrapper) : () -> FilterEngineIF {
    override fun invoke(): FilterEngineIF = owner.filterEngineFactory.getFilterEngine()
}
