package com.talvario.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpTest {

    @Test
    public void storesValuesAndReadsThemBackFromTheSdkPreferences() {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = Sp.get(context);

        assertTrue(Sp.putSharedPreference("pref_has_gyroscope", true, "test"));
        assertFalse("an unchanged value is not written again", Sp.putSharedPreference("pref_has_gyroscope", true, "test"));
        assertTrue(Sp.putSharedPreference(prefs, "email", "a@b.example", "test"));

        SharedPreferences again = context.getSharedPreferences("CMT_prefs", Context.MODE_PRIVATE);
        assertTrue(again.getBoolean("pref_has_gyroscope", false));
        assertEquals("a@b.example", Sp.get().getString("email", null));

        Sp.deleteSharedPreference(prefs, "email", "test");
        assertFalse(prefs.contains("email"));
        Sp.getPersisted(context).edit().putString("device_id", "d-1").commit();
        assertEquals("d-1", context.getSharedPreferences("cmt_sdk_persisted", Context.MODE_PRIVATE).getString("device_id", null));
    }

    @Test
    public void settingsAreReadFromTextOrTypedValuesWithDefaultsForMissingOrBadOnes() {
        SharedPreferences prefs = Sp.get(ApplicationProvider.<Context>getApplicationContext());
        prefs.edit()
                .putString("days", "30")
                .putInt("typed_days", 7)
                .putString("bad", "soon")
                .putString("zero", "0")
                .putString("ratio", "0.25")
                .putString("flag", "true")
                .putString("csv", "29, x,30")
                .commit();

        assertEquals(30L, Sp.getPreferenceAsLong(prefs, -1L, "days", "-1"));
        assertEquals(7, Sp.getPreferenceAsInteger(prefs, 1, "typed_days", "1"));
        assertEquals(5, Sp.getPreferenceAsInteger(prefs, 5, "bad", "5"));
        assertEquals(23, Sp.getPreferenceAsPositiveInteger(prefs, 23, "zero", "23"));
        assertEquals(12, Sp.getPreferenceAsPositiveInteger(prefs, 23, "missing", "12"));
        assertEquals(0.25f, Sp.getPreferenceAsFloat(prefs, 1f, "ratio", "1"), 0f);
        assertTrue(Sp.getBooleanPreference(prefs, "flag", false));
        assertTrue(Sp.getBooleanPreference(prefs, "missing_flag", true));
        assertEquals(Arrays.asList(29, 30), Sp.getCsvPreferenceAsListOfIntegers(prefs, "csv", "1"));
        assertEquals(Arrays.asList(29), Sp.getCsvPreferenceAsListOfIntegers(prefs, "missing_csv", "29"));
    }
}
