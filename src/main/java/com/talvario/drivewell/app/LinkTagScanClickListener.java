/*
 * Sends a dialog button click to one of three static handlers on LinkTagScanFragment. The mode
 * fixed at construction picks the handler, and the fragment, dialog and button index are passed
 * through unchanged.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class LinkTagScanClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final LinkTagScanFragment fragment;

    public LinkTagScanClickListener(LinkTagScanFragment linkTagScanFragment, int mode) {
        this.mode = mode;
        this.fragment = linkTagScanFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        LinkTagScanFragment linkTagScanFragment = this.fragment;
        switch (mode) {
            case 0:
                LinkTagScanFragment.onFailureButtonClick(linkTagScanFragment, dialogInterface, i);
                return;
            case 1:
                LinkTagScanFragment.onRetryConfirmClick(linkTagScanFragment, dialogInterface, i);
                return;
            // Any mode other than 0 or 1 lands here, so both 2 and -1 reach the retry-cancel
            // handler.
            default:
                LinkTagScanFragment.onRetryCancelButtonClick(linkTagScanFragment, dialogInterface, i);
                return;
        }
    }
}
