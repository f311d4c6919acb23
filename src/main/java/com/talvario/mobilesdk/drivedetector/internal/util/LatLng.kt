/*
 * Holds a latitude and longitude in degrees and measures the distance in meters between two points
 * on an ellipsoid. It refines the longitude difference over repeated passes and then turns the
 * final angles into meters.
 */
package com.talvario.mobilesdk.drivedetector.internal.util

import kotlin.math.abs

data class LatLng(val latitude: Double, val longitude: Double) {
    /**
     * Calculate the distance between two points
     */
    fun distanceTo(other: LatLng): Float =
            when (this) {
                // Data class equality catches identical coordinates, so they return exactly 0
                // without running the loop.
                other -> 0.0f
                else -> calculateDistance(latitude, longitude, other.latitude, other.longitude)
            }

    /**
     * Returns approximate distance to another location in meters
     * Uses Vincenty's formulae.
     */
    private fun calculateDistance(lat1deg: Double, lng1deg: Double, lat2deg: Double, lng2deg: Double): Float {
        // set up major and minor axes, and "flattening" of the ellipsoid.
        val a = 6378137.0 // equatorial radius (meters)
        val b = 6356752.3142 // polar radius
        // With these radii f is about 0.00335, roughly 1/298.26.
        val f = (a - b) / a // "flattening"
        val convertDegToRad = Math.PI / 180.0
        val lat1 = convertDegToRad * lat1deg
        val lat2 = convertDegToRad * lat2deg
        var lng1 = convertDegToRad * lng1deg
        val lng2 = convertDegToRad * lng2deg
        // Reduced latitudes atan((1-f)·tan φ): delta1 is for the first point and reducedLatitude1
        // for the second, and their sines and cosines are cached for the loop.
        var delta1 = Math.atan((1.0 - f) * Math.tan(lat1))
        val reducedLatitude1 = Math.atan((1.0 - f) * Math.tan(lat2))
        var deltaInverse1 = Math.cos(delta1)
        val deltaInverse3 = Math.cos(reducedLatitude1)
        var reducedLatitude2 = Math.sin(delta1)
        val reducedLatitude4 = Math.sin(reducedLatitude1)
        val deltaInverse2 = deltaInverse1 * deltaInverse3
        val reducedLatitude3 = reducedLatitude2 * reducedLatitude4
        // l starts as the plain longitude difference in radians, and each pass replaces it with a
        // corrected value.
        var l = lng2 - lng1
        var distanceStart = 0.0
        var sinAngularDistance = 0.0
        var cosAngularDistance = 0.0
        var sigma = 0.0
        var cosSquaredAngle = 0.0
        var cosAngularDistanceInMeridian = 0.0
        var coefficientA = 0.0

        // Iterate up to 20 times until converged.
        var i = 0
        var converged = false
        // The loop stops after 20 passes or once the relative change in l drops below 1e-12;
        // either way the values from the last pass are used.
        while (i < 20 && !converged) {
            val cosL = Math.cos(l)
            val sinL = Math.sin(l)
            val x = deltaInverse3 * sinL
            val y = (deltaInverse1 * reducedLatitude4) - reducedLatitude2 * deltaInverse3 * cosL
            sinAngularDistance = Math.sqrt(x * x + y * y)
            cosAngularDistance = deltaInverse2 * cosL + reducedLatitude3
            sigma = Math.atan2(sinAngularDistance, cosAngularDistance)
            // When the angular sine is zero, sinAngle is taken as 0, which avoids a division by
            // zero.
            val sinAngle = if (sinAngularDistance == 0.0) 0.0 else deltaInverse1 * deltaInverse3 * sinL / sinAngularDistance
            cosSquaredAngle = 1.0 - sinAngle * sinAngle
            // cosSquaredAngle is 0 when both points lie on the equator, and this term is then
            // taken as 0.
            cosAngularDistanceInMeridian = if (cosSquaredAngle == 0.0) 0.0 else (cosAngularDistance - 2 * reducedLatitude2 * reducedLatitude4 / cosSquaredAngle)
            val uSquared = cosSquaredAngle * ((a * a - b * b) / (b * b))
            coefficientA = 1 + (uSquared / 16384.0
                    * (4096.0 + uSquared * (-768 + uSquared * (320.0 - 175.0 * uSquared))))
            // This b shadows the polar radius only inside the loop body; the return after the loop
            // reads the outer b, which is the polar radius.
            val b = (uSquared / 1024.0
                    * (256.0 + uSquared * (-128.0 + uSquared * (74.0 - 47.0 * uSquared))))
            val c = (f / 16.0
                    * cosSquaredAngle
                    * (4.0 + f * (4.0 - 3.0 * cosSquaredAngle)))
            var cos2SM = cosAngularDistanceInMeridian * cosAngularDistanceInMeridian
            var deltaSigma: Double = b * sinAngularDistance * (cosAngularDistanceInMeridian + b / 4.0 * (cosAngularDistance * (-1.0 + 2.0 * cos2SM) - b / 6.0 * cosAngularDistanceInMeridian * (-3.0 + 4.0 * sinAngularDistance * sinAngularDistance) * (-3.0 + 4.0 * cos2SM)))
            // distanceStart keeps this pass's deltaSigma so the final formula can subtract it from
            // sigma.
            distanceStart = deltaSigma
            val lOriginal: Double = l
            l = (lng2 - lng1 + (1.0 - c) * f * sinAngle * (sigma + c * sinAngularDistance * (cosAngularDistanceInMeridian + (c * cosAngularDistance
                    * (-1.0 + 2.0 * cos2SM)))))

            // see how much improvement we got
            val change = (l - lOriginal) / l
            if (abs(change) < 0.000000000001) {
                converged = true
            }
            i += 1
        }

        // meters
        return (b * coefficientA * (sigma - distanceStart)).toFloat()
    }

    override fun toString(): String = "LatLng(latitude=$latitude, longitude=$longitude)"
}
