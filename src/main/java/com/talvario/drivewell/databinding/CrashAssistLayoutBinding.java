/*
 * Binds the crash_assist_layout layout, whose ConstraintLayout root holds thirteen required views:
 * a MapView, a CardView, a plain View, a Button, a LinearLayout, three ImageViews and five
 * TextViews. Inflating through either overload runs bind on the new root. bind checks the thirteen
 * ids in a fixed order and builds the instance only if every one is found, otherwise throwing with
 * the name of the first absent id. The binding only holds references: nothing here forwards
 * lifecycle calls to the MapView, which the Google Maps SDK expects from the view's host.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.R;
import com.google.android.gms.maps.MapView;

public final class CrashAssistLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView crashAssistDisabled;

    @NonNull
    public final TextView crashAssistEnabledText;

    @NonNull
    public final TextView crashAssistTitle;

    @NonNull
    public final ImageView crashIconEnabled;

    @NonNull
    public final LinearLayout crashParentLayout;

    @NonNull
    public final ImageView demoMode;

    @NonNull
    public final MapView map;

    @NonNull
    public final CardView mapCardView;

    @NonNull
    public final View mapTransparentView;

    @NonNull
    public final Button simulateCrash;

    @NonNull
    public final TextView txtLearnMore;

    @NonNull
    public final TextView txtLearnMoreCrashAssistFragment;

    @NonNull
    public final TextView youAreProtected;

    @NonNull
    public static CrashAssistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static CrashAssistLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return this layout's root, which bind needs.
        // parent, when given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.crash_assist_layout, parent, false);
        if (attachToParent) {
            // This branch needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    private CrashAssistLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crashAssistDisabled,
            @NonNull TextView crashAssistEnabledText, @NonNull TextView crashAssistTitle,
            @NonNull ImageView crashIconEnabled, @NonNull LinearLayout crashParentLayout,
            @NonNull ImageView demoMode, @NonNull MapView map, @NonNull CardView mapCardView,
            @NonNull View mapTransparentView, @NonNull Button simulateCrash, @NonNull TextView txtLearnMore,
            @NonNull TextView txtLearnMoreCrashAssistFragment, @NonNull TextView youAreProtected) {
        // Stores each found view unchanged. The constructor is private, so only bind creates
        // instances, and only after every lookup has succeeded.
        this.rootView = rootView;
        this.crashAssistDisabled = crashAssistDisabled;
        this.crashAssistEnabledText = crashAssistEnabledText;
        this.crashAssistTitle = crashAssistTitle;
        this.crashIconEnabled = crashIconEnabled;
        this.crashParentLayout = crashParentLayout;
        this.demoMode = demoMode;
        this.map = map;
        this.mapCardView = mapCardView;
        this.mapTransparentView = mapTransparentView;
        this.simulateCrash = simulateCrash;
        this.txtLearnMore = txtLearnMore;
        this.txtLearnMoreCrashAssistFragment = txtLearnMoreCrashAssistFragment;
        this.youAreProtected = youAreProtected;
    }

    @NonNull
    public static CrashAssistLayoutBinding bind(@NonNull View rootView) {
        // Rewritten before each of the thirteen lookups, so when a check fails it holds the id
        // that was not found.
        int id;
        missingId: {
            // Lookups run in constructor order, from crash_assist_disabled through
            // you_are_protected. That order decides which id is reported when several are absent.
            id = R.id.crash_assist_disabled;
            ImageView crashAssistDisabled = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (crashAssistDisabled != null) {
                id = R.id.crash_assist_enabled_text;
                TextView crashAssistEnabledText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (crashAssistEnabledText != null) {
                    id = R.id.crash_assist_title;
                    TextView crashAssistTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (crashAssistTitle != null) {
                        id = R.id.crash_icon_enabled;
                        ImageView crashIconEnabled = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (crashIconEnabled != null) {
                            id = R.id.crash_parent_layout;
                            // crash_parent_layout must be a LinearLayout, or this cast throws
                            // ClassCastException instead of reaching the throw below.
                            LinearLayout crashParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (crashParentLayout != null) {
                                id = R.id.demo_mode;
                                ImageView demoMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (demoMode != null) {
                                    id = R.id.map;
                                    // Expects the Maps SDK's MapView. A view with id map of
                                    // another class fails this cast.
                                    MapView map = (MapView) ViewBindings.findChildViewById(rootView, id);
                                    if (map != null) {
                                        id = R.id.map_card_view;
                                        CardView mapCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                                        if (mapCardView != null) {
                                            id = R.id.map_transparent_view;
                                            // This is the one lookup without a cast, so this check
                                            // can only fail because the id is absent.
                                            View mapTransparentView = ViewBindings.findChildViewById(rootView, id);
                                            if (mapTransparentView != null) {
                                                id = R.id.simulate_crash;
                                                Button simulateCrash = (Button) ViewBindings.findChildViewById(rootView, id);
                                                if (simulateCrash != null) {
                                                    id = R.id.txt_learn_more;
                                                    TextView txtLearnMore = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (txtLearnMore != null) {
                                                        id = R.id.txt_learn_more_crash_assist_fragment;
                                                        TextView txtLearnMoreCrashAssistFragment = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (txtLearnMoreCrashAssistFragment != null) {
                                                            id = R.id.you_are_protected;
                                                            TextView youAreProtected = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (youAreProtected != null) {
                                                                // Reached only after all thirteen checks pass. The
                                                                // cast throws ClassCastException if rootView is not
                                                                // a ConstraintLayout.
                                                                return new CrashAssistLayoutBinding((ConstraintLayout) rootView,
                                                                        crashAssistDisabled, crashAssistEnabledText,
                                                                        crashAssistTitle, crashIconEnabled,
                                                                        crashParentLayout, demoMode, map, mapCardView,
                                                                        mapTransparentView, simulateCrash,
                                                                        txtLearnMore, txtLearnMoreCrashAssistFragment,
                                                                        youAreProtected);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to map_card_view is found but map_transparent_view is not, id
        // holds R.id.map_transparent_view, the ninth id, and the four later ids are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, for example one ending in
        // id/map_transparent_view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
