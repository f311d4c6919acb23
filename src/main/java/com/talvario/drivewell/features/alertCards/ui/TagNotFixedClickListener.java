package com.talvario.drivewell.features.alertCards.ui;

import android.view.View;

public final class TagNotFixedClickListener implements View.OnClickListener {
    public final int kind;
    public final TagNotFixedFragment fragment;

    public TagNotFixedClickListener(TagNotFixedFragment tagNotFixedFragment, int kind) {
        this.kind = kind;
        this.fragment = tagNotFixedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        TagNotFixedFragment tagNotFixedFragment = this.fragment;
        // Kind 0 runs the help handler here, unlike TagFixDetailsClickListener, and every other
        // value runs the top button handler.
        switch (kind) {
            case 0:
                TagNotFixedFragment.onHelpButtonClick(tagNotFixedFragment, view);
                return;
            default:
                TagNotFixedFragment.onTopButtonClick(tagNotFixedFragment, view);
                return;
        }
    }
}
