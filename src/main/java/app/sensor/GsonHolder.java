/*
 * Holds one Gson instance, null-checked at construction, in a final field.
 */
package app.sensor;

public final class GsonHolder {
    public final com.google.gson.Gson gson;

    public GsonHolder(com.google.gson.Gson gson) {
        SensorHelpers.checkParameterNotNull(gson, "gson");
        this.gson = gson;
    }
}
