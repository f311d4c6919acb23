/*
 * Adapts AppModelActivity to two callback shapes. As an RX.Consumer it casts each value to String
 * and starts the crash flow. As an ActivityResultCallback it casts the result to ActivityResult
 * and passes it to the tutorial result handler. A value of the wrong type throws
 * ClassCastException at the cast.
 */
package com.talvario.drivewell.app;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.talvario.drivewell.util.RX;

public final class AppModelResultCallback implements ActivityResultCallback, RX.Consumer {
    public final /* synthetic */ AppModelActivity activity;

    public /* synthetic */ AppModelResultCallback(AppModelActivity appModelActivity) {
        this.activity = appModelActivity;
    }

    @Override // com.talvario.drivewell.util.RX.Consumer
    public final void accept(Object value) {
        AppModelActivity.startCrashFlow(this.activity, (String) value);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        AppModelActivity.onTutorialResult(this.activity, (ActivityResult) result);
    }
}
