/*
 * Binds the feedback survey layout to typed references for an inner container, a RecyclerView of
 * options, a free-text EditText, a top section view, title and subheader text, and a submit
 * button. inflate creates the view tree and passes its root to bind. bind looks up the seven
 * children in a fixed order and builds the binding only when every one is found, otherwise it
 * throws for the first that is absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_feedback_survey layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentFeedbackSurveyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout found by id beneath the root, so it is a separate view from rootView even
     * though both have the same type.
     */
    @NonNull
    public final LinearLayout fragmentFeedback;

    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final EditText feedbackEditText;

    @NonNull
    public final View topPart;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subHeader;

    @NonNull
    public final Button submitButton;

    private FragmentFeedbackSurveyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fragmentFeedback, @NonNull RecyclerView optionsList, @NonNull EditText feedbackEditText, @NonNull View topPart, @NonNull TextView title, @NonNull TextView subHeader, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.fragmentFeedback = fragmentFeedback;
        this.optionsList = optionsList;
        this.feedbackEditText = feedbackEditText;
        this.topPart = topPart;
        this.title = title;
        this.subHeader = subHeader;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflated view returned here is the layout root that
        // bind requires. Adding it to parent is a separate step below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_feedback_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackSurveyBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a null result breaks out with id naming the
        // failing view. Lookups after the first failure never run.
        missingId: {
            id = R.id.fragment_feedback;
            LinearLayout fragmentFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentFeedback == null) {
                break missingId;
            }

            id = R.id.options_list;
            RecyclerView optionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }

            id = R.id.feedback_edit_text;
            EditText feedbackEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (feedbackEditText == null) {
                break missingId;
            }

            id = R.id.top_part;
            View topPart = (View) ViewBindings.findChildViewById(rootView, id);
            if (topPart == null) {
                break missingId;
            }

            id = R.id.title;
            // As with the other lookups, only the views under rootView are searched, so the same
            // id elsewhere in the app has no effect here.
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.sub_header;
            TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            return new FragmentFeedbackSurveyBinding((LinearLayout) rootView, fragmentFeedback, optionsList, feedbackEditText, topPart, title, subHeader, submitButton);
        }
        // getResourceName converts the id into its package, type and entry form so the message
        // identifies the view by name. For example, a missing submit button is reported under the
        // name of R.id.submit_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
