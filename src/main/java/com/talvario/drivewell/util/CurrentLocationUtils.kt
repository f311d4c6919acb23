/*
 * Centers a Google map on the device's location and adds a marker there.
 * setupMapViewWithCurrentLocation creates the fused location client and asks it for the last known
 * location. If none is cached, it falls back to a one-shot, high-accuracy update request that
 * removes itself after its first result. With the custom pin option, the marker is either the
 * profile photo loaded through Picasso or a letter on a colored square. Either image is then
 * redrawn by drawPin into a round head above a pointed body. The client and the callback live in
 * fields, so setupMapViewWithCurrentLocation has to run before requestLocationUpdates or
 * stopLocationUpdates can reach a client.
 */
package com.talvario.drivewell.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.talvario.drivewell.R
import com.talvario.sdk.CLog
import com.talvario.sdk.types.Profile
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.squareup.picasso.Picasso
import com.squareup.picasso.Picasso.LoadedFrom
import com.squareup.picasso.Target
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * This class is used for showing user's current location in a map view or a google map fragment
 */
class CurrentLocationUtils(private var context: Context) {

    /**
     * Null until setupMapViewWithCurrentLocation runs. Every use goes through a safe call, so
     * calls made before that do nothing.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Set by each requestLocationUpdates call, replacing the previous one. stopLocationUpdates
     * removes whichever callback is stored.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Picasso holds targets only weakly, so this set keeps each anonymous target reachable until
     * its load succeeds or fails.
     */
    private val pendingTargets = mutableSetOf<Target>()

    companion object {
        // Created by the first get call with that call's context. Contexts passed to later calls
        // are ignored.
        private var mCurrentLocationUtils: CurrentLocationUtils? = null
        var TAG = "CurrentLocationUtils"

        @JvmStatic
        fun get(context: Context): CurrentLocationUtils {
            if (mCurrentLocationUtils == null) {
                mCurrentLocationUtils = CurrentLocationUtils(context)
            }
            return mCurrentLocationUtils!!
        }
    }

    fun setupMapViewWithCurrentLocation(
        googleMap: GoogleMap?,
        showCustomPin: Boolean,
        mProfile: Profile
    ) {
        // A new client is created on every call. The profile is read only when showCustomPin is
        // true.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        getLastLocation(googleMap, showCustomPin, mProfile)
    }

    @SuppressLint("MissingPermission")
    private fun getLastLocation(
        googleMap: GoogleMap?,
        showCustomPin: Boolean,
        mProfile: Profile
    ) {
        try {
            // Without fine location permission, nothing is drawn and nothing is logged. The catch
            // only logs a SecurityException if the call is refused anyway.
            if (locationPermissionGranted()) {
                fusedLocationProviderClient?.lastLocation
                    ?.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // A successful task can still hold null when no location is cached.
                            // That case goes to requestLocationUpdates, which draws the plain
                            // marker even when showCustomPin is set.
                            val location: Location? = task.result as Location?
                            if (location != null) {
                                if (showCustomPin) {
                                    showCurrentLocationWithCustomPin(location, googleMap, mProfile)
                                } else {
                                    showCurrentLocation(location, googleMap)
                                }
                            } else
                                requestLocationUpdates(googleMap)
                        } else {
                            CLog.e(TAG, "Unable to retrieve user location for map view", task.exception)
                        }
                    }
            }
        } catch (e: SecurityException) {
            CLog.e(TAG, e.message, e)
        }

    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(googleMap: GoogleMap?) {
        val client = fusedLocationProviderClient
        // The callback is stored before the permission check, so stopLocationUpdates can find it
        // even when no updates were requested.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the newest location in the batch is shown.
                val lastLocation = locationResult.locations.last()
                showCurrentLocation(lastLocation, googleMap)
                // Removing itself after the first result makes the request one-shot. It uses the
                // client captured when this method ran.
                client?.removeLocationUpdates(this)
            }
        }
        try {
            if (locationPermissionGranted()) {
                // Updates are delivered on the main looper, so the map calls in the callback run
                // on the UI thread.
                fusedLocationProviderClient?.requestLocationUpdates(
                    LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build(),
                    locationCallback!!,
                    Looper.getMainLooper()
                )
            }
        } catch (e: SecurityException) {
            CLog.e(TAG, e.message, e)
        }
    }

    /**
     * Returns null when no callback or no client exists; otherwise it returns the removal task.
     */
    fun stopLocationUpdates(): Task<Void>? {
        return locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
    }

    /**
     * Zoom 15 and a default marker. Nothing is cleared, so markers from earlier calls stay on the
     * map.
     */
    private fun showCurrentLocation(mLocation: Location, googleMap: GoogleMap?) {
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(mLocation.latitude, mLocation.longitude), 15.0f
            )
        )
        googleMap?.addMarker(
            MarkerOptions().position(LatLng(mLocation.latitude, mLocation.longitude))
        )
    }

    /**
     * With a photo URL, the marker and camera move happen later, inside the Picasso callback.
     * Without one, a letter pin is drawn at once.
     */
    private fun showCurrentLocationWithCustomPin(
        location: Location,
        googleMap: GoogleMap?,
        mProfile: Profile
    ) {
        var customAvatarNeeded = true
        if (mProfile.photoUrl != null) {
            customAvatarNeeded = false
            val size =
                context.resources.getDimensionPixelSize(R.dimen.user_avatar_map_marker_size)
            val target: Target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: LoadedFrom) {
                    // Each callback first drops the target from pendingTargets, so the set only
                    // holds loads still in flight.
                    pendingTargets.remove(this)
                    val markerBitmap = drawPin(bitmap)
                    googleMap?.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                location.latitude,
                                location.longitude
                            )
                        ).icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                    )
                    googleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                location.latitude,
                                location.longitude
                            ), 15.0f
                        )
                    )
                }

                override fun onBitmapFailed(e: Drawable?) {
                    pendingTargets.remove(this)
                    // On failure no marker is added and the camera does not move.
                    CLog.e(TAG, "Failed to load pin$location")
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }
            pendingTargets.add(target)
            // The bitmap is resized to size by size, which gives drawPin the square head it reads.
            Picasso.with(context)
                .load(mProfile.photoUrl)
                .placeholder(R.drawable.img_current_location_avatar_placeholder).resize(size, size).into(target)
        }
        if (customAvatarNeeded) {
            val color: Int = context.resources.getColor(R.color.cmt_blue, context.theme)
            // Uses the first letter of firstName, else of username, else "D". An empty firstName
            // falls through to username.
            val pinLetter: String = if (!mProfile.firstName.isNullOrEmpty())
                mProfile.firstName!!.substring(0, 1).uppercase(Locale.getDefault())
            else if (!TextUtils.isEmpty(mProfile.username))
                mProfile.username!!.substring(0, 1).uppercase(
                    Locale.getDefault()
                ) else "D"
            val markerBitmap = drawPin(pinLetter, color)
            googleMap?.addMarker(
                MarkerOptions().position(
                    LatLng(
                        location.latitude,
                        location.longitude
                    )
                ).icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
            )
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ), 15.0f
                )
            )
        }
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED. The method returns false when there is no
     * application context.
     */
    private fun locationPermissionGranted(): Boolean {
        context.applicationContext?.let { applicationContext ->
            return ContextCompat.checkSelfPermission(
                applicationContext,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0
        }
        return false
    }

    // Copies the round avatar into the pin head and paints the pointed body below it
    private fun drawPin(head: Bitmap): Bitmap {
        // The head is copied as a circle of diameter head.width and read with that width on both
        // axes, so it must be at least as tall as it is wide.
        val originalWidth = head.width.toDouble()
        val radius =
            context.resources.getDimensionPixelSize(R.dimen.current_location_pin_radius).toDouble()
        val height = context.resources.getDimensionPixelSize(R.dimen.current_location_pin_height)
            .toDouble()
        val pinBitmap = radius.toInt().let { width -> height.toInt().let { Bitmap.createBitmap(width, it, Bitmap.Config.ARGB_8888) } }
        // The pin is radius pixels wide, and its head circle has radius a = radius / 2 around (a,
        // a). triangleHeight is the distance from that center to the tip at y = height, so height
        // must exceed radius / 2.
        val triangleHeight = height - radius / 2
        // c = a² / triangleHeight is how far below the center the tangent lines from the tip touch
        // the circle. For example, with radius 40 and height 60: a = 20, triangleHeight = 40, c =
        // 10 and cutPos = 30.
        val c = radius * radius / 4 / triangleHeight
        val a = radius / 2
        // The divisor is the circle's half-width at the tangent point: √(a² − c²). In the example,
        // k2 = -10 / √300 ≈ -0.577.
        val k2 = -1 * c / sqrt(radius * radius / 4 - radius * radius * radius * radius / 16 / triangleHeight.pow(2))
        val color = context.resources.getColor(R.color.cmt_blue, context.theme)
        val cutPos = (radius / 2 + c).toInt()
        var x_ = 0.0
        while (x_ < radius) {
            var y = 0.0
            while (y < height) {
                val x = x_ - a
                val y1 = a - y
                // Pixels inside the head's own circle take the head pixel at the same offset from
                // the center.
                if (x * x + y1 * y1 < originalWidth * originalWidth / 4) {
                    pinBitmap.setPixel(
                        x_.toInt(), y.toInt(),
                        head.getPixel((x + originalWidth / 2).toInt(), (-y1 + originalWidth / 2).toInt())
                    )
                } else {
                    if (y >= cutPos) {
                        // The right side reduces to c / √(a² − c²) × (height − y). This narrows
                        // from about 17.3 at y = 30 to 0 at the tip in the example, tracing the
                        // two tangent lines.
                        if (abs(x) < k2 * (a - height) + k2 * (y - a)) {
                            pinBitmap.setPixel(x_.toInt(), y.toInt(), color)
                        } else {
                            pinBitmap.setPixel(x_.toInt(), y.toInt(), 0)
                        }
                    } else {
                        // Above cutPos, any part of the circle not covered by a smaller head is
                        // filled with the pin color. Everything else is transparent.
                        if (x * x + y1 * y1 <= a * a)
                            pinBitmap.setPixel(x_.toInt(), y.toInt(), color)
                        else
                            pinBitmap.setPixel(x_.toInt(), y.toInt(), 0)
                    }
                }
                y += 1.0
            }
            x_ += 1.0
        }
        return pinBitmap
    }

    private fun drawPin(pinLetter: String, color: Int): Bitmap {
        val v = TextView(context)
        v.text = pinLetter
        val c = context.resources.getColor(R.color.dw_white, context.theme)
        val size = context.resources.getDimensionPixelSize(R.dimen.user_avatar_map_marker_size)
        val fontSize = context.resources.getDimensionPixelSize(R.dimen.user_avatar_map_marker_font_size)
        // The TextView is never attached to a window, so size, gravity and layout are set by hand
        // here.
        v.height = size
        v.width = size
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
        v.gravity = Gravity.CENTER
        v.setBackgroundColor(color)
        v.setTextColor(c)
        // Without this layout, width and height stay 0, and createBitmap in getBitmapFromView
        // would throw.
        v.layout(0, 0, size, size)
        val b = getBitmapFromView(v)
        v.draw(Canvas(b))
        return drawPin(b)
    }

    /**
     * Sizes the bitmap from the view's laid-out width and height, so the view must be laid out
     * first.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        return returnedBitmap
    }

}
