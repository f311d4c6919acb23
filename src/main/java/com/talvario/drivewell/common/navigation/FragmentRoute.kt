package com.talvario.drivewell.common.navigation

import kotlinx.serialization.Serializable

/**
 * Route marker subclass for fragment navigation.
 * @param fragmentTag - the fragmentTag passed to showFragment.
 */
@Serializable
abstract class FragmentRoute(val fragmentTag: String): Route(Companion) {

    /** Marked as final to identify as fragment route navigation */
    @kotlinx.serialization.Transient
    final override val isFragmentNavigation = true

    /** Companion object used as companion to polymorphic serialization. **/
    @Serializable
    companion object : Factory<FragmentRoute>() {
        /**
         * Fragment routes are shown through the activity by fragmentTag, never reached by a
         * NavController path, so the factory path stays empty.
         */
        override val path: String = ""
    }
}
