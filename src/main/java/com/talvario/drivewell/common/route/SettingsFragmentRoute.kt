/*
 * Serializable route type that passes the string "SettingsFragment" to its FragmentRoute base.
 */
package com.talvario.drivewell.common.route

import com.talvario.drivewell.common.navigation.FragmentRoute
import kotlinx.serialization.Serializable

@Serializable
class SettingsFragmentRoute : FragmentRoute("SettingsFragment")
