/*
 * Pairs an integer car connection type with the DdTime it belongs to.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class CarConnectionOsEvent(override val time: DdTime, val connectionType: Int) : Event()
