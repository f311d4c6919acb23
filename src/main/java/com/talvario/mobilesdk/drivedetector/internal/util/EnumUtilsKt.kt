/*
 * Builds reverse lookups from a key derived from each enum constant back to that constant, and
 * parses enum names with a fallback.
 */
@file:JvmName("EnumUtilsKt")

package com.talvario.mobilesdk.drivedetector.internal.util

inline fun <T, reified E : Enum<E>> lookupMap(mapper: (E) -> T): (T) -> E? =
    lookupMap(enumValues<E>(), mapper)

inline fun <T, reified E : Enum<E>> lookupMap(values: Array<E>, mapper: (E) -> T): (T) -> E? {
    // If two constants map to the same key, the later one wins, as toMap keeps the last pair.
    val map = values.map { mapper(it) to it }.toMap()

    return { key -> map[key] }
}

inline fun <reified E : Enum<E>> enumValueOf(
    name: String,
    defaultValue: E
): E {
    val lookup = lookupMap<String, E> { it.name }
    // Names must match exactly, so "foo" for constant FOO returns defaultValue.
    return lookup(name) ?: defaultValue
}
