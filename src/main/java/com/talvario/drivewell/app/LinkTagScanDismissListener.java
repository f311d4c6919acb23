/*
 * Forwards a dialog dismissal to one of two LinkTagScanFragment handlers: kind 0 selects the
 * failure-dialog handler and every other kind selects the retry-dialog handler. The fragment and
 * kind are fixed when the listener is built, and the dismissed dialog is passed through.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class LinkTagScanDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final LinkTagScanFragment fragment;

    public LinkTagScanDismissListener(LinkTagScanFragment linkTagScanFragment, int kind) {
        this.kind = kind;
        this.fragment = linkTagScanFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                LinkTagScanFragment.onFailureDialogDismiss(this.fragment, dialogInterface);
                return;
            default:
                LinkTagScanFragment.onRetryDialogDismiss(this.fragment, dialogInterface);
                return;
        }
    }
}
