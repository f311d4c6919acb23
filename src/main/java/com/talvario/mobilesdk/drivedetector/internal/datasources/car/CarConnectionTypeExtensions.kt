package com.talvario.mobilesdk.drivedetector.internal.datasources.car

// Kotlin access to CarConnectionTypeKt.

internal fun Int.toConnectionType(): CarConnectionType = CarConnectionTypeKt.toConnectionType(this)
