/*
 * Gives typed, final references to the fourteen required children of a layout whose root is a
 * ConstraintLayout. The binding is built either standalone through inflate, or from the subview
 * that FragmentDashboardBinding.bind finds under R.id.dashScoreLayout. In both cases bind does the
 * work. It looks up each id in a fixed order, casts each view to its declared class, and stops at
 * the first id it cannot find, throwing a NullPointerException that names it. The private
 * constructor only runs after all fourteen lookups succeed.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvario.drivewell.R;

public final class FragmentDashboardScoreBinding {
    /**
     * Private root, returned both by getRoot and by getRootConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a ConstraintLayout helper that draws nothing, yet bind still requires it like
     * any other child and throws if it is absent.
     */
    public final Guideline endGuideLine;

    /**
     * Container and child views are bound as independent fields; bind checks each id separately
     * and does not verify how they are nested.
     */
    public final LinearLayout scoredDistanceContainer;

    public final TextView scoredDistanceLabel;

    public final TextView scoredDistanceValue;

    public final LinearLayout scoredTripsContainer;

    public final TextView scoredTripsLabel;

    public final TextView scoredTripsValue;

    public final ImageView speedoGaugeImageView;

    /**
     * The binding attaches no listener to this button; any click handling must be set by the code
     * that holds the binding.
     */
    public final Button speedoInfoButton;

    public final TextView speedoLabel;

    /**
     * One of two ImageView fields alongside speedoGaugeImageView; each comes from its own id, so
     * swapping the ids in the layout would swap these fields.
     */
    public final ImageView speedoScoreImageView;

    public final TextView speedoScoreTextView;

    public final RelativeLayout speedometerContainer;

    public final Guideline startGuideLine;

    /**
     * Private, so the only way to obtain an instance is bind, which guarantees every argument is
     * non-null.
     */
    private FragmentDashboardScoreBinding(ConstraintLayout rootView, Guideline endGuideLine,
        LinearLayout scoredDistanceContainer, TextView scoredDistanceLabel,
        TextView scoredDistanceValue, LinearLayout scoredTripsContainer, TextView scoredTripsLabel,
        TextView scoredTripsValue, ImageView speedoGaugeImageView, Button speedoInfoButton,
        TextView speedoLabel, ImageView speedoScoreImageView, TextView speedoScoreTextView,
        RelativeLayout speedometerContainer, Guideline startGuideLine) {
        this.rootView = rootView;
        this.endGuideLine = endGuideLine;
        this.scoredDistanceContainer = scoredDistanceContainer;
        this.scoredDistanceLabel = scoredDistanceLabel;
        this.scoredDistanceValue = scoredDistanceValue;
        this.scoredTripsContainer = scoredTripsContainer;
        this.scoredTripsLabel = scoredTripsLabel;
        this.scoredTripsValue = scoredTripsValue;
        this.speedoGaugeImageView = speedoGaugeImageView;
        this.speedoInfoButton = speedoInfoButton;
        this.speedoLabel = speedoLabel;
        this.speedoScoreImageView = speedoScoreImageView;
        this.speedoScoreTextView = speedoScoreTextView;
        this.speedometerContainer = speedometerContainer;
        this.startGuideLine = startGuideLine;
    }

    /**
     * Returns the same root as getRootConstraintLayout, typed as a plain View.
     */
    public View getRoot() {
        return getRootConstraintLayout();
    }

    /**
     * Inflates with no parent, so the caller must attach getRoot() to a container itself.
     */
    public static FragmentDashboardScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static FragmentDashboardScoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root, which bind
        // requires; attaching, if asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_dashboard_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, whether it came from inflate or from the nested
     * lookup in FragmentDashboardBinding.bind; its type is only checked by the cast at the end.
     */
    public static FragmentDashboardScoreBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup break out to the shared error path with id
        // still set to the missing view's id.
        missingId: {
            id = R.id.endGuideLine;
            // A null result means no descendant has this id; a view of a different class would
            // throw ClassCastException at this cast instead.
            Guideline endGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (endGuideLine == null) {
                break missingId;
            }

            id = R.id.scoredDistanceContainer;
            LinearLayout scoredDistanceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scoredDistanceContainer == null) {
                break missingId;
            }

            id = R.id.scoredDistanceLabel;
            TextView scoredDistanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoredDistanceLabel == null) {
                break missingId;
            }

            id = R.id.scoredDistanceValue;
            TextView scoredDistanceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoredDistanceValue == null) {
                break missingId;
            }

            id = R.id.scoredTripsContainer;
            LinearLayout scoredTripsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scoredTripsContainer == null) {
                break missingId;
            }

            id = R.id.scoredTripsLabel;
            TextView scoredTripsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoredTripsLabel == null) {
                break missingId;
            }

            id = R.id.scoredTripsValue;
            TextView scoredTripsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoredTripsValue == null) {
                break missingId;
            }

            id = R.id.speedoGaugeImageView;
            ImageView speedoGaugeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (speedoGaugeImageView == null) {
                break missingId;
            }

            id = R.id.speedoInfoButton;
            // Cast to Button, so the view under this id must be a Button or a subclass of it.
            Button speedoInfoButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (speedoInfoButton == null) {
                break missingId;
            }

            id = R.id.speedoLabel;
            TextView speedoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speedoLabel == null) {
                break missingId;
            }

            id = R.id.speedoScoreImageView;
            ImageView speedoScoreImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (speedoScoreImageView == null) {
                break missingId;
            }

            id = R.id.speedoScoreTextView;
            TextView speedoScoreTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speedoScoreTextView == null) {
                break missingId;
            }

            id = R.id.speedometerContainer;
            // The cast requires a RelativeLayout. If the layout's element type changes, both this
            // cast and the field type must change with it.
            RelativeLayout speedometerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (speedometerContainer == null) {
                break missingId;
            }

            id = R.id.startGuideLine;
            Guideline startGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (startGuideLine == null) {
                break missingId;
            }

            // All fourteen lookups succeeded; the root cast still throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FragmentDashboardScoreBinding((ConstraintLayout) rootView, endGuideLine,
                scoredDistanceContainer, scoredDistanceLabel, scoredDistanceValue,
                scoredTripsContainer, scoredTripsLabel, scoredTripsValue, speedoGaugeImageView,
                speedoInfoButton, speedoLabel, speedoScoreImageView, speedoScoreTextView,
                speedometerContainer, startGuideLine);
        }
        // Only reached via a break. For example, if speedoInfoButton is missing, the lookups
        // before it succeed, id is R.id.speedoInfoButton, and getResourceName gives that id's full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // When this binding is created from FragmentDashboardBinding.bind, this exception passes
        // out of that call unchanged and names this layout's child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootConstraintLayout() {
        return rootView;
    }
}
