/*
 * Converts internal configuration into upload settings and hands them to the upload controller.
 * refresh returns at once, and each call launches its own coroutine in the injected scope where
 * the conversion and upload happen.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.sdk.InternalConfiguration
import com.talvario.sdk.internal.config.InternalConfigurationExtensionsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.events.UploadController

class SensorEngineUploadConfigProxyImpl(
    private val coroutineScope: CoroutineScope,
    private val internalConfig: InternalConfiguration,
    private val tickFileUploadManager: UploadController
) : SensorEngineUploadConfigProxy {

    override fun refresh() {
        coroutineScope.launch {
            tickFileUploadManager.upload(InternalConfigurationExtensionsKt.toSensorEngineUploadConfiguration(internalConfig))
        }
    }
}
