/*
 * Feeds the country picker's RecyclerView with a search row at position 0, a current-country row
 * at position 1 and one row per country after that, so a country's list index is its position
 * minus ADDITIONAL_ITEMS. Each row type has its own view holder, and the holders forward user
 * actions to the CountryPickerListener passed in: typed text to onSearch, a country row tap to
 * onCountrySelected, a current-country tap to onCurrentCountrySelected. The listener answers
 * searches by calling showCountries, which swaps the list and redraws all rows. Country rows show
 * a letter header only where the first letter changes, so headers group correctly only when the
 * list is sorted by name.
 */
package com.talvario.drivewell.widgets.input_phone_number;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

import java.util.ArrayList;

public class CountryPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of rows placed before the countries: the search row and the current-country row.
     */
    private static final int ADDITIONAL_ITEMS = 2;
    /**
     * The three view-type values only need to differ from each other; getItemViewType maps
     * positions to them.
     */
    private static final int COUNTRY_VIEW_TYPE = 300;
    private static final int SEARCH_VIEW_TYPE = 100;
    private static final int CURRENT_COUNTRY_VIEW_TYPE = 200;
    private ArrayList<Country> countries;
    private final Country currentCountry;
    private final LayoutInflater inflater;
    private final CountryPickerListener listener;

    public interface CountryPickerListener {
        void onCurrentCountrySelected();

        void onCountrySelected(Country country);

        void onSearch(String text);
    }

    public CountryPickerAdapter(Context context, ArrayList<Country> countries, Country selectedCountry, CountryPickerListener countryPickerListener, boolean onlyShowGroups) {
        this.countries = countries;
        this.currentCountry = selectedCountry;
        this.inflater = LayoutInflater.from(context);
        this.listener = countryPickerListener;

    }

    /**
     * Returns the first letter of the country at index when it is the first row or when its first
     * letter differs, ignoring case, from the previous country's; otherwise null. For Albania,
     * Algeria, Bahrain this gives "A", null, "B". It reads the current list, so headers follow any
     * filter.
     */
    private String getGroupName(int index) {
        String name = null;
        if (index == 0) {
            name = countries.get(index).name.substring(0, 1);
        } else {
            Country group1 = countries.get(index);
            Country group2 = countries.get(index - 1);

            if (group1.name.substring(0, 1).compareToIgnoreCase(group2.name.substring(0, 1)) != 0) {
                name = group1.name.substring(0, 1);
            }
        }
        return name;
    }

    @Override
    public int getItemCount() {
        // Always two more than the country count, so an empty filter result still shows the search
        // and current-country rows.
        return countries.size() + ADDITIONAL_ITEMS;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return SEARCH_VIEW_TYPE;
            case 1:
                return CURRENT_COUNTRY_VIEW_TYPE;
            default:
                return COUNTRY_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case CURRENT_COUNTRY_VIEW_TYPE:
                CurrentCountryViewHolder currentCountryViewHolder = (CurrentCountryViewHolder) holder;
                currentCountryViewHolder.bind(currentCountry, listener);
                break;
            case COUNTRY_VIEW_TYPE:
                // Skips the search and current-country rows: position 2 is countries.get(0).
                final int realPosition = position - ADDITIONAL_ITEMS;
                Country country = countries.get(realPosition);
                CountryPickerViewHolder countryPickerViewHolder = (CountryPickerViewHolder) holder;

                // Null means no letter header for this row; bind switches the dividers to match.
                final String hasGroupName = getGroupName(realPosition);
                countryPickerViewHolder.bind(country, hasGroupName, listener);
                break;
            case SEARCH_VIEW_TYPE:
                SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
                searchViewHolder.bind(listener);
            default: break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SEARCH_VIEW_TYPE:
                View searchView = inflater.inflate(R.layout.item_search_country, parent, false);
                return new SearchViewHolder(searchView);
            case CURRENT_COUNTRY_VIEW_TYPE:
                View currentCountryView = inflater.inflate(R.layout.item_current_country, parent, false);
                return new CurrentCountryViewHolder(currentCountryView);
            // Unknown view types also get a country row.
            case COUNTRY_VIEW_TYPE:
            default:
                View countryView = inflater.inflate(R.layout.item_country, parent, false);
                return new CountryPickerViewHolder(countryView);
        }
    }

    /**
     * Replaces the whole list and redraws every row, including the search and current-country
     * rows.
     */
    public void showCountries(ArrayList<Country> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    public static class CountryPickerViewHolder extends RecyclerView.ViewHolder {
        private final TextView countryName;
        private final TextView countryCode;
        private final TextView groupNameView;
        private final View dividerLong;
        private final View dividerShort;

        public CountryPickerViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country_name);
            countryCode = itemView.findViewById(R.id.country_dial_code);
            groupNameView = itemView.findViewById(R.id.group_name);
            dividerLong = itemView.findViewById(R.id.divider_long);
            dividerShort = itemView.findViewById(R.id.divider_short);
        }

        /**
         * Rows are reused, so both branches set every view's visibility; a header row shows the
         * long divider, other rows the short one.
         */
        public void bind(Country country, final String groupName, final CountryPickerListener listener) {
            if (groupName != null) {
                groupNameView.setVisibility(View.VISIBLE);
                groupNameView.setText(groupName);
                dividerLong.setVisibility(View.VISIBLE);
                dividerShort.setVisibility(View.GONE);
            } else {
                groupNameView.setVisibility(View.GONE);
                dividerLong.setVisibility(View.GONE);
                dividerShort.setVisibility(View.VISIBLE);
            }
            countryName.setText(country.name);
            countryCode.setText("+" + country.countryCode);
            // A new listener on each bind replaces the old one, so a reused row reports the
            // country it now shows.
            itemView.setOnClickListener(new CountrySelectListener(country,listener));
        }

        private static class CountrySelectListener implements View.OnClickListener {

            private CountrySelectListener(Country country, final CountryPickerListener listener) {
                this.country = country;
                this.listener = listener;
            }

            private Country country;
            private CountryPickerListener listener;

            @Override
            public void onClick(View view) {
                listener.onCountrySelected(country);
            }
        }
    }

    public static class CurrentCountryViewHolder extends RecyclerView.ViewHolder {
        private final TextView countryName;
        private final TextView countryCode;

        public CurrentCountryViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country_name);
            countryCode = itemView.findViewById(R.id.country_dial_code);

        }

        /**
         * Reached through DispatchClickListener with kind 0; a null listener makes the tap do
         * nothing.
         */
        public static void onCurrentCountryClick(CountryPickerListener listener, View view) {
            if (listener != null) {
                listener.onCurrentCountrySelected();
            }
        }

        public void bind(Country currentCountry, final CountryPickerListener listener) {
            countryName.setText(currentCountry.name);
            countryCode.setText("+"+currentCountry.countryCode);
            // Kind 0 makes DispatchClickListener call onCurrentCountryClick with this listener.
            itemView.setOnClickListener(new DispatchClickListener(0, listener));
        }
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        private final EditText search;
        private final ImageView searchIcon;
        private TextWatcher watcher;


        public SearchViewHolder(View itemView) {
            super(itemView);
            search = itemView.findViewById(R.id.search_country);
            searchIcon = itemView.findViewById(R.id.search_icon);
        }

        /**
         * Clearing the field fires the text watcher, which calls onSearch with empty text,
         * restoring the full list, and removes the clear icon.
         */
        public static void clearSearchText(SearchViewHolder holder, View view) {
            holder.search.setText("");
        }

        public void bind(final CountryPickerListener listener) {
            // Image resource 0 clears the icon; the exit icon shows only while the field has text.
            if (search.getText().toString().isEmpty()) {
                searchIcon.setImageResource(0);
            } else {
                searchIcon.setImageResource(R.drawable.ic_exit_mini_24dp);
            }
            // Removes the watcher from a previous bind so a rebound holder does not report each
            // change more than once.
            if (watcher != null) {
                search.removeTextChangedListener(watcher);
            }
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change sends the whole current text, not just the edit, so filtering
                    // always starts again from the full list.
                    listener.onSearch(s.toString());
                    if (s.toString().isEmpty()) {
                        searchIcon.setImageResource(0);
                    } else {
                        searchIcon.setImageResource(R.drawable.ic_exit_mini_24dp);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            search.addTextChangedListener(watcher);
            // Kind 1 routes a tap on the icon to clearSearchText for this holder.
            searchIcon.setOnClickListener(new DispatchClickListener(1, this));
        }
    }
}
