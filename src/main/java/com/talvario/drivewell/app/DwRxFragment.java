/*
 * Runs a fragment's requests behind a blocking progress dialog and shows one-button error dialogs.
 * The dialog exists only if a subclass sets mHasLoadingWidget before the view is created, because
 * configureUI checks the flag just once per view. Until then, setLoadingDialogTitle only stores
 * the title, and showLoadingIndicator and stopLoadingIndicator do nothing. onDestroyView dismisses
 * any showing dialog and then clears mDisposables, so the view's subscriptions end with it.
 */
package com.talvario.drivewell.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A DwFragment that runs requests while showing a loading widget, and acknowledges errors with a
 * dialog. configureUI runs once the view exists; subscriptions kept in mDisposables end with it.
 */
public abstract class DwRxFragment extends DwFragment {
    /**
     * Set this in onCreate or earlier; setting it after onViewCreated has no effect until the next
     * view is created.
     */
    protected boolean mHasLoadingWidget = false;
    /**
     * clear(), not dispose(), is called on it, so it stays usable and later additions are not
     * disposed at once.
     */
    protected final CompositeDisposable mDisposables = new CompositeDisposable();
    private ProgressDialog mLoadingDialog;
    /**
     * 0 means no title was requested, so show leaves the dialog's message as it is.
     */
    private int mLoadingTitleResId = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureUI();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes, so it does not outlive the screen that
        // opened it.
        stopLoadingIndicator();
        mDisposables.clear();
        super.onDestroyView();
    }

    public void configureUI() {
        // The null check keeps one dialog across repeated view creations of the same fragment
        // instance.
        if (mHasLoadingWidget && mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }
    }

    /**
     * The resource is stored so that a dialog created or shown later still gets this title.
     */
    public void setLoadingDialogTitle(int titleResId) {
        mLoadingTitleResId = titleResId;
        if (mLoadingDialog != null) {
            mLoadingDialog.setMessage(getString(titleResId));
        }
    }

    public void showLoadingIndicator() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            // The stored title is applied on every show, so a title set while no dialog existed is
            // not lost.
            if (mLoadingTitleResId != 0) {
                mLoadingDialog.setMessage(getString(mLoadingTitleResId));
            }
            mLoadingDialog.show();
        }
    }

    public void stopLoadingIndicator() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void errorAcknowledgeDialog(String title, String message, String buttonTitle) {
        // No dialog is built for a detached or finishing activity; the call is silently dropped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonTitle, DwRxFragment::onDialogAction)
                .show();
    }

    /**
     * This is the positive-button handler of errorAcknowledgeDialog; dismiss closes the dialog
     * without firing a cancel listener.
     */
    public static void onDialogAction(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onDialogAlternateAction(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
