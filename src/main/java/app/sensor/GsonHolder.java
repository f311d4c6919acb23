package app.sensor;

/**
 * Holds one Gson instance, which must be non-null when constructed.
 */
public final class GsonHolder {
    public final com.google.gson.c_2 gson;

    public GsonHolder(com.google.gson.c_2 gson) {
        SensorHelpers.checkParameterNotNull(gson, "gson");
        this.gson = gson;
    }
}
