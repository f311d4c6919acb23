/*
 * Shows a detected impact to the user and decides what becomes of that impact when the user
 * leaves. onCreate picks the impact: a generated fake one when the simulate-crash preference is
 * set, a retry impact when launched from the more menu or crash assist tab, and otherwise the
 * priority impact. It leaves at once when isCrashAssistSettingToggleOn is false or no unexpired
 * impact exists. Otherwise it sets up the toolbar, optional profile branding and Firebase, records
 * when the impact was shown, and pushes the detected-impact fragment. On back, the impact is
 * removed, declined or queued for retry through the shared ImpactManager.
 */
package com.talvario.drivewell.app.impact;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.Impact;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.cards.CrashAssistCardManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.analytics.AnalyticsValue;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.widgets.ProfileCard;
import com.talvario.sdk.types.Profile;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.joda.time.DateTime;

public class ImpactActivity extends AppModelActivity {

    /**
     * Boolean intent extra that makes onCreate load the retry impact instead of the priority
     * impact.
     */
    public static final String FROM_MORE_MENU = "FROM_MORE_MENU";
    public static final String FROM_CRASH_ASSIST_TAB = "FROM_CRASH_ASSIST_TAB";
    public static String TAG = "ImpactActivity";
    public static final AppAnalyticsScreenDw SCREEN = AppAnalyticsScreenDw.VIEW_IMPACT_DETECTED;

    protected boolean isFromMoreMenu = false;
    protected boolean isFromCrashAssistTab = false;
    protected boolean isImpactAcknowledged = false;

    /**
     * Set by showFragment and never cleared on a pop; onBackPressed checks it before touching the
     * impact.
     */
    private Fragment currentFragment;
    private Impact impact;

    private FirebaseAnalytics firebaseAnalytics;
    private ImpactManager impactManager;
    private AppAnalyticsLogger analyticsLogger;

    /**
     * An expired impact is removed with no decline event. With retry disabled it is removed and a
     * decline is logged. With retry enabled it is re-queued, and a decline is logged only once
     * reachedMaxRetries is true, so a queued impact can still be declined.
     */
    private void handleImpactOnReturn() {
        if (impactManager.isExpiredImpact(impact)) {
            impactManager.removeImpact(impact);
        } else if (!impactManager.isRetryEnabled()) {
            impactManager.removeImpact(impact);
            logDeclineEvent(impact.getId());
        } else {
            if (impactManager.reachedMaxRetries()) {
                logDeclineEvent(impact.getId());
            }
            impactManager.addRetryImpact(impact);
        }
    }

    /**
     * Runs on every currentProfile change; the layout may lack the card, hence the null check.
     */
    void showProfileCard(final Profile profile) {
        ProfileCard profileCard = findViewById(R.id.toolbar_profile_card);
        if (profileCard != null) {
            profileCard.setVisibility(View.VISIBLE);
            profileCard.showBackground(this, profile);
        }
    }

    /**
     * Logs the same event name to the app logger and, when enabled, to Firebase with the id under
     * "impactId".
     */
    private void logDeclineEvent(final long impactId) {
        String declineEventName = getDeclineEventName();
        getAnalyticsLogger().logCustomEvent(SCREEN, declineEventName, "impact_id", new AnalyticsValue() {
            @Override
            public String getStringValue() {
                return String.valueOf(impactId);
            }

            @Override
            public Integer getIntValue() {
                return (int) impactId;
            }
        });
        // Stays null when Firebase analytics is disabled or onCreate returned before initialising
        // it.
        if (firebaseAnalytics != null) {
            final Bundle bundle = new Bundle();
            bundle.putLong("impactId", impactId);
            firebaseAnalytics.logEvent(declineEventName, bundle);
        }
    }

    /**
     * Stores Joda's ISO-8601 string of the current time; apply() writes asynchronously.
     */
    private void saveCurrentDate() {
        final DateTime now = new DateTime();
        final SharedPreferences sp = AppPrefs.get();
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString("IMPACT_SHOWN_DATE", String.valueOf(now));
        editor.apply();
    }

    /**
     * With branding on, lets the profile card scroll off and keeps the fragment container laid out
     * below the app bar; the cast assumes the container sits in a CoordinatorLayout.
     */
    public void adjustBrandingCard() {
        if (ConfigUtils.isBrandingFeatureEnabled(this, BrandingFeatures.BRANDING)) {
            updateScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.toolbar_profile_container);
            FrameLayout fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fragmentContainer.getLayoutParams();
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
                appBarLayout.setVisibility(View.VISIBLE);
                params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }
        }
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Fetched lazily from the application on first use, then cached.
     */
    public AppAnalyticsLogger getAnalyticsLogger() {
        if (analyticsLogger == null) {
            analyticsLogger = getDwApplication().getAppAnalyticsLogger();
        }
        return analyticsLogger;
    }

    public String getDeclineEventName() {
        return "cmt_crash_response_decline";
    }

    public FirebaseAnalytics getFirebaseAnalyticsManager() {
        return firebaseAnalytics;
    }

    /**
     * onCreate passes the impact it selected here.
     */
    public Fragment getImpactDetectedFragment(Impact impact) {
        return ImpactDetectedFragment.newInstance(impact);
    }

    @Override
    public void onBackPressed() {

        // For a simulated crash only the flag is cleared, so the fake impact never reaches
        // ImpactManager and the next launch loads a real one.
        if (currentFragment instanceof ImpactDetectedFragment && impact != null) {
            boolean simulateCrash = getSharedPreferences().getBoolean("PREF_SIMULATE_CRASH", false);
            if (simulateCrash) {
                final SharedPreferences.Editor editor = getSharedPreferences().edit();
                editor.putBoolean("PREF_SIMULATE_CRASH", false);
                editor.apply();
            } else {
                handleImpactOnReturn();
            }
        }

        // With only the entry showFragment pushed, popping would leave an empty container, so the
        // activity finishes instead. When onCreate backs out before any fragment, the count is 0
        // and super finishes it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            closeActivity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.impact_activity);
        impactManager = ImpactManager.getInstance(getApplicationContext());
        isFromMoreMenu = getIntent() != null && getIntent().getBooleanExtra(FROM_MORE_MENU, false);
        isFromCrashAssistTab = getIntent() != null && getIntent().getBooleanExtra(FROM_CRASH_ASSIST_TAB, false);

        boolean simulateCrash = getSharedPreferences().getBoolean("PREF_SIMULATE_CRASH", false);
        if (simulateCrash) {
            impact = CrashAssistCardManager.generateFakeImpact();
        } else {
            // a retry impact when opened from the more menu or the crash assist tab, else the priority impact
            impact = (isFromMoreMenu || isFromCrashAssistTab) ?
                    impactManager.getRetryImpact() : impactManager.getPriorityImpact();
        }

        // No return is needed here: currentFragment is still null, so onBackPressed skips impact
        // handling and the else branch never runs.
        if (!isCrashAssistSettingToggleOn()) {
            onBackPressed();
        } else {
            // A simulated crash skips the null and expiry check because its impact is generated,
            // not loaded from ImpactManager.
            if (!getSharedPreferences().getBoolean("PREF_SIMULATE_CRASH", false)
                    && (impact == null || impactManager.isExpiredImpact(impact))) {
                onBackPressed(); // we are not able to retrieve an impact so just return.
                return;
            }

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            if (ConfigUtils.isBrandingFeatureEnabled(this, BrandingFeatures.BRANDING)) {
                // The observer is bound to this activity's lifecycle, so updates stop once it is
                // destroyed.
                DataCache.get().currentProfile.observe(this, this::showProfileCard);
            }

            if (getDwApplication().isFirebaseAnalyticsEnabled()) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            }

            // Saved before the fragment is shown, so the date exists even if the user backs out
            // immediately.
            saveCurrentDate();
            showFragment(getImpactDetectedFragment(impact));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up arrow takes the back path so the impact is handled the same way; super still runs
        // afterwards.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears every notification this app has posted, not only the impact alert.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        if (firebaseAnalytics != null) {
            firebaseAnalytics.setCurrentScreen(this, SCREEN.getCategory(), null /* class override */);
        }
    }

    public void setImpactAcknowledged() {
        this.isImpactAcknowledged = true;
    }

    /**
     * The entry is named after the fragment's class. commit() is asynchronous while
     * currentFragment is set at once, so the back-stack count may lag immediately after this call.
     */
    public void showFragment(Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final String name = fragment.getClass().getSimpleName();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(name);
        transaction.commit();
        currentFragment = fragment;
    }

    /**
     * Does nothing without the card. The cast requires the card to be a direct child of an
     * AppBarLayout.
     */
    public void updateScrollFlag(int scrollFlag) {
        ProfileCard profileCard = findViewById(R.id.toolbar_profile_card);
        if (profileCard != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) profileCard.getLayoutParams();
            params.setScrollFlags(scrollFlag);
            profileCard.setLayoutParams(params);
        }
    }
}
