/*
 * Turns a tuple into a JSON string and picks the Gson configuration by tuple kind. SensorMarker
 * tuples use the instance that writes null fields, and every other tuple uses the one that omits
 * them. The text is produced by building a Gson tree and then writing it through StrictJsonWriter.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import com.google.gson.Gson;
import com.google.gson.internal.bind.JsonTreeWriter;

import java.io.StringWriter;

public final class TupleJsonSerializer implements TupleFormatter {
    public final Gson gsonWithNulls;
    public final Gson gsonNoNulls;

    public TupleJsonSerializer(Gson gsonWithNulls2, Gson gsonNoNulls2) {
        SensorHelpers.checkParameterNotNull(gsonWithNulls2, "gsonWithNulls");
        SensorHelpers.checkParameterNotNull(gsonNoNulls2, "gsonNoNulls");
        this.gsonWithNulls = gsonWithNulls2;
        this.gsonNoNulls = gsonNoNulls2;
    }

    @Override
    public String format(Tuple tuple) {
        SensorHelpers.checkParameterNotNull(tuple, "tuple");
        // The choice decides only whether null-valued fields appear in the output.
        Gson gson = tuple instanceof SensorMarker ? this.gsonWithNulls : this.gsonNoNulls;
        StringWriter stringWriter = new StringWriter();
        Class tupleClass = tuple.getClass();
        // Serializes into a JSON tree first, then writes the tree out as text
        JsonTreeWriter treeWriter = new JsonTreeWriter();
        // Passing the runtime class makes fields declared in the concrete tuple subclass part of
        // the tree.
        gson.toJson(tuple, tupleClass, treeWriter);
        // The finished tree is written as text through StrictJsonWriter into the StringWriter.
        gson.toJson(treeWriter.get(), new StrictJsonWriter(stringWriter));
        String string = stringWriter.toString();
        SensorHelpers.checkNotNullMessage(string, "toString(...)");
        return string;
    }
}
