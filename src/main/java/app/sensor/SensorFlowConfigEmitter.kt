package app.sensor

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a configuration map from a JSON string stream.
 * @param downstream The downstream flow collector.
 * @param parserHolder The parser holder.
 */
class SensorFlowConfigEmitter(val downstream: FlowCollector<Map<String, Any>>, val parserHolder: SensorFlowRunner) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Accepts only String or null. Any other type throws.
        val jsonString = value as String?
        val parser = parserHolder.parser
        // Blank, malformed or missing JSON yields an empty map; null values are dropped
        var config: Map<String, Any> = emptyMap()
        if (jsonString != null && !jsonString.isBlank()) {
            try {
                val parsed: Map<String, Any?> =
                    parser.gson.fromJson(jsonString, object : TypeToken<Map<String, Any?>>() {}.type)
                config =
                    parsed.entries.mapNotNull { entry ->
                        val entryValue = entry.value
                        if (entryValue != null) entry.key to entryValue else null
                    }.toMap()
            } catch (e: JsonSyntaxException) {
                // Only syntax errors are caught. The raw JSON goes into the log.
                SdkLogger.logError(
                    GsonHolder::class.java.simpleName,
                    "Malformed sensor flow json config",
                    mapOf("json" to jsonString),
                    e,
                )
            }
        }
        // Emits once per input. For example, {"a":1,"b":null} yields {a=1.0}, because Gson reads
        // untyped numbers as Double.
        downstream.emit(config)
    }

}
