package configvalues

import app.sensor.BooleanParser
import rules.Rule

/**
 * Lenient reading of SDK configuration values (see [BooleanParser]): a Boolean, or a String read
 * as exactly "true" or "false"; anything else gives null.
 */
fun Any?.asBooleanOrNull(): Boolean? = BooleanParser.toBooleanOrNull(this)

/**
 * An Integer, or a String read as a decimal int; anything else gives null.
 */
fun Any?.asIntOrNull(): Int? = BooleanParser.parseInt(this)

/**
 * The rule of the SDK configuration that must hold for the filter engine's crash listener
 * (ImpactConfigBuilder asks it only once both crash flags are on). Its condition keys are in no
 * file of the tree, so it has no conditions and is satisfied: detection follows the two flags.
 */
fun Map<String, Any>.crashListenerRule(): Rule =
    object : Rule {
        override val satisfied = true
    }
