package com.talvario.mobilesdk.drivedetector.internal.datasources.car

import kotlinx.coroutines.flow.Flow

/**
 * The car connection type that androidx.car.app's CarConnection reports
 * (CarConnection.CONNECTION_TYPE_*).
 */
interface CarConnectionWrapper {
    val connectionType: Flow<Int>
}
