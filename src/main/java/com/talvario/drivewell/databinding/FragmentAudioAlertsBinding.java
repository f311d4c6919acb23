/*
 * Gives the audio-alert screen typed access to its root LinearLayout and seven required children:
 * two LinearLayout rows, one SwitchCompat and four TextViews. Instances are built only by bind,
 * called directly or through either inflate overload. bind walks the ids in a fixed order and
 * either returns a fully populated binding or throws before any instance exists. The binding keeps
 * nothing but these references and registers no listeners, so reading and changing the switch is
 * left to whoever holds it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_audio_alerts layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentAudioAlertsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a row container rather than a leaf, yet it is still required. Removing this id from
     * the layout makes bind throw even when the text views it wraps keep their ids.
     */
    @NonNull
    public final LinearLayout hardBrakingToggleLayout;

    @NonNull
    public final LinearLayout fragmentAudioAlertPlayAudioLayout;

    /**
     * The cast in bind targets the androidx SwitchCompat class, which does not extend the platform
     * Switch. The layout must therefore declare SwitchCompat or a subclass under
     * fragment_audio_alert_toggle.
     */
    @NonNull
    public final SwitchCompat fragmentAudioAlertToggle;

    @NonNull
    public final TextView fragmentAudioAlertHbToggleText;

    @NonNull
    public final TextView fragmentAudioAlertHbToggleDesc;

    @NonNull
    public final TextView fragmentAudioAlertPlayAudioText;

    @NonNull
    public final TextView fragmentAudioAlertDesc;

    private FragmentAudioAlertsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hardBrakingToggleLayout, @NonNull LinearLayout fragmentAudioAlertPlayAudioLayout, @NonNull SwitchCompat fragmentAudioAlertToggle, @NonNull TextView fragmentAudioAlertHbToggleText, @NonNull TextView fragmentAudioAlertHbToggleDesc, @NonNull TextView fragmentAudioAlertPlayAudioText, @NonNull TextView fragmentAudioAlertDesc) {
        this.rootView = rootView;
        this.hardBrakingToggleLayout = hardBrakingToggleLayout;
        this.fragmentAudioAlertPlayAudioLayout = fragmentAudioAlertPlayAudioLayout;
        this.fragmentAudioAlertToggle = fragmentAudioAlertToggle;
        this.fragmentAudioAlertHbToggleText = fragmentAudioAlertHbToggleText;
        this.fragmentAudioAlertHbToggleDesc = fragmentAudioAlertHbToggleDesc;
        this.fragmentAudioAlertPlayAudioText = fragmentAudioAlertPlayAudioText;
        this.fragmentAudioAlertDesc = fragmentAudioAlertDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudioAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, whatever attachToParent says, so the returned root
        // is the inflated LinearLayout and not the parent. If attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_audio_alerts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudioAlertsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Both row layouts are checked before the switch and the texts. When several ids are
            // absent, the message names whichever comes first in this order, so
            // hard_braking_toggle_layout is reported ahead of fragment_audio_alert_desc.
            id = R.id.hard_braking_toggle_layout;
            LinearLayout hardBrakingToggleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (hardBrakingToggleLayout == null) {
                break missingId;
            }

            id = R.id.fragment_audio_alert_play_audio_layout;
            LinearLayout fragmentAudioAlertPlayAudioLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentAudioAlertPlayAudioLayout == null) {
                break missingId;
            }

            id = R.id.fragment_audio_alert_toggle;
            SwitchCompat fragmentAudioAlertToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (fragmentAudioAlertToggle == null) {
                break missingId;
            }

            id = R.id.fragment_audio_alert_hb_toggle_text;
            TextView fragmentAudioAlertHbToggleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentAudioAlertHbToggleText == null) {
                break missingId;
            }

            id = R.id.fragment_audio_alert_hb_toggle_desc;
            TextView fragmentAudioAlertHbToggleDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentAudioAlertHbToggleDesc == null) {
                break missingId;
            }

            id = R.id.fragment_audio_alert_play_audio_text;
            TextView fragmentAudioAlertPlayAudioText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentAudioAlertPlayAudioText == null) {
                break missingId;
            }

            id = R.id.fragment_audio_alert_desc;
            TextView fragmentAudioAlertDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentAudioAlertDesc == null) {
                break missingId;
            }

            // All seven lookups have passed by this point. The root cast is the last check, and a
            // root that is not a LinearLayout fails here with ClassCastException.
            return new FragmentAudioAlertsBinding((LinearLayout) rootView, hardBrakingToggleLayout, fragmentAudioAlertPlayAudioLayout, fragmentAudioAlertToggle, fragmentAudioAlertHbToggleText, fragmentAudioAlertHbToggleDesc, fragmentAudioAlertPlayAudioText, fragmentAudioAlertDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
