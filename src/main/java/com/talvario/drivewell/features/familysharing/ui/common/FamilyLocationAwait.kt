package com.talvario.drivewell.features.familysharing.ui.common

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspending form of [FamilyUtils.getFromLocationAwait] (written in Java with an explicit
 * continuation): at most one address for the point, an empty list when the geocoder finds none.
 */
suspend fun getFromLocationAwait(geocoder: Geocoder?, latitude: Double, longitude: Double): List<Address>? =
    suspendCoroutineUninterceptedOrReturn<List<Address>?> { continuation ->
        FamilyUtils.getFromLocationAwait(geocoder, latitude, longitude, continuation)
    }
