/*
 * Shows a static Google Map centred on one coordinate, with a single marker there, and a preview
 * of it. The marker and camera states are remembered without keys, so both take latLng only on
 * first composition, and a later latLng does not move them. The camera starts at a fixed zoom.
 * With every gesture and control turned off, the view stays where it was placed.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

@Composable
fun CrashMap(modifier: Modifier = Modifier, latLng: LatLng) {
    val markerState = rememberMarkerState(position = latLng)

    val cameraPositionState =
        rememberCameraPositionState {
            // The arguments are target, zoom, tilt and bearing, so zero tilt and bearing give a
            // flat, north-up view.
            position = CameraPosition(latLng, MAP_CAMERA_ZOOM, 0f, 0f)
        }

    // Clipping after fillMaxSize rounds the corners of the full-size map.
    GoogleMap(
        // rounded corners sized by a dimension resource
        modifier = modifier.fillMaxSize().clip(RoundedCornerShape(dimensionResource(2131165292))),
        cameraPositionState = cameraPositionState,
        // the map is static: all controls and gestures are off
        uiSettings = MapUiSettings(
            compassEnabled = false,
            indoorLevelPickerEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            rotationGesturesEnabled = false,
            scrollGesturesEnabled = false,
            scrollGesturesEnabledDuringRotateOrZoom = false,
            tiltGesturesEnabled = false,
            zoomControlsEnabled = false,
            zoomGesturesEnabled = false,
        ),
    ) {
        Marker(state = markerState)
    }
}

@Preview()
@Composable
private fun CrashMapPreview() {
    MaterialTheme {
        // Sample coordinate so the preview has a point to centre on.
        CrashMap(latLng = LatLng(10.0, 10.0))
    }
}

// the zoom on the map
private const val MAP_CAMERA_ZOOM = 15f
