package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * A filter that passes along incoming key lists that do not contain any keys in the [allowedKeys] list.
 */
internal class AllowedKeyFilter(
    private val upstream: FlowCollector<Any?>,
    private val allowedKeys: List<String>,
) : FlowCollector<Any?> {
 override suspend fun emit(value: Any?){
    // A non-List value throws here, as does any non-String element during the check below. An
    // empty list is always passed through.
    val list = value as List<*>
    // If any of the values in the list are in the allowed keys list dont process it.
    if (!list.any { allowedKeys.contains(it as String) }) {
        upstream.emit(value)
    }
 }

}
