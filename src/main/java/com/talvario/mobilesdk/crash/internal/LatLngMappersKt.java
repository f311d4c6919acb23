/*
 * The two conversions meet in LatLngEntity: one turns the API model into an entity, and the other
 * turns an entity into the public LatLng.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.model.LatLng;
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.LatLngApiModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mapper functions for LatLng objects between domain models, client API models, and database
 * entities.
 *
 */
public final class LatLngMappersKt {

    public static final LatLngEntity toLatLngEntity(LatLngApiModel latLngApiModel) {
        Intrinsics.checkNotNullParameter(latLngApiModel, "<this>");
        return new LatLngEntity(latLngApiModel.getLat(), latLngApiModel.getLng());
    }

    /**
     * Accepts null and returns null, so an absent location can be passed straight through.
     */
    public static final LatLng toLatLng(LatLngEntity latLngEntity) {
        if (latLngEntity != null) {
            return new LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude());
        }
        return null;
    }
}
