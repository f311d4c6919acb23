/*
 * Defines a serializable navigation route that carries an optional mobile config key.
 */
package com.talvario.drivewell.common.navigation

import kotlinx.serialization.Serializable

/**
 * isTutorialNavigation is marked Transient, so it is left out of the serialized form and comes
 * back as true when decoded.
 */
@Serializable
data class TutorialRoute(
    val mobileConfigKey: String?,
    @kotlinx.serialization.Transient
    override val isTutorialNavigation: Boolean = true
) : Route(Companion) {

    companion object : Factory<TutorialRoute>() {
        override val path: String = ""
    }
}
