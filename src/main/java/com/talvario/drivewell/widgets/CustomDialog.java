/*
 * A plain message dialog with either one button or two. newInstance stores the texts and mode in
 * the arguments bundle, and onCreateDialog reads them back by the same keys. Single-button mode
 * shows only the dismiss button, labelled with the OK text. Otherwise the OK and Cancel buttons
 * are shown. Every button only closes the dialog and reports nothing back to the caller.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talvario.drivewell.R;

public class CustomDialog extends DialogFragment {

    private String mTitle, mContent, mButtonOkText, mButtonCancelText;
    /**
     * Overwritten from the arguments on each onCreateDialog, so this initial value is never used.
     */
    private boolean mIsSingleButtonDialog = true;


    /**
     * Null button labels become "OK" and "Cancel". Title and content are used as given. The values
     * are kept in the arguments, so a recreated dialog has them; the dialog is built from the
     * hosting activity, not from the context passed here.
     */
    public static CustomDialog newInstance(String title, String content, String okText, String cancelText, boolean isSingleButtonDialog , Context context) {
        CustomDialog d = new CustomDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("okText", (okText==null)?"OK" : okText);
        args.putString("cancelText", (cancelText==null)?"Cancel" : cancelText);
        args.putBoolean("isSingleButtonDialog", isSingleButtonDialog);
        d.setArguments(args);
        return d;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the dialog was not created through newInstance.
        mTitle = requireArguments().getString("title");
        mContent = requireArguments().getString("content");
        mButtonOkText = requireArguments().getString("okText");
        mButtonCancelText = requireArguments().getString("cancelText");
        mIsSingleButtonDialog = requireArguments().getBoolean("isSingleButtonDialog");

        final Dialog dialog = new Dialog(requireContext());

        dialog.setContentView(R.layout.dialog_layout);

        TextView dialogTitle = (TextView)dialog.findViewById(R.id.dialog_title);
        TextView dialogContent = (TextView)dialog.findViewById(R.id.dialog_content);

        Button okButton = (Button)dialog.findViewById(R.id.ok_button);
        Button cancelButton = (Button)dialog.findViewById(R.id.cancel_button);
        Button dismissButton = (Button)dialog.findViewById(R.id.dismiss_button);

        dialogTitle.setText(mTitle);
        dialogContent.setText(mContent);

        if(mIsSingleButtonDialog){
            // INVISIBLE rather than GONE, so the hidden buttons still take up their space in the
            // layout.
            okButton.setVisibility(View.INVISIBLE);
            cancelButton.setVisibility(View.INVISIBLE);
            dismissButton.setVisibility(View.VISIBLE);
            // Single-button mode labels the dismiss button with the OK text; the cancel text goes
            // unused.
            dismissButton.setText(mButtonOkText);
            dismissButton.setOnClickListener(v -> dialog.dismiss());
        }
        else{
            okButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            dismissButton.setVisibility(View.INVISIBLE);
            okButton.setText(mButtonOkText);
            cancelButton.setText(mButtonCancelText);
            okButton.setOnClickListener(v -> dialog.dismiss());
            cancelButton.setOnClickListener(v -> dialog.dismiss());
        }
        return dialog;
    }

}
