/*
 * Builds and shows a "More" menu list from a set of item styles. Each style gives an item's tag,
 * title, icon and section, and tutorial entries from config are inserted after the "more" section.
 * Items are hidden through mDisabledMoreTags, which disableMoreTags rebuilds from features and
 * config, and through the optional mAllowedTags set taken from MoreMenuConfig. Clicks open a
 * tutorial, an activity or a fragment. Trends and streaks clicks are held back until their
 * observed data says content exists. A separate developer options menu toggles logging, analytics
 * dispatch and several stored preferences.
 */
package com.talvario.drivewell.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.RewardsHelper;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.impact.ImpactActivity;
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils;
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo;
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils;
import com.talvario.drivewell.features.streaks.data.model.Streaks;
import com.talvario.drivewell.features.streaks.ui.common.StreaksUtils;
import com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.features.trends.domain.TrendsViewModel;
import com.talvario.drivewell.types.TutorialConfig;
import com.talvario.drivewell.types.TutorialMoreMenuConfig;
import com.talvario.drivewell.types.configuration.MoreMenuConfig;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.TrendsUtils;
import com.talvario.drivewell.util.TutorialUtils;
import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;
import com.talvario.sdk.CMTSdkPackagePrivateHelperKt;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.util.Sp;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The list is rebuilt by addItems in onActivityCreated and again in every onResume. Both
 * disableMoreTags and addItems need mDisabledMoreTags, so they depend on onCreate having run
 * first.
 */
public class MoreFragment extends Hilt_MoreFragment {

    public static final String TAG = "MoreFragment";

    /**
     * Static, so one value is shared by every instance. Once disableMoreTags computes it, nothing
     * in this class sets it back to null, and later calls reuse the cached answer.
     */
    public static Boolean mNoOtherDriverInPolicy;
    /**
     * Tags for which more items should be disabled
     */
    protected HashSet<String> mDisabledMoreTags;
    /**
     * Tags for which more items are allowed, null otherwise
     */
    protected HashSet<String> mAllowedTags = null;

    /**
     * Built in onCreate and used only to clear the eco score last-run date from the options menu.
     */
    MoreViewModel viewModel;

    private TrendsViewModel trendsViewModel;
    /**
     * Tri-state: null means no score history has arrived yet, TRUE lets the Trends item open, and
     * FALSE makes a click show a "not available" toast instead.
     */
    private Boolean trendsDataAvailable = null;

    /**
     * Same tri-state rule as trendsDataAvailable, set from the observed streaks data.
     */
    private Boolean streaksDataAvailable = null;
    private StreaksViewModel streaksViewModel;

    /**
     * When the profile title is already one of the root fragment titles, this returns true and
     * disableMoreTags hides the Profile item from this list. An empty title list returns false.
     */
    private boolean shouldShowProfile() {
        if (sRootFragmentTitles.isEmpty()) {
            return false;
        } else {
            return sRootFragmentTitles.contains(getString(R.string.title_profile));
        }
    }

    /**
     * Controls both whether the Trends item is kept and whether the trends view model and
     * observers are set up in onViewCreated.
     */
    private boolean shouldShowTrends() {
        return !ConfigUtils.shouldHideTrendsCard(requireContext());
    }

    private boolean shouldShowStreaks() {
        // Users with TW scoring never get the Streaks item. A detached fragment with no context
        // also returns false.
        return getContext() != null && !isTwScoringUser() && !ConfigUtils.shouldHideStreaksCard(getContext());
    }

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment MoreFragment.
     */
    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before any view is created from them.
        mLayoutResId = R.layout.fragment_more;
        mTitleResId = R.string.title_more;
        // Must exist before disableMoreTags, checkForImpact or addItems run, since all of them
        // read or change this set.
        mDisabledMoreTags = new HashSet<>();
        viewModel = new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(MoreViewModel.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Whether an impact is waiting can change while the fragment is in the background, so the
        // Impact tag is checked again here and the list is rebuilt.
        checkForImpact();
    }

    /**
     * Only the Impact tag is toggled here. Every other disabled tag stays as disableMoreTags last
     * left it.
     */
    private void checkForImpact() {
        if (shouldShowImpactMenuOption()) {
            allowMoreItemTag(ImpactActivity.TAG);
        } else {
            disableMoreItemTag(ImpactActivity.TAG);
        }
        addItems();
    }

    /**
     * Both observers are bound to the view lifecycle. A profile emission starts a score history
     * fetch, and the result comes back through DataCache.scoreHistory to set trendsDataAvailable.
     */
    private void checkTrendsDataAvailable() {
        DataCache.get().currentProfile.observe(getViewLifecycleOwner(),
                currentProfile -> { fetchScoreHistoryData(currentProfile);
                });
        DataCache.get().scoreHistory.observe(getViewLifecycleOwner(),
                scoreHistoryResponse -> { handleTrendsData(scoreHistoryResponse);
                });
    }

    /**
     * The view model call only starts the load. The answer arrives through the DataCache.streaks
     * observer registered below.
     */
    private void checkStreaksDataAvailable() {
        if (streaksViewModel != null) {
            streaksViewModel.getStreaks();
        }

        DataCache.get().streaks.observe(getViewLifecycleOwner(),
                streaks -> {
                    handleStreaksData(streaks);
                });
    }

    private void fetchScoreHistoryData(Profile profile) {
        // Does nothing if the view model was never created, which happens when the Trends card is
        // hidden.
        if (trendsViewModel != null && getContext() != null) {
            trendsViewModel.fetchScoreHistoryData(profile.shortUserId,
                    TrendsUtils.Companion.getEffectiveDateForFiltering(getContext(), profile),
                    ConfigUtils.getTrendsOrder(getContext(), true),
                    TrendsUtils.Companion.show91DaysTrends(mActivity));
        }
    }

    /**
     * Leaves the flag unchanged when there is no context, so a detached fragment keeps the
     * previous value.
     */
    private void handleTrendsData(ScoreHistoryResponse response) {
        if (getContext() != null) {
            trendsDataAvailable = TrendsUtils.Companion.isTrendsDataAvailable(response, getContext());
        }
    }

    /**
     * Keeps only the streaks whose handles are configured, in configured order, and then asks
     * whether anything is left to show.
     */
    private void handleStreaksData(Streaks streaks) {
        if (getContext() != null) {
            StreaksUtils streaksUtils = StreaksUtils.INSTANCE;
            streaksDataAvailable = streaksUtils.isStreaksDataAvailable(
                    streaksUtils.filterAndOrderStreaks(streaksUtils.getConfiguredStreakHandles(mActivity), streaks.getStreaks()));
        }
    }

    /**
     * Returns null before the fragment has an activity. Every caller treats that null as "feature
     * off".
     */
    private ImpactManager getImpactManager() {
        if (mActivity == null)
            return null;
        return ImpactManager.getInstance(mActivity.getApplicationContext());
    }

    /**
     * Returns an empty list with no activity. A tutorial is listed only when its more-menu config
     * exists and its enabled flag is explicitly true, so a null flag counts as disabled.
     */
    private ArrayList<MoreItem> getTutorialEntries() {
        ArrayList<MoreItem> moreItems = new ArrayList<>();
        if (mActivity == null)
            return moreItems;
        for (TutorialConfig tutorial: TutorialUtils.getAllEnabledTutorials(mActivity)) {
            TutorialMoreMenuConfig config = tutorial.getMoreMenuConfig();
            if (config == null || config.getEnabled() == null || !config.getEnabled())
                continue;
            // Passing a String section of null selects the URL constructor. That gives the item no
            // section header, an iconResId of -1 and the tutorial's icon URL.
            moreItems.add(new MoreItem(tutorial.getMobileConfigKey(), TutorialUtils.textFromServerContent(mActivity, config.getMoreMenuTitle()), null, config.getMoreMenuIconUrl()));
        }
        return moreItems;
    }

    @SuppressLint("DiscouragedApi")
    public void addItems() {
        // Style names are turned into style resource ids. A name with no matching style resolves
        // to 0 and is skipped in the main loop.
        final String[] more_tag_icons = loadMoreOptionCardsIdList();
        int cur_section = 0;
        int old_cur_section = 0;
        final int [] more_card_ids = new int[more_tag_icons.length];
        boolean hasAddedTutorials = false;
        for (int i = 0; i < more_tag_icons.length; i++) {
            more_card_ids[i] = getResources().getIdentifier(more_tag_icons[i], "style", requireContext().getPackageName());
        }
        int num = more_card_ids.length;
        ArrayList<MoreItem> moreItems = new ArrayList<>();
        // A header appears only when an item's section differs from that of the previous item
        // actually added. Example: kept sections A, A, B give headers on the first and third items
        // and null sections on the second.
        for (int i = 0; i < num; i++) {
            if (more_card_ids[i] == 0) {
                continue;
            }
            TypedArray typedArray = null;
            try {
                // The finally block below recycles the TypedArray on every path, including the
                // early continue statements for filtered tags.
                typedArray = getContext().getTheme().obtainStyledAttributes(more_card_ids[i],
                        R.styleable.MoreItemAttribute);
                String tag = typedArray.getString(R.styleable.MoreItemAttribute_item_tag);
                // A disabled tag wins even when the allowed set lists it. A null allowed set means
                // every non-disabled tag passes.
                if (mDisabledMoreTags.contains(tag)) continue;
                // skip if not in allowed tag set
                if (mAllowedTags != null && !mAllowedTags.contains(tag)) continue;

                int iconResId = getIconForStyle(more_card_ids[i], typedArray);
                cur_section = typedArray.getResourceId(R.styleable.MoreItemAttribute_item_section, 0);
                String text = getTitle(tag, typedArray);
                // An unchanged section is passed as 0, which the int constructor turns into a null
                // section, meaning no header row.
                MoreItem moreItem = new MoreItem(tag, text, cur_section != old_cur_section ? cur_section : 0, iconResId);
                // hard-coded to add tutorial entries before the next group, when we reach that point. if the next group doesn't
                // exist, we add it at the end (see below)!
                if (!hasAddedTutorials && old_cur_section == R.string.menu_section_more && cur_section != old_cur_section) {
                    hasAddedTutorials = true;
                    moreItems.addAll(getTutorialEntries());
                }
                moreItems.add(moreItem);
                // This covers a "more" section that ends the list. It checks the last style index,
                // so if that last style was filtered out, the fallback after the loop appends the
                // tutorials instead.
                if (!hasAddedTutorials && cur_section == R.string.menu_section_more && i == num - 1) {
                    hasAddedTutorials = true;
                    moreItems.addAll(getTutorialEntries());
                }
                // Updated only for items that were kept. Filtered items never affect header
                // placement.
                old_cur_section = cur_section;
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
        // Used when no "more" section was kept, or when the case above did not fire, so tutorials
        // always end up in the list once.
        if (!hasAddedTutorials) {
            moreItems.addAll(getTutorialEntries());
        }

        // Each call installs a new adapter on the list, replacing whatever was shown before.
        setAdapter(moreItems);
    }

    public void allowMoreItemTag(String tag) {
        mDisabledMoreTags.remove(tag);
    }

    public void disableMoreItemTag(String tag) {
        mDisabledMoreTags.add(tag);
    }

    /**
     * Disable items that are not needed. Make any additional disabling/enabling here.
     */
    public void disableMoreTags() {
        // Starts from an empty set, so every rule below has to add its tag again on each call.
        mDisabledMoreTags.clear();

        if (shouldShowProfile()) {
            disableMoreItemTag("ProfileFragment");
        }

        if (!shouldShowImpactMenuOption()) {
            disableMoreItemTag(ImpactActivity.TAG);
        }

        if (!shouldShowTrends())
            disableMoreItemTag("TrendsFragment");

        if (ConfigUtils.shouldHideDrivingTips(getContext())) {
             disableMoreItemTag("TipsViewPagerFragment");
        }

        if (!isImpactEnabled() || !isMoreMenuCrashAssistRequirementsEnabled()) {
            disableMoreItemTag("CrashRequirementsFragment");
        }

        if (!shouldShowStreaks()) {
            disableMoreItemTag("StreaksFragment");
        }
        // Non-tag users lose both the vehicles and tag statement items. Tag users can still lose
        // the statement through the config check that follows.
        if (!mModel.getAccountManager().isTagUser()) {
            disableMoreItemTag("VehiclesFragment");
            disableMoreItemTag("TagStatementFragment");
        }

        // The statement stays only when the config value is explicitly true. A null config or a
        // missing activity hides it.
        if (shouldDisableTagStatement()) {
            disableMoreItemTag("TagStatementFragment");
        }

        // The helper is initialised before settings() is read. Rewards are hidden when the switch
        // is off or no settings exist.
        RewardsHelper.init(getModel());
        if (!DwApplication.mClientConfigManager.getBoolean(getString(R.string.config_pref_rewards_enable_switch))
                || RewardsHelper.settings() == null) {
            disableMoreItemTag("RewardsFragment");
        }

        if (DwApplication.mClientConfigManager.getBoolean(getString(R.string.config_pref_family_sharing_enable_switch))) {
            // Because && binds tighter than ||, this reads as (member list loaded and empty) OR
            // the management card should be disabled.
            if (FamilySharingRepo.INSTANCE.getMMemberProfile().getValue() != null
                    && (FamilySharingRepo.INSTANCE.getMMemberProfile().getValue().isEmpty()) || shouldDisableFamilyManagementCard()) {
                disableMoreItemTag("FamilySharingDetailsFragment");
                // Loads the family sharing config when it has not been loaded yet, before its
                // group controls flag is read on the next line.
                if (FamilySharingRepo.INSTANCE.getMFSConfig().getValue() == null) {
                    FamilyUtils.INSTANCE.loadFamilySharingConfig(getContext());
                }
                if (Boolean.TRUE.equals(FamilySharingRepo.INSTANCE.getMFSConfig().getValue().getDisableGroupControls()) ) {
                    disableMoreItemTag("FamilyDecisionFragment");
                }
            } else {
                disableMoreItemTag("FamilyDecisionFragment");
            }
        } else {
            disableMoreItemTag("FamilyDecisionFragment");
            disableMoreItemTag("FamilySharingDetailsFragment");
        }

        if (mActivity != null && !ConfigUtils.isDistractionContentEnabled(mActivity)) {
            disableMoreItemTag("DistractionSummaryFragment");
        }

        // The invite item shows only when the preference is set and the policy has other drivers.
        // With no activity this branch is also entered, and a null activity counts as "has
        // drivers".
        if (mActivity == null || mActivity.getSharedPreferences().getBoolean("PREF_SHOULD_SHOW_INVITE_DRIVERS", false)) {
            if(mNoOtherDriverInPolicy == null) {
                mNoOtherDriverInPolicy = noOtherDriversInPolicy();
            }
            if(mNoOtherDriverInPolicy) {
                disableMoreItemTag("InviteDriversFragment");
            }
        } else {
            disableMoreItemTag("InviteDriversFragment");
        }

        if (mActivity != null && !mActivity.isSafetyReminderEnabled()) {
            disableMoreItemTag("SafetyReminderFragment");
        }

        if (mActivity != null && !ConfigUtils.isFriendFeatureEnabled(mActivity)) {
            disableMoreItemTag("InviteFriendsFragment");
        }

        if (mActivity != null && !mActivity.getDwApplication().isEcoScoreFeatureEnabled()) {
            disableMoreItemTag("VehicleClassFragment");
        }
    }

    /**
     * True only when both the connected and the non-connected driver lists are empty.
     */
    private boolean noOtherDriversInPolicy() {
        if(mActivity == null) {
            return false;
        }
        return mActivity.getConnectedDrivers().isEmpty() && mActivity.getNonConnectedDrivers().isEmpty();
    }


    /**
     * Reads the icon attribute of the current style, giving 0 when the attribute is absent.
     */
    public int getIconForStyle(int styleId, TypedArray typedArray) {
        return typedArray.getResourceId(R.styleable.MoreItemAttribute_item_iconResId, 0);
    }

    /**
     * Turns the style's text resource id into the displayed title.
     */
    public String getTitle(String tag, TypedArray typedArray) {
        return getString(typedArray.getResourceId(R.styleable.MoreItemAttribute_item_textResId, 0));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched before disableMoreTags runs, which reads the eco score feature flag for the
        // vehicle class item.
        EcoScoreUtils.INSTANCE.getEcoScoreConfig(mActivity);
        disableMoreTags();
        // The callback only stores the allowed set. The set filters items the next time addItems
        // runs, whether that is the call just below or the one in onResume.
        subscribeToConfig(MoreMenuConfig.class, (config)->{
            mAllowedTags = config.getItemSet();
        });
        addItems();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models are created only for cards that are shown. Otherwise their data flags stay
        // null, matching the disabled tags.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        if (shouldShowTrends()) {
            trendsViewModel = viewModelProvider.get(TrendsViewModel.class);
            checkTrendsDataAvailable();
        }
        if (shouldShowStreaks()) {
            streaksViewModel = viewModelProvider.get(StreaksViewModel.class);
            checkStreaksDataAvailable();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        CLog.v(TAG, "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);
        // Developer items are inflated only when shouldShowOptionsMenu allows it. The standard
        // action menu is always added after them.
        if (shouldShowOptionsMenu()) {
            CLog.v(TAG, "Showing manual record");
            // Inflate the menu; this adds items to the action bar if it is present.
            inflater.inflate(R.menu.dev_menu, menu);
            // The checkbox mirrors the stored preference so the toggle below starts from the saved
            // state.
            boolean fastReporting = mActivity.getSharedPreferences().getBoolean("PREF_FAST_ANALYTIC_REPORTING", false);
            if(fastReporting)
                menu.findItem(R.id.action_fast_analytic_reporting).setChecked(true);

            if (!mActivity.isSafetyReminderEnabled()) {
                menu.findItem(R.id.action_show_safety_reminder).setVisible(false);
            }

            if (!mActivity.getDwApplication().isEcoScoreFeatureEnabled()) {
                menu.findItem(R.id.action_show_eco_scoring).setVisible(false);
            }
        } else {
            CLog.v(TAG, "Not showing manual record");
        }
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.action_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        int itemId = item.getItemId();
        // Only the branches that open a fragment return true. Every other branch falls through to
        // the superclass.
        if (itemId == R.id.action_force_sync) {
            CMTSdkPackagePrivateHelperKt.tickUploaderRotate(mActivity);
        } else if (itemId == R.id.action_add_manual_record) {
            mActivity.showFragment("ManualRecordFragment");
            return true;
        } else if (itemId == R.id.action_fast_analytic_reporting) {
            // toggle UI
            item.setChecked(!item.isChecked());
            // store pref
            putSharedPreference("PREF_FAST_ANALYTIC_REPORTING", item.isChecked(), TAG);
            // The dispatch period is in seconds: 1 for fast reporting, 30 otherwise.
            if(item.isChecked())
                GoogleAnalytics.getInstance(mActivity).setLocalDispatchPeriod(1);
            else
                GoogleAnalytics.getInstance(mActivity).setLocalDispatchPeriod(30);
        } else if (itemId == R.id.action_upload_device_logs) {
            getModel().getServiceManager().uploadDeviceLogs();
        } else if (itemId == R.id.action_reset_sequence_numbers) {
            // Both sequence counters are reset to 0 in one editor and applied asynchronously.
            SharedPreferences prefs = Sp.get();
            SharedPreferences.Editor prefsEd = prefs.edit();
            prefsEd.putInt("com.talvario.drivewell.DRIVE_LIST_SEQUENCE", 0);
            prefsEd.putInt("com.talvario.drivewell.DRIVE_LABEL_SEQUENCE", 0);
            prefsEd.apply();
            CLog.i(TAG, "reset sequences");
        } else if (itemId == R.id.action_toggle_verbose_logging) {
            // Flips the current setting. The toast reports the new state, so isVerbose being true
            // produces "Disabled".
            boolean isVerbose = getModel().getConfiguration().isLogcatVerbose();
            getModel().getConfiguration().enableVerboseLogcat(!isVerbose);
            toast(TAG, (isVerbose ? "Disabled" : "Enabled") + " verbose logging", 1);
        } else if (itemId == R.id.action_toggle_toasts) {
            boolean show = getModel().getConfiguration().canShowToasts();
            getModel().getConfiguration().enableToasts(!show);
            toast(TAG, (show ? "Disabled" : "Enabled") + " toasts", 1);
        } else if (itemId == R.id.action_refresh_config) {
            AppConfiguration.refreshConfig(getContext());
        } else if (itemId == R.id.action_crash) {
            // Throws on purpose so a crash can be produced from the menu.
            throw new RuntimeException("Manually crashed from more menu");
        } else if (itemId == R.id.action_shared_preferences) {
            mActivity.showFragment("SharedPreferencesFragment");
            return true;
        } else if (itemId == R.id.action_show_safety_reminder) {
            // Overwrites the per-user safety reminder shown marker, keyed by the current user id.
            String currentUserId = String.valueOf(UserManager.get(mActivity).getUserID());
            mActivity.getSharedPreferences()
                    .edit()
                    .putString("SAFETY_REMINDER_SHOWN_" + currentUserId, "")
                    .apply();
        } else if (itemId == R.id.action_reset_prompt_counts) {
            // Removing the keys resets the rating dialog and impact prompt history tracked under
            // them.
            SharedPreferences.Editor editor = mActivity.getSharedPreferences().edit();

            editor.remove("RATING_DIALOG_SHOWN_COUNT_IN_DASHBOARD");
            editor.remove("RATING_DIALOG_SHOWN_DATE_IN_DASHBOARD");
            editor.remove("IMPACT_SHOWN_DATE");
            editor.apply();
        } else if (itemId == R.id.action_show_eco_scoring) {
            viewModel.clearEcoScoreLastExecutedDate();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.action_upload_device_logs);

        // The upload logs item becomes visible only when it exists in the menu and developer
        // options are allowed.
        if (menuItem != null && shouldShowOptionsMenu()) {
            menuItem.setVisible(true);
        }
    }

    /**
     * Fallback order: an explicit config value wins. With no value, the menu shows in non-release
     * mode when a configuration exists. Without either, the bool resource decides.
     */
    public boolean shouldShowOptionsMenu() {
        Boolean isTurnedOn = ConfigUtils.isConfigEnabled(getContext(), getResources().getString(R.string.config_pref_show_options_menu_key));
        if (isTurnedOn == null && mConfig != null) {
            return !mConfig.isReleaseMode();
        } else if (isTurnedOn == null) {
            return getResources().getBoolean(R.bool.menu_options_show);
        }

        return isTurnedOn;
    }

    public boolean isMoreMenuCrashAssistRequirementsEnabled() {
        ImpactManager impactManager = getImpactManager();
        if (impactManager == null) return false;
        return impactManager.isMoreMenuCrashAssistRequirementsEnabled();
    }

    public boolean isTwScoringUser() {
        return mModel.getAccountManager().isTwScoring();
    }

    public boolean isImpactEnabled() {
        ImpactManager impactManager = getImpactManager();
        if (impactManager == null) return false;
        return impactManager.isDetectionEnabled();
    }

    public boolean isImpactMenuEnabled() {
        ImpactManager impactManager = getImpactManager();
        if (impactManager == null) return false;
        return impactManager.isImpactMenuEnabled();
    }

    public boolean hasImpactToDisplay() {
        ImpactManager impactManager = getImpactManager();
        if (impactManager == null) return false;
        return impactManager.hasRetryImpact();
    }

    /**
     * All three must hold. Example: detection on and menu enabled but no retry impact waiting
     * gives false, so the Impact item is disabled.
     */
    private boolean shouldShowImpactMenuOption() {
        boolean isEnabled = isImpactEnabled();
        boolean shouldShowImpactMenu = isImpactMenuEnabled();
        boolean hasImpactToDisplay = hasImpactToDisplay();

        return isEnabled && shouldShowImpactMenu && hasImpactToDisplay;
    }

    /**
     * Some tags get a bundle flag or a prebuilt fragment marking that they were opened from this
     * menu. Every other tag is opened by name alone.
     */
    public void showFragment(String tag) {
        if (tag.equals("InviteDriversFragment")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_ROUTE_FROM_MORE_MENU", true);
            mActivity.showFragment(tag, bundle);
        } else if (tag.equals("SafetyReminderFragment")) {
            mActivity.showFragment(tag, SafetyReminderFragment.newInstance(true));
        } else if (tag.equals("ProfileFragment")) {
            mActivity.showFragment(tag, ProfileFragment.newInstance());
        } else if (tag.equals("VehicleClassFragment")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("FROM_MORE_MENU", true);
            mActivity.showFragment(tag, bundle);
        } else {
            mActivity.showFragment(tag);
        }
    }

    public void handleItemClick(String tag) {
        showFragment(tag);
    }

    /**
     * Returns true unless the config explicitly returns true, with R.bool.disabled_more_options
     * passed as the default.
     */
    private boolean shouldDisableTagStatement() {
        if (mActivity == null) return true;
        String configKey = mActivity.getString(R.string.config_disabled_more_options_key);
        Boolean isTurnedOn = ConfigUtils.isConfigEnabled(mActivity, configKey, R.bool.disabled_more_options);
        return isTurnedOn == null || !isTurnedOn;
    }

    /**
     * Returns true when the family card is hidden and false when size constraints are off.
     * Otherwise it returns true below the configured size. Example: with a limit of 2 and 1
     * member, the card is disabled.
     */
    public boolean shouldDisableFamilyManagementCard() {
        FamilyUtils f = FamilyUtils.INSTANCE;
        if (!f.shouldShowFamilyCard()) {
            return true;
        }
        if (!f.areFamilySizeConstraintsEnabled(this.requireContext())){
            CLog.i(TAG, "Family size constraints not enabled.");
            return false;
        }
        CLog.i(TAG, "Family size constraints enabled. Size: " + f.getFamilyMemberSize());
        return f.getFamilyMemberSize() < mActivity.getResources().getInteger(R.integer.config_pref_family_sharing_constraints);
    }

    /**
     * Called after each new adapter is set. It does nothing in this class.
     */
    public void setFooterIfRequired(ListView listView) {
        // No-op
    }

    public void setAdapter(List<MoreItem> itemList) {
        // Needs the fragment view to exist, so every caller runs only after the view has been
        // created.
        ListView lv = (ListView) mFragmentView.findViewById(R.id.ListViewMore);
        MoreAdapter adapter = new MoreAdapter(mActivity, R.layout.item_more, itemList);
        lv.setAdapter(adapter);
        setFooterIfRequired(lv);
    }

    /**
     * Only the Impact tag, compared case-insensitively, starts an activity. Any other tag is
     * ignored here.
     */
    public void showActivity(String tag) {
        if (tag.equalsIgnoreCase(ImpactActivity.TAG)) {
            Intent intent = new Intent(mActivity, ImpactActivity.class);
            intent.putExtra("FROM_MORE_MENU", true);
            startActivity(intent);
        }
    }

    /**
     * The section field is tri-state: null means no header, an empty string means a header slot
     * with header text turned off, and otherwise it holds the header text.
     */
    public class MoreItem {
        public final String tag;
        public final String text;
        public final String section;
        public final int iconResId;
        public final String iconUrl;

        /**
         * Field initialisers run before the constructor body, so this config value is ready when
         * the int constructor reads it.
         */
        boolean enableMoreHeader = ConfigUtils.isConfigEnabled(mActivity,
                mActivity.getResources().getString(R.string.config_pref_enable_more_menu_header_key),
                R.bool.config_pref_enable_more_menu_header_default);


        /**
         * A section of 0 means "same section as the previous item" and gives a null section. A
         * non-zero value is resolved to its string only when headers are enabled.
         */
        public MoreItem(String tag, String text, int section, int iconResId) {
            this.tag = tag;
            this.text = text;
            if (section != 0) {
                if (enableMoreHeader) {
                    this.section = getString(section);
                } else {
                    this.section = "";
                }
            } else {
                this.section = null;
            }
            this.iconResId = iconResId;
            this.iconUrl = null;
        }

        public MoreItem(String tag, String text, String section, int iconResId) {
            this.tag = tag;
            this.text = text;
            this.section = section;
            this.iconResId = iconResId;
            this.iconUrl = null;
        }

        public MoreItem(String tag, String displayName, String section, String iconUrl) {
            this.tag = tag;
            this.text = displayName;
            this.section = section;
            this.iconResId = -1;
            this.iconUrl = iconUrl;
        }
    }

    public class MoreAdapter extends ArrayAdapter<MoreItem> {

        private Context context;

        public MoreAdapter(Context context, int resource, List<MoreItem> items) {
            super(context, resource, items);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, so convertView is not reused and no row state
            // carries over between positions.
            boolean showSectionDivider = context.getResources().getBoolean(R.bool.section_divider);
            MoreItem item = getItem(position);
            LayoutInflater coffeeInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = coffeeInflater.inflate(R.layout.item_more, parent, false);

            TextView cardText = (TextView) rowView.findViewById(R.id.text);
            cardText.setText(item.text);
            View divider = rowView.findViewById(R.id.divider);
            View divider_small = rowView.findViewById(R.id.divider_small);
            View card_normal = rowView.findViewById(R.id.card_normal);
            TextView sectionView = (TextView) rowView.findViewById(R.id.section_name);
            ImageView rightArrow = (ImageView) rowView.findViewById(R.id.item_arrow_img);
            if (getResources().getBoolean(R.bool.replace_more_rewards_arrow) && null != rightArrow) {
                rightArrow.setVisibility(View.VISIBLE);
            }

            ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
            // Items with a URL, or with a tag containing "mobileui", show the bundled placeholder
            // drawable through Picasso. All other items use their icon resource.
            if (!TextUtils.isEmpty(item.iconUrl) || item.tag.contains("mobileui")) {
                Picasso.with(icon.getContext()).load(R.drawable.mobileui_content_placeholder).into(icon);
            } else {
                icon.setImageResource(item.iconResId);
            }
            // For an item without a header, if the next item also has none, the small divider is
            // hidden and the separated card background is used. The last item, or one followed by
            // a header, keeps the small divider.
            if (item.section == null) {
                sectionView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                if (showSectionDivider && divider_small != null) {
                    if (getCount() != position + 1 && getItem(position + 1).section == null) {
                        divider_small.setVisibility(View.GONE);
                        card_normal.setBackgroundResource(R.drawable.drivewellview_normal_separated_card);
                    } else {
                        divider_small.setVisibility(View.VISIBLE);
                        card_normal.setBackgroundResource(R.color.theme_bright);
                    }
                }
            } else {
                sectionView.setText(item.section);
                sectionView.setVisibility(View.VISIBLE);
                // A header item only switches to the separated style when the next item continues
                // its section. Otherwise the layout defaults stay.
                if (showSectionDivider && divider_small != null) {
                    if (getCount() != position + 1 && getItem(position + 1).section == null) {
                        divider_small.setVisibility(View.GONE);
                        card_normal.setBackgroundResource(R.drawable.drivewellview_normal_separated_card);
                    }
                }
            }
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in a fixed order: tutorial, activity tag, gated Trends, gated
                    // Streaks, then a plain fragment. The first match wins, and an empty tag does
                    // nothing.
                    if (!item.tag.isEmpty()) {
                            if (TutorialUtils.isTutorialTag(mActivity, item.tag)) {
                                openTutorial(item.tag);
                            } else if (checkActivityTag(item.tag)) {
                                showActivity(item.tag);
                            } else if (item.tag.equals("TrendsFragment")
                                    && (getTrendsDataAvailable() != Boolean.TRUE)) {
                                // A null flag means data is still loading, so the click is ignored
                                // silently. Only an explicit FALSE shows the toast.
                                if (getTrendsDataAvailable() == Boolean.FALSE) {
                                    mActivity.toast(TAG, mActivity.getString(R.string.trends_not_available), 0);
                                }
                            } else if (item.tag.equals("StreaksFragment")
                                    && (getStreaksDataAvailable() != Boolean.TRUE)) {
                                if (getStreaksDataAvailable() == Boolean.FALSE) {
                                    mActivity.toast(TAG, mActivity.getString(R.string.streaks_not_available), 0);
                                }
                            } else {
                                handleItemClick(item.tag);
                            }
                    }
                }
            });
            return rowView;
        }

        private boolean checkActivityTag(String tag) {
            return tag.equalsIgnoreCase(ImpactActivity.TAG);
        }

        private void openTutorial(String tag) {
            TutorialConfig config = TutorialUtils.tutorialFromKey(tag);
            if (config != null) {
                // The observer stays registered for the fragment's lifecycle. startTutorial
                // therefore runs for the current profile value and again on each later emission
                // while the fragment is active.
                DataCache.get().currentProfile.observe(MoreFragment.this, currentProfile -> {
                    startTutorial(config, currentProfile);
                });
            }
        }

        private void startTutorial(TutorialConfig config, Profile profile) {
            // The last argument true turns off driving tips inside the tutorial, and
            // launchTutorialIntent is passed as the launch callback.
            TutorialUtils.showTutorialWithConfig(mActivity,
                    this::launchTutorialIntent,
                    config,
                    /* disable driving tips in tutorial */ true);
        }

        /**
         * Sets the left margin from R.dimen.more_start_item_margin, but only when the card already
         * has LinearLayout params.
         */
        private void applyStartMargin(View cardNormal) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardNormal.getLayoutParams();
            if (params != null) {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.more_start_item_margin);
                cardNormal.setLayoutParams(params);
            }
        }

        // Launches the tutorial; the callback's result type is inferred from the caller
        private <T> T launchTutorialIntent(Intent intent) {
            // Launches the intent through the activity's launcher and always returns null.
            mActivity.tutorialLauncher.launch(intent);
            return null;
        }
    }

    /**
     * Read by the click handler, where null means pending, TRUE means open and FALSE means toast.
     */
    private Boolean getTrendsDataAvailable(){
        return trendsDataAvailable;
    }

    /**
     * Same tri-state meaning as getTrendsDataAvailable, used for the Streaks item.
     */
    private Boolean getStreaksDataAvailable(){
        return streaksDataAvailable;
    }
}
