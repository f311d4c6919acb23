/*
 * Binds the fragment_manual_record_new layout by inflating it and then resolving four required
 * children under a LinearLayout root, in a fixed order, into final fields. bind fails fast on the
 * first id it cannot find, so each returned instance holds every view. The start and stop entries
 * are typed only as View, so callers get just the base View API for them without a cast.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_manual_record_new layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentManualRecordNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the layout may put any widget under this id; only the View methods
     * are available here without a further cast.
     */
    @NonNull
    public final View manualStartTripRecording;

    @NonNull
    public final View manualStopTripRecording;

    @NonNull
    public final AppCompatTextView manualTripRecordingValue;

    /**
     * This is a ConstraintLayout Group, which applies visibility and elevation to the views it
     * references rather than containing them as children.
     */
    @NonNull
    public final Group progressGroup;

    private FragmentManualRecordNewBinding(@NonNull LinearLayout rootView, @NonNull View manualStartTripRecording, @NonNull View manualStopTripRecording, @NonNull AppCompatTextView manualTripRecordingValue, @NonNull Group progressGroup) {
        this.rootView = rootView;
        this.manualStartTripRecording = manualStartTripRecording;
        this.manualStopTripRecording = manualStopTripRecording;
        this.manualTripRecordingValue = manualTripRecordingValue;
        this.progressGroup = progressGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManualRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManualRecordNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. The root is added
        // afterwards when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_manual_record_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManualRecordNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.manual_start_trip_recording;
            View manualStartTripRecording = (View) ViewBindings.findChildViewById(rootView, id);
            if (manualStartTripRecording == null) {
                break missingId;
            }

            id = R.id.manual_stop_trip_recording;
            View manualStopTripRecording = (View) ViewBindings.findChildViewById(rootView, id);
            if (manualStopTripRecording == null) {
                break missingId;
            }

            id = R.id.manual_trip_recording_value;
            AppCompatTextView manualTripRecordingValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (manualTripRecordingValue == null) {
                break missingId;
            }

            id = R.id.progress_group;
            // Casting to Group throws ClassCastException if the view under this id is some other
            // type. A null result instead breaks out to the named error below.
            Group progressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }

            // The LinearLayout cast of the root comes last, after all four lookups have passed.
            return new FragmentManualRecordNewBinding((LinearLayout) rootView, manualStartTripRecording, manualStopTripRecording, manualTripRecordingValue, progressGroup);
        }
        // id still holds the last id tried, so the message names the first missing view in lookup
        // order. For example, if both manual_trip_recording_value and progress_group are absent,
        // only manual_trip_recording_value is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
