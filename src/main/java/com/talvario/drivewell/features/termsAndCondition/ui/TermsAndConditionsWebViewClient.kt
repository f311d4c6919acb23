package com.talvario.drivewell.features.termsAndCondition.ui

import android.app.Activity
import com.talvario.drivewell.widgets.DwWebViewClient

/**
 * Web view client of the terms screen: the terms page stays in its web view, and a link the user
 * follows from it opens outside, as in the app's other web views.
 */
class TermsAndConditionsWebViewClient(activity: Activity) : DwWebViewClient(activity)
