package com.talvario.drivewell.types;

import java.util.ArrayList;

import l4.b;

/**
 * Both fields are public and unassigned until set, so data and handle may be null when read.
 */
public class ScoreHistory {
    public ArrayList<DateScore> data;
    public Handle handle;

    public enum Handle {

        @b("overall")
        OVERALL,

        @b("accel")
        ACCELERATION,

        @b("brake")
        BRAKING,

        @b("speeding")
        SPEEDING,

        @b("turn")
        CORNERING,

        @b("distraction")
        DISTRACTION,

        @b("distance")
        DISTANCE,

        @b("smoothness")
        SMOOTHNESS,

        @b("timeofday")
        TIME_OF_DAY,

        @b("roads")
        ROADS,

        @b("coverage")
        COVERAGE,

        @b("night")
        NIGHT
    }
}
