package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The state of the wakeup geofence planter.
 */
enum class PlantingState {
    NotPlanted,
    Planting,
    Planted,
}

/** The name the planting filter uses for [PlantingState]. */
typealias Stage = PlantingState
