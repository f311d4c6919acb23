package com.talvario.drivewell.util

/**
 * The map's entries one a line as "key: value", for toString and logs; "null" for no map.
 */
fun prettyPrintMap(map: Map<*, *>?): String {
    if (map == null) return "null"
    return map.entries.joinToString(separator = ",\n", prefix = "{\n", postfix = "\n}") { "  ${it.key}: ${it.value}" }
}
