/*
 * Binds the three required views of the fragment_eco_score_tutorial layout, a title text, a
 * description text and an icon, to typed fields. inflate inflates the layout and passes the root
 * to bind. bind looks up each id in that order and throws a NullPointerException naming the first
 * one missing, so a returned binding holds no null field.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_eco_score_tutorial layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentEcoScoreTutorialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ecoScoreTutorialsTitle;

    @NonNull
    public final TextView ecoScoreTutorialsDesc;

    @NonNull
    public final ImageView ecoScoreTutorialsIcon;

    /**
     * Private, and only bind calls it, after every view has been found. Title and description are
     * both TextView, so swapping those two arguments would compile but bind each field to the
     * other's view.
     */
    private FragmentEcoScoreTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView ecoScoreTutorialsTitle, @NonNull TextView ecoScoreTutorialsDesc, @NonNull ImageView ecoScoreTutorialsIcon) {
        this.rootView = rootView;
        this.ecoScoreTutorialsTitle = ecoScoreTutorialsTitle;
        this.ecoScoreTutorialsDesc = ecoScoreTutorialsDesc;
        this.ecoScoreTutorialsIcon = ecoScoreTutorialsIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEcoScoreTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEcoScoreTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false, so the parent only shapes the root's layout params. Attaching happens on
        // the next line, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_eco_score_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEcoScoreTutorialBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out here with id still set to that view's id,
        // skipping the return.
        missingId: {
            id = R.id.eco_score_tutorials_title;
            TextView ecoScoreTutorialsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreTutorialsTitle == null) {
                break missingId;
            }

            id = R.id.eco_score_tutorials_desc;
            TextView ecoScoreTutorialsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreTutorialsDesc == null) {
                break missingId;
            }

            id = R.id.eco_score_tutorials_icon;
            ImageView ecoScoreTutorialsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ecoScoreTutorialsIcon == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException, and only
            // after all three lookups have passed.
            return new FragmentEcoScoreTutorialBinding((LinearLayout) rootView, ecoScoreTutorialsTitle, ecoScoreTutorialsDesc, ecoScoreTutorialsIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
