/*
 * Gives Kotlin callers extension-style conversion of geofence types, geofences and trips into
 * persistence entities; each call hands straight to one mapper, and only geofence types lack a way
 * back to the domain model.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.mapper

import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceType
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceEntity
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTypeEntity
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.TripEntity
import com.talvario.mobilesdk.drivedetector.internal.trip.Trip

// Kotlin access to the mappers of GeofenceTypeMapperKt, GeofenceMapperKt and TripMapperKt.

internal fun GeofenceType.toDatabase(): GeofenceTypeEntity = GeofenceTypeMapperKt.toDatabase(this)

internal fun Geofence.toDatabase(): GeofenceEntity = GeofenceMapperKt.toDatabase(this)

/**
 * Counterpart of the line above; this wrapper holds no mapping logic of its own.
 */
internal fun GeofenceEntity.toDomain(): Geofence = GeofenceMapperKt.toDomain(this)

internal fun Trip.toDatabase(): TripEntity = TripMapperKt.toDatabase(this)

/**
 * Trips convert both ways through TripMapperKt, like the geofence pair.
 */
internal fun TripEntity.toDomain(): Trip = TripMapperKt.toDomain(this)
