/*
 * Looks up enum constants by exact name, falling back to a default, or by a mapped key through a
 * reverse map built once.
 */
package com.talvario.mobilesdk.util.internal

public inline fun <reified E: Enum<E>> fromName(name: String, defaultValue: E): E {
    val values = E::class.java.enumConstants
    return values.find { it.name == name } ?: defaultValue
}

public inline fun <T, reified E : Enum<E>> createEnumMapper(mapper: (E) -> T): (T) -> E? {
    return enumMapAsFunction(enumValues<E>(), mapper)
}

public inline fun <T, reified E : Enum<E>> enumMapAsFunction(values: Array<E>, mapper: (E) -> T): (T) -> E? {
    // If two constants map to the same key, the later one wins.
    val reverseMap = values.map { mapper(it) to it }.toMap()
    return { reverseMap[it] }
}
