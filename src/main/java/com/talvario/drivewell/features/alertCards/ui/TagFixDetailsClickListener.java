/*
 * Forwards a view click on TagFixDetailsFragment to its done handler when kind is 0, and to its
 * help handler otherwise.
 */
package com.talvario.drivewell.features.alertCards.ui;

import android.view.View;

public final class TagFixDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final TagFixDetailsFragment fragment;

    public TagFixDetailsClickListener(TagFixDetailsFragment tagFixDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = tagFixDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        TagFixDetailsFragment tagFixDetailsFragment = this.fragment;
        switch (kind) {
            case 0:
                TagFixDetailsFragment.onDoneButtonClick(tagFixDetailsFragment, view);
                return;
            // Every value other than 0, including negatives, reaches the help handler.
            default:
                TagFixDetailsFragment.onHelpButtonClick(tagFixDetailsFragment, view);
                return;
        }
    }
}
