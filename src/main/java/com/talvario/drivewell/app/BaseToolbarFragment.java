package com.talvario.drivewell.app;

/**
 * A DwFragment shown under the activity's toolbar with an up arrow: the toolbar, hidden by the
 * lockout and permission screens, is shown again whenever such a screen resumes. The title comes
 * from mTitleResId as for every DwFragment.
 */
public abstract class BaseToolbarFragment extends DwFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity != null && mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().show();
            mActivity.setDisplayHomeAsUpEnabled(true);
        }
    }
}
