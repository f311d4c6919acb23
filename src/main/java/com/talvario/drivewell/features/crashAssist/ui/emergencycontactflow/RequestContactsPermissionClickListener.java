/*
 * Lets one View.OnClickListener class serve two buttons of RequestContactsPermissionFragment. The
 * int given at construction picks which fragment method gets the clicked view.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow;

import android.view.View;

/** Routes a click to the fragment handler selected by {@code action}. */
public final class RequestContactsPermissionClickListener implements View.OnClickListener {
    public final RequestContactsPermissionFragment fragment;
    public final int action;

    public RequestContactsPermissionClickListener(RequestContactsPermissionFragment requestContactsPermissionFragment, int action) {
        this.action = action;
        this.fragment = requestContactsPermissionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RequestContactsPermissionFragment requestContactsPermissionFragment = this.fragment;
        // Unlike the sibling listeners, this calls instance methods on the fragment. Action 0
        // opens settings and any other value skips.
        switch (this.action) {
            case 0:
                requestContactsPermissionFragment.onOpenSettingsClick(view);
                return;
            default:
                requestContactsPermissionFragment.onSkipClick(view);
                return;
        }
    }
}
