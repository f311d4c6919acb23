/*
 * Fills a dashboard card with the user's discount as a whole percentage, or with a not-available
 * message when no value exists. createView lets the superclass build mCardView, bolds the title,
 * calls updateDiscount to set the text, and then attaches the click listener. onCardClicked
 * forwards to a handler that asks the activity to show DiscountInformationFragment.
 */
package com.talvario.enterprise.mercurygo;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.app.accountdeletion.ClickActionListener;
import com.talvario.drivewell.cards.DashboardCardManager;
import com.talvario.drivewell.discount.Discount;
import com.talvario.drivewell.discount.DiscountInformationManager;

import app.bundle.StringUtils2;
import app.sensor.SensorHelpers;

public final class DiscountCardManager extends DashboardCardManager {
    public DiscountCardManager() {
        super(2131624230);
    }

    @Override // com.talvario.drivewell.cards.DashboardCardManager
    public View createView() {
        // This must run first, because the later steps read mCardView and this class never assigns
        // it.
        super.createView();
        TextView titleView = mCardView.findViewById(2131427583);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        updateDiscount();
        mCardView.setOnClickListener(new ClickActionListener(23, this));
        return mCardView;
    }

    public static void onCardClicked(DiscountCardManager discountCardManager, View view) {
        createView$lambda$0(discountCardManager, view);
    }

    public final Integer getRoundedDiscount(Discount discountObj) {
        SensorHelpers.checkParameterNotNull(discountObj, "discountObj");
        if (discountObj.getDiscount() == null) return null;
        // Scales by 100, rounds, then caps at 100: 0.126 gives 12.6 and then 13, while 1.5 gives
        // 150, which is capped to 100.
        return Integer.valueOf((int) Math.min(Math.round(discountObj.getDiscount().doubleValue() * 100.0d), 100L));
    }

    private static final void createView$lambda$0(DiscountCardManager this$0, View it) {
        SensorHelpers.checkParameterNotNull(this$0, "this$0");
        this$0.mActivity.showFragment("DiscountInformationFragment");
    }

    private final void updateDiscount() {
        Discount discount = DiscountInformationManager.getInstance().getDiscount();
        // The discount was read before this fetch, so the card shows the value held at that
        // moment.
        this.mActivity.fetchDiscountData();
        String noDiscountAvailableText = mActivity.getString(R.string.discount_not_available_msg);
        SensorHelpers.checkNotNullMessage(noDiscountAvailableText, "getString(...)");

        String discountText;
        // Checking both here means getRoundedDiscount below never returns null, so String.valueOf
        // never yields the text null.
        if (discount == null || discount.getDiscount() == null) {
            discountText = noDiscountAvailableText;
        } else {
            discountText = StringUtils2.concatPlain(
                    String.valueOf(getRoundedDiscount(discount)), mActivity.getString(R.string.i_pcnt_off));
        }

        TextView discountTextView = mCardView.findViewById(R.id.fragment_discount_card_text);

        discountTextView.setText(discountText);
    }
}
