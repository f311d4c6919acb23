/*
 * Input filter that rejects a whole insertion if any character is not a digit, and otherwise
 * rewrites Unicode digits as ASCII numerals.
 */
package com.talvario.drivewell.util;

import android.text.InputFilter;
import android.text.Spanned;

public final class DigitOnlyInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        int i = start;
        while (i < end) {
            char charAt = source.charAt(i);
            if (!Character.isDigit(charAt)) {
                return "";
            }
            // getNumericValue yields 0 to 9, which is appended as ASCII text.
            sb.append(Character.getNumericValue(charAt));
            i++;
        }
        return sb;
    }
}
