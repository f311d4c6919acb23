/*
 * Dashboard card whose title, two instructions and footer come from marketing materials; the text
 * is refilled on every resume, and tapping the header hides the card and stores a preference flag
 * set to false.
 */
package com.talvario.drivewell.cards;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.MarketingMaterial;

public class EmbeddedLearningCardManager extends DashboardCardManager {
    public static final String TAG = EmbeddedLearningCardManager.class.getSimpleName();

    private TextView cardTitle;
    private TextView cardFooter;

    public EmbeddedLearningCardManager() {
        super(R.layout.embedded_learning_card);
    }

    @Override
    public View createView() {
        super.createView();
        setupView();
        return mCardView;
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();
        configureUI();
    }

    /**
     * Needs setupView to have run, since cardTitle and cardFooter are assigned there.
     */
    public void configureUI() {
        cardTitle.setText(getMarketingMaterialText("EMBEDDED_LEARNING_CARD.HEADER_TEXT"));
        ((TextView) mCardView.findViewById(R.id.instruction1)).setText(getMarketingMaterialText("EMBEDDED_LEARNING_CARD.INSTRUCTION1"));
        ((TextView) mCardView.findViewById(R.id.instruction2)).setText(getMarketingMaterialText("EMBEDDED_LEARNING_CARD.INSTRUCTION2"));
        cardFooter.setText(getMarketingMaterialText("EMBEDDED_LEARNING_CARD.FOOTER_TEXT"));
    }

    private String getMarketingMaterialText(String marketingMaterialId) {
        MarketingMaterial marketingMaterial = mMarketing.resolve(marketingMaterialId);
        // A missing material or null text gives an empty string, so setText never receives null.
        return marketingMaterial == null || marketingMaterial.getText() == null ? "" : marketingMaterial.getText();
    }

    private void dismissCard(View view) {
        onCardDismiss();
    }

    public void onCardDismiss() {
        // hide(true) removes the card's space; the false stored under
        // PREF_SHOULD_SHOW_EMBEDDED_LEARNING_CARD keeps the dismissal in shared preferences beyond
        // this view.
        hide(true);
        mActivity.getSharedPreferences().edit().putBoolean("PREF_SHOULD_SHOW_EMBEDDED_LEARNING_CARD", false).apply();
    }

    public void setupView() {
        cardTitle = (TextView) mCardView.findViewById(R.id.embedded_learning_card_title);
        cardFooter = (TextView) mCardView.findViewById(R.id.footer);
        cardTitle.setTypeface(cardTitle.getTypeface(), Typeface.BOLD);
        cardFooter.setTypeface(cardTitle.getTypeface(), Typeface.BOLD);
        // The whole header acts as the dismiss control.
        mCardView.findViewById(R.id.card_header).setOnClickListener(this::dismissCard);
    }
}
