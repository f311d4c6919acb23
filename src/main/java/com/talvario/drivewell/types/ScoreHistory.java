/*
 * Pairs a list of dated scores with the Handle that says which scoring category they belong to.
 */
package com.talvario.drivewell.types;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ScoreHistory {
    public ArrayList<DateScore> data;
    public Handle handle;

    /**
     * Each SerializedName is the JSON string Gson uses for that constant, e.g. "accel" for
     * ACCELERATION and "turn" for CORNERING. A string that matches no constant parses to null.
     */
    public enum Handle {

        @SerializedName("overall")
        OVERALL,

        @SerializedName("accel")
        ACCELERATION,

        @SerializedName("brake")
        BRAKING,

        @SerializedName("speeding")
        SPEEDING,

        @SerializedName("turn")
        CORNERING,

        @SerializedName("distraction")
        DISTRACTION,

        @SerializedName("distance")
        DISTANCE,

        @SerializedName("smoothness")
        SMOOTHNESS,

        @SerializedName("timeofday")
        TIME_OF_DAY,

        @SerializedName("roads")
        ROADS,

        @SerializedName("coverage")
        COVERAGE,

        @SerializedName("night")
        NIGHT
    }
}
