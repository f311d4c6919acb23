/*
 * Shows survey options as a list of checkboxes and enables a submit button that sits outside the
 * list. The last option is a free-text choice: checking it reveals a text field, and the button
 * then also needs non-empty text. All rows share one set of counters and flags in the adapter.
 * Because the text field and button are found in parentLayout, every row's listener drives the
 * same two views.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.PreImeEditText;

import java.util.List;

public final class FeedbackSurveyRecyclerAdapter extends RecyclerView.Adapter<FeedbackSurveyRecyclerAdapter.FeedbackViewHolder> {

    private final List<String> mList;
    private final Context context;
    /**
     * Shared across rows: whether the free-text field has text, whether the last option is
     * checked, and how many options are checked.
     */
    private boolean isTextAdded;
    private boolean isOtherChecked;
    private final LinearLayout parentLayout;
    private int checkedOptions = 0;
    private boolean isButtonEnabled;

    @NonNull
    @Override
    public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_feedback_row, parent, false);
        return new FeedbackViewHolder(v, context, parentLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int position) {
        // The listener captures the bound position, and the last-option checks compare it with the
        // list's current size.
        String dataTitle = this.mList.get(position);
        PreImeEditText text = parentLayout.findViewById(R.id.optionEditText);
        Button button = parentLayout.findViewById(R.id.buttonSubmit);
        holder.getCheckBox().setText(dataTitle);
        holder.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkedOptions++;
                // Only the last position reveals the text field and registers a watcher that
                // enables the button by text length alone.
                if (position == mList.size() - 1) {
                    text.setVisibility(View.VISIBLE);
                    button.setEnabled(false);
                    isOtherChecked = true;
                    text.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            button.setEnabled(s.length() > 0);
                            isTextAdded = s.length() > 0;
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
            } else {
                // Unchecking the last option hides the field but leaves isTextAdded as it was; the
                // text only counts again while that option is checked.
                checkedOptions--;
                if (position == mList.size() - 1) {
                    isOtherChecked = false;
                    text.setVisibility(View.GONE);
                }
            }
            // For example, two options checked with the last among them and empty text gives
            // false; one ordinary option checked gives true; nothing checked gives false.
            isButtonEnabled = isOtherChecked ? (checkedOptions >= 1 && isTextAdded) : checkedOptions >= 1;
            button.setEnabled(isButtonEnabled);
        });
    }

    public FeedbackSurveyRecyclerAdapter(List<String> mList, Context context, LinearLayout parentLayout) {
        this.mList = mList;
        this.context = context;
        this.parentLayout = parentLayout;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds one row's checkbox; the context and parent layout are kept only to be returned by the
     * getters.
     */
    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final Context context;
        private final LinearLayout parentLayout;

        public FeedbackViewHolder(@NonNull View itemView, Context context, LinearLayout parentLayout) {
            super(itemView);
            this.context = context;
            this.parentLayout = parentLayout;

            View view = itemView.findViewById(R.id.checkboxItem);
            this.checkBox = (CheckBox) view;
        }

        public CheckBox getCheckBox() {
            return this.checkBox;
        }

        public Context getContext() {
            return this.context;
        }

        public LinearLayout getParentLayout() {
            return this.parentLayout;
        }
    }
}
