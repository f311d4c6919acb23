/*
 * Serializable fragment route identified by the fixed name PNCCollectionFragment, passed to
 * FragmentRoute.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection

import com.talvario.drivewell.common.navigation.FragmentRoute
import kotlinx.serialization.Serializable

@Serializable
class PNCCollectionFragmentRoute : FragmentRoute("PNCCollectionFragment")
