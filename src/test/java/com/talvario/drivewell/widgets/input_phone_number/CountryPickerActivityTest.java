package com.talvario.drivewell.widgets.input_phone_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Country picker (P9-06): the list leaves out the current country, search filters, a pick is returned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountryPickerActivityTest {

    @Test
    public void listsOtherCountriesFiltersAndReturnsThePick() {
        Country current = new Country("US", "United States", 1);
        Intent intent = CountryPickerActivity.getIntent(ApplicationProvider.getApplicationContext(), current);
        ActivityController<CountryPickerActivity> controller = Robolectric.buildActivity(CountryPickerActivity.class, intent).setup();
        CountryPickerActivity activity = controller.get();

        RecyclerView list = activity.findViewById(R.id.countriesList);
        int regions = PhoneNumberUtil.getInstance().getSupportedRegions().size();
        // The search row and the current-country row come before every region but the current one.
        assertEquals(regions - 1 + 2, list.getAdapter().getItemCount());

        activity.onSearch("Fra");
        assertTrue(list.getAdapter().getItemCount() < regions);

        Country france = new Country("FR", "France", 33);
        activity.onCountrySelected(france);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals(france, org.robolectric.Shadows.shadowOf(activity).getResultIntent().getParcelableExtra(CountryPickerActivity.EXTRAS_COUNTRY));
        assertTrue(activity.isFinishing());
    }
}
