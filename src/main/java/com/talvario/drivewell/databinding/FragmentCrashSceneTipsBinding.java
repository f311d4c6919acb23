/*
 * Binds the crash-scene tips screen: a root LinearLayout with a title TextView, a RecyclerView and
 * a Button, each of which bind requires before it returns a binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_crash_scene_tips layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentCrashSceneTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * The list is bound only as a view. This binding sets no adapter or layout manager, so the
     * list shows no rows until a caller supplies them.
     */
    @NonNull
    public final RecyclerView crashSceneTipsItem;

    @NonNull
    public final Button doneButton;

    private FragmentCrashSceneTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView crashSceneTipsItem, @NonNull Button doneButton) {
        this.rootView = rootView;
        this.title = title;
        this.crashSceneTipsItem = crashSceneTipsItem;
        this.doneButton = doneButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCrashSceneTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCrashSceneTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This inflates fragment_crash_scene_tips with attachToRoot false. When attachToParent is
        // true the root is added afterward, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_crash_scene_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCrashSceneTipsBinding bind(@NonNull View rootView) {
        int id;
        // Checks run title, then list, then button. A layout lacking both the list and the button
        // is reported as missing crash_scene_tips_item only.
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.crash_scene_tips_item;
            RecyclerView crashSceneTipsItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (crashSceneTipsItem == null) {
                break missingId;
            }

            id = R.id.done_button;
            Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            return new FragmentCrashSceneTipsBinding((LinearLayout) rootView, title, crashSceneTipsItem, doneButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
