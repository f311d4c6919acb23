/*
 * Marks a data-cleared Event at a DdTime; packageName may be null.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class DataClearedEvent(override val time: DdTime, val packageName: String?) :
    Event()
