package com.talvario.drivewell.util

/**
 * The call form `prettyPrintMap(map)` that MarketingMaterials uses, in the format of StringUtils' `Map.prettyPrintMap()`:
 * "a=[1], b=[null]"; "[]" for an empty map, "null" for no map.
 */
fun prettyPrintMap(map: Map<*, *>?): String =
    map?.let { if (it.isEmpty()) "[]" else it.entries.joinToString(", ") { e -> "${e.key}=[${e.value ?: "null"}]" } } ?: "null"
