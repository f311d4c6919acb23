/*
 * Declares geofence storage access: reading one geofence by type, or all of them, as flows, plus
 * suspend-style upsert and delete by type. In the geofence table type is the primary key, so each
 * type holds at most one row.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence;

import kotlin.Unit;

import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTypeEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface GeofenceDao {
    Flow<GeofenceEntity> get(GeofenceTypeEntity type);

    Flow<List<GeofenceEntity>> getAll();

    Object upsert(GeofenceEntity geofence, Continuation<? super Unit> continuation);

    Object delete(GeofenceTypeEntity type, Continuation<? super Unit> continuation);
}
