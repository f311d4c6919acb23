/*
 * A click listener for a DismissibleLockoutFragment that passes the fragment and the clicked view
 * to onDismissClicked when its int is 0 and to onFixClicked otherwise.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class DismissibleLockoutClickListener implements View.OnClickListener {
    public final int switching_field;
    public final DismissibleLockoutFragment fragment;

    /**
     * Unlike most dispatchers here, the fragment comes first and the int last.
     */
    public DismissibleLockoutClickListener(DismissibleLockoutFragment dismissibleLockoutFragment, int i) {
        this.switching_field = i;
        this.fragment = dismissibleLockoutFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                DismissibleLockoutFragment.onDismissClicked(this.fragment, view);
                return;
            // Every nonzero int, negative or positive, reaches onFixClicked.
            default:
                DismissibleLockoutFragment.onFixClicked(this.fragment, view);
                return;
        }
    }
}
