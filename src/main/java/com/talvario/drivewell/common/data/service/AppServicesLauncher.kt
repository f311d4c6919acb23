package com.talvario.drivewell.common.data.service

/** Starts the app's background services when the application starts. */
interface AppServicesLauncher {
    fun runServices()
}
