package com.talvario.drivewell.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The US/Canadian mobile number rules of the SMS login and the profile's mobile field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SMSUtilsTest {

    @Test
    public void inputIsStoredWithCountryCodeAndShownWithout() {
        assertEquals("12125550123", SMSUtils.formatInputToUSCanadianNumber("(212) 555-0123"));
        assertEquals("12125550123", SMSUtils.formatInputToUSCanadianNumber("+1 212 555 0123"));
        assertEquals("(212) 555-0123", SMSUtils.prettifyUSCanadianNumber("12125550123".substring(1)));
    }

    @Test
    public void onlyTenDigitsOrOnePlusTenAreUSCanadian() {
        assertTrue(SMSUtils.isValidUSCanadianNumber(""));
        assertTrue(SMSUtils.isValidUSCanadianNumber("212-555-0123"));
        assertFalse(SMSUtils.isValidUSCanadianNumber("+44 20 7946 0000"));
        assertFalse(SMSUtils.isValidUSCanadianNumber("22125550123"));
        assertEquals("+44 20 7946 0000", SMSUtils.formatInputToUSCanadianNumber("+44 20 7946 0000"));
    }
}
