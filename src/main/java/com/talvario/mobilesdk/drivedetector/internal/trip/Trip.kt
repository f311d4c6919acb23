/*
 * Holds one trip's start time, stop time and last location, which may be null.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation

data class Trip(val startTime: DdTime, val stopTime: DdTime, val lastLocation: EventLocation?)
