/*
 * Shows the outcome after the user answers the impact prompt, using the two booleans that
 * ImpactDetectedFragment puts in the arguments. The yes answer and the timer layout setting
 * together pick one of four layouts, and the help flag picks the title and detail texts. The close
 * button asks the hosting ImpactActivity to close. onResume and onPause log an analytics screen
 * chosen by the same two flags.
 */
package com.talvario.drivewell.app.impact;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.CLog;

public class ImpactDetectedResponseFragment extends Fragment {
    public static final String TAG = "CrashDetectedResponse";
    public static final String YES_OR_NO = "YES_OR_NO";
    public static final String YES_OR_NO_ASSISTANCE = "YES_OR_NO_ASSISTANCE";
    /**
     * Both flags default to false and stay false without arguments, which shows the negative
     * layout with the negative analytics screen.
     */
    protected boolean isAffirmativeResponse = false;
    private boolean shouldSendAmbulance = false;
    protected ImpactManager impactManager;
    public ImpactDetectedResponseFragment() {
    }

    /**
     * The answer flags aren't set here; the caller adds them to the arguments afterwards, before
     * onCreate reads them.
     */
    public static ImpactDetectedResponseFragment newInstance() {
        ImpactDetectedResponseFragment fragment = new ImpactDetectedResponseFragment();
        CLog.v(TAG, "ImpactDetectedResponseFragment newInstance");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAffirmativeResponse = getArguments() != null && getArguments().getBoolean(YES_OR_NO, false);
        shouldSendAmbulance = getArguments() != null && getArguments().getBoolean(YES_OR_NO_ASSISTANCE, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        impactManager = com.talvario.drivewell.api.impact.ImpactManager.getInstance(getActivity());
        int affirmativeLayout = R.layout.fragment_crash_confirmation_affirmative;
        // Each answer has a timer and a non-timer layout, four in total.
        if(impactManager.isTimerLayoutEnabled()) {
            affirmativeLayout = R.layout.fragment_impact_countdown_confirmation_affirmative;
        }
        int negativeLayout = R.layout.fragment_crash_confirmation_negative;
        if(impactManager.isTimerLayoutEnabled()) {
            negativeLayout = R.layout.fragment_impact_countdown_confirmation_negative;
        }
        View view = inflater.inflate(isAffirmativeResponse ? affirmativeLayout : negativeLayout, parent, false);
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        TextView detailTextView = view.findViewById(R.id.detailTextView);
        // The help flag matters only for a yes; a no always takes the negative branch, whatever
        // the flag holds.
        if(isAffirmativeResponse && shouldSendAmbulance) {
            titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
            titleTextView.setText(R.string.need_help_proper);
            detailTextView.setText(R.string.help_on_the_way);
            detailTextView.setVisibility(View.VISIBLE);
        } else if(isAffirmativeResponse && !shouldSendAmbulance) {
            // Without help, the title depends only on whether the timer layout is on.
            if(!impactManager.isTimerLayoutEnabled()) {
                titleTextView.setText(R.string.no_help_needed);
            } else {
                titleTextView.setText(R.string.thank_you_for_response);
            }
        } else {
            // The negative layout gets a bold title and keeps its own texts.
            TextView negativeTitleTV = view.findViewById(R.id.negativeTitleTV);
            negativeTitleTV.setTypeface(negativeTitleTV.getTypeface(), Typeface.BOLD);
        }
        Button closeButton = view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this::onCloseButtonClick);
        return view;
    }

    private void onCloseButtonClick(View view) {
        // Closing is left to the activity, so outside ImpactActivity the button does nothing.
        if(getActivity() != null && getActivity() instanceof ImpactActivity) {
            ((ImpactActivity)getActivity()).closeActivity();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setTitle(R.string.title_detected);
    }

    @Override
    public void onResume() {
        super.onResume();
        logAnalytics(true);

        // The same activity adjustments the prompt screen makes in its own onResume.
        if(getActivity() != null && getActivity() instanceof ImpactActivity) {
            ((ImpactActivity)getActivity()).adjustBrandingCard();
            ((ImpactActivity)getActivity()).updateScrollFlag(4);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logAnalytics(false);
    }

    public void logAnalytics(boolean isFirstDisplay) {
        if (getActivity() != null && getActivity() instanceof ImpactActivity) {
            // The starting value is replaced in every branch: yes with help gives ACCEPTED, yes
            // without help gives DECLINED, and no gives NO.
            AppAnalyticsScreenDw analyticsScreen = AppAnalyticsScreenDw.VIEW_IMPACT_RESPONSE_ACCEPTED;
            if (isAffirmativeResponse) {
                if (shouldSendAmbulance) {
                    analyticsScreen = AppAnalyticsScreenDw.VIEW_IMPACT_RESPONSE_ACCEPTED;
                } else {
                    analyticsScreen = AppAnalyticsScreenDw.VIEW_IMPACT_RESPONSE_DECLINED;
                }
            } else {
                analyticsScreen = AppAnalyticsScreenDw.VIEW_IMPACT_RESPONSE_NO;
            }
            ((ImpactActivity)getActivity()).getAnalyticsLogger().logAnalytics(analyticsScreen, isFirstDisplay);
        }
    }
}
