package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo

/**
 * A high-rate sample that feeds itself to the down-sampler instead of going on down the channel.
 */
interface DownSampled {
    fun downSample(downSampler: Pablo)

    fun processWith(pablo: Pablo) = downSample(pablo)
}
