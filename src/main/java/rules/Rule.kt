package rules

/**
 * A condition read from the SDK configuration that holds or not on this device.
 */
interface Rule {
    val satisfied: Boolean
}

fun Rule.isSatisfied(): Boolean = satisfied
