/*
 * Binds the trends_cumulative_switch layout, whose single required child is a SwitchWithText with
 * id toggle. inflate creates the tree and defers to bind, which returns a binding only when that
 * view is found and otherwise throws with the id's name.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.SwitchWithText;

/**
 * Binding for the trends_cumulative_switch layout: a LinearLayout root holding the views its screen reads.
 */
public final class TrendsCumulativeSwitchBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as SwitchWithText, so the view with id toggle must be that class or a subclass, or
     * the cast in bind fails.
     */
    @NonNull
    public final SwitchWithText toggle;

    private TrendsCumulativeSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchWithText toggle) {
        this.rootView = rootView;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendsCumulativeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; addView runs afterwards only when attachToParent is
     * true.
     */
    @NonNull
    public static TrendsCumulativeSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trends_cumulative_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout that contains a toggle view, or an exception is thrown.
     */
    @NonNull
    public static TrendsCumulativeSwitchBinding bind(@NonNull View rootView) {
        int id;
        // The only break from this block means toggle was not found.
        missingId: {
            id = R.id.toggle;
            SwitchWithText toggle = (SwitchWithText) ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            return new TrendsCumulativeSwitchBinding((LinearLayout) rootView, toggle);
        }
        // Produces the readable resource name of toggle for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
