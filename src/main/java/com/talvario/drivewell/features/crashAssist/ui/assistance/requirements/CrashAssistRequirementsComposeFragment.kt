/*
 * Hosts the crash assist requirements screen in a Hilt-injected fragment that builds a Compose
 * navigation graph. startDestination and navigation() use the same requirements route path, so the
 * single composable registered is also the start destination.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class CrashAssistRequirementsComposeFragment : Hilt_CrashAssistRequirementsComposeFragment() {

  override val startDestination: String = CrashAssistRequirementsRoute.path

  override val navGraphRoute: String = CrashAssistanceMainNavGraph.path

  override val composeViewIdRes: Int = R.id.crash_assist_requirements_compose_view

  init {
    // The title id is set during construction, so it is assigned before any lifecycle callback
    // runs.
    mTitleResId = R.string.crash_assist_access_title
  }

  override fun NavGraphBuilder.navigation() {
    composable(CrashAssistRequirementsRoute.path) {
      CrashAssistRequirementsScreen()
    }
  }

  companion object {
    /**
     * CrashAssistRequirementsFragmentRoute passes this string to FragmentRoute.
     */
    const val TAG = "CrashAssistRequirementsComposeFragment"

    @JvmStatic
    fun newInstance() = CrashAssistRequirementsComposeFragment()
  }
}
