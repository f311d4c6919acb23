/*
 * Base type for navigation destinations. Each route is Serializable and takes its path from its
 * factory. By default it passes itself as the only Bundle argument, and it has tutorial and
 * fragment flags that stay false unless overridden.
 */
package com.talvario.drivewell.common.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
abstract class Route(
    open val factory: Factory<*>
) : Serializable {

    open val isTutorialNavigation: Boolean = false

    open val isFragmentNavigation: Boolean = false

    open fun getArgumentsBundle(): Bundle {
        return bundleOf("ARGS_KEY" to this)
    }

    open fun pathToNavigate() = factory.path

    @KSerializable
    abstract class Factory<T : Route> : Serializable {
        abstract val path: String
    }
}
