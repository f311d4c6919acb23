/*
 * Shows a discount info popup at 80% of the window width and logs a "popup_appear" analytics event
 * when the dialog is built. The header and description come from the fragment arguments when they
 * are present, and otherwise from the marketing material texts. The newInstance factories set the
 * screen and action analytics values through the secondary constructor. onSaveInstanceState stores
 * both as their category strings, and onCreate rebuilds them as CustomAnalyticsEvent, because
 * after recreation the framework uses the no-argument constructor.
 */
package com.talvario.drivewell.features.discount.ui.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.util.getLayoutParamsFor
import com.talvario.drivewell.databinding.DiscountInfoDialogBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen

/**
 * After the no-argument constructor, screen and action are set only when onCreate finds them in
 * the saved state, and reading an unset lateinit throws.
 */
class DiscountDialog() : DialogFragment() {

    private var mActivity: DwApp? = null
    private var _viewBinding: DiscountInfoDialogBinding? = null
    /**
     * Valid only after onCreateDialog assigns _viewBinding; reading it earlier throws.
     */
    private val viewBinding get() = _viewBinding!!
    lateinit var screen: AppAnalyticsScreen
    lateinit var action: AppAnalyticsScreen


    constructor(screen: AppAnalyticsScreen, action: AppAnalyticsScreen) : this() {
        this.screen = screen
        this.action = action
    }

    companion object {
        const val TAG = "DiscountDialog"
        const val DIALOG_WIDTH_PERCENT = 0.8f
        const val DISCOUNT_DIALOG_BUNDLE_KEY = "DISCOUNT_DIALOG_BUNDLE_KEY"
        const val DISCOUNT_DIALOG_SCREEN_KEY = "DISCOUNT_DIALOG_SCREEN_KEY"
        const val DISCOUNT_DIALOG_ACTION_KEY = "DISCOUNT_DIALOG_ACTION_KEY"

        /**
         * The dialog gets the action RISK_INFO_POPUP. The three strings are stored under "title",
         * "description" and "category", the keys onCreateDialog reads.
         */
        fun newInstance(
            title: String,
            description: String,
            screen: AppAnalyticsScreen,
            category: String
        ): DiscountDialog {

            val discountInfoPopup = DiscountDialog(screen, AppAnalyticsScreenDw.RISK_INFO_POPUP)
            val args = Bundle()
            args.putString("title", title)
            args.putString("description", description)
            args.putString("category", category)
            discountInfoPopup.arguments = args

            CLog.v(TAG, "${TAG} newInstance")
            return discountInfoPopup

        }

        /**
         * Without arguments, both texts come from the marketing materials, and the event is logged
         * under screen with the action DISCOUNT_INFO_POPUP.
         */
        fun newInstance(screen: AppAnalyticsScreen): DiscountDialog {
            val discountInfoPopup = DiscountDialog(screen, AppAnalyticsScreenDw.DISCOUNT_INFO_POPUP)
            CLog.v(TAG, "${TAG} newInstance")
            return discountInfoPopup
        }
    }

    private fun getLayoutWidth(dialog: Dialog): WindowManager.LayoutParams {
        return getLayoutParamsFor(dialog, DIALOG_WIDTH_PERCENT)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the values from the category strings saved in onSaveInstanceState. A key that
        // is missing leaves its property as it was.
        if (savedInstanceState != null) {
            savedInstanceState.getBundle(DISCOUNT_DIALOG_BUNDLE_KEY)?.let {
                it.getString(DISCOUNT_DIALOG_SCREEN_KEY)?.let {
                    screen = CustomAnalyticsEvent(it)
                }
                it.getString(DISCOUNT_DIALOG_ACTION_KEY)?.let {
                    action = CustomAnalyticsEvent(it)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val title = arguments?.getString("title")
        val infoString = arguments?.getString("description")
        val category = arguments?.getString("category")


        // The cast throws if the host activity is not a DwApp. A null activity leaves
        // analyticsLogger null, so nothing is logged.
        mActivity = activity as DwApp?
        val dialog = Dialog(requireContext())
        _viewBinding = DiscountInfoDialogBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(viewBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // The helper receives DIALOG_WIDTH_PERCENT, so the width is 0.8 of the available size.
        val layoutParams: WindowManager.LayoutParams = getLayoutWidth(dialog)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Arguments take precedence over the marketing material texts
        val marketingMaterials = MarketingMaterialsManager.get(context)
        val resolve = marketingMaterials?.resolve("DISCOUNT_INFO_POPUP_TITLE")
        if (title != null) {
            viewBinding.dialogHeader.text = title
        } else {
            viewBinding.dialogHeader.text = resolve?.text
        }

        if (infoString != null) {
            // The argument text is parsed as HTML, while the marketing material text is set as
            // plain text.
            viewBinding.dialogDescription.text = Html.fromHtml(infoString, Html.FROM_HTML_MODE_LEGACY)
        } else {
            val resolve1 = marketingMaterials?.resolve("DISCOUNT_INFO_POPUP_DESCRIPTION")
            viewBinding.dialogDescription.text = resolve1?.text
        }

        val analyticsLogger = mActivity?.analyticsLogger

        // With a category the action is logged under it, otherwise under the screen
        if (category != null && analyticsLogger != null) {
            analyticsLogger.logCustomEvent(action, "popup_appear", category, null)
        } else {
            analyticsLogger?.logCustomEvent(screen, "popup_appear", action, null)
        }

        viewBinding.cancelButton.setOnClickListener {
            dismiss()
        }
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the category strings are saved, and onCreate reads them back under these same keys.
        outState.putBundle(DISCOUNT_DIALOG_BUNDLE_KEY, bundleOf(
            DISCOUNT_DIALOG_SCREEN_KEY to screen.category,
            DISCOUNT_DIALOG_ACTION_KEY to action.category))
    }

}
