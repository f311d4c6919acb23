/*
 * Runs the onboarding screen that asks for location permission, with three layouts chosen once in
 * onViewCreated: an Android 11 variant when Utils.useAndroid11() is true, an Android 10 variant
 * when Utils.isAndroid10() is true, and a pre-Android 10 variant otherwise. onViewCreated binds
 * the views, picks the analytics screen, reads the registration flag and app name, and then
 * configures the chosen layout. Each onResume re-checks the state and may leave the screen, so
 * returning from a system permission request moves the flow on. mFirstDisplayP is shared by
 * onPause and checkForLocationPermission to tell the first display from a later return. In
 * registration mode the flow goes to the next onboarding step, otherwise to TabFragment unless a
 * lockout is being shown.
 */
package com.talvario.drivewell.app

import com.talvario.drivewell.R
import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.OnboardingStep
import com.talvario.drivewell.util.PermissionVariantUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault

/**
 * mActivity, mFragmentView, analyticsLogger and the layout, title and menu fields set in onCreate
 * are not declared in this class.
 */
class OnboardingLocationPermissionFragment : DwFragment() {
    private lateinit var mPermissionTitle: TextView
    private lateinit var mPermissionDescription: TextView
    private lateinit var mPermissionImage: ImageView
    private lateinit var mContinueButton: Button
    /**
     * Assigned in onViewCreated and used for this screen's open and close logs and for the
     * continue-button request events.
     */
    private lateinit var SCREEN: AppAnalyticsScreen
    
    //Extra permission text lines, only shown on the Android 11 screen.
    private lateinit var mTextGroup : Group

    //Highlight colour applied to key phrases of the permission texts
    private var colorSpan : ForegroundColorSpan? = null

    //Bold style applied to key phrases of the permission texts
    private var styleSpan : StyleSpan? = null

    //Set once the Android 9 permission info dialog has been shown.
    var hasShownPermissionDialogForAndroid9 = false

    /**
     * Full app name read in onViewCreated and substituted into the Android 10 and 11 headings and
     * description texts.
     */
    private var mAppName: String? = null

    /**
     * Stays true until the first onPause, so checkForLocationPermission can tell the first resume
     * from a return after the permission request.
     */
    var mFirstDisplayP = true

    /**
     * True when the arguments contain the IS_REGISTRATION key, whatever its value; it selects
     * onboarding-step navigation over TabFragment.
     */
    private var mIsRegistration =
        false

    /**
     * True when either Utils.isAndroid10() or Utils.useAndroid11() is true; onResume uses it to
     * choose between the two permission checks.
     */
    private var isAndroid10OrAbove = false
    /**
     * Limits the educational popup to one showing per fragment instance, so a later resume goes
     * straight to the next onboarding step.
     */
    private var isEducationalDialogShown = false

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * The layout, title and manual-record menu flag are set here so they are in place before the
     * view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.onboarding_location_permission
        mTitleResId = R.string.location_permission
        mShowMenuManualRecord = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the action bar hiding done in every onResume.
        if (mActivity != null) {
            mActivity.supportActionBar?.show()
        }
    }

    override fun onPause() {
        super.onPause()
        CLog.v(TAG, "onPause()")
        // Only the first pause logs the screen as closed, pairing with the open log in
        // onViewCreated, and it flips mFirstDisplayP so later resumes count as returns.
        if (mFirstDisplayP) {
            mFirstDisplayP = false
            analyticsLogger.logAnalytics(SCREEN, false)
        }
    }

    override fun onResume() {
        super.onResume()
        CLog.v(TAG, "onResume()")
        if (mActivity != null) {
            mActivity.supportActionBar?.hide()
        }
        // The pre-Android 10 path has its own check and must not fall through to
        // checkForLocationPermission.
        if (!isAndroid10OrAbove) {
            checkPermissionForAndroid9AndBelow()
            return
        }
        checkForLocationPermission()
    }

    /**
     * If a denied request is recorded, the balance drops by one only on the first display and the
     * screen is left at once. Otherwise the first display drops the balance by one and stays,
     * while any later resume leaves through showNextFragment whatever the user chose. Example:
     * first resume with no denial keeps the screen; the user taps continue, the request pauses the
     * fragment, and the next resume calls showNextFragment.
     */
    private fun checkForLocationPermission() {
        if (Utils.permissionRequestDenied(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (mFirstDisplayP) {
                mActivity.updateLocationPermissionRequestBalance(-1)
            }
            showNextFragment()
            return
        }
        if (mFirstDisplayP) {
            mActivity.updateLocationPermissionRequestBalance(-1)
        } else {
            showNextFragment()
        }
    }

    /**
     * Leaves the screen when both coarse and fine location are granted; otherwise nothing happens
     * and the screen stays.
     */
    private fun checkPermissionForAndroid9AndBelow() {
        val hasCoarseLocationPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;

        val hasFineLocationPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;

        // Once the info dialog has been shown, the next resume leaves even if the permission was
        // refused.
        if ((hasCoarseLocationPermission && hasFineLocationPermission) || hasShownPermissionDialogForAndroid9) {
            if (mIsRegistration) {
                mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.LOCATION))
            } else if (!mActivity.isLockoutShownThroughActivity()) {
                mActivity.showFragment("TabFragment")
            }
        }
    }

    /**
     * Outside registration the title, button text, illustration and a skip link are set; in
     * registration the heading is rendered from HTML with the app name. Both modes take the
     * description from selectDetailsToDisplay and request full location permissions on continue.
     */
    private fun configureAndroid10UI() {
        mTextGroup.visibility = View.GONE
        if (!mIsRegistration) {
            mPermissionTitle.setText(R.string.permission_to_access_location)
            mContinueButton.setText(R.string.continue_amp_allow)
            mPermissionImage!!.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.location_permissions_location_illustration))
            // The black illustration replaces the one just set when the use_black_blob resource
            // flag is true.
            if (mActivity.resources.getBoolean(R.bool.use_black_blob)) {
                mPermissionImage.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.location_permissions_location_illustration_blk))
            }
            // The skip link goes to TabFragment without the lockout check that showNextFragment
            // makes.
            mFragmentView.findViewById<View>(R.id.actvLockoutSubtitle).visibility = View.VISIBLE
            mFragmentView.findViewById<View>(R.id.skip_text).setOnClickListener {
                mActivity.showFragment("TabFragment")
            }
        } else {
            mPermissionTitle.setText(HtmlCompat.fromHtml(resources.getString(R.string.location_permission_heading, mAppName), HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
        mPermissionDescription.text = HtmlCompat.fromHtml(selectDetailsToDisplay(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        mContinueButton.setOnClickListener {
            Utils.requestFullLocationPermissions(mActivity)
            analyticsLogger.logEvent(SCREEN,
                AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION_ALWAYS)
        }
    }

    private fun configureAndroid11UI() {
        // The spans must exist before the texts are rendered, since getFinalSpannedText applies
        // these fields.
        initializeSpanDecorationVariables()
        mPermissionTitle.text = resources.getString(R.string.location_permission_usage_title)
        mTextGroup.visibility = View.VISIBLE
        renderAndroid11PermissionText()
        mContinueButton.setOnClickListener {
            Utils.requestFullLocationPermissions(mActivity)
            analyticsLogger.logEvent(SCREEN,
                AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION_USING)
        }
    }

    /**
     * Continue marks the dialog as shown before building it, so the next onResume leaves even if
     * the dialog was dismissed without tapping the positive button.
     */
    private fun configureAndroid9UI() {
        mTextGroup.visibility = View.GONE
        mPermissionTitle.text = resources.getString(R.string.location_permission_usage_title)
        mPermissionDescription.text = selectDetailsToDisplay()
        mContinueButton.setOnClickListener {
            hasShownPermissionDialogForAndroid9 = true
            AlertDialog.Builder(mActivity)
                .setTitle(
                    getString(R.string.location_permission_popup_title))
                .setMessage(
                    String.format(
                        getString(R.string.android9_location_permission_popup_detail),
                        getString(R.string.full_app_name)
                    )
                )
                .setPositiveButton(
                    getString(R.string.got_it)
                ) { dialog, _ ->
                    dialog.cancel()
                    // The request is made only from the positive button; dismissing the dialog
                    // just logs popup_dismiss.
                    Utils.requestFullLocationPermissions(mActivity)
                    analyticsLogger.logEvent(SCREEN,
                        AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION)
                }
                .setOnDismissListener {
                    analyticsLogger.logCustomEvent(AppAnalyticsScreenDefault.LOCATION_PERMISSION, "popup_dismiss", AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, null)
                }.show()
            analyticsLogger.logCustomEvent(AppAnalyticsScreenDefault.LOCATION_PERMISSION, "popup_appear", AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, null)
        }
        // The request balance is reduced by two each time this layout is configured, against one
        // in checkForLocationPermission.
        mActivity.updateLocationPermissionRequestBalance(-2)
    }

    /**
     * Highlights the first occurrence of subString in parentString, so subTextSpannable must be
     * built from parentString for the indices to match. Example: parent "Let Foo track trips" with
     * sub "Foo" gives start 4 and end 7. When the substring is absent, start is -1, no span is set
     * and an error is logged. The same span objects are used for every call.
     */
    private fun getFinalSpannedText(subTextSpannable: SpannableString, colorSpan: ForegroundColorSpan?, styleSpan: StyleSpan?, parentString: String, subString: String): SpannableString {
        val start = parentString.indexOf(subString)
        val end = start + subString.length
        if (start >= 0) {
            subTextSpannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            subTextSpannable.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            CLog.e(TAG, "Word to be highlighted not in the parent string")
        }
        return subTextSpannable
    }

    /**
     * Renders three texts: the description around the add2 phrase, the precise-location line in
     * one of two wordings, and the background line built with the same add2 phrase, each with its
     * key phrase highlighted.
     */
    private fun renderAndroid11PermissionText() {
        val pageDetailSubTextString = resources.getString(R.string.location_permission_usage_add2)
        val pageDetailText = getPageDetailString(pageDetailSubTextString)
        val pageDetailSubTextSpannable = SpannableString(pageDetailText)
        mPermissionDescription.text =
            getFinalSpannedText(pageDetailSubTextSpannable, colorSpan, styleSpan, pageDetailText, pageDetailSubTextString)

        val preciseLocationSubstring = resources.getString(R.string.precise_location_high_light_phrase)
        // Both wordings take the highlight phrase as their format argument, so the same phrase is
        // found and highlighted in either.
        val preciseLocText: String = if (Utils.shouldDisplayPreciseLocationLanguage(mActivity)) {
            resources.getString(R.string.location_permission_usage_add3_variant, preciseLocationSubstring)
        } else {
            resources.getString(R.string.location_permission_usage_add3, preciseLocationSubstring)
        }
        val preciseLocTextSpannable = SpannableString(preciseLocText)
        val preciseLocTextView = mFragmentView.findViewById<TextView>(R.id.permission_sub_text1)
        preciseLocTextView.text =
            getFinalSpannedText(preciseLocTextSpannable, colorSpan, styleSpan, preciseLocText, preciseLocationSubstring)

        // Reusing the add2 phrase makes the background line highlight the same words as the
        // description.
        val pageDetailBgSubTextString = pageDetailSubTextString
        val pageDetailBgText = resources.getString(R.string.location_permission_usage_add5, pageDetailBgSubTextString)
        val pageDetailBgSubTextSpannable = SpannableString(pageDetailBgText)
        val pageDetailBgSubTextView = mFragmentView.findViewById<TextView>(R.id.permission_sub_text2)
        pageDetailBgSubTextView.text =
            getFinalSpannedText(pageDetailBgSubTextSpannable, colorSpan, styleSpan, pageDetailBgText, pageDetailBgSubTextString)
    }

    /**
     * Returns an empty string when the fragment has no context. The variants rewards, mileage and
     * discount each map to their own text; a null or other variant falls back to the base text.
     * Example: variant mileage with Utils.isAndroid10() false returns
     * permissions_text_on_screen_mileage unformatted.
     */
    private fun selectDetailsToDisplay(): String {
        val context: Context = context ?: return ""
        val variant = PermissionVariantUtils.getConfiguredVariant(context as Context)
        // This local shadows the field and ignores Utils.useAndroid11(), so it follows only
        // Utils.isAndroid10().
        val isAndroid10OrAbove: Boolean = Utils.isAndroid10()
        var resId: Int? = null
        if (variant != null) {
            when (variant) {
                "rewards" -> resId = if (isAndroid10OrAbove) {
                    R.string.permissions_text_on_screen_rewards_a10
                } else {
                    R.string.permissions_text_on_screen_rewards
                }
                "mileage" -> resId = if (isAndroid10OrAbove) {
                    R.string.permissions_text_on_screen_mileage_a10
                } else {
                    R.string.permissions_text_on_screen_mileage
                }
                "discount" -> resId = if (isAndroid10OrAbove) {
                    R.string.permissions_text_on_screen_discounts_a10
                } else {
                    R.string.permissions_text_on_screen_discounts
                }
            }
        }
        if (resId != null) {
            return if (isAndroid10OrAbove) {
                // Only the Android 10 texts take format arguments: one app name for variant texts,
                // two for the base text.
                context.getString(resId, mAppName) ?: ""
            } else {
                context.getString(resId)
            }
        }
        resId = if (isAndroid10OrAbove) {
            R.string.permissions_text_on_screen_base_a10
        } else {
            R.string.permissions_text_on_screen_base
        }
        return if (isAndroid10OrAbove) {
            context.getString(resId, mAppName, mAppName) ?: ""
        } else {
            context.getString(resId) ?: ""
        }
    }

    //Highlights the app name within the educational dialog text
    private fun highlightDialogContent(tvAlwaysAllow: TextView) {
        // The short app name is both the first format argument and the phrase that gets
        // highlighted, while the full name fills the second argument.
        val textColorSpan: String = resources.getString(R.string.app_name)
        val appName = resources.getString(R.string.full_app_name)
        var alwaysAllowText: String? = null
        var subTextSpannable: SpannableString
        val context = context
        if (context != null) {
            // Unlike the other text pickers, this one also knows the text_without_score variant.
            when (PermissionVariantUtils.getConfiguredVariant(context)) {
                "mileage" -> alwaysAllowText = resources.getString(R.string.always_allow,
                        textColorSpan,
                        appName)
                "discount" -> alwaysAllowText = resources.getString(R.string.always_allow_variant_discount,
                        textColorSpan,
                        appName)
                "rewards" -> alwaysAllowText = resources.getString(R.string.always_allow_variant_rewards,
                        textColorSpan,
                        appName)
                "text_without_score" -> alwaysAllowText = resources.getString(R.string.always_allow_variant_without_score,
                        textColorSpan,
                        appName)
            }
        }
        // Covers both a missing context and an unmatched variant.
        if(alwaysAllowText == null) {
            alwaysAllowText = resources.getString(R.string.always_allow_variant_base, textColorSpan, appName)
        }
        subTextSpannable = SpannableString(alwaysAllowText)
        // The colour and style spans used here are the fields set by
        // initializeSpanDecorationVariables, which only configureAndroid11UI calls.
        tvAlwaysAllow.text = getFinalSpannedText(subTextSpannable, colorSpan, styleSpan, alwaysAllowText!!, textColorSpan)
    }

    //Initialising spanning variables (for text within Location screen rendered on Android 11)
    private fun initializeSpanDecorationVariables() {
        // New span objects are created on each call and replace the previous ones.
        val highlightColor = ContextCompat.getColor(mActivity, R.color.highlighted_text)
        colorSpan = ForegroundColorSpan(highlightColor)
        styleSpan = StyleSpan(Typeface.BOLD)
    }

    //Builds the Android 11 page detail text around the given sub text.
    fun getPageDetailString(subText: String): String {
        // The chosen string takes the app name first and the phrase to highlight second.
        val resId = selectDetailsToDisplayForAndroid11()
        return resources.getString(resId, mAppName, subText)
    }

    fun selectDetailsToDisplayForAndroid11(): Int {
        // Without a context the base text id is returned instead of reading the configured
        // variant.
        val context: Context = context ?: return R.string.permissions_text_on_screen_base_variant_generic
        return when (PermissionVariantUtils.getConfiguredVariant(context as Context)) {
            "mileage" -> R.string.permissions_text_on_screen_mileage_variant_generic
            "discount" -> R.string.permissions_text_on_screen_discounts_variant_generic
            "rewards" -> R.string.permissions_text_on_screen_rewards_variant_generic
            else -> R.string.permissions_text_on_screen_base_variant_generic
        }
    }

    /**
     * Records the always-allow screen on the activity and shows a custom dialog that an outside
     * touch cannot close. Yes requests background permission, No moves to the next onboarding
     * step, and any dismissal logs the screen as closed.
     */
    private fun showEducationalPopup() {
        val screen = AppAnalyticsScreenDw.LOCATION_PERMISSION_ALWAYS
        mActivity.setLocationPermissionRequestScreen(screen)
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.location_permission_popup_android11)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the popup layout supply its own shape.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val textView1 = dialog.findViewById<TextView>(R.id.alwaysAllowText)
        val buttonYes = dialog.findViewById<TextView>(R.id.yesButton)
        val buttonNo = dialog.findViewById<TextView>(R.id.noButton)
        highlightDialogContent(textView1)
        // Yes does not navigate; after the background request the next onResume reaches
        // showNextFragment, which now goes to the next onboarding step because the popup has been
        // shown.
        buttonYes.setOnClickListener {
            analyticsLogger.logEvent(screen,
                AppAnalyticsScreenDw.LOCATION_SETTINGS_YES)
            Utils.requestBackgroundPermission(mActivity)
            dialog.dismiss()
        }
        buttonNo.setOnClickListener {
            analyticsLogger.logEvent(screen,
                AppAnalyticsScreenDw.LOCATION_SETTINGS_NO)
            mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.LOCATION))
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            analyticsLogger.logAnalytics(screen,false)
        }
        // The open log is sent before show, and the dismiss listener sends the matching close log.
        analyticsLogger.logAnalytics(screen, true)
        dialog.show()
    }

    /**
     * In registration the educational popup is shown at most once, and only when
     * Utils.shouldShowEducationalPopup allows it; otherwise the flow advances past the LOCATION
     * step. Outside registration it opens TabFragment unless the activity is showing a lockout.
     */
    private fun showNextFragment() {
        if (mIsRegistration) {
            if (!isEducationalDialogShown && Utils.shouldShowEducationalPopup(mActivity)) {
                isEducationalDialogShown = true
                showEducationalPopup()
            } else {
                mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.LOCATION))
            }
        } else if (!mActivity.isLockoutShownThroughActivity()) {
            mActivity.showFragment("TabFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must be bound before any configure method runs, as each one writes to them.
        mPermissionTitle = mFragmentView.findViewById(R.id.permission_title)
        mPermissionDescription = mFragmentView.findViewById(R.id.permission_description)
        mPermissionImage = mFragmentView.findViewById(R.id.permission_image)
        mTextGroup = mFragmentView.findViewById(R.id.permission_text_group)
        mContinueButton = mFragmentView.findViewById(R.id.continue_button)
        // Utils.useAndroid11() takes precedence over Utils.isAndroid10(), matching the layout
        // choice below.
        SCREEN = if (Utils.useAndroid11()) AppAnalyticsScreenDw.LOCATION_PERMISSION_USING else if (Utils.isAndroid10()) AppAnalyticsScreenDw.LOCATION_PERMISSION_ALWAYS else AppAnalyticsScreenDefault.LOCATION_PERMISSION
        analyticsLogger.logAnalytics(SCREEN, true)
        isAndroid10OrAbove = Utils.isAndroid10() || Utils.useAndroid11()
        // Only the presence of the key is checked; its value is ignored.
        mIsRegistration = arguments != null && requireArguments().containsKey("IS_REGISTRATION")
        mPermissionTitle.typeface = Typeface.DEFAULT_BOLD
        // The app name is read before configuring, because the Android 10 and 11 texts are
        // formatted with it.
        mAppName = resources.getString(R.string.full_app_name)
        if (Utils.useAndroid11()) {
            configureAndroid11UI()
        } else if (Utils.isAndroid10()) {
            configureAndroid10UI()
        } else {
            configureAndroid9UI()
        }
    }

    companion object {
        const val TAG = "OnboardingPermissionsFragment"

        @JvmStatic
        fun newInstance(): OnboardingLocationPermissionFragment {
            val fragment = OnboardingLocationPermissionFragment()
            CLog.v(TAG, "OnboardingPermissionsFragment newInstance")
            return fragment
        }
    }
}
