package com.talvario.drivewell.app.accountdeletion;

import android.view.View;

import com.talvario.enterprise.mercurygo.DiscountCardManager;

/**
 * Click listener standing for the click lambdas of several screens; switching_field names the
 * lambda and target is the object it belongs to. 23 opens the discount screen from its dashboard
 * card.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    public ClickActionListener(int i, Object obj) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 23:
                DiscountCardManager.onCardClicked((DiscountCardManager) this.target, view);
                return;
        }
    }
}
