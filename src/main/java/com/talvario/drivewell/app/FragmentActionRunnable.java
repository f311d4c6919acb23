/*
 * Pairs a DwFragment with an integer action code so one Runnable type can later call one of five
 * static dispatch methods on that fragment.
 */
package com.talvario.drivewell.app;

public final class FragmentActionRunnable implements Runnable {
    public final int action;
    public final DwFragment fragment;

    public FragmentActionRunnable(DwFragment fragment, int action) {
     this.action = action;
     this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        DwFragment dwFragment = this.fragment;
        // Codes 0 to 3 each select their own dispatch; every other value, including negative ones,
        // falls to dispatchFirstRewardDismissed.
        switch (action) {
            case 0:
                DwFragment.dispatchOpenTripList(dwFragment);
                break;
            case 1:
                DwFragment.dispatchFirstDriveDismissed(dwFragment);
                break;
            case 2:
                DwFragment.dispatchFirstDriveRewardDismissed(dwFragment);
                break;
            case 3:
                DwFragment.dispatchOpenRewards(dwFragment);
                break;
            default:
                DwFragment.dispatchFirstRewardDismissed(dwFragment);
                break;
        }
    }
}
