/*
 * Shows the user's reward balance on the dashboard, or a no-rewards view with a go button.
 * onActivityCreated initialises RewardsHelper, registers the balance fetcher and builds the view.
 * Both the balance view and the go button open the rewards screen. Each resume reloads the card
 * config and subscribes to cached rewards data. Every balance received reformats the amount and
 * switches the views, and the subscription is kept in savedDisposable so a new one or a pause
 * disposes it.
 */
package com.talvario.drivewell.cards;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.RewardsHelper;
import com.talvario.drivewell.app.DashboardFragment;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.RewardCardConfig;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.FrontendUtilities;
import com.talvario.drivewell.util.RewardUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

/**
 * The class contains all the logic to manage rewards card at the dashboard screen.
 */
public class RewardsCardManager extends DashboardCardManager {
    private static final String TAG = "RewardsCardManager";
    /**
     * These views are null until createView runs. onRewardsBalance relies on them being set.
     */
    protected View mRewardsView = null;
    protected View mNoRewardsView = null;
    protected Button mGoButton;
    /**
     * Holds the only live rewards subscription. dispose() disposes it and resets it to null.
     */
    protected Disposable savedDisposable = null;
    private RewardCardConfig config;

    /**
     * Instantiates a new Rewards card manager.
     */
    public RewardsCardManager() {
        super(R.layout.card_view_rewards);
    }

    @Override
    public View createView() {
        super.createView();

        View rewardsCardView = getCardView();

        mGoButton = rewardsCardView.findViewById(R.id.go_button);
        mRewardsView = rewardsCardView.findViewById(R.id.rewards_view);
        mNoRewardsView = rewardsCardView.findViewById(R.id.no_rewards_view);
        // The balance view and the go button share one action, so either opens the rewards screen.
        mRewardsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gotoRewardsFragment();
            }
        });
        mGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRewardsFragment();
            }
        });

        return rewardsCardView;
    }

    /**
     * Method will update view with a message based on the current value of {@code rewardBalance}.
     *
     * @param rewardBalance reward balance value to display
     */
    public void onRewardsBalance(RewardBalance rewardBalance) {
        // getRewardBalance chooses between points, currency formatting and the reward-settings
        // format.
        String amt = getRewardBalance(rewardBalance.getBalance());

        TextView currentRewardsView = mRewardsView.findViewById(R.id.current_rewards);
        // The text is set even when the balance view ends up hidden, so it is current if the view
        // is shown later.
        currentRewardsView.setText(amt);

        // Shows the balance when always_show_rewards_balance is set or the balance is positive.
        // With the flag off, 12.5 shows the balance view and 0 shows the no-rewards view with the
        // go button and divider.
        if (mActivity.getResources().getBoolean(R.bool.always_show_rewards_balance) || rewardBalance.getBalance() > 0) {
            mRewardsView.setVisibility(View.VISIBLE);
            mNoRewardsView.setVisibility(View.GONE);
            mGoButton.setVisibility(View.GONE);
            getCardView().findViewById(R.id.divider_line).setVisibility(View.GONE);
        } else {
            mRewardsView.setVisibility(View.GONE);
            mNoRewardsView.setVisibility(View.VISIBLE);
            mGoButton.setVisibility(View.VISIBLE);
            getCardView().findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onActivityCreated(DashboardFragment dashboardFragment, ViewGroup container) {
        super.onActivityCreated(dashboardFragment, container);

        // Helpers are set up before createView builds and returns the card view.
        RewardsHelper.init(mModel);
        mActivity.getDwApplication().registerRewardsBalanceFetcher();
        return createView();
    }

    @Override
    public void onDashboardPaused() {
        super.onDashboardPaused();

        // Stops balance updates while the dashboard is paused.
        dispose();
    }

    /**
     * Can be called when nothing is saved. The field is always left null afterwards.
     */
    private void dispose() {
        if (savedDisposable != null) {
            savedDisposable.dispose();
        }

        savedDisposable = null;
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();

        // Re-read on every resume.
        config = RewardUtils.getRewardCardConfig(mActivity);

        DataCache dataCache = DataCache.get();

        // The Observer is raw, so values arrive as Object and are cast in onNext.
        dataCache.getRewardsData(mActivity, 2000L, new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Drops any earlier subscription before saving this one, so only one stays live.
                dispose();
                savedDisposable = disposable;
            }

            @Override
            public void onNext(Object o) {
                // Casts to RewardBalance and forwards to the overload below, which is a plain
                // method and not an Observer callback.
                onNext((RewardBalance) o);
            }

            public void onNext(final RewardBalance rewardBalance) {
                onRewardsBalance(rewardBalance);
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures are logged and an alert dialog is shown, and the card keeps its
                // previous state.
                CLog.e(TAG, throwable.getMessage(), throwable);
                mActivity.showDialog(mActivity.getString(R.string.alert_title), mActivity.getString(R.string.alert_rewards), false, false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private String getRewardBalance(float currentAmount) {
        // Points take precedence, then currency formatting if enabled, then the reward-settings
        // currency format.
        if (RewardUtils.getRewardCardConfig(mActivity).showRewardsAsPoints) {
            return FrontendUtilities.getRewardBalanceAsPoints(currentAmount, mActivity);
        } else if (ConfigUtils.isCurrencyFormattingEnabled(mActivity)) {
            return RewardUtils.formatCurrency(mActivity, currentAmount);
        }

        return FrontendUtilities.formatCurrencyWithRewardSettings(mActivity, currentAmount);
    }

    private void gotoRewardsFragment() {
        // Logs a tap on the rewards card, then opens the rewards fragment by its name.
        mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap", AppAnalyticsScreenDw.REWARDS_CARD, null);
        mActivity.showFragment("RewardsFragment");
    }
}
