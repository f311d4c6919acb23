/*
 * Shows a safety reminder page built from marketing HTML, with a button that moves on to the tab
 * screen. onCreate picks the layout and copies the launch flag from the arguments into a static
 * field. onActivityCreated resolves the content and button-label materials, wires the button and
 * loads the HTML into the web view, whose client hides the progress bar when loading ends or
 * fails. Unless the flag is set, both the button and onStop record the last-shown time through
 * SafetyReminderController. onResume and onPause log the start and end of the screen for
 * analytics.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.SafetyReminderController;
import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.sdk.CLog;

/**
 * Fragment that shows the safety reminder content from the marketing materials.
 */
public class SafetyReminderFragment extends DwFragment
{
    public static final String TAG = "SafetyReminderFragment";
    /**
     * Bundle key for the launch flag; onCreate reads it, and a fragment without arguments counts
     * as not launched from the More screen.
     */
    public static final String ARG_IS_LAUNCHED_FROM_MORE_SCREEN = "is_launched_from_more_screen";

    /**
     * Marketing materials for this screen
     */
    private static final String SAFETY_REMINDERS_KEY = "SAFETY_REMINDERS";
    /**
     * When this material or its text is missing, the button keeps whatever label the layout gives
     * it.
     */
    private static final String BUTTON_TEXT_KEY = "SAFETY_REMINDER_BUTTON_TEXT";

    /**
     * Analytics Screen String for this screen
     */
    private static final AppAnalyticsScreenDw SCREEN = AppAnalyticsScreenDw.SAFETY_REMINDER_SCREEN;

    /**
     * Assigned in onActivityCreated before the page load starts, so the web view callbacks that
     * hide it find it set.
     */
    private ProgressBar mLoading;
    /**
     * Static, so all instances share it and each onCreate overwrites it; when true, the reminder
     * is not recorded as shown.
     */
    protected static boolean IS_LAUNCHED_FROM_MORE_SCREEN;

    /**
     * Android recreates fragments through a public no-argument constructor, so state travels in
     * the arguments bundle instead.
     */
    public SafetyReminderFragment()
    {
        //required
    }

    /**
     * No arguments are set, so onCreate takes the launch flag as false.
     */
    public static SafetyReminderFragment newInstance()
    {
        return new SafetyReminderFragment();
    }

    public static SafetyReminderFragment newInstance(boolean isLaunchedFromMoreScreen)
    {
        SafetyReminderFragment fragment = new SafetyReminderFragment();
        CLog.v(TAG, "SafetyReminderFragment newInstance");
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_LAUNCHED_FROM_MORE_SCREEN, isLaunchedFromMoreScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mLayoutResId = R.layout.fragment_safety_reminder;
        if (getArguments() != null)
        {
            IS_LAUNCHED_FROM_MORE_SCREEN = getArguments().getBoolean(ARG_IS_LAUNCHED_FROM_MORE_SCREEN);
        }
        else
        {
            // The explicit reset matters because the static field may still hold true from an
            // earlier instance.
            IS_LAUNCHED_FROM_MORE_SCREEN = false;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // false pairs with the true logged in onResume, marking the screen as left.
        analyticsLogger.logAnalytics(SCREEN, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        analyticsLogger.logAnalytics(SCREEN, true);
    }

    /**
     * When the fragment is visible and its host activity is stopping, record that the safety reminder
     * has been shown, unless it was launched from the More screen.
     */
    @Override
    public void onStop()
    {
        super.onStop();

        // isVisible limits recording to a stop while the reminder was on screen; the mActivity
        // check guards the call that needs an activity.
        if (mActivity != null && isVisible() && !IS_LAUNCHED_FROM_MORE_SCREEN)
        {
            SafetyReminderController.getInstance().setSafetyReminderLastShown(mActivity);
        }
    }

    /**
     * Go to TabFragment when user touches the reminder button
     * @param v the view interacted with this click event
     */
    private void showTabFragment(View v)
    {
        // Recording here as well as in onStop means leaving through the button counts as shown
        // even if onStop later finds the fragment no longer visible.
        if (!IS_LAUNCHED_FROM_MORE_SCREEN)
        {
            SafetyReminderController.getInstance().setSafetyReminderLastShown(mActivity);
        }
        mActivity.showFragment("TabFragment");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setFragmentTitle(mActivity.getString(R.string.app_name));

        MarketingMaterial mm = mMarketing.resolve(SAFETY_REMINDERS_KEY);
        MarketingMaterial mmButton = mMarketing.resolve(BUTTON_TEXT_KEY);

        mLoading = (ProgressBar) mFragmentView.findViewById(R.id.safety_reminder_progress_bar);
        Button reminderButton = mFragmentView.findViewById(R.id.safety_reminder_button);
        if ((mmButton != null) && (mmButton.getText() != null))
        {
            reminderButton.setText(mmButton.getText());
        }
        reminderButton.setOnClickListener(v -> showTabFragment(v));

        DwWebView wv = mFragmentView.findViewById(R.id.safety_reminder_content);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only onPageFinished reveals the web view; onReceivedError just hides the
                // progress bar and logs the description.
                view.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                mLoading.setVisibility(View.GONE);
                CLog.e(TAG, "Could not load the Safety Reminder url : " + error.getDescription());
            }
        });
        // load the marketing HTML, or an empty page when there is none
        wv.loadDataWithBaseURL("", (mm != null) && (mm.getText() != null) ? mm.getText() : "", "text/html; charset=UTF-8", "UTF-8", null);
    }
}
