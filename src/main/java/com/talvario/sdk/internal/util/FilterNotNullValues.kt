package com.talvario.sdk.internal.util

/**
 * The entries of [map] whose value is not null, in the map's order.
 */
@Suppress("UNCHECKED_CAST")
fun <K> filterNotNullValues(map: Map<K, *>): Map<K, Any> =
    map.filterValues { it != null } as Map<K, Any>
