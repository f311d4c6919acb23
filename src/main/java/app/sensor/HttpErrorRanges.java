package app.sensor;

import app.ranges.StepRange;

/**
 * Bounds used for HTTP status classes: 400 to 499 and 500 to 599, step 1.
 */
public abstract class HttpErrorRanges {
    public static final StepRange clientErrorRange = new StepRange(400, 499, 1);
    public static final StepRange serverErrorRange = new StepRange(500, 599, 1);
}
