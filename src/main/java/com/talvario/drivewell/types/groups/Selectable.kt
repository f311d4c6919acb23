package com.talvario.drivewell.types.groups

/**
 * A server object that can be fetched again on its own: it has a self URL to follow and an id to
 * select it by.
 */
interface Selectable : SerializableToJSON {
    val selfUrl: String?

    fun getId(): Int?
}
