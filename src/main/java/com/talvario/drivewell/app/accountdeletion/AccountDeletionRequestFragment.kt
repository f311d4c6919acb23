/*
 * Lets the signed-in user ask for account deletion: the screen shows configurable text, asks for
 * confirmation, and posts a JSON request that describes the account to a support endpoint. On
 * start the fragment subscribes to the profile stream and copies profile fields into
 * mProfileDataMap. When the user confirms, getMetaData combines that map, the user email and
 * formatted marketing strings into the request body. Text comes from the marketing materials
 * manager, which is only set in onViewCreated, with string resources as the fallback. A 200 reply
 * stores a preference flag and opens the brick wall fragment; any other code or a failure shows an
 * error dialog.
 */
package com.talvario.drivewell.app.accountdeletion

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.talvario.drivewell.R
import com.talvario.drivewell.app.AppPrefs
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.managers.models.AccountDeletionData
import com.talvario.drivewell.managers.models.AccountDeletionMetaData
import com.talvario.drivewell.managers.models.AccountDeletionRequest
import com.talvario.drivewell.managers.models.AccountDeletionResponse
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.drivewell.util.fromHtmlModeCompact
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.Profile
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import io.reactivex.internal.observers.EmptyCompletableObserver
import io.reactivex.Completable
import java.net.HttpURLConnection
import java.util.LinkedHashMap

class AccountDeletionRequestFragment : DwFragment() {

    /**
     * Holds the live profile subscription set in fetchProfile's onSubscribe, so onPause can
     * dispose it. It is reset to null once disposed or completed.
     */
    private var profileDisposable: Disposable? = null
    /**
     * Set from the activity in onCreate; getMetaData fetches it again from the context if it is
     * still null when a request is built.
     */
    var userManager: UserManager? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * Stays null until onViewCreated, so until then every marketing lookup falls back to a string
     * resource or returns null.
     */
    private var marketingMaterialManager: MarketingMaterialsManager? = null
    /**
     * Profile fields keyed by fixed names, written by processProfileChanges and read by
     * getMetDataMessage; insertion order is kept but keys are never removed.
     */
    private val mProfileDataMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * Called when the fragment is first created.
     *
     * @param bundle a Bundle containing the saved state of the fragment, if available
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        CLog.v(TAG, "init $TAG")
        mLayoutResId = 2131624074
        mTitleResId = 2131886155
        userManager = UserManager.get(mActivity)
    }

    /**
     * Called when the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
            false,
        )
        // Disposing stops further profile emissions from writing into mProfileDataMap while the
        // fragment is paused.
        if (profileDisposable != null) {
            profileDisposable?.dispose()
            profileDisposable = null
        }
    }

    /**
     * Called when the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
            true,
        )
    }

    /**
     * Subscribes anew on every start, because the subscription from the previous start was
     * disposed in onPause.
     */
    override fun onStart() {
        super.onStart()
        fetchProfile()
    }

    /**
     * Builds the dialog's custom title view. Text starts at 20 sp, auto-sizing is set to a 10 to
     * 18 sp range in 2 sp steps, and padding is given in pixels: 90 left, 65 top and right, none
     * at the bottom.
     */
    private fun alertCustomTitleDialog(title: String): TextView {
        return TextView(mActivity).apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTextColor(ContextCompat.getColor(mActivity, 2131099687))
            setPadding(90, 65, 65, 0)
            setAutoSizeTextTypeUniformWithConfiguration(
                10,
                18,
                2,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

    private fun fetchProfile() {
        // Each emitted profile updates mProfileDataMap. Errors are only logged, so the map keeps
        // whatever it held and a later request is built from fewer fields.
        val subscriber = object : Observer<Profile> {
            override fun onSubscribe(d: Disposable) {
                profileDisposable = d
            }

            override fun onNext(profile: Profile) {
                processProfileChanges(profile)
            }

            override fun onError(e: Throwable) {
                CLog.e(TAG, "GetProfileResponse $e")
            }

            override fun onComplete() {
                profileDisposable?.dispose()
                profileDisposable = null
            }
        }
        UserManager
            .get(requireContext())
            .getProfile(Profile::class.java, subscriber)
    }

    // Formats the marketing text of the property with the given account detail value
    private fun getFormattedStringValueForProperty(propertyName: String, accountDetailValue: String?): String? {
        var formattedString: String? = null
        marketingMaterialManager?.let { marketingManager ->
            var marketingMaterial: MarketingMaterial? = marketingManager.resolve(propertyName)
            marketingMaterial?.text?.let { text ->
                accountDetailValue?.takeIf { it.isNotEmpty() }?.let {
                    try {
                        // text.format uses the marketing text as the format pattern. A pattern
                        // needing more arguments than the one value throws, and the exception is
                        // logged rather than propagated.
                        formattedString = text.format(it)
                    } catch (e: Exception) {
                        CLog.e(TAG, "Unable to parse the property for $propertyName", e)
                    }
                }
            }
        }
        return formattedString
    }

    // get the marketing text for the given property. If unable to get the marketing text
    // then use the fallback strings
    private fun getMarketingTextHtmlString(
        property: String,
        @StringRes fallbackStringResId: Int,
        shouldFetchHtmlText: Boolean
    ): String {
        // The return inside the inline let leaves the whole function with the chosen field, html
        // when shouldFetchHtmlText is true and plain text otherwise. If the material is missing or
        // that field is null, control reaches the resource fallback.
        marketingMaterialManager?.let {
            it.resolve(property)?.let { marketingMaterial ->
                (if (shouldFetchHtmlText) {
                    marketingMaterial.html
                } else {
                    marketingMaterial.text
                })
            }?.let { text -> return text }
        }
        return requireContext().getString(fallbackStringResId)
    }

    private fun getMetDataMessage(userEmail: String?): String {
        // Each field is filled from its own format property and profile value, so any missing
        // piece stays null. The finished object's toString output is what gets appended to the
        // message body.
        return AccountDeletionMetaData().apply {
            email = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_EMAIL_FORMAT", userEmail)
            mobileNum = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_MOBILENUMBER_FORMAT", mProfileDataMap["MOBILE_NUM"])
            accountId = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_ACCOUNT_ID_FORMAT", mProfileDataMap["ACCOUNT_ID"])
            username = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_USERNAME_FORMAT", mProfileDataMap["USERNAME"])
            customerKey = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_CUSTOMER_KEY_FORMAT", mProfileDataMap["CUSTOMER_KEY"])
            name = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_FULLNAME_FORMAT", mProfileDataMap["FULL_NAME_KEY"])
            marketingMaterialManager?.let { manager ->
                var marketingMaterial: MarketingMaterial? = manager.resolve("REQUEST_ACCOUNT_DELETION_SHORT_USER_ID_FORMAT")
                // If the format text exists but userManager is null or formatting fails,
                // shortUserId becomes an empty string. If the material or its text is missing, the
                // field is left untouched.
                try {
                    marketingMaterial?.text?.let {
                        shortUserId = it.format(userManager!!.userID)
                    }
                } catch (e: Exception) {
                    shortUserId = ""
                }
            }
        }.toString()
    }

    private fun getMetaData(userEmail: String?): AccountDeletionData {
        // Ensures userManager is set before getMetDataMessage reads userID through userManager!!.
        if (userManager == null) {
            userManager = UserManager.get(requireContext())
        }

        // Plain text is requested (false), and the metadata string is concatenated directly after
        // it with no separator.
        val messageBody = getMarketingTextHtmlString(
            "REQUEST_ACCOUNT_DELETION_MESSAGE_BODY",
            2131886150,
            false
        ).let { message -> message + getMetDataMessage(userEmail) }

        CLog.i(TAG, "Updated params for account deletion from profile")
        // A null email becomes an empty string in the request, and a new AccountDeletionRequest
        // with its default values is attached.
        return AccountDeletionData(userEmail ?: "", messageBody, AccountDeletionRequest())
    }

    // Shows the error popup on the main thread
    private fun handleError() {
        // subscribeOn the main thread runs showErrorPopup there, so the dialog is built on the UI
        // thread whichever thread called handleError.
        Completable.fromAction { showErrorPopup() }.subscribeOn(AndroidSchedulers.mainThread()).subscribe(EmptyCompletableObserver())
    }

    // Handles the confirmation dialog actions
    private val onAlertAcknowledgeClick: (DialogInterface, Int) -> Unit = { di: DialogInterface, _: Int ->
        analyticsLogger.logEvent(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
            AppAnalyticsScreenDw.ACCOUNT_DELETION_REQUEST_POPUP_ACKNOWLEDGE,
        )
        di.dismiss()
        sendRequestToServer()
    }

    /**
     * Only closes the dialog; no request is sent.
     */
    private val onAlertCancelClick: (DialogInterface, Int) -> Unit = { di: DialogInterface, _: Int ->
        analyticsLogger.logEvent(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
            AppAnalyticsScreenDw.ACCOUNT_DELETION_REQUEST_POPUP_CANCEL,
        )
        di.dismiss()
    }

    // Handle the Global "Ok" button inside the Account deletion error pop up
    private val onAlertDismissClick: (DialogInterface, Int) -> Unit = { di: DialogInterface, _: Int -> di.dismiss() }

    // handles request button click and shows the confirmation popup
    private val onRequestButtonClick: (View) -> Unit = { _: View ->
        analyticsLogger.logEvent(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
            AppAnalyticsScreenDw.ACCOUNT_DELETION_REQUEST_BUTTON
        )
        showAccountDeletionAlert(
            getMarketingTextHtmlString(
                "REQUEST_ACCOUNT_DELETION_POPUP_TITLE",
                2131886153,
                false
            ),
            getMarketingTextHtmlString(
                "REQUEST_ACCOUNT_DELETION_POPUP_DESCRIPTION",
                2131886152,
                false
            ),
            getMarketingTextHtmlString("YesString", 2131888897, false),
            getMarketingTextHtmlString("NoString", 2131886493, false),
            null
        )
    }

    /**
     * Only non-null fields overwrite entries, so a value from an earlier emission survives a later
     * null. The full name is the first name alone, replaced by "first last" when both exist, or
     * the last name alone. For example, first "Ana" and last "Ruiz" give "Ana Ruiz".
     */
    private fun processProfileChanges(profile: Profile?) {
        if (profile != null) {
            CLog.i(TAG, "Received profile data for account deletion")
            profile.accountId?.let { mProfileDataMap["ACCOUNT_ID"] = it }
            profile.customerKey?.let { mProfileDataMap["CUSTOMER_KEY"] = it }
            profile.username?.let { mProfileDataMap["USERNAME"] = it }
            profile.mobile?.let { mProfileDataMap["MOBILE_NUM"] = it }
            profile.firstName?.let { mProfileDataMap["FULL_NAME_KEY"] = it }
            profile.lastName?.let { newLastName ->
                if (profile.firstName != null) {
                    mProfileDataMap["FULL_NAME_KEY"] = profile.firstName + " " + newLastName
                } else {
                    mProfileDataMap["FULL_NAME_KEY"] = newLastName
                }
            }
        }
    }

    private fun sendRequestToServer() {
        val gson = Gson()
        // userManager?.userEmail.let passes null to getMetaData when userManager is null.
        // getMetaData then reloads userManager, but the email in the request becomes an empty
        // string.
        val json: String = gson.toJson(userManager?.userEmail.let { getMetaData(it) })
        PassThruRequester.get(mActivity).post(
            EMAIL_ENDPOINT,
            json,
            String::class.java,
            AccountDeletionResponse::class.java,
            object : Observer<AccountDeletionResponse> {
                override fun onNext(emailSupportResponse: AccountDeletionResponse) {
                    val httpCode = emailSupportResponse.httpCode

                    // Success is decided only by the response's httpCode field. Any other value,
                    // including other 2xx codes, leads to the error popup.
                    if (httpCode == HttpURLConnection.HTTP_OK) {
                        CLog.i(
                            TAG,
                            "Successfully received response AccountDeletionRequestFragment onNext $emailSupportResponse"
                        )
                        // store app pref to show brick wall
                        AppPrefs.get().edit().putBoolean("REQUESTED_ACCOUNT_DELETION_KEY", true).apply()
                        mActivity.showFragment(
                            "AccountDeletionBrickWallFragment",
                            AccountDeletionBrickWallFragment.newInstance(true)
                        )
                    } else {
                        CLog.e(
                            TAG,
                            "Issue with response AccountDeletionRequestFragment onNext httpCode $httpCode and $emailSupportResponse"
                        )
                        handleError()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    CLog.i(
                        TAG,
                        "Subscribed to AccountDeletionRequestFragment"
                    )
                }

                // Failures signalled by the requester arrive here instead of onNext. They are
                // shown through the shared error dialog helper rather than showErrorPopup.
                override fun onError(e: Throwable) {
                    CLog.e(
                        TAG,
                        "Error when trying to delete account. Request failed. ",
                        e
                    )
                    //show request fail popup
                    ErrorCodeToErrorMessage.showErrorInDialog(
                        requireActivity(),
                        e,
                        TAG,
                        2130903044,
                        2131888144,
                        2131888540,
                        2131888108
                    )
                }

                override fun onComplete() {
                    CLog.i(
                        TAG,
                        "Request to delete observer completed in AccountDeletionRequestFragment"
                    )
                }
            }
        )
    }

    private fun showAccountDeletionAlert(
        title: String,
        message: String?,
        acknowledgeButtonText: String?,
        cancelButtonText: String?,
        dismissButtonText: String?
    ) {
        // Two-button mode is used when both the acknowledge and cancel texts are given, and it
        // makes the dialog non-cancelable so the user must choose. Otherwise a single neutral
        // button is added, and only if dismiss text exists. onRequestButtonClick always passes
        // both texts; showErrorPopup passes only the dismiss text.
        AlertDialog.Builder(requireActivity()).apply {
            setCustomTitle(alertCustomTitleDialog(title))
            if (message != null) {
                setMessage(message)
            }
            if (acknowledgeButtonText != null && cancelButtonText != null) {
                setPositiveButton(acknowledgeButtonText, onAlertAcknowledgeClick)
                    .setNegativeButton(cancelButtonText, onAlertCancelClick)
                setCancelable(false)
            } else {
                if (dismissButtonText != null) {
                    setNeutralButton(dismissButtonText, onAlertDismissClick)
                }
            }
            create()
            show()
        }
        // Logged after showing, for every dialog this method displays.
        mActivity.analyticsLogger.logCustomEvent(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
            "popup_appear",
            AppAnalyticsScreenDw.ACCOUNT_DELETION_CONFIRMATION_POPUP,
            null
        )
    }

    private fun showErrorPopup() {
        // Reached through handleError for non-200 replies; the title carries the error text and
        // the dialog has only an OK button.
        val title = getMarketingTextHtmlString(
            "REQUEST_ACCOUNT_DELETION_ERROR_TEXT",
            2131886972,
            false
        )
        showAccountDeletionAlert(
            title,
            null,
            null,
            null,
            getMarketingTextHtmlString("OKString", 2131888144, false)
        )
    }

    // Handling view creation
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Must be set before the texts below are resolved; otherwise they fall back to string
        // resources.
        marketingMaterialManager = MarketingMaterialsManager.get(mActivity)

        // Top content
        val descriptionText = view.findViewById<TextView>(R.id.account_deletion_request_description)
        // Uses the html variant (true) and renders it, so links in it become clickable through
        // configureOnClickForUrls, which opens them externally.
        descriptionText.text = getMarketingTextHtmlString(
            "REQUEST_ACCOUNT_DELETION_DESCRIPTION",
            2131886154,
            true
        ).fromHtmlModeCompact()

        FrontendUtilities.configureOnClickForUrls(descriptionText) { url ->
            FrontendUtilities.gotoExternalUrl(mActivity, url)
        }

        // Footer content
        val requestButton = view.findViewById<Button>(R.id.account_deletion_request_button)
        requestButton.text = getMarketingTextHtmlString(
            "REQUEST_ACCOUNT_DELETION_BUTTON_TEXT",
            2131886155,
            false
        )
        // The click only shows the confirmation dialog; the request itself is sent from
        // onAlertAcknowledgeClick.
        requestButton.setOnClickListener(onRequestButtonClick)
    }

    companion object {
        const val TAG: String = "AccountDeletionRequestFragment"
        /**
         * Relative path passed to PassThruRequester.post, with the serialized AccountDeletionData
         * as the JSON body.
         */
        private const val EMAIL_ENDPOINT = "/mobile/v3/email_support"

        @JvmStatic
        fun newInstance(): DwFragment = AccountDeletionRequestFragment()
    }
}
