/*
 * Shows a searchable list of the regions that libphonenumber supports, so the user can pick a
 * country for phone input. The caller builds the launch intent with getIntent, passing the current
 * country; onCreate reads it, builds a name-sorted list of the other regions and hands it to
 * CountryPickerAdapter, which calls back here for search text and taps. Picking a list row returns
 * that Country under EXTRAS_COUNTRY with RESULT_OK. Tapping the current-country row or the close
 * action finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.talvario.drivewell.widgets.input_phone_number;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public class CountryPickerActivity extends AppCompatActivity implements CountryPickerAdapter.CountryPickerListener {

    public static final String EXTRAS_COUNTRY = "EXTRAS_COUNTRY";
    private RecyclerView countriesList;
    private CountryPickerAdapter countryPickerAdapter;
    /**
     * Full sorted list, built once in setupCountries; filter reads it and passes new subset lists
     * to the adapter without changing it.
     */
    private ArrayList<Country> countries;

    /**
     * Keeps countries whose name starts with the text, ignoring case, so "ger" keeps "Germany" but
     * not "Algeria"; empty text restores the full list.
     */
    private void filter(String text) {
        if (text.isEmpty()) {
            countryPickerAdapter.showCountries(countries);
        } else {
            ArrayList<Country> filtered = new ArrayList<>();
            for (Country country : countries) {
                if (country.name.toLowerCase().startsWith(text.toLowerCase()) || (country.name.compareToIgnoreCase(text) == 0)) {
                    filtered.add(country);
                }
            }
            countryPickerAdapter.showCountries(filtered);
        }
    }

    public static Intent getIntent(Context context, Country country) {
        Intent intent = new Intent(context, CountryPickerActivity.class);
        intent.putExtra(EXTRAS_COUNTRY, country);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_picker);
        // The list view must be looked up before setupCountries, which attaches the adapter to it.
        countriesList = findViewById(R.id.countriesList);
        setupToolbar();
        setupCountries();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    // Orders countries by name, ignoring case; used by the comparator in setupCountries
    public static int compareByName(Country country1, Country country2) {
        return country1.name.compareToIgnoreCase(country2.name);
    }

    private void setupCountries() {
        Country currentCountry = getIntent().getParcelableExtra(EXTRAS_COUNTRY);
        Set<String> countryList = Collections.unmodifiableSet(PhoneNumberUtil.getInstance().getSupportedRegions());
        countries = new ArrayList<>(countryList.size());
        for (String country : countryList) {
            // A region is added only when a current country was passed and its ISO code differs
            // from that region, since the adapter shows the current country in its own row.
            if (currentCountry != null && currentCountry.iso2.compareToIgnoreCase(country) != 0) {
                // getDisplayCountry uses only the country part of the locale and names it in the
                // default locale's language.
                Locale locale = new Locale(country.toLowerCase(), country.toLowerCase());
                int cc = PhoneNumberUtil.getInstance().getCountryCodeForRegion(country);
                Country newCountry = new Country(country, locale.getDisplayCountry(), cc);
                countries.add(newCountry);
            }
        }
        Collections.sort(countries, CountryPickerActivity::compareByName);
        countryPickerAdapter = new CountryPickerAdapter(this, countries, currentCountry, this, false);
        countriesList.setAdapter(countryPickerAdapter);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.settings_country_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCurrentCountrySelected() {
        finish();
    }

    @Override
    public void onCountrySelected(Country country) {
        // Reuses the launch intent, overwriting the country it carried with the chosen one.
        Intent intent = getIntent();
        intent.putExtra(EXTRAS_COUNTRY, country);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSearch(String text) {
        filter(text);
    }
}
