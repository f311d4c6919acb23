/*
 * One click listener class serving two row actions, chosen by kind; target must be the object
 * matching that kind, or the cast in onClick throws ClassCastException.
 */
package com.talvario.drivewell.widgets.input_phone_number;

import android.view.View;

// Kind 0 handles a click on the current-country row, any other kind clears the search field.
public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0, such as the 1 the search row uses, goes to the search-clearing
        // branch.
        switch (kind) {
            case 0:
                CountryPickerAdapter.CurrentCountryViewHolder.onCurrentCountryClick((CountryPickerAdapter.CountryPickerListener) target, view);
                return;
            default:
                CountryPickerAdapter.SearchViewHolder.clearSearchText((CountryPickerAdapter.SearchViewHolder) target, view);
                return;
        }
    }
}
