/*
 * Lets the user retry fetching the remote company configuration or leave the activity. A retry
 * disables the fetch button and shows the loading indicator. On success the indicator stops, an
 * optional dialog appears and "WelcomeFragment" is shown. On error the button is enabled again and
 * an acknowledgement dialog appears. The static methods forward to the instance handlers and take
 * the fragment as an argument.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.text.Html;
import android.widget.TextView;
import android.view.View;

import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ConfigType;

public class MobileConfigErrorScreenFragment extends DwRxFragment {

    public final static String TAG = "MobileConfigErrorScreenFragment";

    /**
     * Sets the base-class title, layout and loading-widget fields instead of overriding methods.
     */
    public MobileConfigErrorScreenFragment() {
        mTitleResId = R.string.generic_ui_landing_page_label;
        mLayoutResId = R.layout.mobile_config_error_screen_fragment;
        mHasLoadingWidget = true;
    }

    public static MobileConfigErrorScreenFragment newInstance() {
        return new MobileConfigErrorScreenFragment();
    }

    @Override
    public void configureUI() {
        super.configureUI();

        mFragmentView.findViewById(R.id.fetch_again_button_id).setOnClickListener(view -> {
            onFetchAgain();
        });

        TextView cancelExitTextView = mFragmentView.findViewById(R.id.cancel_exit_text_id);
        cancelExitTextView.setOnClickListener(view -> {
            onCancelExit();
        });
        // Html.fromHtml lets markup in the string resource render in the text view.
        cancelExitTextView.setText(Html.fromHtml(getString(R.string.mobile_config_error_screen_request_again_wording)));

        setLoadingDialogTitle(R.string.mobile_config_fetching_wording);
    }

    /**
     * Back finishes the whole activity; returning true marks the press as handled.
     */
    @Override
    public boolean onBackPressed() {
        mActivity.finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the up arrow, so the only ways out are exit, back or a successful fetch.
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void onCancelExit() {
        stopLoadingIndicator();
        mActivity.finish();
    }

    public void onError(Throwable thrown) {
        stopLoadingIndicator();

        mFragmentView.findViewById(R.id.fetch_again_button_id).setEnabled(true);

        errorAcknowledgeDialog(getString(R.string.mobile_config_error_title_cannot_contact_server), getString(R.string.mobile_config_error_msg_cannot_contact_server), getString(R.string.mobile_config_error_button_ok));
    }

    /**
     * The button stays disabled until onError enables it again, which prevents overlapping
     * fetches. Success leaves it disabled because the screen changes.
     */
    public void onFetchAgain() {
        showLoadingIndicator();

        mFragmentView.findViewById(R.id.fetch_again_button_id).setEnabled(false);
        DwApplication.mClientConfigManager.getProvider(ConfigType.REMOTE_COMPANY_CONFIG)
                .fetchConfiguration(clientConfig -> { // success handler
                    onFetchSuccess(clientConfig);
                }, throwable -> { // error handler
                    onError(throwable);
                });
    }

    public static void onFetchAgainClick(MobileConfigErrorScreenFragment fragment, View view) {
        fragment.onFetchAgain();
    }

    public static void onCancelExitClick(MobileConfigErrorScreenFragment fragment, View view) {
        fragment.onCancelExit();
    }

    public static void onFetchAgainSuccess(MobileConfigErrorScreenFragment fragment, ClientConfiguration clientConfig) {
        fragment.onFetchSuccess(clientConfig);
    }

    public static void onFetchAgainError(MobileConfigErrorScreenFragment fragment, Throwable thrown) {
        fragment.onError(thrown);
    }

    public void onFetchSuccess(ClientConfiguration clientConfiguration) {
        stopLoadingIndicator();

        // A bool resource turns the dialog on or off; the fragment switch happens in both cases.
        if (getResources().getBoolean(R.bool.mobile_config_show_welcome_screen_version_update_alert)) {
            mActivity.showDialog(
                    R.string.mobile_config_welcome_wording,
                    R.string.mobile_config_screen_alert_message_wording,
                    false);
        }

        mActivity.showFragment("WelcomeFragment");
    }
}
