/*
 * Card that nests two other card managers inside one combo layout and forwards the dashboard
 * lifecycle to them. onActivityCreated prepares both children before its own view is built,
 * because createView calls setupViews, which asks each child to create its view and adds it to one
 * of two containers. Resume and pause run on this card first, then on the first and second child
 * in turn.
 */
package com.talvario.drivewell.cards;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DashboardFragment;

/**
 * When used correctly, this class will combine two cards into one view in the
 * dashboard layout. The header of the second card is hidden, and the bottom
 * margin of the first card's margin element is removed.
 * @see com.talvario.drivewell.cards.DashboardCardManager
 */

public class DashboardComboCardManager extends DashboardCardManager {
    private DashboardCardManager cardOneManager;
    private DashboardCardManager cardTwoManager;

    public DashboardComboCardManager(DashboardCardManager cardOneManager, DashboardCardManager cardTwoManager) {
        this(R.layout.dashboard_combo_layout);
        this.cardOneManager = cardOneManager;
        this.cardTwoManager = cardTwoManager;
    }

    public DashboardComboCardManager(int topLayoutResourceId) {
        super(topLayoutResourceId);
    }

    @Override
    public View onActivityCreated(DashboardFragment dashboardFragment, ViewGroup parentLayout) {
        // Children run first so their activity and inflater are set before setupViews calls their
        // createView; each child's createView thus runs twice, and the combo holds the views from
        // the second call.
        cardOneManager.onActivityCreated(dashboardFragment, parentLayout);
        cardTwoManager.onActivityCreated(dashboardFragment, parentLayout);
        return super.onActivityCreated(dashboardFragment, parentLayout);
    }

    @Override
    public View createView() {
        super.createView();
        setupViews();
        return mCardView;
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();
        cardOneManager.onDashboardResumed();
        cardTwoManager.onDashboardResumed();
    }

    @Override
    public void onDashboardPaused() {
        super.onDashboardPaused();
        cardOneManager.onDashboardPaused();
        cardTwoManager.onDashboardPaused();
    }

    private void setupViews() {
        View cardOneView = cardOneManager.createView();
        View cardTwoView = cardTwoManager.createView();
        LinearLayout cardOneLayout = (LinearLayout) mCardView.findViewById(R.id.combo_card_body_top);
        // A missing container leaves that child's view unattached.
        if (cardOneLayout != null) {
            cardOneLayout.addView(cardOneView);
        }
        LinearLayout cardTwoLayout = (LinearLayout) mCardView.findViewById(R.id.combo_card_date_body_top);
        if (cardTwoLayout != null) {
            cardTwoLayout.addView(cardTwoView);
        }
        hideBottomMargin(cardOneLayout);
        hideHeader(cardTwoLayout);
    }

    private void hideBottomMargin(final ViewGroup cardOneLayout) {
        // With the default id of -1, findViewById returns null and no listener is added.
        final View marginElement = cardOneLayout.findViewById(cardOneManager.bottomMarginElementResourceId());
        if (marginElement != null) {
            // The listener removes itself on its first call, so the margin is zeroed once, after
            // the first layout pass.
            marginElement.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    marginElement.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The cast requires the margin element to sit in a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) marginElement.getLayoutParams();
                    if (params != null) {
                        params.bottomMargin = 0;
                        marginElement.setLayoutParams(params);
                    }

                }
            });
        }
    }

    private void hideHeader(ViewGroup cardTwoLayout) {
        // With the default id of -1, findViewById returns null and the header stays visible.
        View header = cardTwoLayout.findViewById(cardTwoManager.headerResourceId());
        if (header != null) {
            header.setVisibility(View.GONE);
        }
    }
}
