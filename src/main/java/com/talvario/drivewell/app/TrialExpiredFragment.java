package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.os.Bundle;
import android.view.View;

import com.talvario.drivewell.types.FeedbackSource;

/**
 * The screen that replaces the dashboard once the user's trial has ended (DashboardFragment opens it by its tag
 * when the days remaining in the trial fall below zero; back from it closes the app, see TabActivity). It says
 * that the trial has ended and offers the e-mail to support, which ContactUsByEmailFragment shows for
 * FeedbackSource.TRIAL_EXPIRED.
 */
public class TrialExpiredFragment extends DwFragment {
    public final static String TAG = "TrialExpiredFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_trial_expired;
        mTitleResId = R.string.trial_expired;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.contact_us).setOnClickListener(v -> mActivity.showFragment("ContactUsByEmailFragment",
                ContactUsByEmailFragment.newInstance(FeedbackSource.TRIAL_EXPIRED)));
    }
}
