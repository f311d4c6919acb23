/*
 * Assorted UI helpers: making links in a TextView call app handlers, formatting reward balances
 * and points, date and time-zone formatting, map-bound spans, unit conversion, and opening a URL
 * in an external app. Both reward methods read RewardUtils.getRewardCardConfig, so its
 * roundToWhole and separator settings shape currency and points text alike. The date formatters
 * take a time-zone offset string, which getTimeZomeFromOffset turns into a GMT zone id. Apart from
 * the shared df formatter, the helpers keep no state.
 */
package com.talvario.drivewell.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.RewardsHelper;
import com.talvario.drivewell.types.RewardCardConfig;
import com.talvario.sdk.CLog;
import com.google.android.gms.maps.model.LatLngBounds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FrontendUtilities {
    private static final String TAG = "FrontendUtilities";
    /**
     * The trailing Z is a quoted literal, not a zone pattern, and no time zone is set. Dates are
     * therefore formatted in the default zone with a "Z" appended.
     */
    public static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /**
     * Replaces the links in the given text view with click behaviors,
     * the n-th handler serving the n-th link.
     */
    @SafeVarargs
    public static void configureOnClickForUrls(TextView textView,
                                               final io.reactivex.functions.Consumer<String>... onUrlClickHandlers) {
        // Working on a SpannableString copy lets link spans be swapped without touching the view's
        // text until setText below.
        final SpannableString str = new SpannableString(textView.getText());
        // A ClickableSpan only receives taps when the view has LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        int end = str.length();
        URLSpan[] spans = str.getSpans(0, end, URLSpan.class);

        if (spans != null) {
            for (int spanIndex = 0; spanIndex < spans.length; spanIndex++) {
                final URLSpan span = spans[spanIndex];
                int start = str.getSpanStart(span);
                end = str.getSpanEnd(span);
                // Removing the URLSpan keeps its own click behavior from firing alongside the new
                // handler.
                str.removeSpan(span);
                // The handler is chosen by the span's position in the array getSpans returned.
                // With fewer handlers than links, the lookup throws inside onClick and the catch
                // logs it.
                final int handlerIndex = spanIndex;

                str.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        try {
                            onUrlClickHandlers[handlerIndex].accept(span.getURL());
                        } catch (Exception e) {
                            CLog.e(TAG, e.getMessage());
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Without this call the replaced spans never reach the view.
            textView.setText(str);
        }
    }

    /** The same with one handler, for the first link. */
    @SuppressWarnings("unchecked")
    public static void configureOnClickForUrls(TextView textView, final io.reactivex.functions.Consumer<String> onUrlClickHandler) {
        // Wraps the handler in a one-element array, so only the first link gets a handler.
        configureOnClickForUrls(textView, new io.reactivex.functions.Consumer[]{onUrlClickHandler});
    }

    /**
     * A hidden currency symbol becomes an empty string, so the format still gets both arguments.
     * With roundToWhole set, 12.6 becomes 13.0 and uses the no-decimals format; otherwise 12.6 is
     * passed unchanged to the two-decimals format.
     */
    public static String formatCurrencyWithRewardSettings(Context context, float rewardBalance) {
        RewardCardConfig rewardCardConfig = RewardUtils.getRewardCardConfig(context);
        String currencySymbol = rewardCardConfig.showCurrencySymbol ? RewardsHelper.settings().rewardUnits : "";
        int fmt = !rewardCardConfig.roundToWhole ? R.string.currency_format_two_decimals : R.string.currency_format_no_decimals;
        float roundedBalance = !rewardCardConfig.roundToWhole ? rewardBalance : Math.round(rewardBalance);
        // Locale.US fixes the decimal separator as a dot whatever the device locale.
        return String.format(Locale.US, context.getString(fmt), currencySymbol, roundedBalance);
    }

    public static String formatDateWithPattern(Date time, String pattern) {
        // A new formatter is built on each call, using the default locale and zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(time);
    }

    public static String getFormattedDate(Date date) {
        return df.format(date);
    }

    /**
     * The span is an absolute difference, so longitudes 10.5 and 12.0 give 1.5 in either order.
     */
    public static double getLatLngBoundsEW(LatLngBounds bounds) {
        return Math.abs(bounds.northeast.longitude - bounds.southwest.longitude);
    }

    public static double getLatLngBoundsNS(LatLngBounds bounds) {
        return Math.abs(bounds.northeast.latitude - bounds.southwest.latitude);
    }

    /**
     * Converts a currency balance to points
     *
     * @param amount The amount to convert
     * @param context The current application context
     * @return A string with the value of the points, with the configuration applied
     */
    public static String getRewardBalanceAsPoints(float amount, Context context) {
        RewardCardConfig rewardCardConfig = RewardUtils.getRewardCardConfig(context);
        try {
            // Points are the multiplier times the amount, e.g. multiplier 100 and amount 1.234
            // give 123.4.
            double total = rewardCardConfig.currencyToPointsMultiplier * amount;

            // Rounded totals without grouping use the plain points format; rounded totals with
            // grouping fall through to the separator branch.
            if (rewardCardConfig.roundToWhole) {
                total = Math.round(total);
                if (!rewardCardConfig.showPointsGroupingSeparator) {
                    return String.format(Locale.US, context.getString(R.string.currency_format_points_no_decimals), (int) total);
                }
            }

            if (rewardCardConfig.showPointsGroupingSeparator) {
                // The int cast truncates, so an unrounded 123.4 prints as 123.
                return String.format(Locale.US, context.getString(R.string.currency_format_points_thousand_separator), (int) total);
            }
            // With neither rounding nor grouping, the floor is returned as a double, so 123.4
            // yields "123.0".
            return String.valueOf(Math.floor(total));

        } catch (Exception e) {
            // Any failure returns the raw amount unconverted, e.g. "1.234".
            CLog.e(TAG, "Failed to convert to reward points", e);
            return String.valueOf(amount);
        }
    }

    public static DateFormat getShortDateFormatter(final String timezoneOffset) {
        Locale loc = Locale.getDefault();
        SimpleDateFormat fmt;
        // Japanese locales get the day-suffix pattern; all others use month and day only.
        if (loc.getCountry().equals("JP")) {
            fmt = new SimpleDateFormat("MMM dd日", loc);
        } else {
            fmt = new SimpleDateFormat("MMM dd", loc);
        }
        fmt.setTimeZone(getTimeZomeFromOffset(timezoneOffset));
        return fmt;
    }

    public static DateFormat getTimeDateFormatter(final String timezoneOffset) {
        DateFormat fmt = DateFormat.getTimeInstance(DateFormat.SHORT,
                Locale.getDefault());
        fmt.setTimeZone(getTimeZomeFromOffset(timezoneOffset));
        return fmt;
    }

    /**
     * Drops the last three characters of the offset and prefixes "GMT", adding "+" unless the
     * offset starts with "-". So "-05:00" becomes "GMT-05" and "09:00" becomes "GMT+09". The
     * offset must have at least three characters.
     */
    public static TimeZone getTimeZomeFromOffset(final String rawOffset) {
        return TimeZone.getTimeZone(rawOffset.charAt(0) == '-' ?
                "GMT" + rawOffset.substring(0, rawOffset.length() - 3) :
                "GMT+" + rawOffset.substring(0, rawOffset.length() - 3));
    }

    public static void gotoExternalUrl(Context context, String url) {
        if (url != null) {
            int strLen = url.length();
            int offset = 0;
            // The scan only checks for any non-whitespace character, so null, empty or
            // all-whitespace URLs open nothing. The full string, leading spaces included, is what
            // gets parsed.
            while (offset < strLen) {
                int code = url.codePointAt(offset);
                if (!Character.isWhitespace(code)) {
                    try {
                        Uri browserUri = Uri.parse(url);
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, browserUri);
                        context.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        CLog.e(TAG, "Invalid url " + url, e);
                    } catch (Exception e) {
                        CLog.e(TAG, "Unable to open url " + url, e);
                    }
                    // The scan stops after one launch attempt, whether it succeeds or not, so
                    // there is at most one activity start.
                    break;
                }
                offset += Character.charCount(code);
            }
        }
    }

    public static float kilometersToMiles(float kilometers) {
        // 10 km gives about 6.2137 miles.
        double milesPerKM = 0.62137;
        return (float) (kilometers * milesPerKM);
    }

    public static String roundToString(float val) {
        // Math.round rounds halves up, so 2.5 gives "3" and -2.5 gives "-2".
        return "" + Math.round(val);
    }

    /**
     * Truncates toward zero instead of rounding: 3.14159 with 2 places gives 314 / 100.0, "3.14",
     * and with 0 places the long cast gives "3".
     */
    public static String toStringWithMaxDecimalPlaces(float value, int maxDecimalPlaces) {
        if (maxDecimalPlaces == 0) {
            return String.valueOf((long) (value));
        } else {
            double d = Math.pow(10, maxDecimalPlaces);
            return String.valueOf(((long) (value * d)) / d);
        }
    }
}
