/*
 * Builds a filter engine delegate by creating the native engine from the wrapper and wrapping it
 * in an adapter, then the delegate.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FilterEngineAdapter2
import app.sensor.FilterEngineDelegate
import app.sensor.FilterEngineWrapper
import app.sensor.LoggerFacade

class FilterEngineFactory(private val config: FilterEngineWrapper) : () -> FilterEngineDelegate {
    override fun invoke(): FilterEngineDelegate {
        return try {
            FilterEngineDelegate(FilterEngineAdapter2(config.createNativeEngine()))
        } catch (th: Throwable) {
            // Any failure is logged under this tag, then rethrown unchanged so the caller still
            // sees it.
            LoggerFacade.instance.logError("FilterEngineWrapper", "Filter Engine initialize failed", emptyMap<String, String>(), th)

            throw th
        }

    }
}
