/*
 * Binds the eco-score enable card layout to typed references for its title, description,
 * get-started button and card view. Each inflate overload inflates the layout and passes the new
 * root to bind. Code that already holds the inflated tree can call bind directly. bind resolves
 * every child by id and builds the instance only when all four are found, so a live binding never
 * holds a null field.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_ecoscore_enable_card layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentEcoscoreEnableCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final TextView cardDesc;

    @NonNull
    public final Button getStartedBtn;

    @NonNull
    public final View ecoScoreEnableCard;

    private FragmentEcoscoreEnableCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardTitle, @NonNull TextView cardDesc, @NonNull Button getStartedBtn, @NonNull View ecoScoreEnableCard) {
        this.rootView = rootView;
        this.cardTitle = cardTitle;
        this.cardDesc = cardDesc;
        this.getStartedBtn = getStartedBtn;
        this.ecoScoreEnableCard = ecoScoreEnableCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEcoscoreEnableCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from any container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEcoscoreEnableCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because inflating with true would return the parent
        // instead of the layout root. Attaching is done by addView below, which also requires
        // parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ecoscore_enable_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEcoscoreEnableCardBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so when a lookup returns null and control breaks out
        // of this block, id still holds the missing view's id. The lookups run in a fixed order
        // and stop at the first absent view, so only that one is reported.
        missingId: {
            id = R.id.card_title;
            TextView cardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.card_desc;
            TextView cardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardDesc == null) {
                break missingId;
            }

            id = R.id.get_started_btn;
            Button getStartedBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (getStartedBtn == null) {
                break missingId;
            }

            id = R.id.eco_score_enable_card;
            View ecoScoreEnableCard = (View) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreEnableCard == null) {
                break missingId;
            }

            return new FragmentEcoscoreEnableCardBinding((LinearLayout) rootView, cardTitle, cardDesc, getStartedBtn, ecoScoreEnableCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
