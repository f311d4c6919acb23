/*
 * Shows a dismissible dashboard card that sends the user either into a separate corporate app,
 * when that app's package is installed, or to a store listing to get it. setupCard runs from
 * createView and again from each onDashboardResumed, so install state, visibility and click
 * behaviour are recomputed every time. Visibility depends on a boolean in Sp that only
 * onCloseClick clears. When the app is missing, visibility also waits on the cached profile: only
 * primary policy holders see the card.
 */
package com.talvario.drivewell.cards.deeplink_card

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.DeepLinkConfig
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.util.Sp

open class DeepLinkCardManager(private val deepLinkConfig: DeepLinkConfig): DashboardCardManager(R.layout.deeplink_card) {
    companion object {
        /**
         * Preference key for the card's visibility flag, read with a default of true, so the card
         * shows until the user closes it.
         */
        const val IS_DEEPLINK_CARD_ENABLED = "com.talvario.drivewell.IS_CARD_CLOSED"
    }

    lateinit var textBody: TextView
    lateinit var closeButton: ImageView

    /**
     * Checks whether the package manager knows this package; getPackageGids throws
     * NameNotFoundException for an unknown package, which is mapped to false.
     */
    private fun checkDeepLinkAppInstalled(packageName: String?): Boolean {
        return try {
            val pm = mActivity.packageManager
            pm.getPackageGids(packageName!!)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Observes the current profile with the activity as lifecycle owner, so the check runs again
     * on every profile change. Example: "primary" matches ignoring case and shows the card unless
     * it was dismissed, while a missing field hides it.
     */
    private fun checkUserPolicy() {
        DataCache.get().currentProfile.observe(mActivity) {
            val profileRawBody = Utils.getProfileRawBodyAsJSONObject()
            val isUserPrimaryPolicyHolder =  if (profileRawBody.has("policy_holder_type") == true) {
                profileRawBody.getString("policy_holder_type").equals("PRIMARY", true)
            } else false
            setEnable(isUserPrimaryPolicyHolder && Sp.get().getBoolean(IS_DEEPLINK_CARD_ENABLED, true))
        }
    }

    private fun navigateToCorporateApp(deepLinkConfig: DeepLinkConfig) {
        val marketingMaterial: MarketingMaterial? =
            MarketingMaterialsManager.get(mActivity).resolve(deepLinkConfig.queryParamsContentKeyAndroid)
        if (marketingMaterial != null) {
            if (marketingMaterial.html != null) {
                val profileRawBody = Utils.getProfileRawBodyAsJSONObject()
                val userIDKey = mActivity.getString(R.string.DEEPLINK_CARD_USER_ID)
                val policyHolderId = if (profileRawBody.has(userIDKey)) {
                    profileRawBody.getString(userIDKey)
                } else ""
                val uri =
                    Uri.parse(
                        (deepLinkConfig.uriScheme ?: "") +
                                String.format(
                                    marketingMaterial.html.toString(),
                                    policyHolderId
                                )
                    )
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = uri
                // Starts the intent only if some activity can handle it; otherwise the click has
                // no effect.
                if (browserIntent.resolveActivity(mActivity.packageManager) != null) {
                    mActivity.startActivity(browserIntent)
                }
            }
        }
    }

    /**
     * Opens the store URL with a "referrer" query parameter added, and logs an error naming
     * whichever of the two materials is missing.
     */
    private fun navigateToStore() {
        val marketingReferrer = MarketingMaterialsManager.get(mActivity)
            .resolve("deeplink_queryparams_referrer")
        val marketingMaterial = MarketingMaterialsManager.get(mActivity)
            .resolve("deeplink_playstoreurl")
        var applied = false

        marketingMaterial?.url?.let {
            marketingReferrer?.text?.let {
                val appURI = Uri.parse(marketingMaterial.url)
                val referrerURI = appURI.buildUpon().appendQueryParameter("referrer", marketingReferrer.text).build()
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = referrerURI
                mActivity.startActivity(browserIntent)
                applied = true
            }
            if(!applied) {
                CLog.e(DeepLinkCardManager::class.java.simpleName, "referrer url is null")
            }
            // Set even when the referrer is missing, so the outer "playstore url is null" log
            // fires only when the store URL itself is absent.
            applied = true
        }

        if(!applied)
            CLog.e(DeepLinkCardManager::class.java.simpleName, "playstore url is null")
    }

    /**
     * Hook for subclasses to style the card for the installed or not-installed case; it runs
     * before the click listener is attached.
     */
    open fun styleCard(isAppInstalled: Boolean) {}

    private fun setupCard(deepLinkConfig: DeepLinkConfig) {
        // check if particular client app is installed or not
        val isAppInstalled = checkDeepLinkAppInstalled(deepLinkConfig.packageName)

        styleCard(isAppInstalled)

        // The listener captures isAppInstalled from this call, so it stays stale until the next
        // setupCard on resume.
        cardView?.setOnClickListener {
            if (isAppInstalled) {
                navigateToCorporateApp(deepLinkConfig)
                mActivity.analyticsLogger.logEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    AppAnalyticsScreenDw.DEEPLINK_CARD_CLICK_OPEN_CORPORATE_APP
                )
            } else {
                navigateToStore()
                mActivity.analyticsLogger.logEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    AppAnalyticsScreenDw.DEEPLINK_CARD_CLICK_GET_CORPORATE_APP
                )
            }
        }

        // if the app is installed, do not check for policy holder type
        if (isAppInstalled) {
            setEnable(Sp.get().getBoolean(IS_DEEPLINK_CARD_ENABLED, true)) // display card unless dismissed
        } else {
            checkUserPolicy()
        }
    }

    /**
     * Persisting false keeps the card hidden on later setupCard calls and across restarts.
     */
    private fun onCloseClick(view: View) {
        setEnable(false)
        Sp.get().edit().putBoolean(IS_DEEPLINK_CARD_ENABLED, false).apply()
        mActivity.analyticsLogger.logEvent(
            AppAnalyticsScreenDefault.OVERVIEW,
            AppAnalyticsScreenDw.DEEPLINK_CARD_DISMISSED
        )
    }

    override fun createView(): View {
        val view = super.createView()

        // Views are bound before setupCard so that styleCard overrides can use textBody.
        textBody = view.findViewById(R.id.deepLinkCardBody)
        closeButton = view.findViewById(R.id.closeButton)
        closeButton.setOnClickListener(this::onCloseClick)

        // Keeps the card hidden until setupCard, or the asynchronous profile check, decides
        // whether to show it.
        setEnable(false)
        setupCard(deepLinkConfig)

        return view
    }

    /**
     * Re-running setup picks up an app that was installed while the user was away, for example
     * after visiting the store.
     */
    override fun onDashboardResumed() {
        super.onDashboardResumed()
        setupCard(deepLinkConfig)
    }
}
