/*
 * Turns a LocationTuple into a JSON object through its own default-configured Gson instead of the
 * supplied context, then strips the "source" property from tuples whose isGPS() is true, so GPS
 * locations are written without it.
 */
package com.dratetec.mobilesdk.sensorengine.internal.processors.filterengine;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;

import java.lang.reflect.Type;

import app.sensor.SensorHelpers;

public final class LocationTupleSerializer implements JsonSerializer<LocationTuple> {
    /**
     * A default Gson has no custom adapters, so serializing through it cannot call back into this
     * serializer, as context.serialize could if this class is registered for LocationTuple.
     */
    public final Gson gson = new Gson();
    
    @Override
    public final JsonElement serialize(LocationTuple src, Type typeOfSrc, JsonSerializationContext context) {
        SensorHelpers.checkParameterNotNull(src, "src");
        SensorHelpers.checkParameterNotNull(typeOfSrc, "typeOfSrc");
        SensorHelpers.checkParameterNotNull(context, "context");
        
        // Serialize with a plain Gson instance, then drop the source field where isGPS() holds
        JsonTreeWriter writer = new JsonTreeWriter();
        // Passing LocationTuple.class instead of typeOfSrc fixes the adapter to LocationTuple
        // itself.
        gson.toJson(src, LocationTuple.class, writer);
        JsonObject jsonObject = writer.get().getAsJsonObject();
        if (src.isGPS()) {
            jsonObject.remove("source");
        }
        
        return jsonObject;
    }
}
