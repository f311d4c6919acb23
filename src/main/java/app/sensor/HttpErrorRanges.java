/*
 * Holds two inclusive status-code ranges: 400 to 499 and 500 to 599.
 */
package app.sensor;

import kotlin.ranges.IntRange;

public abstract class HttpErrorRanges {
    public static final IntRange clientErrorRange = new IntRange(400, 499);
    public static final IntRange serverErrorRange = new IntRange(500, 599);
}
