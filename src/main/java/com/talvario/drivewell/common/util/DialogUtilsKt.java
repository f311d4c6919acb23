/*
 * Builds window layout parameters that size a dialog to a fraction of its owner activity's window
 * width.
 */
package com.talvario.drivewell.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public final class DialogUtilsKt {
    /**
     * Starts from a copy of the dialog window's current attributes and replaces only the width. f
     * is the fraction: a width of 1080 and f of 0.9 give 972, with the int cast dropping any
     * remainder.
     */
    public static final WindowManager.LayoutParams getLayoutParamsFor(Dialog dialog, float f) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window != null ? window.getAttributes() : null);
        Activity ownerActivity = dialog.getOwnerActivity();
        // Without an owner activity, the copied width is kept unchanged.
        if (ownerActivity != null) {
            layoutParams.width = (int) (ActivityUtilsKt.resolveWindowWidth(ownerActivity) * f);
        }
        return layoutParams;
    }
}
