package com.talvario.drivewell.util;

import android.telephony.PhoneNumberUtils;

/**
 * US/Canadian mobile numbers as the profile keeps them: the country code 1 followed by the ten
 * digits of the number, e.g. "12125550123". An empty input counts as valid (no number).
 */
public final class SMSUtils {
    private static final String US_CANADA_COUNTRY_CODE = "1";
    private static final int US_CANADA_NUMBER_LENGTH = 10;

    private SMSUtils() {
    }

    /**
     * The input's digits without the US/Canadian country code, or null when it is not a
     * US/Canadian number: 10 digits, or 11 digits that begin with 1 (separators and "+" are
     * ignored).
     */
    private static String nationalDigits(String input) {
        if (input == null) {
            return null;
        }
        String digits = input.replaceAll("[^0-9]", "");
        if (digits.length() == US_CANADA_NUMBER_LENGTH + 1 && digits.startsWith(US_CANADA_COUNTRY_CODE)) {
            digits = digits.substring(1);
        }
        return digits.length() == US_CANADA_NUMBER_LENGTH ? digits : null;
    }

    public static boolean isValidUSCanadianNumber(String input) {
        return input == null || input.trim().isEmpty() || nationalDigits(input) != null;
    }

    /**
     * "(212) 555-0123", "212-555-0123" or "+1 212 555 0123" all give "12125550123"; an empty
     * input stays empty, and any other input is returned as it is.
     */
    public static String formatInputToUSCanadianNumber(String input) {
        String digits = nationalDigits(input);
        return digits == null ? input : US_CANADA_COUNTRY_CODE + digits;
    }

    /**
     * The ten digits of a US/Canadian number in the US style, e.g. "2125550123" gives
     * "(212) 555-0123"; other input is returned as it is.
     */
    public static String prettifyUSCanadianNumber(String number) {
        String digits = nationalDigits(number);
        if (digits == null) {
            return number;
        }
        String formatted = PhoneNumberUtils.formatNumber(digits, "US");
        return formatted == null ? number : formatted;
    }
}
