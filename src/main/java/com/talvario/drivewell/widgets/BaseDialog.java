package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.sdk.types.AppAnalyticsScreen;

/**
 * Base of the app's popups: the hosting DwApp and its analytics logger, the popup and screen the
 * popup's analytics events are logged under, and the window width as a share of the screen.
 */
public class BaseDialog extends DialogFragment {
    protected DwApp mActivity;
    protected AppAnalyticsLogger analyticsLogger;
    protected AppAnalyticsScreen POPUP_DISPLAY;
    protected AppAnalyticsScreen SCREEN;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (DwApp) getActivity();
        analyticsLogger = mActivity.getAnalyticsLogger();
    }

    /** The dialog window's attributes with the width set to widthFraction of the screen width. */
    protected WindowManager.LayoutParams getLayoutWidth(Dialog dialog, float widthFraction) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        layoutParams.width = (int) (metrics.widthPixels * widthFraction);
        return layoutParams;
    }
}
