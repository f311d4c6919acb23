package com.talvario.drivewell.app;

import android.os.Bundle;
import android.view.View;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.FeedbackSource;

/**
 * The help screen (tag "HelpFragment") that the more menu's help item and the tag screens' help
 * buttons open: the FAQs and the support request form.
 */
public class HelpFragment extends DwFragment {
    public static final String TAG = "HelpFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_help;
        mTitleResId = R.string.more_option_title_help;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.help_faq).setOnClickListener(v -> mActivity.showFragment("FAQFragment"));
        view.findViewById(R.id.help_contact_us).setOnClickListener(v -> mActivity.showFragment(ContactUsByEmailFragment.TAG,
                ContactUsByEmailFragment.newInstance(FeedbackSource.HELP)));
    }
}
