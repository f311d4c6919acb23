/*
 * Shows the Tag's connection state as a banner while the Tag is the active drive detector. refresh
 * posts a DisplayTask on the activity's handler, which runs the check one second later; the check
 * reads the current value of the SDK's Tag connection flow and sets the text and visibility.
 * setActivity must come before refresh, since both refresh and the check use mActivity without a
 * null test.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.CLog;
import com.talvario.sdk.SdkComponentImpl;
import com.talvario.sdk.TagConnectionState;
import com.talvario.sdk.types.DriveDetectorType;

/** Banner that shows the state of the connection to the Tag while a Tag is the active drive detector.
 * An idle (disconnected) Tag shows no banner.
 */
public class TagConnectionStateTextView extends AppCompatTextView {
    public static final String TAG = "TagConnStateTextView";
    DwApp mActivity;

    public TagConnectionStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CLog.v(TAG, "ctor");
    }

    /**
     * Returns early, leaving text and visibility as they were, while the model or configuration is
     * missing or the activity is not in the foreground.
     */
    private void checkTagConnection() {
        if (mActivity.getModel() == null || mActivity.getModel().getConfiguration() == null) {
            return;
        }
        if (!mActivity.isForeground()) {
            return;
        }
        boolean isTagActive = mActivity.getModel().getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG;
        // When another detector is active the state stays null, which hides the banner.
        TagConnectionState state = isTagActive
                ? SdkComponentImpl.getInstance().getTagConnectionFlow().getState().getValue() : null;
        // Zero means no banner: null, or any state but the three below, leaves it zero and hides
        // the view.
        int textRes = 0;
        if (state == TagConnectionState.CONNECTING) {
            textRes = R.string.tag_connection_state_connecting;
        } else if (state == TagConnectionState.CONNECTED) {
            textRes = R.string.tag_connection_state_connected;
        } else if (state == TagConnectionState.DISCONNECTING) {
            textRes = R.string.tag_connection_state_disconnecting;
        }
        boolean visible = textRes != 0;
        if (visible) {
            setText(textRes);
        }
        setVisibility(visible ? VISIBLE : GONE);
        mActivity.onLegacyBannerStateChange(true);
        CLog.v(TAG, "refresh " + state);
    }

    public void refresh() {
        Handler mainThread = mActivity.getHandler();
        // Like the other warning banners, the check runs on the activity's handler after 1000 ms.
        mainThread.postDelayed(new DisplayTask(), 1000);
    }

    public class DisplayTask implements Runnable {
        @Override
        public void run() {
            checkTagConnection();
        }
    }

    public void setActivity(DwApp activity) {
        mActivity = activity;
    }
}
