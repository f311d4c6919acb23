/*
 * Shows the user's reward balance, their progress toward configured reward levels and a tabbed
 * grid of redeemable brands, then lets the user pick a brand and an amount and claim it through a
 * server call. onActivityCreated reads the configuration, binds the views in setupViews and
 * registers three pass-through endpoints. Each onResume returns to the list state, fetches the
 * balance and, unless static marketing text is configured, the rewards spec, and subscribes to
 * profile events on the bus. Tapping a tile swaps the RecyclerView from RewardsAdapter to
 * BrandAdapter, and tapping an amount opens RewardsDialog, or RewardsSaveEmailDialog first when an
 * SMS-login user has no valid e-mail. mBalance, mSelectedTab and mSelectedValueDialog are shared
 * state that the adapters, holders and dialogs read and write directly on the fragment.
 */
package com.talvario.drivewell.cards.new_reward;



import io.reactivex.disposables.Disposable;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.adapters.RewardsHelper;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.types.ClaimRewardRequest;
import com.talvario.drivewell.types.ClaimRewardResponse;
import com.talvario.drivewell.types.LoginIdentifier;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.RewardCardConfig;
import com.talvario.drivewell.types.RewardSettings;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.v2.GetRewardsBalanceV2Response;
import com.talvario.drivewell.types.v2.GetRewardsSpecV2Response;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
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
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import com.talvario.drivewell.app.DwApp;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.otto.Subscribe;

/**
 * mState only ever takes STATE_LIST_REWARDS (brand grid) and STATE_SELECT_VALUE (amount list for
 * one brand); STATE_CONFIRM_REWARD is used only as a display mode passed to showReward.
 */
public class NewRewardFragment extends DwFragment {
    /**
     * Bus listener for Profile events; isRegistered keeps register and unregister paired, since
     * onResume and onPause can each run more than once for one fragment instance.
     */
    public class BaseSubscriber {
        boolean isRegistered = false;

        public BaseSubscriber() {
        }

        /**
         * Receives events only between onResume and onPause, the window in which mBaseSubscriber
         * is registered.
         */
        @Subscribe
        public void onProfileChanged(Profile profile) {
            processProfileChanges(profile);
        }
    }

    /**
     * Confirmation dialog for one brand and one amount. Its state lives in plain fields set by
     * newInstance rather than in the arguments bundle, and it calls back into the owning fragment
     * for the balance, the selected tab and the follow-up refresh.
     */
    public static class RewardsDialog extends AppCompatDialogFragment {
        public static final String TAG = "RewardsDialog";
        private GetRewardsSpecV2Response.Brand mBrand;
        private NewRewardFragment mFragment;
        /**
         * Guards against a second claim request while one is in flight; the click handler sets it
         * and both onNext and onError clear it.
         */
        private boolean mIsClaiming = false;
        private ValueToken mValueToken;

        /**
         * Posts the chosen utid, the amount and the client's current balance to the claim
         * endpoint. Success dismisses the dialog, shows a message dialog on the activity, stores
         * the server's balance on the fragment and refreshes the screen; failure dismisses the
         * dialog and shows the fragment's generic failure dialog. The returned Disposable is not
         * kept.
         */
        private void claim(final AlertDialog dialog, final ProgressBar progressBar) {
            CLog.i(TAG, "claim rewardName=" + this.mBrand.items.get(0).rewardName + " value=" + this.mValueToken.value + " balance=" + this.mFragment.mBalance);
            PassThruRequester.get(getActivity()).post("/mobile/v3/claim_reward_v2", new ClaimRewardRequest(this.mValueToken.token, this.mValueToken.value, this.mFragment.mBalance), ClaimRewardRequest.class, ClaimRewardResponse.class, new io.reactivex.Observer<ClaimRewardResponse>() {
                public void onComplete() {
                }

                public void onError(Throwable e) {
                    RewardsDialog.this.mIsClaiming = false;
                    progressBar.setVisibility(8);
                    dialog.dismiss();
                    CLog.e(RewardsDialog.TAG, "claim reward failed " + e.getMessage());
                    RewardsDialog.this.mFragment.showGenericFailure();
                }

                public void onNext(ClaimRewardResponse claimRewardResponse) {
                    RewardsDialog.this.mIsClaiming = false;
                    progressBar.setVisibility(8);
                    dialog.dismiss();
                    RewardsDialog.this.mFragment.mActivity.showDialog(2131888374, 2131888373, true);
                    CLog.i(RewardsDialog.TAG, "claim succeeded balance=" + claimRewardResponse.balance);
                    // The balance in the response replaces the local one, so later enable checks
                    // in RewardsHolder and ValueHolder use the server's figure rather than a
                    // locally subtracted value.
                    RewardsDialog.this.mFragment.mBalance = claimRewardResponse.balance;
                    RewardsDialog.this.mFragment.mBalanceView.setText(RewardUtils.getRewardBalance(claimRewardResponse.balance, RewardsDialog.this.getContext()));
                    // Calling onResume directly re-runs the whole refresh: it dismisses
                    // mSelectedValueDialog, hides the brand header, fetches the balance again and
                    // returns mState to STATE_LIST_REWARDS. mCachedResponse is only cleared in
                    // onPause, which does not run here, so the cached spec is redisplayed without
                    // a second network call. A screen-view analytics event is logged again as
                    // well.
                    RewardsDialog.this.mFragment.onResume();
                }

                public void onSubscribe(Disposable disposable) {
                }
            });
        }

        /**
         * Fields are assigned directly instead of through setArguments, so the values exist only
         * on this instance.
         */
        public static RewardsDialog newInstance(NewRewardFragment newRewardFragment, ValueToken valueToken, GetRewardsSpecV2Response.Brand brand) {
            RewardsDialog rewardsDialog = new RewardsDialog();
            rewardsDialog.mValueToken = valueToken;
            rewardsDialog.mBrand = brand;
            rewardsDialog.mFragment = newRewardFragment;
            return rewardsDialog;
        }

        /**
         * Builds an AlertDialog with a custom body layout and a custom title TextView. The body
         * views are filled in the show listener, because they can only be found on the dialog once
         * it is shown.
         */
        public Dialog onCreateDialog(Bundle bundle) {
            // mBrand is null when the dialog was created without newInstance, for example when the
            // framework re-creates the fragment; it then turns off dialog mode instead of building
            // the reward view.
            if (this.mBrand == null) {
                setShowsDialog(false);
                return super.onCreateDialog(bundle);
            }
            Resources resources = getContext().getResources();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(getActivity().getLayoutInflater().inflate(2131624391, null));
            TextView textView = new TextView(getActivity());
            StringBuilder sb = new StringBuilder();
            sb.append(this.mBrand.brandName);
            sb.append(" ");
            // The title pairs the brand name with the label for the fragment's current tab
            // position: positions 0 and 1 and any other value each map to a different string.
            sb.append(getString(NewRewardFragment.getSelectedTabResId(this.mFragment.mSelectedTab)));
            textView.setText(sb.toString());
            textView.setPadding(20, 20, 20, 20);
            textView.setGravity(3);
            textView.setTextColor(resources.getColor(2131100616));
            textView.setBackgroundColor(resources.getColor(2131100392));
            textView.setTextSize(20.0f);
            builder.setCustomTitle(textView);
            // A null listener is passed here and the real handler is attached in onShow, so a tap
            // runs claim without the AlertDialog's automatic dismiss; the dialog closes only from
            // claim's callbacks.
            builder.setPositiveButton(2131886636, null);
            // The empty listener still lets the negative button dismiss the dialog by the
            // AlertDialog default.
            builder.setNegativeButton(2131886493, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface dialogInterface) {
                    final ProgressBar progressBar = (ProgressBar) dialog.findViewById(2131428853);
                    // getButton(-1) is the positive button, which exists only after the dialog is
                    // shown, so the listener must be attached here rather than in the builder.
                    dialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Repeated taps while a request is pending are ignored, so each dialog
                            // sends at most one claim at a time.
                            if (!RewardsDialog.this.mIsClaiming) {
                                RewardsDialog.this.mIsClaiming = true;
                                progressBar.setVisibility(0);
                                RewardsDialog.this.claim(dialog, progressBar);
                            }
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                    ImageView imageView = (ImageView) dialog.findViewById(2131428858);
                    // Gives the brand image the same size as the grid tiles, derived from
                    // mImageWidthDp and mDpScale.
                    NewRewardFragment.setImageViewDimensions(imageView);
                    Picasso.with(RewardsDialog.this.getContext()).load(NewRewardFragment.getImageUrl(RewardsDialog.this.mBrand)).into(imageView);
                    TextView textView = (TextView) dialog.findViewById(2131428864);
                    textView.setText(Html.fromHtml(String.format(Locale.US, RewardsDialog.this.getString(2131888392), new Object[]{RewardUtils.getFormattedCurrency(RewardsDialog.this.mValueToken.value, RewardsDialog.this.getContext())})));
                    TextView textView2 = (TextView) dialog.findViewById(2131428860);
                    // Previews the balance left after the claim. With mBalance 30 and value 25 it
                    // shows the formatted 5; ValueHolder only enables amounts not above the
                    // balance, so this normally stays non-negative.
                    textView2.setText(Html.fromHtml(String.format(Locale.US, RewardsDialog.this.getString(2131888391), new Object[]{RewardUtils.getRewardBalance(RewardsDialog.this.mFragment.mBalance - RewardsDialog.this.mValueToken.value, RewardsDialog.this.getContext())})));
                    TextView textView3 = (TextView) dialog.findViewById(2131428859);
                    // Paragraph tags are stripped before Html.fromHtml so the text has no
                    // paragraph spacing; LinkMovementMethod makes the links in the description and
                    // disclaimer tappable.
                    textView3.setText(Html.fromHtml(NewRewardFragment.getNoHtmlParagraphs(RewardsDialog.this.mBrand.description)));
                    textView3.setMovementMethod(LinkMovementMethod.getInstance());
                    TextView textView4 = (TextView) dialog.findViewById(2131428861);
                    textView4.setText(Html.fromHtml(NewRewardFragment.getNoHtmlParagraphs(RewardsDialog.this.mBrand.disclaimer)));
                    textView4.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });
            return dialog;
        }
    }

    /**
     * Prompts for an e-mail address before a claim. Saving writes the address into the fragment's
     * mProfile and sends it through updateProfile; on success setProfile replaces this dialog with
     * a RewardsDialog for the remembered brand and amount.
     */
    public static class RewardsSaveEmailDialog extends AppCompatDialogFragment {
        public static final String TAG = "RewardsSaveEmailDialog";
        private NewRewardFragment fragment;
        /**
         * Here the flag marks a profile update in flight, not a claim; updateProfile's onError
         * clears it, and success replaces the dialog instead.
         */
        private boolean mIsClaiming = false;
        /**
         * Found in the show listener, so it is null until the dialog is shown; clicks can only
         * happen after that assignment.
         */
        private EditText savedEmail;

        public static RewardsSaveEmailDialog newInstance(NewRewardFragment newRewardFragment) {
            RewardsSaveEmailDialog rewardsSaveEmailDialog = new RewardsSaveEmailDialog();
            rewardsSaveEmailDialog.fragment = newRewardFragment;
            return rewardsSaveEmailDialog;
        }

        public Dialog onCreateDialog(Bundle bundle) {
            Resources resources = getContext().getResources();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(getActivity().getLayoutInflater().inflate(2131624393, null));
            TextView textView = new TextView(getActivity());
            textView.setText(2131888389);
            textView.setPadding(20, 20, 20, 20);
            textView.setGravity(3);
            textView.setTextColor(resources.getColor(2131100616));
            textView.setBackgroundColor(resources.getColor(2131100392));
            textView.setTextSize(20.0f);
            builder.setCustomTitle(textView);
            builder.setPositiveButton(2131888388, null);
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface dialogInterface) {
                    final ProgressBar progressBar = (ProgressBar) dialog.findViewById(2131428853);
                    dialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // A click needs a trimmed, non-empty, valid address. A successful save
                            // replaces this dialog through setProfile; a failed save clears
                            // mIsClaiming in updateProfile.
                            if (!RewardsSaveEmailDialog.this.mIsClaiming && !TextUtils.isEmpty(RewardsSaveEmailDialog.this.savedEmail.getText().toString().trim()) && Utils.isValidEmail(RewardsSaveEmailDialog.this.savedEmail.getText().toString().trim())) {
                                RewardsSaveEmailDialog.this.mIsClaiming = true;
                                progressBar.setVisibility(0);
                                // The fragment's own mProfile object receives the address, and
                                // that same object is what updateProfile sends.
                                RewardsSaveEmailDialog.this.fragment.mProfile.email = RewardsSaveEmailDialog.this.savedEmail.getText().toString().trim();
                                RewardsSaveEmailDialog.this.fragment.updateProfile(RewardsSaveEmailDialog.this.fragment.mProfile);
                                RewardsSaveEmailDialog.this.fragment.hideSoftKeyboard();
                            }
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                    RewardsSaveEmailDialog.this.savedEmail = (EditText) dialog.findViewById(2131428849);
                }
            });
            return dialog;
        }
    }

    /**
     * Sorts brands into three buckets by reward type, indexed GIFT_CARD_INDEX 0, DONATION_INDEX 1
     * and CASH_EQUIVALENT_INDEX 2, then reorders the buckets to follow allowedRewardTypes so that
     * each bucket's index equals its tab position. The grid shows the bucket at mSelectedTab.
     */
    public class RewardsAdapter extends RecyclerView.Adapter<RewardsHolder> {
        final Context mContext;
        /**
         * Starts as three empty buckets; the constructor may replace it with a list ordered like
         * allowedRewardTypes, and hideEmptyTabs may shrink it.
         */
        List<List<GetRewardsSpecV2Response.Brand>> mBrands = new ArrayList();

        public RewardsAdapter(Context context, List<GetRewardsSpecV2Response.Brand> list) {
            // Holds the application context, so holders created from it do not keep the activity.
            this.mContext = context.getApplicationContext();
            for (int i = 0; i < 3; i++) {
                this.mBrands.add(new ArrayList());
            }
            // A brand is validated through its first item only: it needs at least one item, and
            // that item's valueType must be FIXED_VALUE or VARIABLE_VALUE, ignoring case. Failing
            // brands are logged and left out of every bucket.
            for (GetRewardsSpecV2Response.Brand brand : list) {
                HashSet hashSet = new HashSet();
                if (brand.items == null || brand.items.size() == 0) {
                    CLog.w(NewRewardFragment.TAG, brand.brandName + " contains no items");
                } else if (brand.items.get(0).valueType == null || (!NewRewardFragment.VALUE_TYPE_VARIABLE.equalsIgnoreCase(brand.items.get(0).valueType) && !NewRewardFragment.VALUE_TYPE_FIXED.equalsIgnoreCase(brand.items.get(0).valueType))) {
                    CLog.w(NewRewardFragment.TAG, brand.brandName + " contains bad valueType " + brand.items.get(0).valueType);
                } else {
                    for (GetRewardsSpecV2Response.BrandItem brandItem : brand.items) {
                        // Each item adds its bucket to a set, so a brand with three gift card
                        // items lands in the gift card bucket once, while a brand with one gift
                        // card and one donation item appears in both buckets. Items of any other
                        // rewardType add nothing, so a brand made only of such items appears
                        // nowhere.
                        if ("cash equivalent".equalsIgnoreCase(brandItem.rewardType)) {
                            hashSet.add(Integer.valueOf(2));
                        } else if ("gift card".equalsIgnoreCase(brandItem.rewardType)) {
                            hashSet.add(Integer.valueOf(0));
                        } else if ("donation".equalsIgnoreCase(brandItem.rewardType)) {
                            hashSet.add(Integer.valueOf(1));
                        }
                    }
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        this.mBrands.get(((Integer) it.next()).intValue()).add(brand);
                    }
                }
            }
            // With no allowed types the buckets keep the fixed 0, 1, 2 order. The placeholder
            // adapter in setupViews is built before allowedRewardTypes is assigned, so that first
            // adapter always takes this branch.
            if (NewRewardFragment.this.allowedRewardTypes == null) {
                CLog.w(NewRewardFragment.TAG, "AllowedRewardTypes contains no items");
                return;
            }
            ArrayList arrayList = new ArrayList();
            // A type equal to the first resource string picks the gift card bucket, one equal to
            // the second picks the donation bucket, and any other string picks the cash-equivalent
            // bucket. Two such other strings therefore share the same list object.
            for (String str : NewRewardFragment.this.allowedRewardTypes) {
                if (str.equals(NewRewardFragment.this.getString(2131888398))) {
                    arrayList.add(this.mBrands.get(0));
                } else if (str.equals(NewRewardFragment.this.getString(2131888396))) {
                    arrayList.add(this.mBrands.get(1));
                } else {
                    arrayList.add(this.mBrands.get(2));
                }
            }
            this.mBrands = arrayList;
        }

        /**
         * mSelectedTab must be a valid index into mBrands; the tab listener keeps it equal to the
         * selected tab position.
         */
        public int getItemCount() {
            return this.mBrands.get(NewRewardFragment.this.mSelectedTab).size();
        }

        /**
         * Removes each empty bucket together with the tab at the same position, so tab positions
         * keep matching bucket indexes. The last remaining bucket is never removed, even when
         * empty.
         */
        public void hideEmptyTabs() {
            int i = 0;
            for (int i2 = 0; i2 < this.mBrands.size(); i2++) {
                List list = this.mBrands.get(i2);
                if (list.isEmpty() && this.mBrands.size() > 1) {
                    TabLayout tabLayout = NewRewardFragment.this.mTabLayout;
                    // A bucket is removed only when a tab exists at its position; otherwise the
                    // bucket stays and the two counters advance together.
                    if (tabLayout != null && tabLayout.getTabAt(i) != null) {
                        // After a removal both counters step back, so the element that shifted
                        // into this index is checked next. With buckets [A, empty, C] and three
                        // tabs, bucket 1 and tab 1 go away, and C, now at index 1, is checked on
                        // the next pass.
                        this.mBrands.remove(i2);
                        i2--;
                        NewRewardFragment.this.mTabLayout.removeTabAt(i);
                        i--;
                    }
                }
                i++;
            }
        }

        /**
         * Reads from the selected tab's bucket; a tab change calls notifyDataSetChanged so
         * positions are re-read from the new bucket.
         */
        public void onBindViewHolder(RewardsHolder rewardsHolder, int i) {
            rewardsHolder.bindBrand(this.mBrands.get(NewRewardFragment.this.mSelectedTab).get(i));
        }

        public RewardsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Tile size is fixed when the holder is created, from the static width and density set
            // in setupViews.
            View inflate = LayoutInflater.from(this.mContext).inflate(2131624386, viewGroup, false);
            NewRewardFragment.setImageViewDimensions(inflate);
            return new RewardsHolder(this.mContext, inflate);
        }
    }

    /**
     * Lists the claimable amounts for one brand, choosing the mode from the first item's
     * valueType. The switch on a String compares case-sensitively.
     */
    public class BrandAdapter extends RecyclerView.Adapter<ValueHolder> {
        final GetRewardsSpecV2Response.Brand mBrand;
        final List<ValueToken> mValues = new ArrayList();

        public BrandAdapter(GetRewardsSpecV2Response.Brand brand) {
            this.mBrand = brand;
            GetRewardsSpecV2Response.BrandItem brandItem = brand.items.get(0);
            String str = brandItem.valueType;
            switch (str) {
                case NewRewardFragment.VALUE_TYPE_FIXED:
                    populateFixedTypeRewards(brand);
                    break;
                case NewRewardFragment.VALUE_TYPE_VARIABLE:
                    populateVariableTypeRewards(brandItem);
                    break;
            }
        }

        /**
         * Keeps only items whose faceValue is one of the configured allowed amounts. With allowed
         * amounts "10" and "25" and items of face value 10, 15 and 25, the tokens are 10 and 25,
         * each with its own item's utid. A non-numeric allowed amount makes Float.parseFloat
         * throw.
         */
        private void populateFixedTypeRewards(GetRewardsSpecV2Response.Brand brand) {
            RewardSettings rewardSettingsConfig = RewardUtils.getRewardSettingsConfig(NewRewardFragment.this.mActivity);
            HashSet hashSet = new HashSet();
            for (String parseFloat : rewardSettingsConfig.allowedRewardAmounts) {
                hashSet.add(Float.valueOf(Float.parseFloat(parseFloat)));
            }
            for (GetRewardsSpecV2Response.BrandItem brandItem : brand.items) {
                if (hashSet.contains(Float.valueOf(brandItem.faceValue))) {
                    this.mValues.add(new ValueToken(brandItem.faceValue, brandItem.utid));
                }
            }
            // Sorting uses ValueToken.compareTo, so the list runs from smallest to largest amount.
            Collections.sort(this.mValues);
        }

        /**
         * Each configured amount within the first item's minValue..maxValue range, bounds
         * included, becomes a token sharing that item's utid. With allowed amounts 5, 10, 25, 50
         * and a range of 10 to 30, the list is 10 and 25, left in configuration order without
         * sorting.
         */
        private void populateVariableTypeRewards(GetRewardsSpecV2Response.BrandItem brandItem) {
            for (String str : RewardUtils.getRewardSettingsConfig(NewRewardFragment.this.mActivity).allowedRewardAmounts) {
                float parseFloat = Float.parseFloat(str);
                if (parseFloat >= brandItem.minValue && parseFloat <= brandItem.maxValue) {
                    this.mValues.add(new ValueToken(parseFloat, brandItem.utid));
                }
            }
        }

        public int getItemCount() {
            return this.mValues.size();
        }

        public void onBindViewHolder(ValueHolder valueHolder, int i) {
            valueHolder.bindValue(this.mValues.get(i), this.mBrand);
        }

        public ValueHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ValueHolder(LayoutInflater.from(NewRewardFragment.this.getContext()).inflate(2131624387, viewGroup, false));
        }
    }

    /**
     * One brand tile: the image plus an overlay that marks the brand as unavailable.
     */
    public class RewardsHolder extends RecyclerView.ViewHolder {
        private final ImageView mDisabled;
        private final ImageView mImage;
        private final Context mContext;

        public RewardsHolder(Context context, View view) {
            super(view);
            this.mImage = (ImageView) view.findViewById(2131428217);
            this.mDisabled = (ImageView) view.findViewById(2131427847);
            this.mContext = context.getApplicationContext();
        }

        public void bindBrand(final GetRewardsSpecV2Response.Brand brand) {
            Picasso.with(this.mContext).load(NewRewardFragment.getImageUrl(brand)).into(this.mImage);
            // Redemption is date-allowed when the configuration does not require the effective
            // date, or when that date has been reached.
            boolean z = !NewRewardFragment.this.rewardCardConfig.redeemRewardsAfterEffectiveDate.booleanValue() || RewardUtils.isEffectiveDateReached();
            NewRewardFragment newRewardFragment = NewRewardFragment.this;
            // A tile is enabled only when the balance meets the configured minimum reward, meets
            // the brand's own minimum from getMinValue, and the date rule allows it. With a
            // configured minimum of 10 and a fixed brand offering 10 and 25, a balance of 12
            // enables the tile and a balance of 8 disables it.
            if (newRewardFragment.mBalance >= RewardUtils.getMinAllowedRewardConfig(newRewardFragment.mActivity)) {
                NewRewardFragment newRewardFragment2 = NewRewardFragment.this;
                if (newRewardFragment2.mBalance >= NewRewardFragment.this.getMinValue(brand) && z) {
                    // The overlay is hidden but keeps its place in the layout.
                    this.mDisabled.setVisibility(4);
                    this.mImage.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // BrandAdapter reads items.get(0), so a brand with no items is never
                            // opened.
                            if (brand.items.size() != 0) {
                                NewRewardFragment.this.onBrandSelected(brand);
                            }
                        }
                    });
                    return;
                }
            }
            // Both the overlay and the listener are reset, because a recycled holder otherwise
            // keeps the click listener from an earlier enabled brand.
            this.mDisabled.setVisibility(0);
            this.mImage.setOnClickListener(null);
        }
    }

    /**
     * One amount row: a button showing the amount and a caption whose text and colour reflect
     * whether the balance covers it.
     */
    public class ValueHolder extends RecyclerView.ViewHolder {
        private final Button mButton;
        private final TextView mText;

        public ValueHolder(View view) {
            super(view);
            this.mButton = (Button) view.findViewById(2131427557);
            this.mText = (TextView) view.findViewById(2131429172);
        }

        public void bindValue(final ValueToken valueToken, final GetRewardsSpecV2Response.Brand brand) {
            String formattedCurrency = RewardUtils.getFormattedCurrency(valueToken.value, NewRewardFragment.this.mActivity);
            this.mButton.setText(formattedCurrency);
            // An amount equal to the balance is still claimable; with a balance of 25, the 25 row
            // is enabled and a 50 row is not.
            if (NewRewardFragment.this.mBalance >= valueToken.value) {
                this.mText.setText(String.format(Locale.US, NewRewardFragment.this.getString(2131888384), new Object[]{formattedCurrency}));
                this.mButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        NewRewardFragment.this.onValueSelected(valueToken, brand);
                    }
                });
                this.mButton.setEnabled(true);
                this.mButton.setTextColor(NewRewardFragment.this.getResources().getColor(2131100614));
                this.mText.setEnabled(true);
                this.mText.setTextColor(NewRewardFragment.this.getResources().getColor(2131100612));
                return;
            }
            // The stale click listener from an earlier binding is left in place, but a disabled
            // button does not deliver clicks.
            this.mButton.setEnabled(false);
            this.mButton.setTextColor(NewRewardFragment.this.getResources().getColor(2131100613));
            this.mText.setEnabled(false);
            this.mText.setText(2131888377);
            this.mText.setTextColor(NewRewardFragment.this.getResources().getColor(2131100611));
        }
    }

    /**
     * Pairs an amount with the utid that claim sends to the server.
     */
    public class ValueToken implements Comparable<ValueToken> {
        final float value;
        final String token;

        public ValueToken(float f, String str) {
            this.value = f;
            this.token = str;
        }

        /**
         * The float difference is cast to int, truncating toward zero: 10 against 25 gives -15,
         * while 10.5 against 10 gives 0, so amounts less than 1 apart compare as equal.
         */
        public int compareTo(ValueToken valueToken) {
            return (int) (this.value - valueToken.value);
        }
    }
    /**
     * Key looked up in the marketing materials for the HTML shown in place of the reward list.
     */
    private static final String REWARDS_BOTTOM_STATIC_TEXT_KEY = "REWARDS_BOTTOM_STATIC_TEXT";
    private static final String VALUE_TYPE_FIXED = "FIXED_VALUE";
    private static final String VALUE_TYPE_VARIABLE = "VARIABLE_VALUE";
    private static final float VARIABLE_REWARD_VALUE_INCREMENT = 5.0f;
    static final int CASH_EQUIVALENT_INDEX = 2;
    static final int DONATION_INDEX = 1;
    /**
     * Tile height is the width divided by this ratio.
     */
    private static final float GOLDEN_RATIO = 1.618f;
    private static final float MAX_VARIABLE_REWARD_VALUE = 50.0f;
    private static final float ALT_MIN_REWARD_VALUE = 5.0f;
    static final int GIFT_CARD_INDEX = 0;
    /**
     * Display modes for showReward: below the first level, between two levels, and at or above the
     * top level. The first two also serve as mState values.
     */
    static final int STATE_CONFIRM_REWARD = 2;
    static final int STATE_LIST_REWARDS = 0;
    static final int STATE_SELECT_VALUE = 1;
    static final int TAB_COUNT = 3;
    public static final String TAG = "RewardsFragment";
    /**
     * Static, so shared by all instances; setupViews sets both from the current screen, and they
     * keep these defaults until then.
     */
    private static float mDpScale = 0.0f;
    private static int mImageWidthDp = 200;
    /**
     * Process-wide cache of each brand's chosen image URL, keyed by brandKey; entries are never
     * removed.
     */
    private static Map<String, String> brandKey2imageUrl = new HashMap();
    /**
     * Comes from the reward card configuration; its order defines the tab order and the bucket
     * order in RewardsAdapter.
     */
    private String[] allowedRewardTypes;
    protected TextView endDate;
    RewardsAdapter mAdapter;
    protected TextView mBalanceView;
    BrandAdapter mBrandAdapter;
    TextView mGeneralTerms;
    RecyclerView mListView;
    protected Profile mProfile;
    /**
     * Whichever dialog is currently open for the chosen amount; onResume dismisses it, and
     * setProfile and processProfileChanges replace it.
     */
    AppCompatDialogFragment mSelectedValueDialog;
    private ViewGroup rewardsList;
    private DwWebView rewardsWebView;
    private boolean showRewardsBottomStaticText;
    /**
     * Static minimum used by getMinValue for variable brands, parsed from a string resource in
     * onActivityCreated.
     */
    private static float MIN_REWARD_VALUE;
    /**
     * Balance from the server, written by displayBalance and by a successful claim; it decides
     * which tiles and amounts are enabled.
     */
    protected float mBalance = 0.0f;
    /**
     * Cleared in onPause, so each return to the screen fetches the spec again, while a direct
     * onResume call reuses it.
     */
    private GetRewardsSpecV2Response mCachedResponse;
    /**
     * Remembered with mChosenVT so the confirm dialog can be reopened for the same brand and
     * amount once the e-mail has been saved.
     */
    private GetRewardsSpecV2Response.Brand mChosenBrand;
    private ValueToken mChosenVT;
    protected RewardCardConfig rewardCardConfig;
    protected LinearLayout rewardHeader;
    protected RewardProgressView rewardProgressView;
    protected LinearLayout mRewardLyt;
    protected TextView mTextReward;
    LinearLayout rewardsBrandHeader;
    TextView mBrandBalanceView;
    ImageView mSelectedBrandImage;
    TextView mSelectedBrandTitle;
    TextView mSelectedBrandType;
    TabLayout mTabLayout;
    private AppAnalyticsScreen SCREEN = AppAnalyticsScreenDefault.REWARDS;
    final int MAX_IMAGE_WIDTH = 300;
    int mSelectedTab = GIFT_CARD_INDEX;
    /**
     * Initialised with GIFT_CARD_INDEX, whose value 0 equals STATE_LIST_REWARDS.
     */
    int mState = GIFT_CARD_INDEX;
    BaseSubscriber mBaseSubscriber = new BaseSubscriber();
    private Disposable editProfileDisposable = null;

    /**
     * Builds a fresh RewardsAdapter for each spec. When empty categories are to be hidden, the
     * tabs are rebuilt from allowedRewardTypes so their positions match the unpruned buckets
     * before hideEmptyTabs removes empty pairs. The tab bar is hidden when fewer than two types
     * are configured or fewer than two tabs remain; three types with only gift card brands leave
     * one tab, so the bar is hidden.
     */
    private void displayRewards(GetRewardsSpecV2Response getRewardsSpecV2Response) {
        this.mAdapter = new RewardsAdapter(this.mActivity, getRewardsSpecV2Response.brands);
        if (this.rewardCardConfig.shouldHideEmptyRedeemableRewardCategory) {
            this.mTabLayout.removeAllTabs();
            for (String rewardType : this.allowedRewardTypes) {
                TabLayout.Tab tab = this.mTabLayout.newTab();
                tab.setText((CharSequence) RewardUtils.getRewardDisplayType(this.mActivity, rewardType));
                // Only the first tab is added as selected, which moves the selection to position 0
                // through the listener from setupViews.
                this.mTabLayout.addTab(tab, this.mTabLayout.getTabCount() == 0);
            }
            this.mAdapter.hideEmptyTabs();
        }
        if (this.allowedRewardTypes.length < 2 || this.mTabLayout.getTabCount() < 2) {
            this.mTabLayout.setVisibility(View.GONE);
        } else {
            this.mTabLayout.setVisibility(0);
        }
        // The brand list uses a two-column grid; onBrandSelected switches the same RecyclerView to
        // a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.mListView.setLayoutManager(gridLayoutManager);
        this.mListView.setAdapter(this.mAdapter);
    }

    private static String getImageUrl(GetRewardsSpecV2Response.Brand brand) {
        if (!brandKey2imageUrl.containsKey(brand.brandKey)) {
            // Cached per brand: the first image, replaced by one whose key starts with "1200"
            String str = null;
            for (Map.Entry<String, String> entry : brand.imageUrls.entrySet()) {
                // With keys "300w" then "1200w", the second URL wins; with several keys starting
                // with "1200", the last one iterated wins, in the iteration order of the map in
                // brand.imageUrls. An empty map caches null.
                if (str == null || entry.getKey().startsWith("1200")) {
                    str = entry.getValue();
                }
            }
            brandKey2imageUrl.put(brand.brandKey, str);
        }
        return brandKey2imageUrl.get(brand.brandKey);
    }

    /**
     * Adds bold and 1.1x size to the first occurrence of str3 plus the one character after it, on
     * top of getRewardText's spans. With str3 "$5.00" at index 10, the span covers 10 to 16. str3
     * must occur in the text; otherwise indexOf gives -1 and setSpan rejects the negative start.
     */
    private SpannableStringBuilder getMiddleRewardString(String str, int i, String str2, String str3) {
        SpannableStringBuilder rewardText = new SpannableStringBuilder(getRewardText(str, i, str2));
        int indexOf = rewardText.toString().indexOf(str3);
        int indexOf2 = indexOf + str3.length() + 1;
        rewardText.setSpan(new StyleSpan(1), indexOf, indexOf2, 33);
        rewardText.setSpan(new RelativeSizeSpan(1.1f), indexOf, indexOf2, 33);
        return rewardText;
    }

    /**
     * Gives the lowest balance that can redeem anything from the brand, judged by its first item's
     * valueType.
     */
    private float getMinValue(GetRewardsSpecV2Response.Brand brand) {
        GetRewardsSpecV2Response.BrandItem brandItem = brand.items.get(GIFT_CARD_INDEX);
        if (VALUE_TYPE_VARIABLE.equalsIgnoreCase(brandItem.valueType)) {
            // Variable brands use MIN_REWARD_VALUE when their own minimum does not exceed it, and
            // their own minimum otherwise. With MIN_REWARD_VALUE 10, minValue 5 gives 10
            // and minValue 20 gives 20.
            return brandItem.minValue <= MIN_REWARD_VALUE ? MIN_REWARD_VALUE : brandItem.minValue;
        }
        // Fixed brands use the smallest face value among their items: items of 25, 10 and 50 give
        // 10.
        float f = brand.items.get(GIFT_CARD_INDEX).faceValue;
        for (GetRewardsSpecV2Response.BrandItem brandItem2 : brand.items) {
            if (brandItem2.faceValue < f) {
                f = brandItem2.faceValue;
            }
        }
        return f;
    }

    /**
     * Only the four exact tags are removed; a tag with attributes such as <p class="x"> is left in
     * place. A null string throws.
     */
    private static String getNoHtmlParagraphs(String str) {
        String replace = str.replace("<P>", "");
        String replace2 = replace.replace("</P>", "");
        String replace3 = replace2.replace("<p>", "");
        return replace3.replace("</p>", "");
    }

    /**
     * Emphasises the target score and the reward amount in an English sentence, and returns other
     * languages unstyled. The anchor word is "above" if present, else "to" when the text has it
     * and no " at ", else "at" when " at " is present, else nothing is styled.
     */
    private SpannableStringBuilder getRewardText(String str, int i, String str2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        if (!Utils.isLocaleLanguageEnglish()) {
            return spannableStringBuilder;
        }
        String str3 = "above";
        if (!str.contains(str3)) {
            str3 = "to";
            if (!str.contains(str3) || str.contains(" at ")) {
                str3 = str.contains(" at ") ? "at" : null;
            }
        }
        if (str3 != null) {
            // In "Reach a score above 80 to earn $10.00", with i 80 and str2 "$10.00", "above 80"
            // covers 14 to 22 and the amount covers 31 to the end at 37. The anchor word followed
            // by the number must occur in the text, or the start index is -1 and setSpan rejects
            // it.
            int lastIndexOf = str.lastIndexOf(str3 + " " + i);
            int length = lastIndexOf + str3.length() + 1;
            int length2 = String.valueOf(i).length() + length;
            spannableStringBuilder.setSpan(new StyleSpan(1), lastIndexOf, length2, 33);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(1.1f), lastIndexOf, length2, 33);
            // The second span runs from the last occurrence of str2 to the end of the string, so
            // any text after the amount is emphasised as well.
            int lastIndexOf2 = str.lastIndexOf(str2);
            int length3 = str.length();
            spannableStringBuilder.setSpan(new StyleSpan(1), lastIndexOf2, length3, 33);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(1.1f), lastIndexOf2, length3, 33);
        }
        return spannableStringBuilder;
    }

    /**
     * Positions 0 and 1 and any other value each map to a different string resource, used for the
     * brand type label.
     */
    private static int getSelectedTabResId(int i) {
        if (i == 0) {
            return 2131888397;
        }
        if (i == 1) {
            return 2131888395;
        }
        return 2131888393;
    }

    public static NewRewardFragment newInstance() {
        return new NewRewardFragment();
    }

    /**
     * Enters the amount selection state: tabs are hidden, the list shows this brand's amounts in
     * one column, and the brand header replaces the balance header. onBackPressed returns from
     * this state.
     */
    private void onBrandSelected(GetRewardsSpecV2Response.Brand brand) {
        this.mState = 1;
        this.mTabLayout.setVisibility(View.GONE);
        this.mBrandAdapter = new BrandAdapter(brand);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.mListView.setLayoutManager(linearLayoutManager);
        this.mListView.setAdapter(this.mBrandAdapter);
        showBrandHeader(brand);
    }

    /**
     * Chosen brand and amount are stored first so that setProfile or processProfileChanges can
     * reopen the confirm dialog after the e-mail prompt.
     */
    private void onValueSelected(ValueToken valueToken, GetRewardsSpecV2Response.Brand brand) {
        CLog.i(TAG, "onValueSelected value=" + valueToken.value + " brand=" + brand.brandName);
        this.mChosenVT = valueToken;
        this.mChosenBrand = brand;
        if (checkIfEmailNeeded()) {
            this.mSelectedValueDialog = RewardsSaveEmailDialog.newInstance(this);
            this.mSelectedValueDialog.show(this.mActivity.getSupportFragmentManager(), RewardsSaveEmailDialog.TAG);
            return;
        }
        this.mSelectedValueDialog = RewardsDialog.newInstance(this, valueToken, brand);
        this.mSelectedValueDialog.show(this.mActivity.getSupportFragmentManager(), RewardsDialog.TAG);
    }

    /**
     * Runs with the profile returned by a successful updateProfile. When a dialog is open and a
     * brand and amount were chosen, the e-mail dialog is swapped for the confirm dialog.
     */
    private void setProfile(Profile profile) {
        this.mProfile = profile;
        AppCompatDialogFragment selectedDialog = this.mSelectedValueDialog;
        if (selectedDialog != null && this.mChosenBrand != null && this.mChosenVT != null) {
            selectedDialog.dismiss();
            this.mSelectedValueDialog = RewardsDialog.newInstance(this, this.mChosenVT, this.mChosenBrand);
            this.mSelectedValueDialog.show(this.mActivity.getSupportFragmentManager(), RewardsDialog.TAG);
        }
    }

    private void showGenericFailure() {
        // GIFT_CARD_INDEX serves here only as the literal 0 passed as the first argument.
        this.mActivity.showDialog(GIFT_CARD_INDEX, 2131886428, true);
    }

    /**
     * Writes the improvement-goal text: str is the distribution date text, i the target score, f
     * the reward for that score, i2 the display mode, and f2 the lower level's reward, used only
     * in the between-levels mode. Each mode picks one of two format strings depending on whether a
     * score metric name is configured, and a fixed suffix string is appended.
     */
    private void showReward(String str, int i, float f, int i2, float f2) {
        SpannableStringBuilder spannableStringBuilder;
        String rewardScoreMetric;
        String rewardBalance;
        if (ConfigUtils.isCurrencyFormattingEnabled(this.mActivity)) {
            rewardBalance = RewardUtils.formatCurrency(this.mActivity, f);
        } else {
            rewardBalance = RewardUtils.getRewardBalance(f, this.mActivity);
        }
        // When hideImprovementGoalBeforeEffectiveDate is set, the text appears only once the date
        // is reached, whatever showImprovementGoal says; otherwise showImprovementGoal alone
        // decides.
        if (this.rewardCardConfig.hideImprovementGoalBeforeEffectiveDate.booleanValue()) {
            if (!RewardUtils.isEffectiveDateReached()) {
                this.mTextReward.setVisibility(View.GONE);
                return;
            }
        } else if (!this.rewardCardConfig.showImprovementGoal.booleanValue()) {
            this.mTextReward.setVisibility(View.GONE);
            return;
        }
        String rewardScoreMetric2 = RewardUtils.getRewardScoreMetric(this.mActivity);
        if (i2 == STATE_LIST_REWARDS) {
            if (rewardScoreMetric2.isEmpty()) {
                rewardScoreMetric = this.mActivity.getString(2131888351, new Object[]{Integer.valueOf(i), rewardBalance, str});
            } else {
                rewardScoreMetric = this.mActivity.getString(2131888365, new Object[]{rewardScoreMetric2, Integer.valueOf(i), rewardBalance, str});
            }
            spannableStringBuilder = getRewardText(rewardScoreMetric, i, rewardBalance);
        } else if (i2 != STATE_SELECT_VALUE) {
            if (i2 != STATE_CONFIRM_REWARD) {
                // A mode outside the three known ones leaves no text, and the view is still made
                // visible with empty content.
                spannableStringBuilder = null;
            } else if (rewardScoreMetric2.isEmpty()) {
                spannableStringBuilder = getRewardText(this.mActivity.getString(2131888349, new Object[]{Integer.valueOf(i), rewardBalance, str}), i, rewardBalance);
            } else {
                spannableStringBuilder = getRewardText(this.mActivity.getString(2131888364, new Object[]{rewardScoreMetric2, Integer.valueOf(i), rewardBalance, str}), i, rewardBalance);
            }
        } else if (ConfigUtils.isCurrencyFormattingEnabled(this.mActivity)) {
            String formatCurrency = RewardUtils.formatCurrency(this.mActivity, f2);
            if (rewardScoreMetric2.isEmpty()) {
                spannableStringBuilder = getMiddleRewardString(this.mActivity.getString(2131888352, new Object[]{formatCurrency, Integer.valueOf(i), rewardBalance, str}), i, rewardBalance, formatCurrency);
            } else {
                spannableStringBuilder = getMiddleRewardString(this.mActivity.getString(2131888366, new Object[]{formatCurrency, rewardScoreMetric2, Integer.valueOf(i), rewardBalance, str}), i, rewardBalance, formatCurrency);
            }
        } else {
            String rewardBalance2 = RewardUtils.getRewardBalance(f2, this.mActivity);
            if (rewardScoreMetric2.isEmpty()) {
                spannableStringBuilder = getMiddleRewardString(this.mActivity.getString(2131888352, new Object[]{rewardBalance2, Integer.valueOf(i), rewardBalance, str}), i, rewardBalance, rewardBalance2);
            } else {
                spannableStringBuilder = getMiddleRewardString(this.mActivity.getString(2131888366, new Object[]{rewardBalance2, rewardScoreMetric2, Integer.valueOf(i), rewardBalance, str}), i, rewardBalance, rewardBalance2);
            }
        }
        if (spannableStringBuilder != null) {
            spannableStringBuilder.append(this.mActivity.getString(2131888353));
        }
        this.mTextReward.setVisibility(View.VISIBLE);
        this.mTextReward.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Reads the rewards settings JSON, with a start time, an interval in days and a reward_levels
     * array of score_threshold and reward_amount entries in ascending order, then picks a display
     * mode for score f. With levels (70, 5), (80, 10) and (90, 20): 65 gives mode 0 with 70 and 5,
     * 92 gives mode 2 with 90 and 20, and 83 skips the pair (70, 80) and gives mode 1 with 90, 20
     * and a lower reward of 10.
     */
    private void showRewardLevels(float f) {
        String str = TAG;
        ClientConfiguration activeConfiguration = DwApplication.mClientConfigManager.getActiveConfiguration();
        try {
            JSONObject jSONObject = new JSONObject(activeConfiguration.getString("mobileui:rewards_settings"));
            String string = jSONObject.getString("program_start_date_time");
            int i = jSONObject.getInt("reward_interval_days");
            JSONArray jSONArray = jSONObject.getJSONArray("reward_levels");
            showRewardsAmount(jSONArray, f);
            String calculateRewardDistributeDate = RewardUtils.calculateRewardDistributeDate(getContext(), string, i);
            this.endDate.setText(calculateRewardDistributeDate);
            JSONObject jSONObject2 = jSONArray.getJSONObject(GIFT_CARD_INDEX);
            JSONObject jSONObject3 = jSONArray.getJSONObject(jSONArray.length() - 1);
            // Thresholds are rounded to whole scores, so a threshold of 79.6 is compared as 80.
            int round = (int) Math.round(jSONObject2.getDouble("score_threshold"));
            int round2 = (int) Math.round(jSONObject3.getDouble("score_threshold"));
            float f2 = (float) jSONObject2.getDouble("reward_amount");
            float f3 = (float) jSONObject3.getDouble("reward_amount");
            if (f < ((float) round)) {
                showReward(calculateRewardDistributeDate, round, f2, STATE_LIST_REWARDS, -1.0f);
            } else if (f >= ((float) round2)) {
                showReward(calculateRewardDistributeDate, round2, f3, STATE_CONFIRM_REWARD, -1.0f);
            } else {
                int i2 = 0;
                while (i2 < jSONArray.length()) {
                    JSONObject jSONObject4 = jSONArray.getJSONObject(i2);
                    int i3 = i2 + 1;
                    JSONObject jSONObject5 = jSONArray.getJSONObject(i3);
                    int round3 = (int) Math.round(jSONObject4.getDouble("score_threshold"));
                    float f4 = (float) jSONObject4.getDouble("reward_amount");
                    int round4 = (int) Math.round(jSONObject5.getDouble("score_threshold"));
                    float f5 = (float) jSONObject5.getDouble("reward_amount");
                    // A score equal to an inner threshold matches the lower pair: 80 with the
                    // levels above gives mode 1 with target 80, reward 10 and lower reward 5.
                    if (f < ((float) round3) || f > ((float) round4)) {
                        i2 = i3;
                    } else {
                        showReward(calculateRewardDistributeDate, round4, f5, STATE_SELECT_VALUE, f4);
                        return;
                    }
                }
            }
        } catch (JSONException | ParseException e) {
            CLog.e(str, e.getMessage());
        }
    }

    /**
     * Copies each level's amount and threshold into parallel arrays for the progress view, and
     * only when the fragment is attached and the progress bar is shown.
     */
    private void showRewardsAmount(JSONArray jSONArray, float f) throws JSONException {
        if (getContext() != null) {
            double[] dArr = new double[jSONArray.length()];
            int[] iArr = new int[jSONArray.length()];
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                dArr[i] = jSONObject.getDouble("reward_amount");
                iArr[i] = jSONObject.getInt("score_threshold");
            }
            if (shouldShowProgressBar()) {
                this.rewardProgressView.setRewardAmounts(dArr);
                this.rewardProgressView.setRewardThresholds(iArr);
            }
        }
    }

    /**
     * Sends the edited profile through UserManager, with the anonymous TypeToken subclasses
     * supplying the generic types. onNext hands the result to setProfile, onError resets the
     * e-mail dialog so the user can retry, and onComplete disposes of the stored subscription.
     */
    private void updateProfile(Profile profile) {
        io.reactivex.Observer<Profile> observer = new io.reactivex.Observer<Profile>() {
            public void onComplete() {
                NewRewardFragment.this.editProfileDisposable.dispose();
                NewRewardFragment.this.editProfileDisposable = null;
            }

            public void onError(Throwable e) {
                String str = NewRewardFragment.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("SetProfileError ");
                sb.append(e.getMessage());
                CLog.e(str, sb.toString());
                AppCompatDialogFragment selectedDialog = NewRewardFragment.this.mSelectedValueDialog;
                // The reset applies only while the current dialog is still the e-mail dialog and
                // its Dialog exists; the progress bar is hidden and mIsClaiming cleared so another
                // tap can resend.
                if (selectedDialog instanceof RewardsSaveEmailDialog && selectedDialog.getDialog() != null) {
                    ((RewardsSaveEmailDialog) selectedDialog).mIsClaiming = false;
                    selectedDialog.getDialog().findViewById(2131428853).setVisibility(8);
                }
            }

            public void onNext(Profile profile) {
                NewRewardFragment.this.setProfile(profile);
            }

            public void onSubscribe(Disposable disposable) {
                NewRewardFragment.this.editProfileDisposable = disposable;
            }
        };
        UserManager.get(requireContext()).setProfile(new TypeToken<CoreProfile>() {
        }.getType(), profile, new TypeToken<Profile>() {
        }.getType(), observer);
    }

    /**
     * An e-mail is required only when the configured login identifier is SMS and the profile has
     * no valid address. A null profile is logged and returns false, so the confirm dialog opens
     * directly.
     */
    public boolean checkIfEmailNeeded() {
        LoginIdentifier identifierFrom = LoginIdentifier.identifierFrom(getResources().getInteger(2131492973));
        CoreProfile coreProfile = this.mProfile;
        if (coreProfile == null) {
            CLog.i(TAG, "Attempting to redeem reward with null profile");
            return false;
        } else if (identifierFrom != LoginIdentifier.SMS || (coreProfile.email != null && Utils.isValidEmail(coreProfile.email))) {
            return false;
        } else {
            CLog.d(TAG, "No valid e-mail on file; prompting user for e-mail address");
            return true;
        }
    }

    /**
     * Fetches the balance, then updates mBalance and its label and rebinds the grid. Each
     * successful response also registers one more usersummary observer tied to the view's
     * lifecycle, and each of them turns the latest score into the level text and progress.
     */
    public void displayBalance() {
        PassThroughManager.get().requestAppServerData(GetRewardsBalanceV2Response.class, new io.reactivex.Observer<GetRewardsBalanceV2Response>() {
            public void onComplete() {
            }

            public void onError(Throwable e) {
                CLog.i(NewRewardFragment.TAG, "get_rewards_balance_v2 failed " + e.getMessage());
            }

            public void onNext(GetRewardsBalanceV2Response getRewardsBalanceV2Response) {
                CLog.v(NewRewardFragment.TAG, "response=" + getRewardsBalanceV2Response);
                NewRewardFragment.this.mBalance = getRewardsBalanceV2Response.balance;
                NewRewardFragment.this.mBalanceView.setText(RewardUtils.getRewardBalance(getRewardsBalanceV2Response.balance, NewRewardFragment.this.getContext()));
                // A brand tile is enabled by the balance: tiles bound before it came are bound again.
                NewRewardFragment.this.mAdapter.notifyDataSetChanged();
                DataCache.get().usersummary.observe(NewRewardFragment.this.getViewLifecycleOwner(), new Observer<UserSummary>() {
                    public void onChanged(UserSummary userSummary) {
                        // The score is rounded to a whole number before it drives both the level
                        // text and the progress view.
                        NewRewardFragment.this.showRewardsScore(Math.round(userSummary.score));
                    }
                });
            }

            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * A cached spec is reused without a request; otherwise the spec is fetched, cached and
     * displayed, and a failure shows a toast.
     */
    public void fetchRewards() {
        GetRewardsSpecV2Response getRewardsSpecV2Response = this.mCachedResponse;
        if (getRewardsSpecV2Response != null) {
            displayRewards(getRewardsSpecV2Response);
        } else {
            PassThroughManager.get().requestAppServerData(GetRewardsSpecV2Response.class, new io.reactivex.Observer<GetRewardsSpecV2Response>() {
                public void onComplete() {
                }

                public void onError(Throwable e) {
                    NewRewardFragment.this.mActivity.toast("RewardsFragment", "There was an error showing your rewards.  Please try again later", 1);
                    CLog.i(NewRewardFragment.TAG, "get_rewards_spec_v2 failed " + e.getMessage());
                }

                public void onNext(GetRewardsSpecV2Response getRewardsSpecV2Response) {
                    CLog.v(NewRewardFragment.TAG, "response=" + getRewardsSpecV2Response);
                    NewRewardFragment.this.mCachedResponse = getRewardsSpecV2Response;
                    NewRewardFragment.this.displayRewards(getRewardsSpecV2Response);
                }

                public void onSubscribe(Disposable disposable) {
                }
            });
        }
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The minimum must parse as a float, or parseFloat throws during setup.
        MIN_REWARD_VALUE = Float.parseFloat(this.mActivity.getResources().getString(2131888354));
        RewardsHelper.init(getModel());
        // rewardCardConfig must be loaded before setupViews, which reads it for the progress bar
        // and the allowed reward types.
        this.rewardCardConfig = RewardUtils.getRewardCardConfig(this.mActivity);
        setupViews();
        // Each endpoint path is registered with its response class, which lets displayBalance and
        // fetchRewards request the data by class alone.
        PassThroughManager.get().registerEndpoint(new PassThroughManager.EndpointConfiguration("/mobile/v3/get_rewards_balance_v2", GetRewardsBalanceV2Response.class));
        PassThroughManager.get().registerEndpoint(new PassThroughManager.EndpointConfiguration("/mobile/v3/get_rewards_spec_v2", GetRewardsSpecV2Response.class));
        PassThroughManager.get().registerEndpoint(new PassThroughManager.EndpointConfiguration("/mobile/v3/claim_reward_v2", ClaimRewardResponse.class));
        if (this.mActivity.isFirstDriveRewardDialogEnabled()) {
            requestRewardBalance();
        }
    }

    /**
     * In the amount list, back returns to the brand grid by re-running onResume and is consumed;
     * in any other state it is left to the host.
     */
    public boolean onBackPressed() {
        if (this.mState != STATE_SELECT_VALUE) {
            return false;
        }
        onResume();
        return true;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mLayoutResId = 2131624154;
        this.mTitleResId = 2131887767;
    }

    /**
     * Clearing the cached spec makes the next onResume fetch fresh rewards; unregistering stops
     * profile events while the screen is paused.
     */
    public void onPause() {
        super.onPause();
        this.analyticsLogger.logAnalytics(this.SCREEN, false);
        this.mCachedResponse = null;
        if (this.mBaseSubscriber.isRegistered) {
            BusProvider.getInstance().unregister(this.mBaseSubscriber);
            this.mBaseSubscriber.isRegistered = false;
        }
    }

    /**
     * Resets the screen to the brand list: any open dialog is dismissed, the balance header is
     * restored, the balance is fetched, and either the rewards or the static marketing HTML is
     * shown. The bus subscriber is registered before the profile is loaded.
     */
    public void onResume() {
        super.onResume();
        this.analyticsLogger.logAnalytics(this.SCREEN, true);
        AppCompatDialogFragment selectedDialog = this.mSelectedValueDialog;
        if (selectedDialog != null) {
            selectedDialog.dismiss();
            this.mSelectedValueDialog = null;
        }
        showBrandHeader((GetRewardsSpecV2Response.Brand) null);
        displayBalance();
        DwApp activity = this.mActivity;
        // When this flag is enabled, marketing HTML takes the place of the reward list and the
        // rewards spec is not fetched.
        this.showRewardsBottomStaticText = ConfigUtils.isConfigEnabled(activity, activity.getResources().getString(2131887959), 2131034466);
        if (this.showRewardsBottomStaticText) {
            showRewardsBottomStaticText();
        } else {
            fetchRewards();
        }
        this.mState = STATE_LIST_REWARDS;
        if (!this.mBaseSubscriber.isRegistered) {
            BusProvider.getInstance().register(this.mBaseSubscriber);
            this.mBaseSubscriber.isRegistered = true;
        }
        this.mModel.getAccountManager().loadProfile();
    }

    /**
     * Only profiles that succeeded or come from cache are accepted. The same dialog swap as in
     * setProfile runs when a brand and amount are pending.
     */
    public void processProfileChanges(Profile profile) {
        CLog.d(TAG, "onProfileChanged: " + profile);
        if (profile.isSuccess || profile.isCached()) {
            this.mProfile = profile;
            AppCompatDialogFragment selectedDialog = this.mSelectedValueDialog;
            if (selectedDialog != null && this.mChosenBrand != null && this.mChosenVT != null) {
                selectedDialog.dismiss();
                this.mSelectedValueDialog = RewardsDialog.newInstance(this, this.mChosenVT, this.mChosenBrand);
                this.mSelectedValueDialog.show(this.mActivity.getSupportFragmentManager(), RewardsDialog.TAG);
            }
        }
    }

    /**
     * Binds the views, sizes the tiles from the screen width and builds one tab per allowed reward
     * type, selecting the first. The tab listener keeps mSelectedTab equal to the selected
     * position and rebinds the grid.
     */
    public void setupViews() {
        this.rewardProgressView = (RewardProgressView) this.mFragmentView.findViewById(2131428846);
        this.endDate = (TextView) this.mFragmentView.findViewById(2131427985);
        this.mTextReward = (TextView) this.mFragmentView.findViewById(2131429182);
        this.mRewardLyt = (LinearLayout) this.mFragmentView.findViewById(2131428844);
        // Hides the progress container under the inverse of the rule in shouldShowProgressBar.
        if (this.rewardCardConfig.hideProgressBarBeforeEffectiveDate.booleanValue() ? !RewardUtils.isEffectiveDateReached() : !this.rewardCardConfig.showProgressBar.booleanValue()) {
            this.mFragmentView.findViewById(2131428845).setVisibility(View.GONE);
        }
        this.mListView = (RecyclerView) this.mFragmentView.findViewById(2131428851);
        this.rewardsBrandHeader = (LinearLayout) this.mFragmentView.findViewById(2131428847);
        this.rewardHeader = (LinearLayout) this.mFragmentView.findViewById(2131428842);
        this.mSelectedBrandTitle = (TextView) this.mFragmentView.findViewById(2131428862);
        this.mSelectedBrandImage = (ImageView) this.mFragmentView.findViewById(2131428858);
        this.mSelectedBrandType = (TextView) this.mFragmentView.findViewById(2131428863);
        this.mBrandBalanceView = (TextView) this.mFragmentView.findViewById(2131428855);
        this.mBalanceView = (TextView) this.mFragmentView.findViewById(2131428857);
        this.mBalanceView.setTypeface(this.mBalanceView.getTypeface(), 1);
        // A placeholder adapter with no brands, so mAdapter is never null before the first spec
        // arrives.
        this.mAdapter = new RewardsAdapter(this.mActivity, new ArrayList<>());
        this.mGeneralTerms = (TextView) this.mFragmentView.findViewById(2131428850);
        this.rewardsList = (ViewGroup) this.mFragmentView.findViewById(2131428852);
        this.rewardsWebView = (DwWebView) this.mFragmentView.findViewById(2131429443);
        // Tiles take half the screen width in dp, capped at 300: a 411dp wide screen gives 205,
        // and an 800dp wide one gives 300.
        mImageWidthDp = getResources().getConfiguration().screenWidthDp / 2;
        if (mImageWidthDp > 300) {
            mImageWidthDp = 300;
        }
        mDpScale = getResources().getDisplayMetrics().density;
        this.mTabLayout = (TabLayout) this.mFragmentView.findViewById(2131428865);
        this.mTabLayout.setSelectedTabIndicator(2131230863);
        this.mTabLayout.setSelectedTabIndicatorGravity(3);
        this.allowedRewardTypes = this.rewardCardConfig.allowedRewardTypes;
        for (String rewardType : this.allowedRewardTypes) {
            String rewardDisplayType = RewardUtils.getRewardDisplayType(this.mActivity, rewardType);
            TabLayout tabLayout = this.mTabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText((CharSequence) rewardDisplayType);
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        this.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the bucket index in mAdapter.
                NewRewardFragment.this.mSelectedTab = tab.getPosition();
                NewRewardFragment.this.mAdapter.notifyDataSetChanged();
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * When hideProgressBarBeforeEffectiveDate is set, the date alone decides; otherwise
     * showProgressBar does.
     */
    public boolean shouldShowProgressBar() {
        if (this.rewardCardConfig.hideProgressBarBeforeEffectiveDate.booleanValue()) {
            return RewardUtils.isEffectiveDateReached();
        }
        return this.rewardCardConfig.showProgressBar.booleanValue();
    }

    /**
     * Converts the dp width to pixels and derives the height from the golden ratio. With 200dp and
     * density 2.0, the width is 400px and the height is 247px (400 / 1.618 = 247.2, truncated).
     */
    private static void setImageViewDimensions(View view) {
        view.getLayoutParams().width = (int) (mImageWidthDp * mDpScale);
        view.getLayoutParams().height = (int) (view.getLayoutParams().width / GOLDEN_RATIO);
    }

    /**
     * Null restores the balance header and general terms; a brand shows its header with the
     * balance, name, current tab label and image, and hides the general terms.
     */
    public void showBrandHeader(GetRewardsSpecV2Response.Brand brand) {
        if (brand == null) {
            this.rewardHeader.setVisibility(View.VISIBLE);
            this.rewardsBrandHeader.setVisibility(View.GONE);
            this.mGeneralTerms.setVisibility(View.VISIBLE);
            return;
        }
        this.rewardHeader.setVisibility(View.GONE);
        this.rewardsBrandHeader.setVisibility(View.VISIBLE);
        this.mBrandBalanceView.setText(RewardUtils.getFormattedCurrency(this.mBalance, getContext()));
        this.mSelectedBrandTitle.setText(brand.brandName);
        this.mSelectedBrandType.setText(getString(getSelectedTabResId(this.mSelectedTab)));
        Picasso.with(getContext()).load(getImageUrl(brand)).into(this.mSelectedBrandImage);
        this.mGeneralTerms.setVisibility(View.GONE);
    }

    /**
     * Replaces the reward list with the web view; missing marketing material loads an empty HTML
     * string.
     */
    public void showRewardsBottomStaticText() {
        this.rewardsList.setVisibility(View.GONE);
        this.rewardsWebView.setVisibility(0);
        MarketingMaterial resolve = this.mMarketing.resolve(REWARDS_BOTTOM_STATIC_TEXT_KEY);
        String str = "";
        if (!(resolve == null || resolve.getText() == null)) {
            str = resolve.getText();
        }
        this.rewardsWebView.loadDataWithBaseURL("", str, "text/html; charset=UTF-8", "UTF-8", null);
    }

    /**
     * Both the level text and, when shown, the progress view are driven by the same whole-number
     * score.
     */
    public void showRewardsScore(int i) {
        showRewardLevels((float) i);
        if (shouldShowProgressBar()) {
            this.rewardProgressView.showRewardProgress(i);
        }
    }
}
