package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.common.data.model.TabOrderConfigInitData;
import com.talvario.drivewell.common.util.ActivityUtilsKt;
import com.talvario.drivewell.common.util.MarketingMaterialUtilKt;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.bus.BusProvider;
import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import io.reactivex.Completable;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.bundle.StringUtils2;

/**
 Tab Fragment. Hosts the main tabs in a ViewPager.
 Swipe left and right between tabs to switch between them
 */
public class TabFragment extends Hilt_TabFragment {

    /**
     * Normal icon resource per tab position, in the same order as tabFragmentTags; getPageTitle
     * indexes it by pager position without a size check.
     */
    ArrayList<Integer> tabIcons;

    /**
     * Selected-state icon per tab position, read by the same index as tabIcons.
     */
    ArrayList<Integer> tabIconsSelected;

    protected ArrayList<String> tabFragmentTags;

    protected ArrayList<String> tabTitles;

    protected ArrayList<String> tabTitleMMKeys;

    public final static String TAG = "TabFragment";
    static final String TAB_INDEX_TO_SHOW = "TAB_INDEX_TO_SHOW";

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private ViewPagerListener mViewPageChangeListener;
    /**
     * Index of the tab last reported as selected. ViewPagerListener reads it as the previous tab
     * before overwriting it.
     */
    private int selectedTab = 0;

    // Following is only used when we had the select-tab invoked while we were not visible
    private int selectTabOnResume = -1;

    public static TabFragment newInstance() {
        TabFragment fragment = new TabFragment();
        CLog.v(TAG, "newInstance");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on the branding feature, and getTabLayout must follow the same test
        // to find the tabs.
        mLayoutResId = getLayout();

        // This is set from a notification tap while the app was in the background; the audio alert
        // screen is opened over the tabs.
        if (getActivity().getIntent().getBooleanExtra("showAudioAlertFragment", false)) {
            CLog.i(TAG, "HBA opt out notification is clicked. App was in background.");
            mActivity.showFragment("AudioAlertsFragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // Applies a selection that selectTab stored while the fragment was not visible.
        if (selectTabOnResume >= 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(selectTabOnResume);
            tab.select();

            // selectTabOnResume is cleared only after select(). select() moves the ViewPager,
            // whose listener calls logTabAnalytics, and that call must still see the pending index
            // equal to the position.
            selectedTab = selectTabOnResume;
            selectTabOnResume = -1;
        }
    }

    /**
     * Returns an empty string when there is no activity or no configured value; onActivityCreated
     * then falls back to title_dashboard.
     */
    private String getCustomDashboardTitle() {
        if (mActivity == null) {
            return "";
        }

        return ConfigUtils.getConfigValue(mActivity.getString(R.string.config_dashboard_title), "");
    }

    private int getLayout() {
        int layout = R.layout.fragment_tab;
        if (getContext() != null && ConfigUtils.isBrandingFeatureEnabled(getContext(), BrandingFeatures.BRANDING)) {
            layout = R.layout.fragment_tab_brand_dark;
        }

        return layout;
    }

    /** Initialize the tabs, icons, titles and tags */
    private void getTabItems() {

        // Fills the five parallel per-tab lists (icons, selected icons, titles, marketing keys,
        // fragment tags) from the tab order config.
        TabOrderConfigInitData tabOrderConfigInitData = ActivityUtilsKt.getTabOrderConfigInitData(mActivity);

        TabOrderConfig tabOrderConfig = TabOrderConfig.get(mActivity, tabOrderConfigInitData);

        tabIcons = tabOrderConfig.getIcons();
        tabIconsSelected = tabOrderConfig.getSelectedIcons();
        tabTitles = tabOrderConfig.getTabTitles();
        tabTitleMMKeys = tabOrderConfig.getTabTitleMMKeys();
        tabFragmentTags = tabOrderConfig.getFragments();
    }

    private TabLayout getTabLayout() {
        TabLayout tabLayout ;
        // With branding on, the tabs sit in the activity layout, not in this fragment's view, so
        // the lookup must match getLayout.
        if (getContext() != null && ConfigUtils.isBrandingFeatureEnabled(getContext(), BrandingFeatures.BRANDING)) {
            tabLayout = (TabLayout) mActivity.findViewById(R.id.sliding_tabs);
        } else {
            tabLayout = (TabLayout) mFragmentView.findViewById(R.id.sliding_tabs);
        }

        return tabLayout;
    }

    public SpannableString getDashboardTitle(String fragTitle) {
        // Use the given title for the first tab, or the default dashboard title when it is empty
        SpannableString title;

        // Both null and "" fall back to dashboard_title_default.
        if (TextUtils.isEmpty(fragTitle)) {
            title = new SpannableString(getString(R.string.dashboard_title_default));    // default
        } else {
            title = new SpannableString(fragTitle);
        }

        return title;
    }

    public ViewPagerAdapter getFragmentAdapter() {
        // With this behaviour, child fragments get setUserVisibleHint calls as pages change, and
        // every page's lifecycle is not limited to STARTED.
        return new ViewPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public Fragment getFragmentAtPosition(int position) {
        // Returns the instance held by the adapter, not a new one. It needs initAdapter to have
        // run and a position below getCount().
        return adapter.getItem(position);
    }

    public Fragment getSelectedFragment() {
        if (adapter != null)
            return adapter.getItem(selectedTab);
        return null;
    }

    /**
     * Builds a new adapter on every call. The dashboard tab always takes title_dashboard. With
     * summaries enabled, the trip list tab becomes SummaryTripListFragment. A tab whose raw label
     * equals leaderboard_tab_title is added only when leaderboards are enabled. A tab that is not
     * added leaves the adapter with fewer pages than tabFragmentTags.
     */
    public void initAdapter() {

        adapter = getFragmentAdapter();

        String tabFragmentName = getString(R.string.title_dashboard);
        final boolean isSummaryQueryEnabled = mActivity.enabledSummaries();

        for (int i = 0; i < tabFragmentTags.size(); i++) {
            String tag = tabFragmentTags.get(i);

            // A title or marketing key list shorter than the tag list gives "" for the missing
            // entries instead of throwing.
            String textLabel = tabTitles.size() > i ? tabTitles.get(i) : "";
            String textLabelMmKey = tabTitleMMKeys.size() > i ? tabTitleMMKeys.get(i) : "";
            String resolvedTextLabel = MarketingMaterialUtilKt.resolveTextOrDefault(mMarketing, textLabelMmKey, textLabel);

            if ("DashboardFragment".equals(tag)) {
                adapter.addFragment(mActivity.getNewFragment("DashboardFragment"), getDashboardTitle(tabFragmentName));
            } else if (isSummaryQueryEnabled && "TripListFragment".equals(tag)) {
                //If summary trips call is enable we will display new summary trip
                adapter.addFragment(mActivity.getNewFragment("SummaryTripListFragment"), resolvedTextLabel);
            } else if (!getResources().getString(R.string.leaderboard_tab_title).equals(textLabel) ||
                    ConfigUtils.shouldEnableLeaderboards(mActivity)) {
                adapter.addFragment(mActivity.getNewFragment(tag), resolvedTextLabel);
            }
            if (adapter.getCount() > adapter.mTabIndexList.size()) adapter.mTabIndexList.add(i);
        }
    }

    public boolean isInTabFragment(Fragment frag) {
        return (adapter != null) && adapter.contains(frag);
    }

    /**
     * Example: with selectedTab 0, a move to 2 and nothing pending logs 0 as hidden and 2 as
     * visible. With 3 pending and the pager reporting 3, only 3 is logged as visible. Any other
     * position is ignored while a selection is pending.
     */
    public void logTabAnalytics(int position) {
        // Log new tab analytics
        // (But only if we haven't asked for a deferred tab-selection,
        // or if that selection is the same one that we're now "selecting" --
        // otherwise we're still selecting something previous to this.)
        if (selectTabOnResume == -1 || selectTabOnResume == position) {
            // log the previous tab as "not visible"
            if (selectTabOnResume == -1 && selectedTab != position) {
                analyticsLogger.logAnalytics(selectedTab, false);
            }

            // log the selected tab as a visible screen
            analyticsLogger.logAnalytics(position, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager = (ViewPager) mFragmentView.findViewById(R.id.viewpager);

        // Get the list of fragments to instantiate for the ViewPager
        getTabItems();
        // The adapter must be set before setupWithViewPager, because the TabLayout builds its tabs
        // from the adapter's page titles.
        setupViewPager(viewPager);

        tabLayout = getTabLayout();
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);

        String overrideName = getCustomDashboardTitle();
        if(overrideName.isEmpty())
        {
            overrideName = getString(R.string.title_dashboard);
        }

        mActivity.setActionBarTitle(overrideName);

        Bundle args = getArguments();
        if (args != null) {
            // which tab shall we show?
            int tabIndexToShow = args.getInt(TAB_INDEX_TO_SHOW, 0);

            // select the desired tab
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndexToShow);
            tab.select();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back on any tab other than the first returns to the first tab and consumes the press.
        if (selectedTab == 0)
            return false; // didn't handle it --> let base class go
        selectTab(0);
        return true; // logical "we already responded to it" --> don't bother with default logic
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (analyticsLogger != null) {
            // log current screen as "not visible" in analytics
            analyticsLogger.logAnalytics(selectedTab, false);
        }
        // onActivityCreated adds the same listener instance again for the next view, so it must be
        // removed here to avoid duplicate callbacks.
        if (viewPager != null && mViewPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(mViewPageChangeListener);
        }
    }

    @Override
    public void resetTitle() {
        // Uses the adapter title, so for the dashboard this is title_dashboard, not the custom
        // dashboard title.
        mActivity.setActionBarTitle(adapter.getTitle(selectedTab));
    }

    public void selectTab(int position) {
        // While hidden, the tab views may not be usable, so the index is stored and applied in
        // onResume.
        if (isVisible()) { // easy case -- fragment (tab) is currently active
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            tab.select();

            selectedTab = position;
        } else {
            // note that we wish to activate a new tab once the Fragment becomes activated itself...
            selectTabOnResume = position;
        }
    }

    public void setupViewPager(ViewPager viewPager) {

        // The screens are made once: a view built again (back from a screen shown over the tabs)
        // shows the screens that the pager's fragment manager keeps.
        if (adapter == null) {
            initAdapter();
        }

        // Log main tab activity to analytics
        analyticsLogger.logAnalytics(selectedTab, true);

        if (viewPager != null) {
            // Created once and kept, so recreating the view reuses the same listener object.
            if (mViewPageChangeListener == null) {
                mViewPageChangeListener = new ViewPagerListener();
            }
            viewPager.addOnPageChangeListener(mViewPageChangeListener);
        }

        if (viewPager != null && adapter != null) {
            viewPager.setAdapter(adapter);
        }
    }


    // Event posted when the user leaves the trips tab for another tab.
    public class LeaveTripsEvent {
    }

    /**
     * Holds already-created fragment instances with their ActionBar titles in two lists that grow
     * together.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<CharSequence> mFragmentTitleList = new ArrayList<>();
        // Index into the per-tab config lists for each page, filled by initAdapter.
        private final List<Integer> mTabIndexList = new ArrayList<>();

        private int getTabIndex(int position) {
            return mTabIndexList.size() > position ? mTabIndexList.get(position) : position;
        }

        public ViewPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public void addFragment(Fragment fragment, CharSequence title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        public boolean contains(Fragment frag) {
            return mFragmentList.contains(frag);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        private String getTabLabel(int position) {
            // A single space is the default, so the icon span over the first character always has
            // a character to cover.
            String tabLabel = " ";

            // Build the tab label from the resolved title when tab labels are enabled
            if (mActivity.getResources().getBoolean(R.bool.show_tab_labels) && tabTitles.size() > position && tabTitleMMKeys.size() > position) {
                //Marketing Material String concat
                tabLabel = StringUtils2.concatPair(" \n", MarketingMaterialUtilKt.resolveTextOrDefault(mMarketing, tabTitleMMKeys.get(position), tabTitles.get(position)));
            }

            return tabLabel;
        }

        public SpannableString getImageSpan(int resId, int position) {
            Drawable image = ContextCompat.getDrawable(mActivity, resId);
            // An ImageSpan draws the drawable within its bounds, so without them the icon would
            // take no space.
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

            SpannableString sb = new SpannableString(getTabLabel(getTabIndex(position)));
            ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
            // The icon replaces the first character of the label.
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return sb;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        /**
         * The adapter keeps its pages when the tab host's view is built again (setupViewPager), so the pager's saved
         * state has nothing to give back; restoring it would hide every page's menu, the one on show too.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // position is the index of the page selected
            if (selectedTab == position) {
                mActivity.onPageSelected(position, selectedTab);
                return getImageSpan(tabIconsSelected.get(getTabIndex(position)), position);
            } else
                return getImageSpan(tabIcons.get(getTabIndex(position)), position);
        }

        public CharSequence getTitle(int pos) {
            return mFragmentTitleList.get(pos);
        }
    }

    public class ViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Private, so only TabFragment creates the listener.
         */
        private ViewPagerListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            CLog.v(TAG, "onPageScrolled " + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            CLog.v(TAG, "onPageScrolled " + position);
        }

        // Invoked when a new page becomes selected. Leaving the trips tab posts a LeaveTripsEvent;
        // the tab icons and the ActionBar title are then updated for the new tab.
        @Override
        public void onPageSelected(int position) {
            CLog.v(TAG, "onPageSelected " + position);
            // Called before selectedTab changes, so the second argument is the previous tab.
            mActivity.onPageSelected(position, selectedTab);

            // no longer in the trips tab?
            if (position != selectedTab && selectedTab == 1) {
                // ask the tab to leave itself
                BusProvider.getInstance().post(new LeaveTripsEvent());
            }

            // update icons
            TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
            // The previous tab is reset to its normal icon before the new tab gets its selected
            // icon.
            tab.setText(adapter.getImageSpan(tabIcons.get(adapter.getTabIndex(selectedTab)), selectedTab));

            tab = tabLayout.getTabAt(position);
            tab.setText(adapter.getImageSpan(tabIconsSelected.get(adapter.getTabIndex(position)), position));

            // update ActionBar title
            mActivity.setActionBarTitle(adapter.getTitle(position));

            if (position == 1) {
                requestSummariesIfEnabled();
            }

            // Notify app of overall change in tab selection
            logTabAnalytics(position);

            selectedTab = position;
        }

        private void requestSummariesIfEnabled() {
            if (mActivity != null) {
                // Only call summary if it's enabled.
                DwApplication app = mActivity.getDwApplication();
                if (!app.isSummaryCallEnabled()) return;

                if (!app.enabledSummaries()) return;

                // The fetch runs on the io scheduler, off the main thread. The catch covers only
                // exceptions thrown while subscribing, not ones raised later by the fetch.
                try {
                    Completable.fromAction(() -> app.getSummaryNetworkHandler().fetchSummaryDataSynchronous())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new EmptyCompletableObserver());

                } catch (Exception ex) {
                    CLog.e(TAG, "Unable to refresh summaries", ex);
                }

            }
        }
    }

}
