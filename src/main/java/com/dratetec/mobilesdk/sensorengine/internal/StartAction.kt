package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.AppComponents

class StartAction(val owner: AppComponents) {
    /**
     * Starting consists solely of resetting the scheduler service of owner.
     */
    suspend operator fun invoke() = owner.schedulerService.reset()
}
