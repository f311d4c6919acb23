/*
 * Orders drives by start timestamp, newest first, by swapping the arguments to compareValues.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveObj

internal class DriveStartDescendingComparator : Comparator<DriveObj> {
    override fun compare(o1: DriveObj, o2: DriveObj): Int =
        compareValues(o2.start.ts, o1.start.ts)
}
