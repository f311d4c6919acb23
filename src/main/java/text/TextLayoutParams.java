/*
 * Value object for the settings that shape text layout: a TextPaint, a direction heuristic, a
 * break strategy and a hyphenation frequency. It is built either from these parts or from a
 * platform PrecomputedText.Params. equals, hashCode and toString work on the paint's attributes
 * one by one rather than on the paint object, so two distinct paints with the same settings make
 * equal params.
 */
package text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {

    public final TextPaint paint;

    public final TextDirectionHeuristic direction;

    public final int breakStrategy;

    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(paint)
                            .setBreakStrategy(breakStrategy)
                            .setHyphenationFrequency(hyphenationFrequency)
                            .setTextDirection(direction)
                            .build();
        }

        this.paint = paint;
        this.direction = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Reads all four values back from the platform params; PrecomputedText.Params exists from API
     * 28.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.direction = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof TextLayoutParams)) {
            return false;
        }

        TextLayoutParams otherMetricsType = (TextLayoutParams) other;
        // The integer checks run first, so a mismatch returns before the paint is inspected.
        if (breakStrategy != otherMetricsType.breakStrategy
                || hyphenationFrequency != otherMetricsType.hyphenationFrequency) {
            return false;
        }

        // The paint comparison covers size, scale, skew, letter spacing, elegant height, font
        // feature settings and flags; each must match.
        if (paint.getTextSize() != otherMetricsType.paint.getTextSize()
                || paint.getTextScaleX() != otherMetricsType.paint.getTextScaleX()
                || paint.getTextSkewX() != otherMetricsType.paint.getTextSkewX()
                || paint.getLetterSpacing() != otherMetricsType.paint.getLetterSpacing()
                || paint.isElegantTextHeight() != otherMetricsType.paint.isElegantTextHeight()
                || !TextUtils.equals(paint.getFontFeatureSettings(),
                otherMetricsType.paint.getFontFeatureSettings())
                || paint.getFlags() != otherMetricsType.paint.getFlags()) {
            return false;
        }

        // Locale lists are compared by content with LocaleList.equals.
        if (!paint.getTextLocales().equals(otherMetricsType.paint.getTextLocales())) {
            return false;
        }

        // Typefaces are compared with equals, and two null typefaces count as equal.
        if (paint.getTypeface() == null) {
            if (otherMetricsType.paint.getTypeface() != null) {
                return false;
            }
        } else if (!paint.getTypeface().equals(otherMetricsType.paint.getTypeface())) {
            return false;
        }

        // Direction heuristics are compared by reference, so two separately created heuristics
        // never match even if they behave alike.
        return direction == otherMetricsType.direction;
    }

    @Override
    public int hashCode() {
        // Hashes the same attributes that equals compares, except the font feature settings.
        return Objects.hash(
                paint.getTextSize(),
                paint.getTextScaleX(),
                paint.getTextSkewX(),
                paint.getLetterSpacing(),
                paint.getFlags(),
                paint.getTextLocales(),
                paint.getTypeface(),
                paint.isElegantTextHeight(),
                direction,
                breakStrategy,
                hyphenationFrequency);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=").append(paint.getTextSize());
        builder.append(", textScaleX=").append(paint.getTextScaleX());
        builder.append(", textSkewX=").append(paint.getTextSkewX());
        builder.append(", letterSpacing=").append(paint.getLetterSpacing());
        builder.append(", elegantTextHeight=").append(paint.isElegantTextHeight());
        builder.append(", textLocale=").append(paint.getTextLocales());
        builder.append(", typeface=").append(paint.getTypeface());
        // Prints the font variation settings, which equals and hashCode do not use, and leaves out
        // the font feature settings and flags, which equals does use.
        builder.append(", variationSettings=").append(paint.getFontVariationSettings());
        builder.append(", textDir=").append(direction);
        builder.append(", breakStrategy=").append(breakStrategy);
        builder.append(", hyphenationFrequency=").append(hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }
}
