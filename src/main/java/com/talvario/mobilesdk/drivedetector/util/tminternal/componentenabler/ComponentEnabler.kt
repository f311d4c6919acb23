package com.talvario.mobilesdk.drivedetector.util.tminternal.componentenabler

/**
 * Switches the app's own manifest components (services and receivers) on or off.
 */
interface ComponentEnabler {
    /**
     * [component] is the class name of one component of this app.
     */
    fun enableComponent(component: String, enabled: Boolean)

    /**
     * Switches every service and receiver whose class name starts with [componentId], but those
     * listed in [exceptions], on when [firstInitializationDone] is true and off otherwise.
     */
    fun enableComponents(
        componentId: String,
        firstInitializationDone: Boolean,
        exceptions: List<@JvmWildcard Class<*>> = emptyList(),
    )
}
