/*
 * Reacts to a tap on a dashboard banner by leading the user to the vehicles screen. The route
 * depends on the first condition that holds. An unlinked-tag state logs a banner tap and shows the
 * vehicles fragment straight away. A build that supports multiple profiles asks for confirmation
 * in a dialog first. Any other case opens the vehicles screen directly.
 */
package com.talvario.drivewell.app

import com.talvario.drivewell.R
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.talvario.drivewell.features.alertCards.data.AlertCardUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.types.AppAnalyticsScreenDefault

internal class DashboardBannerClickListener(private val fragment: DashboardFragment) : View.OnClickListener {

    companion object {

        @JvmStatic private fun onPositiveClick(
            clickListener: DashboardBannerClickListener,
            dialog: DialogInterface,
            which: Int,
        ) {
            // This is reached only from the dialog's positive button, and the dialog and button
            // index are not used.
            DashboardFragment.openVehiclesScreen(clickListener.fragment)
        }

        @JvmStatic private fun cancelDialog(
            dialog: DialogInterface,
            which: Int,
        ) = dialog.cancel()
    }

    override fun onClick(view: View?) {
        val bundle = Bundle()
        bundle.putBoolean("is_launched_from_dashboard", true)
        // Branches are checked in order, so the unlinked-tag case wins even on builds that support
        // multiple profiles.
        when {
            AlertCardUtils.shouldEnableTagUnlikedStatus(fragment.mActivity) -> {
                fragment.analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    "button_tap",
                    AppAnalyticsScreenDw.TAG_UNLINKED_BANNER,
                    null,
                )
                fragment.mActivity.showFragment("VehiclesFragment")
            }

            fragment.mActivity.resources.getBoolean(R.bool.supports_multiple_profiles) -> {
                val builder = AlertDialog.Builder(fragment.mActivity)

                builder.setTitle(fragment.getString(R.string.banner_go_to_vehicles_tab_title))
                builder.setMessage(fragment.getString(R.string.banner_go_to_vehicles_tab_message))
                builder.setPositiveButton(fragment.getString(R.string.banner_go_to_vehicles_tab_positive_cta)) { dialogInterface, which ->
                    onPositiveClick(
                        this,
                        dialogInterface,
                        which,
                    )
                }
                builder.setNegativeButton(fragment.getString(R.string.cancel)) { dialogInterface, which ->
                    cancelDialog(
                        dialogInterface,
                        which,
                    )
                }
                // Nothing is opened until the user taps the positive button, and the cancel button
                // just closes the dialog.
                builder.show()
            }

            else -> DashboardFragment.openVehiclesScreen(fragment)
        }
    }
}
