/*
 * Base for dashboard cards: onActivityCreated stores the host's model, activity, inflater and
 * marketing materials, then createView inflates the layout given to the constructor. The host then
 * calls onDashboardResumed and onDashboardPaused to track whether the card is resumed and to
 * register it on the event bus, while setEnable, show and hide control the card's visibility.
 */
package com.talvario.drivewell.cards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DashboardFragment;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Delay;

public abstract class DashboardCardManager {
    protected int mTopLayoutResourceId = 0;

    protected View mCardView;
    public DwApp mActivity;
    protected Model mModel;
    protected ViewGroup mParentlayout;
    protected LayoutInflater mInflater;
    /**
     * Is the dashboard is paused/resumed for the card.
     */
    boolean mIsResumed;
    /**
     * Is the card currently part of the UI
     */
    protected boolean mIsInDashboard = false;
    MarketingMaterialsManager mMarketing;
    Delay mDelay = Delay.OK;
    boolean mEnabledP = true;
    boolean mIsTopCard = false;

    protected DashboardFragment mDashboard;

    public DashboardCardManager(int topLayoutResourceId) {
        mTopLayoutResourceId = topLayoutResourceId;
    }

    public DashboardCardManager(int topLayoutResourceId, DashboardFragment dashboardFragment) {
        mTopLayoutResourceId = topLayoutResourceId;
        mDashboard = dashboardFragment;
    }

    /**
     * A dashboard passed to the constructor is kept; the argument fills it only when none was set.
     */
    public View onActivityCreated(DashboardFragment dashboardFragment, ViewGroup parentLayout) {
        if (mDashboard == null) {
            mDashboard = dashboardFragment;
        }
        mModel = dashboardFragment.getModel();
        mParentlayout = parentLayout;
        mActivity = (DwApp) dashboardFragment.getActivity();
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMarketing = MarketingMaterialsManager.get(mActivity);
        return createView();
    }

    /**
     * -1 means the card has no header view; subclasses return a view id so a combining card can
     * find and hide it.
     */
    public int headerResourceId() {
        return -1;
    }

    /**
     * -1 means no margin element; a returned id is looked up the same way to zero that element's
     * bottom margin.
     */
    public int bottomMarginElementResourceId() {
        return -1;
    }

    /**
     * Needs mDashboard set, either by the constructor or by onActivityCreated, because the delay
     * is read from it.
     */
    public void onDashboardResumed() {
        mDelay = mDashboard.getDelay();
        mIsResumed = true;
        BusProvider.getInstance().register(this);
    }

    public void onDashboardPaused() {
        mIsResumed = false;
        BusProvider.getInstance().unregister(this);
    }

    public View createView() {
        // Marks the card as placed before inflating; setEnable changes visibility only after this.
        mIsInDashboard = true;
        mCardView = mInflater.inflate(mTopLayoutResourceId, mParentlayout, false);
        mCardView.setElevation(mActivity.getResources().getDimension(R.dimen.card_elevation));
        return mCardView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Before createView the flag is only recorded; afterwards disabling hides with GONE and
     * enabling shows the card.
     */
    public synchronized void setEnable(boolean enable) {
        mEnabledP = enable;
        if (isInDashboard()) {
            if (enable) {
                show();
            } else {
                hide(true);
            }
        }
    }

    public boolean isPresent() {
        return isInDashboard() && mEnabledP;
    }

    public boolean isEnabled() {
        return mEnabledP;
    }

    public DwApp getActivity() {
        return mActivity;
    }

    public View getView() {
        return mCardView;
    }

    private void checkViewState() {
        // show and hide called before createView fail here rather than on a null view.
        if (null == mCardView) {
            throw new IllegalStateException("Card view is undefined");
        }
    }

    public void show() {
        checkViewState();
        mCardView.setVisibility(View.VISIBLE);
    }

    public void hide(boolean removeFromLayout) {
        checkViewState();

        // GONE frees the card's space in the layout; INVISIBLE keeps the space but draws nothing.
        int visibility = removeFromLayout ? View.GONE : View.INVISIBLE;
        mCardView.setVisibility(visibility);
    }

    public View getCardView() {
        return mCardView;
    }

    public boolean isInDashboard() {
        return mIsInDashboard;
    }

    public boolean isTopCard() {
        return mIsTopCard;
    }
}
