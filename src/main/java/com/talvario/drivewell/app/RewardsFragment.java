/*
 * Shows a rewards catalog and claims one reward from the user's points balance. onActivityCreated
 * binds the views, reads the reward config and builds one tab per allowed reward type. Each
 * onResume resets to the brand grid, fetches the balance and the brand spec (or shows static
 * marketing HTML instead) and registers a bus subscriber for profile updates. Tapping an
 * affordable brand tile swaps the grid for a list of values. Tapping a value opens either an
 * e-mail prompt, whose profile update then opens the claim dialog, or the claim dialog directly,
 * which posts the claim and calls onResume again. Most steps share mBalance, mSelectedTab,
 * mProfile, the chosen brand and value, and static image-size fields.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.adapters.RewardsHelper;
import com.talvario.drivewell.types.ClaimRewardRequest;
import com.talvario.drivewell.types.ClaimRewardResponse;
import com.talvario.drivewell.types.LoginIdentifier;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.RewardCardConfig;
import com.talvario.drivewell.types.RewardSettings;
import com.talvario.drivewell.types.v2.GetRewardsBalanceV2Response;
import com.talvario.drivewell.types.v2.GetRewardsSpecV2Response;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.RewardUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.sdk.CLog;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.Profile;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.squareup.otto.Subscribe;

public class RewardsFragment extends DwFragment {
    public static final String TAG = "RewardsFragment";

    /**
     * Parsed from a string resource in onActivityCreated; being static, the last parse is shared
     * by every instance.
     */
    private static float MIN_REWARD_VALUE;
    private static final float VARIABLE_REWARD_VALUE_INCREMENT = 5f;
    private static final float ALT_MIN_REWARD_VALUE = 5f;
    private static final float MAX_VARIABLE_REWARD_VALUE = 50f;
    private static final float GOLDEN_RATIO = 1.618f;
    /**
     * Replaced in onActivityCreated by half the screen width in dp, capped at MAX_IMAGE_WIDTH;
     * e.g. 411dp wide gives 205.
     */
    private static int mImageWidthDp = 200;
    /**
     * Screen density used by setImageViewDimensions to turn mImageWidthDp into pixels.
     */
    private static float mDpScale;
    /**
     * Static cache of the image URL chosen per brand key by getImageUrl, shared by tiles, the
     * header and the claim dialog; nothing in this class removes entries.
     */
    private static Map<String, String> brandKey2imageUrl = new HashMap<>();

    private static final String REWARDS_BOTTOM_STATIC_TEXT_KEY = "REWARDS_BOTTOM_STATIC_TEXT";

    /**
     * Spec response kept while the fragment is resumed, so onBackPressed, which calls onResume
     * without a pause, redraws the grid without a request; onPause clears it so the next real
     * resume refetches.
     */
    private GetRewardsSpecV2Response mCachedResponse;
    RecyclerView mListView;
    RewardsAdapter mAdapter;
    BrandAdapter mBrandAdapter;
    TextView mBalanceView;
    /**
     * Whichever dialog is currently open, the e-mail prompt or the claim dialog, so onResume and
     * the profile callbacks can dismiss or replace it.
     */
    androidx.appcompat.app.AppCompatDialogFragment mSelectedValueDialog;
    private Profile mProfile;
    /**
     * The chosen value and brand outlive the first dialog so a profile update can reopen the claim
     * dialog with the same choice.
     */
    private ValueToken mChosenVT;
    private GetRewardsSpecV2Response.Brand mChosenBrand;
    private RewardCardConfig rewardCardConfig;
    private boolean showRewardsBottomStaticText;
    private DwWebView rewardsWebView;
    private ViewGroup rewardsList;

    private static final String VALUE_TYPE_VARIABLE = "VARIABLE_VALUE";
    private static final String VALUE_TYPE_FIXED = "FIXED_VALUE";

    /**
     * Fixed slot indexes used while RewardsAdapter groups brands; TAB_COUNT sizes that first
     * grouping, before it is reordered by allowedRewardTypes.
     */
    static final int TAB_COUNT = 3;
    static final int GIFT_CARD_INDEX = 0;
    static final int DONATION_INDEX = 1;
    static final int CASH_EQUIVALENT_INDEX = 2;

    /**
     * Order of this array sets both the tab order and the order of the brand lists, which is what
     * lets a tab position index mBrands.
     */
    private String[] allowedRewardTypes;

    TabLayout mTabLayout;

    /**
     * Tab position, used by RewardsAdapter to pick which brand list to show.
     */
    int mSelectedTab = GIFT_CARD_INDEX;
    TextView mSelectedBrandTitle;
    TextView mSelectedBrandType;
    ImageView mSelectedBrandImage;
    TextView mGeneralTerms;

    private AppAnalyticsScreen SCREEN = AppAnalyticsScreenDefault.REWARDS;

    static final int STATE_LIST_REWARDS = 0;
    static final int STATE_SELECT_VALUE = 1;
    static final int STATE_CONFIRM_REWARD = 2;
    /**
     * onBackPressed reads this: only in STATE_SELECT_VALUE does back return to the grid instead of
     * leaving.
     */
    int mState = STATE_LIST_REWARDS;
    /**
     * Starts at 0, so every tile and value is disabled until the balance request answers.
     */
    private float mBalance = 0;
    /**
     * Registered in onResume and unregistered in onPause; its isRegistered flag keeps the calls
     * paired even though onResume is also called directly from onBackPressed and after a claim.
     */
    BaseSubscriber mBaseSubscriber = new BaseSubscriber();
    final int MAX_IMAGE_WIDTH = 300;
    /**
     * Subscription of an in-flight profile update, kept so onPause can dispose it.
     */
    private io.reactivex.disposables.Disposable editProfileDisposable = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.rewards_fragment;
        mTitleResId = R.string.rewards;

    }

    @Override
    public void onPause() {
        super.onPause();
        analyticsLogger.logAnalytics(SCREEN, false);

        //Invalidate cache
        mCachedResponse = null;

        if (mBaseSubscriber.isRegistered) {
            BusProvider.getInstance().unregister(mBaseSubscriber);
            mBaseSubscriber.isRegistered = false;
        }

        // Disposing here stops the profile update's callbacks from touching views or dialogs after
        // the fragment is paused.
        if (editProfileDisposable != null) {
            editProfileDisposable.dispose();
            editProfileDisposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsLogger.logAnalytics(SCREEN, true);

        // onResume is also the reset path after back or a successful claim, so any dialog still
        // open is closed first.
        if (mSelectedValueDialog != null) {
            mSelectedValueDialog.dismiss();
            mSelectedValueDialog = null;
        }

        // reset state
        showBrandHeader(null);

        // Requested on every resume, including after a claim, so the shown balance and the enable
        // checks follow the server.
        displayBalance();
        // When this flag is on, fetchRewards is skipped, so mAdapter stays the empty adapter made
        // in onActivityCreated and only the HTML is shown.
        showRewardsBottomStaticText = ConfigUtils.isConfigEnabled(mActivity, mActivity.getResources().getString(R.string.config_setting_showRewardsBottomStaticText), R.bool.config_setting_showRewardsBottomStaticText_default);

        if (showRewardsBottomStaticText) {
            showRewardsBottomStaticText();
        } else {
            // query rewards
            fetchRewards();
        }
        // Set after the fetch starts; a cached spec has already been displayed synchronously by
        // then.
        mState = STATE_LIST_REWARDS;

        if (!mBaseSubscriber.isRegistered) {
            BusProvider.getInstance().register(mBaseSubscriber);
            mBaseSubscriber.isRegistered = true;
        }

        // sync up get the latest profile
        mModel.getAccountManager().loadProfile();
    }

    private void displayBalance() {
        PassThroughManager.get().requestAppServerData(GetRewardsBalanceV2Response.class,
                new io.reactivex.Observer<GetRewardsBalanceV2Response>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull GetRewardsBalanceV2Response response) {
                        CLog.v(TAG, "response=" + response);
                        // Stored before the refresh below because bindBrand and bindValue compare
                        // against mBalance.
                        mBalance = response.balance;
                        mBalanceView.setText(RewardUtils.getRewardBalance(response.balance, getContext()));
                        // A brand tile is enabled by the balance: tiles bound before it came are bound again.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only logged: mBalance and the balance text keep their previous values, 0
                        // on the first load.
                        CLog.i(TAG, "get_rewards_balance_v2 failed " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void fetchRewards() {
        // A cache hit displays synchronously and sends no request.
        if (mCachedResponse != null) { //Return cached copy
            displayRewards(mCachedResponse);
            return;
        }

        PassThroughManager.get().requestAppServerData(GetRewardsSpecV2Response.class,
                new io.reactivex.Observer<GetRewardsSpecV2Response>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull GetRewardsSpecV2Response response) {
                        CLog.v(TAG, "response=" + response);
                        // Cached before display so a later back press can redraw from it.
                        mCachedResponse = response;
                        displayRewards(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mActivity.toast(TAG, "There was an error showing your rewards.  Please try again later", Toast.LENGTH_LONG);
                        CLog.i(TAG, "get_rewards_spec_v2 failed " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reuses the same RecyclerView: the two-column grid becomes a single-column value list, and
     * displayRewards later restores the grid.
     */
    private void onBrandSelected(GetRewardsSpecV2Response.Brand brand) {
        // Lets onBackPressed return to the grid instead of leaving the screen.
        mState = STATE_SELECT_VALUE;
        mTabLayout.setVisibility(View.GONE);
        mBrandAdapter = new BrandAdapter(brand);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(llm);
        mListView.setAdapter(mBrandAdapter);
        showBrandHeader(brand);
    }

    private void showBrandHeader(@Nullable GetRewardsSpecV2Response.Brand brand) {
        // The null case is the reset used on resume: brand views become INVISIBLE, keeping their
        // space, and the general terms show in their place.
        if (brand == null) {
            mSelectedBrandTitle.setVisibility(View.INVISIBLE);
            mSelectedBrandImage.setVisibility(View.INVISIBLE);
            mSelectedBrandType.setVisibility(View.INVISIBLE);
            mGeneralTerms.setVisibility(View.VISIBLE);
        } else {
            mSelectedBrandTitle.setText(brand.brandName);
            // The type label comes from the current tab index through getSelectedTabResId.
            mSelectedBrandType.setText(getString(getSelectedTabResId(mSelectedTab)));
            mSelectedBrandTitle.setVisibility(View.VISIBLE);
            mSelectedBrandImage.setVisibility(View.VISIBLE);
            mSelectedBrandType.setVisibility(View.VISIBLE);
            mGeneralTerms.setVisibility(View.GONE);

            String imageUrl = getImageUrl(brand);

            // getImageUrl may yield null when the brand has no image entries.
            Picasso.with(getContext()).load(imageUrl).into(mSelectedBrandImage);

        }
    }

    /**
     * Maps by the fixed slot indexes; 0 gives gift card, 1 donation, and any other value,
     * including 2, cash equivalent.
     */
    @StringRes
    private static int getSelectedTabResId(int tabIndex) {
        switch (tabIndex) {
            case GIFT_CARD_INDEX:
                return R.string.rewards_gift_card;
            case DONATION_INDEX:
                return R.string.rewards_donation;
            default:
                return R.string.rewards_cash_equivalent;
        }
    }

    private void onValueSelected(ValueToken token, GetRewardsSpecV2Response.Brand brand) {
        CLog.d(TAG, "onValueSelected value=" + token.value + " brand=" + brand.brandName);

        // Stored before either dialog opens so processProfileChanges and setProfile can rebuild
        // the claim dialog.
        this.mChosenVT = token;
        this.mChosenBrand = brand;

        // The e-mail prompt comes first when needed; its profile update reopens this flow with the
        // claim dialog.
        if (checkIfEmailNeeded()) {
            mSelectedValueDialog = RewardsSaveEmailDialog.newInstance(this);
            mSelectedValueDialog.show(mActivity.getSupportFragmentManager(), RewardsSaveEmailDialog.TAG);
        } else {
            mSelectedValueDialog = RewardsDialog.newInstance(this, token, brand);
            mSelectedValueDialog.show(mActivity.getSupportFragmentManager(), RewardsDialog.TAG);
        }
    }

    /**
     * Asks for an e-mail only when the app identifies reward users by SMS and the profile's e-mail
     * is null or fails Utils.isValidEmail; a null profile skips the prompt, which also keeps the
     * prompt from writing into a null profile.
     */
    private boolean checkIfEmailNeeded() {
        // An integer resource decides which LoginIdentifier applies.
        LoginIdentifier app_rewards_identifier = LoginIdentifier.identifierFrom(getResources().getInteger(R.integer.app_rewards_identifier));

        if (mProfile == null) {
            CLog.i(TAG, "Attempting to redeem reward with null profile");
            return false;
        }

        if (app_rewards_identifier == LoginIdentifier.SMS) {
            if (mProfile.email == null || !Utils.isValidEmail(mProfile.email)) {
                CLog.d(TAG, "No valid e-mail on file; prompting user for e-mail address");
                return true;
            }
        }
        return false;
    }

    public static RewardsFragment newInstance() {
        return new RewardsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RewardsHelper.init(getModel());

        mListView = (RecyclerView) mFragmentView.findViewById(R.id.rewards_list);
        mBalanceView = (TextView) mFragmentView.findViewById(R.id.reward_balance);
        // An empty adapter exists from the start so the balance callback's notifyDataSetChanged
        // has a target before the spec arrives.
        mAdapter = new RewardsAdapter(mActivity, new ArrayList<GetRewardsSpecV2Response.Brand>());

        mSelectedBrandTitle = (TextView) mFragmentView.findViewById(R.id.selected_brand_title);
        mSelectedBrandImage = (ImageView) mFragmentView.findViewById(R.id.selected_brand_image);
        mSelectedBrandType = (TextView) mFragmentView.findViewById(R.id.selected_brand_type);
        mGeneralTerms = (TextView) mFragmentView.findViewById(R.id.general_terms);


        rewardsList = (ViewGroup) mFragmentView.findViewById(R.id.rewards_list_container);
        rewardsWebView = (DwWebView) mFragmentView.findViewById(R.id.rewards_webview);
        // Float.parseFloat throws NumberFormatException if the resource string is not a number.
        MIN_REWARD_VALUE = Float.parseFloat(mActivity.getResources().getString(R.string.rewards_min_reward_value));
        // Example: screenWidthDp 411 gives 205dp; 700 gives 350, capped to 300.
        mImageWidthDp = getResources().getConfiguration().screenWidthDp / 2;
        if (mImageWidthDp > MAX_IMAGE_WIDTH) {
            mImageWidthDp = MAX_IMAGE_WIDTH;
        }
        mDpScale = getResources().getDisplayMetrics().density;
        mTabLayout = (TabLayout) mFragmentView.findViewById(R.id.tab_layout);

        rewardCardConfig = RewardUtils.getRewardCardConfig(mActivity);
        allowedRewardTypes = rewardCardConfig.allowedRewardTypes;

        // One tab per allowed type, in config order, matching the order RewardsAdapter gives its
        // brand lists.
        for (String type : allowedRewardTypes) {
            String rewardDisplayType = RewardUtils.getRewardDisplayType(mActivity, type);
            com.google.android.material.tabs.TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(rewardDisplayType);
            // the first tab added becomes the selected one
            mTabLayout.addTab(tab, mTabLayout.getTabCount() == 0);
        }
        mTabLayout.addOnTabSelectedListener(new com.google.android.material.tabs.TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
                // The position indexes the adapter's filtered brand lists, not the fixed slot
                // indexes.
                mSelectedTab = tab.getPosition();
                mAdapter.notifyDataSetChanged(); //Force redraw
            }

            @Override
            public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            }
        });

        // Pairs each server path with its response class; the balance and spec requests are later
        // made by class alone.
        PassThroughManager.get().registerEndpoint(new PassThroughManager.EndpointConfiguration("/mobile/v3/get_rewards_balance_v2", GetRewardsBalanceV2Response.class));
        PassThroughManager.get().registerEndpoint(new PassThroughManager.EndpointConfiguration("/mobile/v3/get_rewards_spec_v2", GetRewardsSpecV2Response.class));
        PassThroughManager.get().registerEndpoint(new PassThroughManager.EndpointConfiguration("/mobile/v3/claim_reward_v2", ClaimRewardResponse.class));

        if (mActivity.isFirstDriveRewardDialogEnabled()) {
            requestRewardBalance();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back from the value list rebuilds the grid through onResume and consumes the event; in
        // any other state it is left to the caller.
        if (mState == STATE_SELECT_VALUE) {
            onResume();
            return true;
        }
        return false;
    }

    private void showRewardsBottomStaticText() {
        // The list is hidden and the web view shown in its place.
        rewardsList.setVisibility(View.GONE);
        rewardsWebView.setVisibility(View.VISIBLE);
        MarketingMaterial materials = mMarketing.resolve(REWARDS_BOTTOM_STATIC_TEXT_KEY);
        // A missing marketing entry or text falls back to an empty page.
        String text = (materials != null && materials.getText() != null) ? materials.getText() : "";
        rewardsWebView.loadDataWithBaseURL("", text, "text/html; charset=UTF-8", "UTF-8", null);
    }

    private void displayRewards(GetRewardsSpecV2Response response) {
        // A fresh adapter is built from the full brand list each time, regrouping brands by the
        // current config.
        mAdapter = new RewardsAdapter(mActivity, response.brands);
        // hideEmptyTabs removes and rebuilds the tabs, so the visibility check below sees the
        // rebuilt count.
        if (rewardCardConfig.shouldHideEmptyRedeemableRewardCategory) {
            mAdapter.hideEmptyTabs();
        }
        // Tabs are shown only with at least 2 allowed reward types and at least 2 tabs
        if (allowedRewardTypes.length < 2 || mTabLayout.getTabCount() < 2) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }
        // Two columns, restoring the grid that onBrandSelected replaced with a linear list.
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 2);
        mListView.setLayoutManager(llm);
        mListView.setAdapter(mAdapter);
    }

    private void showGenericFailure() {
        mActivity.showDialog(0, R.string.internal_error, true);
    }

    /**
     * Bus callback: only successful or cached profiles are stored; others are ignored.
     */
    public void processProfileChanges(Profile profile) {
        CLog.d(TAG, "onProfileChanged: " + profile);
        if (profile.isSuccess || profile.isCached()) {
            mProfile = profile;
            // update dialog if open
            if (mSelectedValueDialog != null && mChosenBrand != null && mChosenVT != null) {
                mSelectedValueDialog.dismiss();
                mSelectedValueDialog = RewardsDialog.newInstance(this, mChosenVT, mChosenBrand);
                mSelectedValueDialog.show(mActivity.getSupportFragmentManager(), RewardsDialog.TAG);
            }
        }
    }

    /**
     * An amount with its reward token; compareTo orders by amount, so Collections.sort puts values
     * in ascending order. Being an inner class, RewardsDialog builds it through mFragment.new.
     */
    public class ValueToken implements Comparable<ValueToken> {
        final float value;
        final String token; // utid

        public ValueToken(float value, String token) {
            this.value = value;
            this.token = token;
        }

        @Override
        public int compareTo(ValueToken another) {
            return Float.compare(this.value, another.value);
        }
    }

    /**
     * Takes the first entry visited, then replaces it with each later entry whose key starts with
     * "1200", so the last such entry wins. Example: entries "300"->a then "1200x800"->b give b;
     * with no "1200" key the first entry stays. A null result is cached too.
     */
    private static String getImageUrl(GetRewardsSpecV2Response.Brand brand) {
        if (!brandKey2imageUrl.containsKey(brand.brandKey)) {
            String smallest_url = null;
            Iterator<Map.Entry<String, String>> it = brand.imageUrls.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pair = it.next();
                if (smallest_url == null || pair.getKey().startsWith("1200")) {
                    smallest_url = pair.getValue();
                }
            }
            brandKey2imageUrl.put(brand.brandKey, smallest_url);
        }
        return brandKey2imageUrl.get(brand.brandKey);
    }

    /**
     * The first item's valueType decides the rule for the whole brand. Returns -1 when no
     * configured amount fits, which bindBrand treats as not redeemable.
     */
    private float getMinValue(GetRewardsSpecV2Response.Brand brand) {
        GetRewardsSpecV2Response.BrandItem firstBrand = brand.items.get(0);
        if (VALUE_TYPE_VARIABLE.equalsIgnoreCase(firstBrand.valueType)) {
            return getMinimumRewardAmountForVariableType(firstBrand);
        } else {
            // Face values are sorted ascending so the first allowed one found is the smallest.
            // Example: items 25, 10, 50 with allowed {5, 10, 25} sort to 10, 25, 50 and give 10.
            float[] brandValues = new float[brand.items.size()];
            int count = 0;
            for (GetRewardsSpecV2Response.BrandItem brandItem : brand.items) {
                brandValues[count++] = brandItem.faceValue;
            }
            Arrays.sort(brandValues);
            return getMinimumRewardAmountForFixedType(brandValues);
        }
    }

    /**
     * The TreeSet iterates in ascending order, so the first amount in [minValue, maxValue] is the
     * smallest. Example: allowed {5, 10, 25} with range 8 to 100 gives 10.
     */
    private float getMinimumRewardAmountForVariableType(GetRewardsSpecV2Response.BrandItem brandItem) {
        TreeSet<Float> rewardAmountsFromSettingFile = parseRewardAmount();
        if (rewardAmountsFromSettingFile != null) {
            for (float settingAmount : rewardAmountsFromSettingFile) {
                if (settingAmount >= brandItem.minValue && settingAmount <= brandItem.maxValue) {
                    return settingAmount;
                }

            }
        }
        return -1f;
    }

    private float getMinimumRewardAmountForFixedType(float[] brandValues) {
        TreeSet<Float> rewardAmountsFromSettingFile = parseRewardAmount();
        if (rewardAmountsFromSettingFile != null) {
            for (float brandValue : brandValues) {
                // Membership needs an exact float match; a face value of 10.0 matches a parsed
                // "10".
                if (rewardAmountsFromSettingFile.contains(brandValue)) {
                    return brandValue;
                }
            }
        }
        return -1f;
    }

    /**
     * Re-reads and parses the setting on every call. Returns null when the setting is absent;
     * entries that fail to parse are logged and skipped; the TreeSet drops duplicates and sorts.
     */
    private TreeSet<Float> parseRewardAmount() {
        String[] allowedRewardAmounts = RewardUtils.getRewardSettingsConfig(mActivity).allowedRewardAmounts;
        TreeSet<Float> rewardAmountsFromSettingFile = null;
        if (allowedRewardAmounts != null) {
            rewardAmountsFromSettingFile = new TreeSet<>();
            for (String amount : allowedRewardAmounts) {
                try {
                    rewardAmountsFromSettingFile.add(Float.parseFloat(amount));
                } catch (Exception e) {
                    CLog.e(TAG, "Unable to parse reward amount " + Arrays.toString(allowedRewardAmounts) + " to float", e);
                }
            }
        }
        return rewardAmountsFromSettingFile;
    }

    /**
     * Builds one brand list per tab position for the grid, then reorders and filters those lists
     * to follow allowedRewardTypes.
     */
    public class RewardsAdapter extends RecyclerView.Adapter<RewardsHolder> {
        final Context mContext; // always application context
        // Brands listed per tab index
        List<List<GetRewardsSpecV2Response.Brand>> mBrands = new ArrayList<>();


        public RewardsAdapter(Context context, List<GetRewardsSpecV2Response.Brand> brands) {
            mContext = context.getApplicationContext();

            for (int i = 0; i < TAB_COUNT; i++) {
                mBrands.add(new ArrayList<GetRewardsSpecV2Response.Brand>());
            }

            // A brand lands in every slot for which one of its items has a matching reward type,
            // so it can appear in several tabs.
            for (GetRewardsSpecV2Response.Brand brand : brands) {
                Set<Integer> tabIndexes = new HashSet<Integer>();

                // Brands without items are dropped here, which is what lets getMinValue and
                // BrandAdapter read items.get(0).
                if (brand.items == null || brand.items.size() == 0) {
                    CLog.w(TAG, brand.brandName + " contains no items");
                    continue;
                }

                // Only the first item's valueType is checked; brands whose first item is neither
                // variable nor fixed are skipped.
                if (brand.items.get(0).valueType != null && (VALUE_TYPE_VARIABLE.equalsIgnoreCase(brand.items.get(0).valueType) || VALUE_TYPE_FIXED.equalsIgnoreCase(brand.items.get(0).valueType))) {
                    for (GetRewardsSpecV2Response.BrandItem item : brand.items) {
                        if ("cash equivalent".equalsIgnoreCase(item.rewardType)) {
                            tabIndexes.add(CASH_EQUIVALENT_INDEX);
                        } else if ("gift card".equalsIgnoreCase(item.rewardType)) {
                            tabIndexes.add(GIFT_CARD_INDEX);
                        } else if ("donation".equalsIgnoreCase(item.rewardType)) {
                            tabIndexes.add(DONATION_INDEX);
                        }
                    }
                    for (int tabIndex : tabIndexes) {
                        mBrands.get(tabIndex).add(brand);
                    }
                } else {
                    CLog.w(TAG, brand.brandName + " contains bad valueType " + brand.items.get(0).valueType);
                }
            }

            if (allowedRewardTypes == null) {
                CLog.w(TAG, "AllowedRewardTypes contains no items");
            } else {
                // iterate through allowedTypes and remove all that aren't there from mBrands
                List<List<GetRewardsSpecV2Response.Brand>> allowedList = new ArrayList<>();
                // Any allowed type other than the gift card and donation strings maps to the cash
                // equivalent list. Example: [donation, gift card] gives [donations, gift cards],
                // so tab 0 shows donations.
                for (String allowedType : allowedRewardTypes) {
                    if (allowedType.equals(getString(R.string.rewards_gift_card_type))) {
                        allowedList.add(mBrands.get(GIFT_CARD_INDEX));
                    } else if (allowedType.equals(getString(R.string.rewards_donation_type))) {
                        allowedList.add(mBrands.get(DONATION_INDEX));
                    } else {
                        allowedList.add(mBrands.get(CASH_EQUIVALENT_INDEX));
                    }
                }
                mBrands = allowedList;
            }
        }

        @Override
        public RewardsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.rewards_item, parent, false);
            // Every tile is sized before binding, so the grid cells match setImageViewDimensions.
            setImageViewDimensions(view);
            return new RewardsHolder(mContext, view);
        }

        @Override
        public void onBindViewHolder(RewardsHolder holder, int position) {
            // The selected tab picks the list; getItemCount uses the same index, so both change
            // together after a tab switch.
            holder.bindBrand(mBrands.get(mSelectedTab).get(position));
        }

        @Override
        public int getItemCount() {
            return mBrands.get(mSelectedTab).size();
        }

        /**
         * Rebuilds the tabs from the lists in tab order, adding a tab only for non-empty lists,
         * and drops the empty lists so tab positions keep indexing the matching brand list.
         */
        public void hideEmptyTabs() {
            List<List<GetRewardsSpecV2Response.Brand>> shownLists = new ArrayList<>();
            // The tab layout may be null here, in which case only the lists are filtered.
            if (mTabLayout != null) {
                mTabLayout.removeAllTabs();
            }
            for (int i = 0; i < mBrands.size(); i++) {
                if (!mBrands.get(i).isEmpty()) {
                    shownLists.add(mBrands.get(i));
                    if (mTabLayout != null) {
                        // mBrands is in allowedRewardTypes order here, so index i names its type.
                        TabLayout.Tab tab = mTabLayout.newTab();
                        tab.setText(RewardUtils.getRewardDisplayType(mActivity, allowedRewardTypes[i]));
                        mTabLayout.addTab(tab, mTabLayout.getTabCount() == 0);
                    }
                }
            }
            // With every list empty, the previous lists are kept so getItemCount still finds one
            // at the selected index, though all tabs were removed.
            if (!shownLists.isEmpty()) {
                mBrands = shownLists;
            }
        }
    }

    /**
     * Pixel width is dp width times density; height follows the golden ratio. Example: 205dp at
     * density 2.625 gives 538 px wide and 538 / 1.618 = 332 px high.
     */
    private static void setImageViewDimensions(View view) {
        view.getLayoutParams().width = (int) (mImageWidthDp * mDpScale);
        view.getLayoutParams().height = (int) (view.getLayoutParams().width / GOLDEN_RATIO);
    }

    public class RewardsHolder extends RecyclerView.ViewHolder {
        private final Context mContext;
        private final ImageView mImage;
        private final ImageView mDisabled;

        public RewardsHolder(Context context, View view) {
            super(view);
            mImage = (ImageView) view.findViewById(R.id.rewards_image);
            mDisabled = (ImageView) view.findViewById(R.id.rewards_disabled);
            mContext = context.getApplicationContext();
        }

        /**
         * A tile is clickable only when the brand has a minimum value, the balance covers it, and,
         * if the config asks, the effective date has passed. Example: minimum 10 with balance 7.5
         * shows the disabled overlay.
         */
        public void bindBrand(final GetRewardsSpecV2Response.Brand brand) {
            String imageUrl = getImageUrl(brand);

            Picasso.with(mContext).load(imageUrl).into(mImage);

            boolean isEffectiveDateReached = rewardCardConfig.redeemRewardsAfterEffectiveDate
                    ? RewardUtils.isEffectiveDateReached()
                    : true;

            if (getMinValue(brand) != -1 && mBalance >= getMinValue(brand) && isEffectiveDateReached) {
                mDisabled.setVisibility(View.INVISIBLE);
                mImage.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Re-checked at click time because BrandAdapter reads
                                // items.get(0).
                                if (brand.items.size() == 0) {
                                    return;
                                }
                                onBrandSelected(brand);
                            }
                        });
            } else {
                mDisabled.setVisibility(View.VISIBLE);
                // Holders are recycled, so the listener of a previously bound enabled brand must
                // be removed here.
                mImage.setOnClickListener(null);
            }
        }
    }

    /**
     * Lists the selectable values for one brand as ValueTokens, built once from the brand's items
     * and the configured amounts.
     */
    public class BrandAdapter extends RecyclerView.Adapter<ValueHolder> {
        final GetRewardsSpecV2Response.Brand mBrand;
        final List<ValueToken> mValues = new ArrayList<>();

        public BrandAdapter(final GetRewardsSpecV2Response.Brand brand) {
            mBrand = brand;

            GetRewardsSpecV2Response.BrandItem firstBrandItem = brand.items.get(0);
            // The default case leaves mValues empty, so the list shows nothing.
            switch (firstBrandItem.valueType) {
                case VALUE_TYPE_FIXED:
                    populateFixedTypeRewards(brand);
                    break;
                case VALUE_TYPE_VARIABLE:
                    populateVariableTypeRewards(firstBrandItem);
                    break;
                default:
                    // ERROR: bad value type
            }
        }

        /**
         * Keeps each item whose face value is exactly a configured amount, each with its own
         * token, then sorts ascending. Example: items 100, 10, 25 with allowed 10, 25, 50 give 10,
         * 25.
         */
        private void populateFixedTypeRewards(GetRewardsSpecV2Response.Brand brand) {

            RewardSettings rewardSettings = RewardUtils.getRewardSettingsConfig(mActivity);
            final Set<Float> possibleRewardAmounts = new HashSet<>();
            for (String allowedRewardAmount : rewardSettings.allowedRewardAmounts) {
                possibleRewardAmounts.add(Float.parseFloat(allowedRewardAmount));
            }

            for (GetRewardsSpecV2Response.BrandItem brandItem : brand.items) {
                if (possibleRewardAmounts.contains(brandItem.faceValue)) {
                    mValues.add(new ValueToken(brandItem.faceValue, brandItem.utid));
                }
            }

            Collections.sort(mValues);
        }

        /**
         * Each configured amount within the first item's [minValue, maxValue] becomes a value
         * sharing that item's token; order follows the config, not sorted. Example: range 5 to 50
         * with "10", "25", "100" gives 10, 25.
         */
        private void populateVariableTypeRewards(GetRewardsSpecV2Response.BrandItem firstBrandItem) {
            String[] allowedRewardAmounts = RewardUtils.getRewardSettingsConfig(mActivity).allowedRewardAmounts;
            for (String allowedRewardAmount : allowedRewardAmounts) {
                float value = Float.parseFloat(allowedRewardAmount);
                if (value >= firstBrandItem.minValue && value <= firstBrandItem.maxValue) {
                    mValues.add(new ValueToken(value, firstBrandItem.utid));
                }
            }
        }

        @Override
        public ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.rewards_value_item, parent, false);
            return new ValueHolder(view);
        }

        @Override
        public void onBindViewHolder(ValueHolder holder, int position) {
            holder.bindValue(mValues.get(position), mBrand);
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }

    public class ValueHolder extends RecyclerView.ViewHolder {
        private final Button mButton;
        private final TextView mText;

        public ValueHolder(View view) {
            super(view);
            mButton = (Button) view.findViewById(R.id.rewards_value_button);
            mText = (TextView) view.findViewById(R.id.rewards_available);
        }

        /**
         * A value is offered only when the balance covers it. In the disabled branch the listener
         * is not cleared, but a disabled Button does not deliver clicks.
         */
        public void bindValue(final ValueToken vt, final GetRewardsSpecV2Response.Brand brand) {
            String amount = RewardUtils.getFormattedCurrency(vt.value, mActivity);

            mButton.setText(amount);
            if (mBalance >= vt.value) {
                // The string resource is a format with one slot for the formatted amount.
                mText.setText(String.format(Locale.US, getString(R.string.rewards_get_value), amount));
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onValueSelected(vt, brand);
                    }
                });
                mButton.setEnabled(true);
                mText.setEnabled(true);
            } else {
                mButton.setEnabled(false);
                mText.setEnabled(false);
                mText.setText(R.string.rewards_value_unavailable);
            }
        }
    }

    /**
     * Collects an e-mail address when checkIfEmailNeeded asks for one, writes it into the
     * fragment's profile and starts updateProfile; the reply reopens the claim flow.
     */
    public static class RewardsSaveEmailDialog extends androidx.appcompat.app.AppCompatDialogFragment {
        public static final String TAG = "RewardsSaveEmailDialog";

        private RewardsFragment fragment;
        private boolean mIsClaiming = false;
        private EditText savedEmail;

        public static RewardsSaveEmailDialog newInstance(RewardsFragment fragment) {
            RewardsSaveEmailDialog dialog = new RewardsSaveEmailDialog();
            // The target fragment is how onCreateDialog reaches the RewardsFragment.
            dialog.setTargetFragment(fragment, 0);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            fragment = (RewardsFragment) getTargetFragment();
            Resources res = getContext().getResources();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.rewards_save_email, null);

            builder.setView(view);

            TextView title = new TextView(getActivity());
            title.setText(R.string.rewards_save_email_title);
            title.setPadding(20, 20, 20, 20);
            title.setGravity(Gravity.LEFT);
            title.setTextColor(res.getColor(R.color.white));
            title.setBackgroundColor(res.getColor(R.color.colorPrimary));
            title.setTextSize(20);

            builder.setCustomTitle(title);
            // The null listener is replaced in onShow by one that does not close the dialog, so a
            // bad address leaves it open.
            builder.setPositiveButton(R.string.ok, null);

            final androidx.appcompat.app.AlertDialog dialog = builder.create();

            // Dont dismiss when the positive button is clicked
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    final ProgressBar loading = (ProgressBar) dialog.findViewById(R.id.progressBar);

                    Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Accepts one submission of a non-empty, trimmed, valid address;
                            // mIsClaiming blocks repeat taps while the update runs.
                            if (!mIsClaiming && !TextUtils.isEmpty(savedEmail.getText().toString().trim()) && Utils.isValidEmail(savedEmail.getText().toString().trim())) {
                                mIsClaiming = true;
                                loading.setVisibility(View.VISIBLE);
                                // mProfile is non-null here because checkIfEmailNeeded returns
                                // false without a profile, so this dialog only opens when one
                                // exists.
                                fragment.mProfile.email = savedEmail.getText().toString().trim();
                                fragment.updateProfile(fragment.mProfile);
                                fragment.hideSoftKeyboard();
                            }
                        }
                    });

                    // Set dialog background to white
                    Window w = dialog.getWindow();
                    w.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

                    // Looked up when the dialog shows, before any button click can read it.
                    savedEmail = (EditText) dialog.findViewById(R.id.savedEmail);
                }
            });

            return dialog;

        }


    }

    /**
     * Sends the profile through UserManager; onNext hands the reply to setProfile, onError closes
     * the open dialog and shows a generic failure, and onComplete releases the subscription.
     */
    private void updateProfile(final Profile profile) {
        io.reactivex.Observer<Profile> observer = new io.reactivex.Observer<Profile>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Stored so onPause can dispose the update if the fragment leaves first.
                editProfileDisposable = d;
            }

            @Override
            public void onNext(@NonNull Profile response) {
                setProfile(response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CLog.e(TAG, "SetProfileError " + e.toString());
                if (mSelectedValueDialog != null) {
                    mSelectedValueDialog.dismiss();
                    mSelectedValueDialog = null;
                }
                showGenericFailure();
            }

            @Override
            public void onComplete() {
                editProfileDisposable.dispose();
                editProfileDisposable = null;
            }
        };

        // Anonymous TypeToken subclasses capture the generic types at runtime for the request and
        // the response.
        final Type msgType = new TypeToken<CoreProfile>() {
        }.getType();
        final Type resType = new TypeToken<Profile>() {
        }.getType();
        UserManager.get(requireContext())
                .setProfile(msgType, profile, resType, observer);
    }

    /**
     * Unlike processProfileChanges it stores the reply without checking success, then replaces the
     * e-mail dialog with the claim dialog for the stored choice.
     */
    private void setProfile(Profile response) {
        mProfile = response;
        // update dialog if open
        if (mSelectedValueDialog != null && mChosenBrand != null && mChosenVT != null) {
            mSelectedValueDialog.dismiss();
            mSelectedValueDialog = RewardsDialog.newInstance(this, mChosenVT, mChosenBrand);
            mSelectedValueDialog.show(mActivity.getSupportFragmentManager(), RewardsDialog.TAG);
        }
    }


    /**
     * Confirms the chosen value and posts the claim; the brand and value travel in its arguments.
     */
    public static class RewardsDialog extends androidx.appcompat.app.AppCompatDialogFragment {
        public static final String TAG = "RewardsDialog";

        private RewardsFragment mFragment;
        private GetRewardsSpecV2Response.Brand mBrand;
        private ValueToken mValueToken;

        private boolean mIsClaiming = false;

        /**
         * Value, token and brand JSON go into the arguments Bundle so onCreateDialog can rebuild
         * them if the dialog is recreated.
         */
        public static RewardsDialog newInstance(RewardsFragment fragment, ValueToken token, GetRewardsSpecV2Response.Brand brand) {
            RewardsDialog dialog = new RewardsDialog();
            Bundle args = new Bundle();
            args.putFloat("value", token.value);
            args.putString("token", token.token);
            args.putString("brand", new Gson().toJson(brand));
            dialog.setArguments(args);
            dialog.setTargetFragment(fragment, 0);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            mFragment = (RewardsFragment) getTargetFragment();
            // The ValueToken and Brand are rebuilt from the arguments, not taken from the
            // fragment's fields.
            mValueToken = mFragment.new ValueToken(requireArguments().getFloat("value"), requireArguments().getString("token"));
            mBrand = new Gson().fromJson(requireArguments().getString("brand"), GetRewardsSpecV2Response.Brand.class);
            Resources res = getContext().getResources();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.rewards_dialog, null);

            builder.setView(view);

            TextView title = new TextView(getActivity());
            // Title is the brand name plus the label of the currently selected tab.
            title.setText(mBrand.brandName + " " + getString(getSelectedTabResId(mFragment.mSelectedTab)));
            title.setPadding(20, 20, 20, 20);
            title.setGravity(Gravity.LEFT);
            title.setTextColor(res.getColor(R.color.white));
            title.setBackgroundColor(res.getColor(R.color.colorPrimary));
            title.setTextSize(20);

            builder.setCustomTitle(title);
            builder.setPositiveButton(R.string.rewards_redeem, null);
            // The empty listener still lets the negative button close the dialog, as AlertDialog
            // does by default.
            builder.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            final androidx.appcompat.app.AlertDialog dialog = builder.create();

            // Dont dismiss when the positive button is clicked
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    final ProgressBar loading = (ProgressBar) dialog.findViewById(R.id.progressBar);

                    Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // mIsClaiming stops a second tap from posting a second claim while one
                            // is in flight.
                            if (!mIsClaiming) {
                                mIsClaiming = true;
                                loading.setVisibility(View.VISIBLE);
                                claim(dialog, loading);
                            }
                        }
                    });

                    // Set dialog background to white
                    Window w = dialog.getWindow();
                    w.setBackgroundDrawable(new ColorDrawable(Color.WHITE));


                    ImageView image = (ImageView) dialog.findViewById(R.id.selected_brand_image);
                    // Sized like the grid tiles.
                    setImageViewDimensions(image);
                    Picasso.with(getContext()).load(getImageUrl(mBrand)).into(image);

                    TextView value = (TextView) dialog.findViewById(R.id.rewards_value);
                    value.setText(Html.fromHtml(String.format(Locale.US,
                            getString(R.string.rewards_value), RewardUtils.getFormattedCurrency(mValueToken.value, getContext()))));

                    TextView balance = (TextView) dialog.findViewById(R.id.rewards_balance);
                    // Preview of the balance after the claim. Example: balance 42.5 and value 25
                    // show 17.5.
                    balance.setText(Html.fromHtml(String.format(Locale.US,
                            getString(R.string.rewards_new_balance), RewardUtils.getRewardBalance(mFragment.mBalance - mValueToken.value, getContext()))));

                    TextView description = (TextView) dialog.findViewById(R.id.rewards_description);
                    description.setText(Html.fromHtml(getNoHtmlParagraphs(mBrand.description)));
                    // LinkMovementMethod makes the links in the HTML tappable.
                    description.setMovementMethod(LinkMovementMethod.getInstance());

                    TextView disclaimer = (TextView) dialog.findViewById(R.id.rewards_disclaimer);
                    disclaimer.setText(Html.fromHtml(getNoHtmlParagraphs(mBrand.disclaimer)));
                    disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });

            return dialog;
        }

        // Remove <p> and </p> from html text
        private static String getNoHtmlParagraphs(String htmlText) {
            return htmlText.replace("<P>", "").replace("</P>", "").replace("<p>", "").replace("</p>", "");
        }

        private void claim(final androidx.appcompat.app.AlertDialog dialog, final ProgressBar loading) {
            CLog.i(TAG, "claim rewardName=" + mBrand.items.get(0).rewardName + " value=" + mValueToken.value + " balance=" + mFragment.mBalance);
            // The request carries the token, the value and the balance the fragment last saw.
            ClaimRewardRequest request = new ClaimRewardRequest(mValueToken.token, mValueToken.value, mFragment.mBalance);
            PassThruRequester.get(getActivity())
                    .post("/mobile/v3/claim_reward_v2", request, ClaimRewardRequest.class, ClaimRewardResponse.class, new io.reactivex.Observer<ClaimRewardResponse>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull ClaimRewardResponse response) {
                            mIsClaiming = false;
                            loading.setVisibility(View.GONE);
                            dialog.dismiss();
                            // The success dialog is shown by the activity, not by this dialog,
                            // which is being dismissed.
                            mFragment.mActivity.showDialog(R.string.rewards_success_title, R.string.rewards_success_message, true);
                            CLog.i(TAG, "claim succeeded balance=" + response.balance);
                            // The balance from the response is shown at once; the onResume below
                            // fetches it again and resets the screen to the grid.
                            mFragment.mBalance = response.balance;
                            mFragment.mBalanceView.setText(RewardUtils.getRewardBalance(response.balance, getContext()));
                            mFragment.onResume();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mIsClaiming = false;
                            loading.setVisibility(View.GONE);
                            // On failure the dialog closes and the fragment's balance is left
                            // unchanged.
                            dialog.dismiss();
                            CLog.e(TAG, "claim reward failed " + e.getMessage());
                            mFragment.showGenericFailure();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Otto delivers Profile events to onProfileChanged, which forwards them to
     * processProfileChanges; isRegistered keeps register and unregister paired across onResume and
     * onPause.
     */
    public class BaseSubscriber {
        boolean isRegistered = false;

        @Subscribe
        public void onProfileChanged(Profile profile) {
            processProfileChanges(profile);
        }
    }
}
