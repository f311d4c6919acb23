/*
 * Routes a click on the activity recognition permission screen to one of four static handlers on
 * RequestActivityRecognitionPermissionFragment, chosen by the integer code fixed at construction.
 * The fragment and the code never change after that, so several buttons can share this class, each
 * with its own code.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class ActivityRecognitionClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ RequestActivityRecognitionPermissionFragment fragment;

    public /* synthetic */ ActivityRecognitionClickListener(RequestActivityRecognitionPermissionFragment requestActivityRecognitionPermissionFragment, int action) {
        this.action = action;
        this.fragment = requestActivityRecognitionPermissionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RequestActivityRecognitionPermissionFragment requestActivityRecognitionPermissionFragment = this.fragment;
        // Codes 0, 1 and 2 pick the allow, Android 11 info and tab navigation handlers. Any other
        // value, such as 3 or -1, falls to the Android 10 info handler.
        switch (action) {
            case 0:
                RequestActivityRecognitionPermissionFragment.onAllowPermissionClick(requestActivityRecognitionPermissionFragment, view);
                return;
            case 1:
                RequestActivityRecognitionPermissionFragment.onMoreInfoClickAndroid11(requestActivityRecognitionPermissionFragment, view);
                return;
            case 2:
                RequestActivityRecognitionPermissionFragment.onTabFragmentNavigateClick(requestActivityRecognitionPermissionFragment, view);
                return;
            default:
                RequestActivityRecognitionPermissionFragment.onMoreInfoClickAndroid10(requestActivityRecognitionPermissionFragment, view);
                return;
        }
    }
}
