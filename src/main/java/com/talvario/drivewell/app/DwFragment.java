/*
 * Base class for the app's screens, hosted by a DwApp activity. onAttach pulls the model,
 * configuration, analytics logger, marketing and user managers from the activity. onResume decides
 * whether the screen acts as a root tab or a nested screen and registers it on the event bus, and
 * onPause undoes the bus registration and the banner state. Subscriptions made by the dialog,
 * config and reward-balance helpers go into one shared set that onDestroyView disposes, while
 * banner timers live in a separate CompositeDisposable cleared in onPause. First-drive and
 * first-reward popups are driven from trip summaries and reward balances through acknowledgement
 * dialogs, whose callbacks pass through static dispatch helpers.
 */
package com.talvario.drivewell.app;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.internal.functions.Functions;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.util.OpenHashSet;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.talvario.drivewell.app.configuration.FirstDriveRewardConfig;
import com.talvario.drivewell.common.data.model.TabOrderConfigInitData;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.common.util.ActivityUtilsKt;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo;
import com.talvario.drivewell.managers.models.EngagementBannerConfiguration;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.MoreOptionCardID;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.configuration.ConfigurableContainer;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.BannerUtils;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.RewardUtils;
import com.talvario.drivewell.util.SamsungBatteryUtils;
import com.talvario.drivewell.widgets.ProfileCard;
import com.talvario.sdk.CLog;
import com.talvario.sdk.ConnectionManager;
import com.talvario.sdk.Model;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.Profile;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.content.ContextCompat;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Also observes its own lifecycle: onCreate adds the instance as a lifecycle observer and
 * onDestroy removes it again.
 */
public abstract class DwFragment extends Hilt_DwFragment
    implements androidx.lifecycle.DefaultLifecycleObserver {
    public static final String FIRST_DRIVE_REWARD = "FIRST_DRIVE_REWARD";
    public static final String FIRST_REWARD_TO_REDEEM = "FIRST_REWARD_TO_REDEEM";
    public static final String PREF_FAST_ANALYTIC_REPORTING = "PREF_FAST_ANALYTIC_REPORTING";
    public static final String PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG = "PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG";
    public AppAnalyticsLogger analyticsLogger;
    private UserContactsService contactsService;
    protected CrashAssistSettingsService crashAssistSettingsService;
    /**
     * Set together with currentBannerViewGroup in showBanner and cleared together in
     * removeCurrentBanner; removeBanners clears only the group, which is enough to make the next
     * showBanner build a fresh view.
     */
    private com.talvario.drivewell.managers.models.EngagementBannerConfiguration currentBannerConfig;
    private android.view.ViewGroup currentBannerViewGroup;
    DeviceContactsRetriever deviceContactsRetriever;
    ImageDownloadService imageDownloadService;
    /**
     * Assigned in onAttach; most methods dereference it without a check, so they must run while
     * the fragment is attached.
     */
    public DwApp mActivity;
    protected Configuration mConfig;
    protected android.view.View mFragmentView;
    /**
     * Must be set by the subclass before onCreateView, which inflates exactly this layout.
     */
    protected int mLayoutResId;
    protected MarketingMaterialsManager mMarketing;
    protected Model mModel;
    /**
     * Maps MoreOptionCardID names to display labels; loadMoreOptionCardsIdList replaces it with an
     * empty map before each fill.
     */
    protected HashMap<String, String> mMoreOptionCardIdMap;
    protected UserManager mUserManager;
    public Navigator navigator;
    public ProfileManager profileManager;
    protected boolean mShowMenuManualRecord = false;
    protected boolean mShowMenuEditTrips = false;
    /**
     * Zero means "no title": setFragmentTitle(int) ignores it and isRootFragmentBasedOnTitle
     * treats it as a root screen.
     */
    protected int mTitleResId = 0;
    protected CharSequence mTitle = "";
    private String TAG = DwFragment.class.getSimpleName();
    /**
     * Guards the bus so register and unregister each happen once per resume/pause pair.
     */
    boolean mIsBusRegistered = false;
    String mCoachMarkTag = null;
    /**
     * Pairs appear and disappear analytics so each appear is followed by at most one disappear.
     */
    private boolean appearedAnalyticsLogged = false;
    /**
     * A set of every screen-scoped subscription; onDestroyView disposes each entry and then
     * empties it.
     */
    HashSet<io.reactivex.disposables.Disposable> mDisposableMap = new HashSet();
    /**
     * Keyed by drawable resource id; entries are only added, so each icon is decoded once per
     * fragment instance.
     */
    java.util.Map<java.lang.Integer, android.graphics.Bitmap> mIconCache = new HashMap();
    /**
     * Filled once, on the first attach that finds it null; later attaches reuse the same set.
     */
    protected HashSet<String> sRootFragmentTitles = null;
    /**
     * Holds only banner visibility timers; onPause clears it, which disposes them but keeps the
     * container usable.
     */
    private CompositeDisposable bannerCompositeDisposable = new CompositeDisposable();
    /**
     * Two by default, three when the battery-optimization screen is needed, as set in
     * setNumPermissionScreens.
     */
    private int mNumPermissionScreens = 2;
    /**
     * When false, onBackPressed reports the back press as consumed.
     */
    private boolean shouldPopBackOnBackPressed = true;

    /**
     * Emits a single tick after the given number of seconds; the view argument is not used.
     */
    private static ObservableSource
    createBannerTimer(int seconds, android.view.View view) throws Exception {
        return Observable.timer(seconds, TimeUnit.SECONDS);
    }

    /**
     * The clicked flag is ignored; a null runnable makes this a no-op.
     */
    private static void
    runCallback(Runnable runnable, Boolean clicked) throws Exception {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Drops the timer value and hands back the view unchanged.
     */
    private static android.view.View
    returnView(android.view.View view, Long aLong) throws Exception {
        return view;
    }

    /**
     * Runs the caller's dismiss action, then the onAcknowledgeDialogDismissed hook, so subclasses
     * hear about every acknowledgement dismissal even when the caller passed no runnable.
     */
    private void
    runCallbackAndDismiss(Runnable runnable, Boolean dismissed) throws Exception {
        if (runnable != null) {
            runnable.run();
        }

        onAcknowledgeDialogDismissed();
    }

    /**
     * The view's tag holds the banner config key set in createBannerView. A null view, an empty
     * tag or a detached activity does nothing; a non-String tag raises ClassCastException, which
     * is logged rather than propagated.
     */
    private void
    handleBannerVisibilityTimeout(View view) throws Exception {
        if (view != null) {
            try {
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    DwApp activity = mActivity;
                    if (activity != null) {
                        activity.getBannerUtils().onBannerVisibilityTimeout(tag);
                    }
                }
            } catch (ClassCastException e) {
                CLog.e(TAG, "Failed to retrieve banner key from view", e);
            }
        }
    }

    private void
    openTripList() {
        mActivity.showFragment("TripListFragment");
    }

    /**
     * Marks the popup as shown on the activity before logging, so it is recorded even if analytics
     * fails.
     */
    private void
    onFirstDriveDialogDismissed() {
        mActivity.setFirstDriveDialogShown();
        mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW, "popup_dismiss",
                AppAnalyticsScreenDw.FIRST_DRIVE_POPUP, null);
    }

    /**
     * Only the values "trip" and "rewards" navigate; any other dialogAction does nothing.
     */
    private void
    handleFirstDriveRewardAction(FirstDriveRewardConfig config) {
        switch (config.dialogAction) {
            case "trip":
                mActivity.showFragment("TripListFragment");
                break;
            case "rewards":
                mActivity.showFragment("RewardsFragment");
                break;
        }
    }

    /**
     * Clears the show flag so the reward popup is not offered again; false tells the analytics
     * call this is a dismissal.
     */
    private void
    onFirstDriveRewardDialogDismissed() {
        RewardUtils.setShouldShowFirstDriveRewardDialog(mActivity, false);
        logFirstDriveRewardAnalytics(false);
    }

    private void
    openRewards() {
        mActivity.showFragment("RewardsFragment");
    }

    private void
    onFirstRewardDialogDismissed() {
        mActivity.setFirstRewardToRedeemDialogShown();
        mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW, "popup_dismiss",
                AppAnalyticsScreenDw.FIRST_REWARD_POPUP, null);
    }

    private void
    logConfigError(Throwable e) throws Exception {
        CLog.e(TAG, e.toString(), e);
    }

    /**
     * Static entry points that let lambdas and helper objects reach private or exception-declaring
     * members; each one routes checked exceptions through rethrow so they propagate unchanged
     * without a throws clause.
     */
    public static ObservableSource
    timerForBanner(int seconds, View view) {
        try {
            return createBannerTimer(seconds, view);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards a banner timeout to the given fragment's private handler.
     */
    public static void
    dispatchBannerVisibilityTimeout(DwFragment fragment, View view) {
        try {
            fragment.handleBannerVisibilityTimeout(view);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Logs a configuration error through the fragment's private logger.
     */
    public static void
    dispatchConfigError(DwFragment fragment, Throwable e) {
        try {
            fragment.logConfigError(e);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void
    dispatchOpenRewards(DwFragment fragment) {
        fragment.openRewards();
    }

    public static void
    dispatchFirstDriveRewardDismissed(DwFragment fragment) {
        fragment.onFirstDriveRewardDialogDismissed();
    }

    /**
     * Used by the dialog click subscription in showPopupAcknowledgementDialog.
     */
    public static void
    dispatchCallback(Runnable runnable, Boolean clicked) {
        try {
            runCallback(runnable, clicked);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static View
    dispatchReturnView(View view, Long aLong) {
        try {
            return returnView(view, aLong);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void
    dispatchFirstDriveRewardAction(DwFragment fragment, FirstDriveRewardConfig config) {
        fragment.handleFirstDriveRewardAction(config);
    }

    public static void
    dispatchFirstRewardDismissed(DwFragment fragment) {
        fragment.onFirstRewardDialogDismissed();
    }

    public static void
    dispatchFirstDriveDismissed(DwFragment fragment) {
        fragment.onFirstDriveDialogDismissed();
    }

    public static void
    dispatchOpenTripList(DwFragment fragment) {
        fragment.openTripList();
    }

    /**
     * Used by the dialog dismiss subscription, so the dismiss hook runs on the given fragment.
     */
    public static void
    dispatchCallbackAndDismiss(DwFragment fragment, Runnable runnable, Boolean dismissed) {
        try {
            fragment.runCallbackAndDismiss(runnable, dismissed);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException
    rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...), and the method
        // never returns normally.
        throw (T) thrown;
    }

    /**
     * Anything added here is disposed in onDestroyView.
     */
    public void
    addScreenDisposable(io.reactivex.disposables.Disposable disposable) {
        mDisposableMap.add(disposable);
    }

    /**
     * False when the fragment is detached or its state has already been saved, the point after
     * which fragment transactions and dialogs must not be started.
     */
    public boolean
    canPerformFGProcess() {
        if (!isAdded() || isStateSaved()) {
            return false;
        }
        return true;
    }

    /**
     * A null summary or null trip metrics does nothing, and zero trips returns early. With a
     * positive trip count, the first-drive time is recorded once if the reward dialog is enabled,
     * then the first-drive dialog is shown if the activity asks for it. Example: totalTrips 1 with
     * no stored time stores the current millis and may show the dialog; a negative count passes
     * both checks without acting.
     */
    public void
    checkAndShowFirstDriveDialogs(UserSummary userSummary) {
        if (userSummary != null) {
            com.talvario.sdk.types.TripMetrics tripMetrics = userSummary.tripMetrics;
            if (tripMetrics != null) {
                final int totalTrips = tripMetrics.totalTrips;
                if (totalTrips == 0) {
                    return;
                }
                if (mActivity.isFirstDriveRewardDialogEnabled()) {
                    if (totalTrips > 0) {
                        long sharedPref = mActivity.getSharedPreference("PREF_FIRST_DRIVE_MILLIS", -1L);
                        // -1 is the "never stored" marker, so only the first qualifying summary
                        // writes the time and later ones keep it, which is what
                        // isFirstDriveRewardMessageExpired measures from.
                        if (sharedPref == -1L) {
                            long now = org.joda.time.DateTime.now().getMillis();
                            mActivity.putSharedPreference("PREF_FIRST_DRIVE_MILLIS", now, TAG);
                        }
                    }
                }
                if (mActivity.shouldShowFirstDriveDialog()) {
                    if (totalTrips > 0) {
                        showFirstDriveDialog();
                    }
                }
            }
        }
    }

    /**
     * A nested screen owns the title and becomes the activity's current fragment, with the Up
     * arrow decided by showHomeAsUpForNonRootFragment.
     */
    private void
    configureNonRootFragment() {
        setFragmentTitle(mTitleResId);
        mActivity.setCurrentFragment(this);
        mActivity.setDisplayHomeAsUpEnabled(showHomeAsUpForNonRootFragment());
    }

    /**
     * A root screen never shows Up; the tab host fragment, when present, becomes current instead
     * of this fragment.
     */
    private void
    configureRootFragment() {
        mActivity.setDisplayHomeAsUpEnabled(false);
        if ((DwFragment) getFragmentManager().findFragmentByTag("TabFragment") != null) {
            mActivity.setCurrentFragment((DwFragment) getFragmentManager().findFragmentByTag("TabFragment"));
        }
    }

    /**
     * Returns null when the activity or its banner manager is missing. The config key is stored as
     * the view tag, which is how getBannerView, getCurrentBannerView and the visibility timeout
     * find the banner again.
     */
    public View
    createBannerView(com.talvario.drivewell.managers.models.EngagementBannerConfiguration engagementBannerConfiguration) {
        final int layout_resid;
        View view;
        if (mActivity != null && mActivity.engagementBannerManager != null) {
            layout_resid = 2131624046;
            view = mActivity.engagementBannerManager.getBannerView(mActivity, engagementBannerConfiguration, layout_resid);
            view.setTag(engagementBannerConfiguration.getConfigKey());
            final com.talvario.drivewell.util.BannerUtils utils = getBannerUtils();
            if (utils != null) {
                utils.setOnClickListener(this, engagementBannerConfiguration.getConfigKey(), view);
            }

            return view;
        }

        return null;
    }

    /**
     * Call after injection has set the retriever and download service; adding the service as a
     * lifecycle observer ties it to this fragment's lifecycle.
     */
    public void
    createContactsService() {
        contactsService = UserContactsService.Companion.create(this, deviceContactsRetriever, imageDownloadService);
        getLifecycle().addObserver(contactsService);
    }

    /**
     * Same as the two-argument form with a null default.
     */
    public <T> T
    getArgumentValue(String key) {
        return (T) getArgumentValue(key, null);
    }

    /**
     * Returns the default when there is no arguments bundle or the key is missing or maps to null.
     */
    public <T> T
    getArgumentValue(String key, T defaultValue) {
        try {
            return getArguments() != null && getArguments().get(key) != null ? (T) getArguments().get(key) : defaultValue;
        } catch (ClassCastException e) {
            CLog.e(TAG, "Invalid class casting! Returning default value.", e);
            return defaultValue;
        }
    }

    /**
     * Turns the tag into a screen name and returns the first of that screen's banners, in the
     * manager's order, that BannerUtils allows to show. Example: banners [A, B] with A not allowed
     * gives B; an empty list or no allowed banner gives null.
     */
    public com.talvario.drivewell.managers.models.EngagementBannerConfiguration
    getBanner(String tag) {
        BannerUtils utils = mActivity.getBannerUtils();
        String screenName = utils.screenNameForTag(tag);
        List<EngagementBannerConfiguration> list = mActivity.engagementBannerManager.getFragmentBanners(screenName);
        com.talvario.drivewell.managers.models.EngagementBannerConfiguration result = null;
        if (list.isEmpty()) {
            return null;
        }
        for (EngagementBannerConfiguration current : list) {
            if (utils.shouldShowBanner(this, current.getConfigKey())) {
                result = current;
                break;
            }
        }
        return result;

    }

    public BannerUtils
    getBannerUtils() {
        if (mActivity != null) {
            return mActivity.getBannerUtils();
        }

        return null;
    }

    /**
     * Finds the banner by its config-key tag inside the current container; null without a config
     * or container.
     */
    private View
    getBannerView(EngagementBannerConfiguration configuration) {
        if (configuration != null) {
            View bannerGroup = currentBannerViewGroup;
            if (bannerGroup != null) {
                return bannerGroup.findViewWithTag(configuration.getConfigKey());
            }
        }
        return null;
    }

    /**
     * Decodes the resource and copies it into a bitmap of the same width and twice the height,
     * drawn at the top-left, so the icon fills the upper half and the lower half stays
     * transparent. Example: a 48x48 icon becomes 48x96. The result is cached by resource id.
     */
    public android.graphics.Bitmap
    getCenteredIcon(int i) {
        if (!mIconCache.containsKey(i)) {
            int origin = 0;
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(getResources(), i);
            android.graphics.Bitmap.Config config = android.graphics.Bitmap.Config.ARGB_8888;
            int heightFactor = 2;
            android.graphics.Bitmap bitmap2 = android.graphics.Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() * heightFactor, config);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap2);
            canvas.drawBitmap(bitmap, origin, origin, null);
            mIconCache.put(Integer.valueOf(i), bitmap2);
        }

        return (android.graphics.Bitmap)mIconCache.get(Integer.valueOf(i));
    }

    public UserContactsService getContactsService() {
        return contactsService;
    }

    /**
     * Same lookup as getBannerView but for the banner currently tracked by this fragment.
     */
    private View
    getCurrentBannerView() {
        EngagementBannerConfiguration bannerConfig = currentBannerConfig;
        if (bannerConfig != null) {
            View bannerGroup = currentBannerViewGroup;
            if (bannerGroup != null) {
                return bannerGroup.findViewWithTag(bannerConfig.getConfigKey());
            }
        }
        return null;
    }

    /**
     * A marketing material for the key wins; otherwise the fallback resource string is used.
     */
    public String
    getMarketingString(String key, int fallbackResId) {
        MarketingMaterialsManager mgr = mMarketing;
        com.talvario.drivewell.types.MarketingMaterial nullable = mgr.resolve(key);
        if (nullable != null) {
            return nullable.getText();
        }

        // Without a fallback resource (0) a missing label gives an empty string.
        return fallbackResId == 0 ? "" : getString(fallbackResId);
    }

    public Model
    getModel() {
        return mModel;
    }

    public int getNumPermissionScreens() {
        return this.mNumPermissionScreens;
    }

    /**
     * Bundle keys are "profile" and "nextPageName"; the receiving screen must read them under
     * these names.
     */
    public Bundle
    getProfileBundle(com.talvario.sdk.types.Profile profile, String nextPageName) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("profile", profile);
        bundle.putString("nextPageName", nextPageName);
        return bundle;
    }

    /**
     * Default screen name for analytics; subclasses override it to report their own screen.
     */
    public AppAnalyticsScreen
    getScreenAnalyticsName() {
        return AppAnalyticsScreenDw.UNKNOWN;
    }

    /**
     * Reads a Switch in the inflated layout; false when no view has that id.
     */
    public boolean
    getSwitchValue(int i) {
        Switch checked = (Switch)mFragmentView.findViewById(i);
        if (checked == null) {
            return false;
        }
        return checked.isChecked();
    }

    /**
     * A balance of exactly 0 with no claimed rewards sets the first-drive-reward flag first, so
     * the following check can see it. The first-drive-reward dialog takes precedence; the
     * first-reward dialog is only tried when it does not apply, so at most one popup is shown.
     */
    public void handleRewardBalanceResponse(RewardBalance rewardBalance) {
        if (rewardBalance.getBalance() == 0.0f && rewardBalance.getNumRewardsClaimed().intValue() == 0) {
            RewardUtils.setShouldShowFirstDriveRewardDialog(mActivity, true);
        }
        if (RewardUtils.shouldShowFirstDriveRewardDialog(mActivity, rewardBalance)) {
            showFirstDriveRewardDialog();
        } else if (RewardUtils.shouldShowFirstRewardDialog(mActivity, rewardBalance)) {
            showFirstRewardDialog();
        }
    }

    public void
    hideSoftKeyboard() {
        mActivity.hideSoftKeyboard();
    }

    /**
     * Does nothing once the map has entries; each card id name maps to its localized label.
     */
    public void
    initMoreOptionCardIdMap() {
        if (!mMoreOptionCardIdMap.isEmpty()) {
            return;
        }
        mMoreOptionCardIdMap.put(MoreOptionCardID.crashDetected.name(), getString(2131886091));
        mMoreOptionCardIdMap.put(MoreOptionCardID.distraction.name(), getString(2131886097));
        mMoreOptionCardIdMap.put(MoreOptionCardID.drivingtips.name(), getString(2131886106));
        mMoreOptionCardIdMap.put(MoreOptionCardID.group.name(), getString(2131886087));
        mMoreOptionCardIdMap.put(MoreOptionCardID.tagStatement.name(), getString(2131886088));
        mMoreOptionCardIdMap.put(MoreOptionCardID.help.name(), getString(2131886089));
        mMoreOptionCardIdMap.put(MoreOptionCardID.invite.name(), getString(2131886092));
        mMoreOptionCardIdMap.put(MoreOptionCardID.leaderboard.name(), getString(2131886093));
        mMoreOptionCardIdMap.put(MoreOptionCardID.moreProfile.name(), getString(2131886098));
        mMoreOptionCardIdMap.put(MoreOptionCardID.rewardStatus.name(), getString(2131886101));
        mMoreOptionCardIdMap.put(MoreOptionCardID.safetyReminder.name(), getString(2131886102));
        mMoreOptionCardIdMap.put(MoreOptionCardID.settings.name(), getString(2131886103));
        mMoreOptionCardIdMap.put(MoreOptionCardID.streaks.name(), getString(2131886105));
        mMoreOptionCardIdMap.put(MoreOptionCardID.trends.name(), getString(2131886107));
        mMoreOptionCardIdMap.put(MoreOptionCardID.tag.name(), getString(2131886109));
        mMoreOptionCardIdMap.put(MoreOptionCardID.vehicleClass.name(), getString(2131886108));
    }

    /**
     * Refreshes the tab configuration when the locale changed, then builds the root-title set from
     * three fixed titles plus the current tab titles. The set is built only when it is null, so
     * the tab titles read on later attaches are not added.
     */
    private void
    initializeRootFragmentTitles(Context context) {
        TabOrderConfigInitData tabOrderConfigInitData = ActivityUtilsKt.getTabOrderConfigInitData(mActivity);
        if (TabActivity.localeLanguageChanged) {
            TabOrderConfig.refreshConfig(mActivity, tabOrderConfigInitData);
        }
        ArrayList<String> tabTitles = TabOrderConfig.get(context, tabOrderConfigInitData).getTabTitles();
        if (sRootFragmentTitles == null) {
            sRootFragmentTitles = new HashSet<>();
            sRootFragmentTitles.add(context.getString(2131886392));
            sRootFragmentTitles.add(context.getString(2131887790));
            sRootFragmentTitles.add(context.getString(2131887721));
            for (String tabTitle : tabTitles) {
                sRootFragmentTitles.add(tabTitle);
            }
        }
    }

    public boolean
    isAndroid11OrAbove() {
        int sdkInt = android.os.Build.VERSION.SDK_INT;

        return sdkInt >= 30;
    }

    /**
     * Reads a boolean resource; false when the fragment has no activity.
     */
    public boolean
    isConfigEnabled(int i) {
        if (mActivity == null) {
            return false;
        }
        Resources resources = mActivity.getResources();
        return resources.getBoolean(i);
    }

    /**
     * Expiry is the stored first-drive time plus retryExpirationMinutes, compared with now. No
     * activity counts as expired, and a missing time defaults to the current instant, so a
     * positive window is not yet over. Example: stored 10:00 with 60 minutes expires after 11:00.
     */
    public boolean
    isFirstDriveRewardMessageExpired(com.talvario.drivewell.app.configuration.FirstDriveRewardConfig firstDriveRewardConfig) {
        DwApp dwApp = mActivity;
        if (dwApp == null) {
            return true;
        }
        org.joda.time.DateTime mills = org.joda.time.DateTime.now();
        long sharedPref = dwApp.getSharedPreference("PREF_FIRST_DRIVE_MILLIS", mills.getMillis());
        return new DateTime(sharedPref).plusMinutes(firstDriveRewardConfig.retryExpirationMinutes).isBeforeNow();
    }

    public boolean
    isNetworkAvailable() {
        ConnectionManager conn = ConnectionManager.get(mActivity);
        return conn.isAnyNetworkAvailable();
    }

    /**
     * These three title ids always count as nested screens, even if a tab uses the same title
     * text.
     */
    public boolean
    isNonRootFragment() {
        int title = mTitleResId;
        return title == 2131886795 || title == 2131887716 || title == 2131887714;
    }

    /**
     * Null means "decide from the title"; subclasses return TRUE or FALSE to force root or nested
     * handling in onResume.
     */
    public Boolean isRootFragmentByChoice() {
        return null;
    }

    /**
     * Relies on sRootFragmentTitles having been built in onAttach. A zero title is root; otherwise
     * the title must not be a forced nested one and must match a root title.
     */
    private boolean
    isRootFragmentBasedOnTitle() {
        if (mTitleResId == 0) {
            return true;
        }
        return !isNonRootFragment() && sRootFragmentTitles.contains(getString(mTitleResId));
    }

    /**
     * The config value is a JSON array of arrays of card ids. Each id known to the label map adds
     * its label in order, and unknown ids are skipped. Before the group label an extra label is
     * added when the family has no member profiles, and a friends label is appended last when that
     * feature is on. Example: [["help","group"],["x"]] with no members gives help, extra, group.
     * An empty value falls back to a string-array resource.
     */
    public String[]
    loadMoreOptionCardsIdList() {
        mMoreOptionCardIdMap = new HashMap();
        initMoreOptionCardIdMap();
        final String retList = ConfigUtils.getConfigValue(mActivity.getString(2131887930), "");
        if (!retList.isEmpty()) {
            ArrayList arrayList = (ArrayList) new com.google.gson.Gson().fromJson(retList, ArrayList.class);
            List resultList = new ArrayList();
            for (int i = 0; i < arrayList.size(); i++) {
                java.util.ArrayList list = (java.util.ArrayList)arrayList.get(i);
                for (java.util.Iterator iterator = list.iterator(); iterator.hasNext();) {
                    String title = (String)iterator.next();
                    if (mMoreOptionCardIdMap.containsKey(title)) {
                        if (title.equalsIgnoreCase(MoreOptionCardID.group.name())) {
                            java.util.List memberProfiles = (java.util.List)FamilySharingRepo.INSTANCE.getMMemberProfile().getValue();
                            if (memberProfiles.size() == 0) {
                                resultList.add(getString(2131886086));
                            }
                        }
                        resultList.add((String)mMoreOptionCardIdMap.get(title));
                    }
                }
            }
            if (ConfigUtils.isFriendFeatureEnabled(mActivity)) {
                resultList.add(getString(2131886080));
            }
            int size = resultList.size();
            String[] arr = new String[size];

            final String[] arr2 = (String[])resultList.toArray(arr);
            return arr2;

        } else {
            final Resources res = getResources();
            final String[] names = res.getStringArray(2130903083);
            return names;
        }
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void loadRuntimeConfiguration() {
    }

    public void
    logAnalyticsForScreen(AppAnalyticsScreen appAnalyticsScreen, boolean z) {
        analyticsLogger.logAnalytics(appAnalyticsScreen, z);
    }

    /**
     * true logs the popup appearing, false its dismissal; the Firebase event is sent only on
     * appear and only when Firebase analytics is enabled. Without an activity nothing is logged
     * except an error.
     */
    public void logFirstDriveRewardAnalytics(boolean z) {
        if (getActivity() != null) {
            DwApplication app = ((DwApp)getActivity()).getDwApplication();
            AppAnalyticsLogger logger = analyticsLogger;
            AppAnalyticsScreenDw dw = AppAnalyticsScreenDw.CMT_FIRST_DRIVER_REWARD_POPUP;
            logger.logAnalytics(dw, z);
            if (app.isFirebaseAnalyticsEnabled() && z) {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
                analytics.logEvent(dw.getCategory(), null);
            }
        } else {
            CLog.e(TAG, "activity == null in logFirstDriveRewardAnalytics; analytics not logged");
        }
    }

    /**
     * Logs the appear event at most once until logScreenDisappear resets the flag. Example: two
     * calls in a row log one event.
     */
    public void logScreenAppear() {
        if (analyticsLogger != null && !appearedAnalyticsLogged) {
            AppAnalyticsScreen analyticsScreen = getScreenAnalyticsName();
            logAnalyticsForScreen(analyticsScreen, true);
            appearedAnalyticsLogged = true;
        }
    }

    /**
     * Only logs when an appear was logged, keeping appear and disappear events paired.
     */
    public void logScreenDisappear() {
        if (analyticsLogger != null && appearedAnalyticsLogged) {
            AppAnalyticsScreen analyticsScreen = getScreenAnalyticsName();
            logAnalyticsForScreen(analyticsScreen, false);
            appearedAnalyticsLogged = false;
        }
    }

    /**
     * Reads the timeout seconds from an integer resource, emits the view, and maps it to a timer.
     * The timer runs on the io scheduler and its tick is delivered on the main thread to a
     * DwFragmentConsumer for this fragment. The subscription goes into the banner container, so
     * onPause cancels any timeout still pending.
     */
    private void
    observeBannerVisibility(View view) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        int timeoutSeconds = context.getResources().getInteger(2131492893);
        Observable source = Observable.just(view);
        Function timerMapper = bannerView -> timerForBanner(timeoutSeconds, (View) bannerView);
        Disposable observer = source.flatMap(timerMapper)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DwFragmentConsumer(this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        bannerCompositeDisposable.add(observer);
    }

    /**
     * Hook run after every acknowledgement dialog dismissal; empty by default.
     */
    public void
    onAcknowledgeDialogDismissed() {
    }

    /**
     * The order matters: mActivity must be set before the model, the logger and the root-title set
     * are read from it. The host activity must be a DwApp or the cast fails.
     */
    @Override
    public void
    onAttach(android.content.Context context) {
        super.onAttach(context);
        mActivity = ((DwApp)getActivity());
        mModel = ((DwApp)mActivity).getModel();
        mConfig = mModel.getConfiguration();
        analyticsLogger = mActivity.getAnalyticsLogger();
        initializeRootFragmentTitles(mActivity);
        mMarketing = MarketingMaterialsManager.get(mActivity);
        mUserManager = UserManager.get(mActivity);
        setNumPermissionScreens();
    }

    /**
     * Returning true means the fragment consumed the back press, which happens only when popping
     * is turned off.
     */
    public boolean
    onBackPressed() {
        return !shouldPopBackOnBackPressed;
    }

    @Override
    public void
    onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets this fragment receive its own lifecycle callbacks as a DefaultLifecycleObserver;
        // onDestroy removes it.
        getLifecycle().addObserver(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void
    onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater menuInflater) {
        CLog.v(TAG, "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clears items added by the host or by earlier inflation, so subclasses should add their
        // own items after calling super.
        menu.clear();
    }

    @Override
    public View
    onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, Bundle bundle) {
        CLog.v(TAG, "onCreateView");
        int layoutResId = mLayoutResId;
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        mFragmentView = layoutInflater.inflate(layoutResId, viewGroup, false);
        return mFragmentView;
    }

    @Override
    public void
    onDestroy() {
        getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void
    onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    /**
     * Disposes every screen subscription, including dialog, config and reward-balance ones, then
     * empties the set so a recreated view starts without stale entries.
     */
    @Override
    public void
    onDestroyView() {
        super.onDestroyView();
        Iterator iter = mDisposableMap.iterator();
        while (true) {
            boolean hasNext = iter.hasNext();
            if (!hasNext) {
                break;
            }
            final io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable)iter.next();
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mDisposableMap.clear();
    }

    public void
    onHelpClick() {
        // Only logs; nothing is shown from this base class.
        if (mCoachMarkTag != null) {
            CLog.w(TAG, "Shoud show coach mark tag");
        } else {
            CLog.w(TAG, "Help shown with null coach mark tag");
        }
    }

    @Override
    public boolean
    onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void
    onPause() {
        // Unregisters from the bus only if onResume registered, so the bus never sees an
        // unbalanced unregister.
        super.onPause();
        if(mIsBusRegistered) {
            BusProvider.getInstance().unregister(this);
            mIsBusRegistered = false;
        }
        removeBanners();
        // Dispose all banner subscriptions while keeping the container reusable, so
        // observeBannerVisibility can still add subscriptions after the next onResume.
        bannerCompositeDisposable.clear();
    }

    /**
     * With branding on, tints every menu icon by the profile card background, choosing one colour
     * for dark and another for light; without a card the menu is left untinted.
     */
    @Override
    public void
    onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (ConfigUtils.isBrandingFeatureEnabled(mActivity, BrandingFeatures.BRANDING)) {
            ProfileCard profileCard = mActivity.getProfileCard();
            if (profileCard == null) {
                return;
            }
            int colorResId = profileCard.isDarkBackground() ? 2131100777 : 2131099687;
            for (int index = 0; index < menu.size(); index++) {
                MenuItem item = menu.getItem(index);
                if (item != null && item.getIcon() != null) {
                    item.getIcon().setTint(ContextCompat.getColor(getContext(), colorResId));
                }
            }
        }
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 200 is handled, and only the first result is checked; 0 is
        // PackageManager.PERMISSION_GRANTED. A grant is announced through a local broadcast.
        if (requestCode == 200 && grantResults.length > 0) {
                if (grantResults[0] == 0) {
                    CLog.v(TAG, "onRequestPermissionsResult broadcast ACTION_GPS_PERMISSION_GRANTED");
                    Intent intent = new Intent("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
            }
        }
    }

    /**
     * An explicit isRootFragmentByChoice answer overrides the title-based rule. Bus registration
     * is guarded so repeated resumes do not register twice. With branding on, the cached current
     * profile is shown on the profile card, and the action bar is shown if the activity has one.
     */
    @Override
    public void
    onResume() {
        super.onResume();
        Boolean bool = isRootFragmentByChoice();
        if (bool != null) {
            bool = isRootFragmentByChoice();
            if (bool == Boolean.TRUE) {
                configureRootFragment();
            } else {
                configureNonRootFragment();
            }
        } else if (isRootFragmentBasedOnTitle()) {
            configureRootFragment();
        } else {
            configureNonRootFragment();
        }
        if (!mIsBusRegistered) {
            BusProvider.getInstance().register(this);
            mIsBusRegistered = true;
            CLog.d(TAG, "DwFragment bus registered");
        }
        if (ConfigUtils.isBrandingFeatureEnabled(mActivity, BrandingFeatures.BRANDING)) {
            mActivity.showProfileCard(getTag(), (Profile) DataCache.get().currentProfile.getValue());
        }
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().show();
        }
    }

    /**
     * Routes the sync tap to userRequestedSync, which subclasses override.
     */
    public void
    onSyncClick() {
        userRequestedSync();
    }

    public void
    putSharedPreference(String key, boolean z, String tag) {
        mActivity.putSharedPreference(key, z, tag);
    }

    /**
     * Removes only the view; the tracked current banner config is left unchanged.
     */
    public void
    removeBanner(com.talvario.drivewell.managers.models.EngagementBannerConfiguration engagementBannerConfiguration) {
        final android.view.View v = getBannerView(engagementBannerConfiguration);
        if (v != null) {
            android.view.ViewGroup g = currentBannerViewGroup;
            g.removeView(v);
        }

    }

    /**
     * Removes every child of the container, not only banners, and forgets the container.
     * currentBannerConfig stays set, but with no container getCurrentBannerView returns null, so
     * the next showBanner creates a new view.
     */
    public void
    removeBanners() {
        if (currentBannerViewGroup != null) {
            final android.view.ViewGroup bannerView = currentBannerViewGroup;
            bannerView.removeAllViews();
            bannerView.invalidate();
            currentBannerViewGroup = null;
        }
    }

    /**
     * State is cleared only when the view was found; otherwise the current config and container
     * are kept.
     */
    public void
    removeCurrentBanner() {
        final View banner = getCurrentBannerView();
        if (banner != null) {
            android.view.ViewGroup localView = currentBannerViewGroup;
            localView.removeView(banner);
            localView.invalidate();
            currentBannerConfig = null;
            currentBannerViewGroup = null;
        }
    }

    /**
     * The subscription is registered in onSubscribe, so it is disposed with the view; errors are
     * only logged, and each emitted balance goes through handleRewardBalanceResponse.
     */
    public void
    requestRewardBalance() {
        DataCache.get().getRewardsData(mActivity, 10000L, new Observer<com.talvario.drivewell.types.RewardBalance>(){

            @Override
            public void
            onComplete() {
            }

            @Override
            public void
            onError(Throwable throwable) {
                CLog.e(TAG, throwable.toString(), throwable);
            }

            @Override
            public void
            onNext(com.talvario.drivewell.types.RewardBalance rewardBalance) {
                handleRewardBalanceResponse(rewardBalance);
            }

            @Override
            public void
            onSubscribe(io.reactivex.disposables.Disposable d) {
                mDisposableMap.add(d);
            }
        });
    }

    /**
     * Restores the title from mTitleResId after a screen has replaced it with a custom string.
     */
    public void
    resetTitle() {
        int i = mTitleResId;
        setFragmentTitle(i);
    }

    public void
    setAppearedAnalyticsLogged(boolean z) {
        appearedAnalyticsLogged = z;
    }

    /**
     * A zero id leaves the current action bar title unchanged.
     */
    public void
    setFragmentTitle(int i) {
        if (i != 0) {
            mActivity.setActionBarTitle(getString(i));
        }
    }

    public void
    setFragmentTitle(String title) {
        mActivity.setActionBarTitle(title);
    }

    /**
     * Without an activity the previous count is kept.
     */
    private void
    setNumPermissionScreens() {
        DwApp activity = mActivity;
        if (activity != null) {
            mNumPermissionScreens = SamsungBatteryUtils.shouldShowBatteryOptimizationScreen(activity) ? 3 : 2;
        }
    }

    public void
    setShouldPopBackOnBackPressed(boolean z) {
        shouldPopBackOnBackPressed = z;
    }

    /**
     * A null value, a missing inflated view or a missing id are each logged and ignored rather
     * than thrown.
     */
    public void
    setTextView(int i, String s) {
        if (s == null) {
            CLog.d(TAG, "value is null");
            return;
        }

        if (mFragmentView == null) {
            CLog.w(TAG, "fragmentView is null");
            return;
        }

        final View localView = mFragmentView.findViewById(i);
        final TextView textView = (TextView)localView;
        if (textView == null) {
            CLog.d(TAG, "View is null");
            return;
        }
        textView.setText(s);
    }

    /**
     * Resolves the string resource, then applies the same null checks as the String form.
     */
    public void
    setTextView(int i, int stringResId) {
        String s = getString(stringResId);
        setTextView(i, s);
    }

    /**
     * Replace when the current banner may no longer show, when there is no candidate, or when
     * BannerUtils reports the candidate as a different banner.
     */
    private boolean
    shouldReplaceCurrentBanner(EngagementBannerConfiguration current, EngagementBannerConfiguration candidate) {
        BannerUtils bannerUtils = mActivity.getBannerUtils();
        return !bannerUtils.shouldShowBanner(this, current.getConfigKey()) || candidate == null
                || !bannerUtils.isSameBanner(current, candidate);
    }

    /**
     * Needs a non-null tag, container and activity, otherwise null. If the tracked banner must be
     * replaced it is removed; otherwise its existing view is reused and returned without logging
     * again. A new view is inserted at index 0, becomes the tracked banner, logs its appearance
     * and may start a visibility timer. Example: A shown and candidate B gives A removed and B
     * added; candidate null gives A removed and null returned.
     */
    public android.view.View
    showBanner(String tag, android.view.ViewGroup viewGroup) {
        boolean should;
        if (tag != null && viewGroup != null && mActivity != null) {
            BannerUtils bannerUtils = mActivity.getBannerUtils();
            EngagementBannerConfiguration banner = getBanner(tag);
            EngagementBannerConfiguration currentBanner = currentBannerConfig;
            android.view.View currentView;
            should = currentBanner != null && shouldReplaceCurrentBanner(currentBanner, banner);
            if (should) {
                removeCurrentBanner();
                currentView = null;
            } else {
                currentView = getCurrentBannerView();
            }

            if (banner == null) {
                return null;
            }

            if (currentView == null) {
                currentView = createBannerView(banner);
                if (currentView == null) {
                    return null;
                }

                currentBannerConfig = banner;
                currentBannerViewGroup = viewGroup;
                viewGroup.addView(currentView, 0);
                AppAnalyticsScreen bannerAnalytics = bannerUtils.bannerAnalytics(banner.getConfigKey());
                if (bannerAnalytics != null) {
                    analyticsLogger.logAnalytics(bannerAnalytics, true);
                }

                // Only a newly created view starts a visibility subscription; a reused view keeps
                // the one it already has.
                if (bannerUtils.shouldTimeBannerVisibility(banner.getConfigKey())) {
                    observeBannerVisibility(currentView);
                }
            }

            return currentView;
        }

        return null;
    }

    /**
     * The dialog uses a fixed title and the exception message, and OK navigates to the named
     * fragment. The dialog is built right away on the main thread; other threads post it to the
     * activity handler, because dialogs must be shown from the main thread.
     */
    public void
    showFatalErrorDialog(final Exception exception, String warpTo) {
        final String warpToFragment = warpTo;
        final Exception ex = exception;
        Runnable r = new Runnable(){

            @Override
            public void
            run() {
                String ok = getContext().getString(2131888144);
                showPopupAcknowledgementDialog("Errors!", ex.getMessage(), ok, new Runnable(){

                    @Override
                    public void
                    run() {
                        mActivity.showFragment(warpToFragment);
                    }
                }, null);
            }
        };
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
            return;
        }

        mActivity.getHandler().post(r);
    }

    /**
     * Shows a cancelable popup from string resources with FragmentActionRunnable actions for click
     * and dismiss, then logs the popup's appearance.
     */
    public void
    showFirstDriveDialog() {
        int i = 2131887140;
        String title = getString(i);
        i = 2131887141;
        String body = getString(i);
        String ok = getString(2131887139);
        FragmentActionRunnable runnable = new FragmentActionRunnable(this, 0);
        FragmentActionRunnable r1 = new FragmentActionRunnable(this, 1);
        final boolean cancelable = true;
        showPopupAcknowledgementDialog(title, body, ok, runnable, r1, cancelable);
        final AppAnalyticsScreenDw dialogMeta = AppAnalyticsScreenDw.FIRST_DRIVE_POPUP;
        mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW, "popup_appear", dialogMeta , null);
    }

    /**
     * Reads the reward config from client configuration and logs an error if it is missing. The
     * popup uses its own layout and is shown only while the reward message window is open; its
     * action runs handleFirstDriveRewardAction through a DispatchRunnable, and its appearance is
     * logged.
     */
    public void
    showFirstDriveRewardDialog() {
        FirstDriveRewardConfig config =
            (FirstDriveRewardConfig) ConfigUtils.modelFromConfig(mActivity, FirstDriveRewardConfig.class, 2131887899);

        if (config == null) {
            CLog.e(TAG, "Attempted showFirstDriveRewardDialog; config not present");
            return;
        }

        if (!isFirstDriveRewardMessageExpired(config)) {
            String title = getString(2131887133);

            String body = getString(2131887134);

            String action = getString(2131887132);

            DispatchRunnable dispatch = new DispatchRunnable(2, this, config);
            FragmentActionRunnable r2 = new FragmentActionRunnable(this, 2);

            showPopupAcknowledgementDialog(
                2131624033,
                title,
                body,
                action,
                dispatch,
                r2,
                true);

            logFirstDriveRewardAnalytics(true);
        }
    }

    /**
     * Cancelable popup from string resources; its appearance is logged right after it is
     * requested.
     */
    private void
    showFirstRewardDialog() {
        showPopupAcknowledgementDialog(getString(2131887137), getString(2131887138), getString(2131887136),
                new FragmentActionRunnable(this, 3), new FragmentActionRunnable(this, 4), true);
        mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW, "popup_appear",
                AppAnalyticsScreenDw.FIRST_REWARD_POPUP, null);
    }

    /**
     * Same main-thread handling as showFatalErrorDialog, but with a caller-supplied title and
     * message.
     */
    public void
    showFragmentAfterAckDialog(final String title, final String message, final String warpToFragment) {
        Runnable r = new Runnable() {
        public void
        run() {
            String ok = getContext().getString(2131888144);
            showPopupAcknowledgementDialog(title, message, ok, new Runnable(){

                @Override
                public void
                run() {
                    mActivity.showFragment(warpToFragment);
                }
            }, null);
        }

    };

        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
            return;
        }
        mActivity.getHandler().post(r);
    }

    public boolean
    showHomeAsUpForNonRootFragment() {
        return true;
    }

    /**
     * Overloads without a layout use a shared default layout, and overloads without the flag are
     * not cancelable.
     */
    public void
    showPopupAcknowledgementDialog(String title, String message, String ok, Runnable onClick, Runnable onDismiss) {
        showPopupAcknowledgementDialog(2131624038, title, message, ok, onClick, onDismiss, false);
    }

    public void
    showPopupAcknowledgementDialog(String title, String message, String ok, Runnable onClick, Runnable onDismiss,
            boolean cancelable) {
        showPopupAcknowledgementDialog(2131624038, title, message, ok, onClick, onDismiss, cancelable);
    }

    public void
    showPopupAcknowledgementDialog(int layoutResId, String title, String message, String ok, Runnable onClick,
            Runnable onDismiss) {
        showPopupAcknowledgementDialog(layoutResId, title, message, ok, onClick, onDismiss, false);
    }

    /**
     * Both streams are subscribed before show so no event is missed, and their disposables join
     * the screen set so they are dropped in onDestroyView. The dismiss path always also runs
     * onAcknowledgeDialogDismissed. Errors on either stream go to RxJava's missing-error handler.
     */
    public void
    showPopupAcknowledgementDialog(int layoutResId, String title, String message, String ok, Runnable onClick,
            Runnable onDismiss, boolean cancelable) {
        AcknowledgementDialog dialog = AcknowledgementDialog.newInstance(layoutResId, title, message, ok, cancelable);
        Observable onClickObservable = dialog.onClick();
        Consumer runOnClick = clicked -> dispatchCallback(onClick, (Boolean) clicked);
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Disposable clickObserver = onClickObservable.subscribe(runOnClick, onError, onComplete);
        Disposable dismissObserver = dialog.onDismiss().subscribe(dismissed -> dispatchCallbackAndDismiss(this, onDismiss, (Boolean) dismissed), onError, onComplete);
        mDisposableMap.add(clickObserver);
        mDisposableMap.add(dismissObserver);
        dialog.show(getChildFragmentManager(), "AcknowledgementDialog");
    }

    /**
     * Each subscribeToConfig overload records its disposable so the config subscription ends with
     * the view.
     */
    public <T extends ConfigurableContainer> void
    subscribeToConfig(Class configClass, Consumer onNext, Consumer onError, Action onComplete) {
        Disposable disposable = DwApplication.mClientConfigManager.subscribe(configClass, onNext, onError, onComplete);
        mDisposableMap.add(disposable);
    }

    public <T extends ConfigurableContainer> void
    subscribeToConfig(Class configClass, Consumer onNext, Consumer onError) {
        Disposable disposable = DwApplication.mClientConfigManager.subscribe(configClass, onNext, onError);
        mDisposableMap.add(disposable);
    }

    public <T extends ConfigurableContainer> void
    subscribeToConfig(Class<T> configClass, Consumer<T> onNext) {
        // The error consumer defaults to a DwFragmentConsumer for this fragment.
        Disposable disposable = DwApplication.mClientConfigManager.subscribe(configClass, onNext, new DwFragmentConsumer(this, 1));
        mDisposableMap.add(disposable);
    }

    /**
     * Wraps the observer instead of taking a Disposable back: onSubscribe stores the disposable in
     * the screen set, and each emission is cast to ConfigurableContainer and forwarded with the
     * completion and error events.
     */
    public <T extends ConfigurableContainer> void
    subscribeToConfig(Class configClass, Observer observer) {
        DwApplication.mClientConfigManager.subscribe(configClass, new Observer() {
            @Override
            public void onNext(Object value) {
                onNext((T) (ConfigurableContainer) value);
            }

            public void onNext(T container) {
                observer.onNext(container);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                DwFragment.this.mDisposableMap.add(disposable);
            }
        });
    }

    public void
    toast(String tag, int messageResId, int duration) {
        String s = getString(messageResId);
        toast(tag, s, duration);
    }

    /**
     * The message is always logged, but the toast is shown only while canPerformFGProcess allows
     * foreground work.
     */
    public void
    toast(String tag, String message, int duration) {
        CLog.i(tag, "toast: " + message);
        if (!canPerformFGProcess()) {
            CLog.w(TAG, "toast: no activity");
            return;
        }
        Toast.makeText(getActivity(), message, duration).show();
    }

    /**
     * Hook for subclasses; the default only logs.
     */
    public void
    userRequestedSync() {
        CLog.v(TAG, "userRequestedSync not implemented");
    }
}
