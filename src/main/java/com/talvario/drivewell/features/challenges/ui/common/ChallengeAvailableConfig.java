/*
 * Holds the styling and text key for a challenge-available label, read from JSON through Gson
 * names such as bg_color and text_size. getTextFromKey treats the text field as a key into
 * MarketingMaterialsManager. If that key resolves to non-empty HTML, the HTML is parsed and sized
 * by textSize; otherwise the caller's default HTML is parsed with no size span. Equality and
 * hashing use all five fields.
 */
package com.talvario.drivewell.features.challenges.ui.common;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.MarketingMaterial;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeAvailableConfig {
    public static final int $stable = 0;
    @SerializedName("bg_color")
    private final String backgroundColor;
    @SerializedName("text_color")
    private final String textColor;
    private final String text;
    @SerializedName("text_size")
    private final int textSize;
    @SerializedName("text_alignment")
    private final String textAlignment;

    public ChallengeAvailableConfig(String backgroundColor, String textColor, String text, int textSize, String textAlignment) {
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(textAlignment, "textAlignment");
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.text = text;
        this.textSize = textSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChallengeAvailableConfig) {
            ChallengeAvailableConfig challengeAvailableConfig = (ChallengeAvailableConfig) obj;
            if (!Intrinsics.areEqual(this.backgroundColor, challengeAvailableConfig.backgroundColor) || !Intrinsics.areEqual(this.textColor, challengeAvailableConfig.textColor) || !Intrinsics.areEqual(this.text, challengeAvailableConfig.text) || this.textSize != challengeAvailableConfig.textSize || !Intrinsics.areEqual(this.textAlignment, challengeAvailableConfig.textAlignment)) {
                return false;
            }
            return true;
        }
        // Reached for null or any other type, where identity equality always gives false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields equals compares, so equal configs hash alike; textSize is
        // boxed to Integer here.
        return Objects.hash(this.backgroundColor, this.textColor, this.text, this.textSize, this.textAlignment);
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTextAlignment() {
        return this.textAlignment;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final SpannableString getTextFromKey(Context context, String defaultString) {
        String html;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defaultString, "defaultString");
        // The text field is a lookup key, not display text, and resolve can return null when no
        // material matches it.
        MarketingMaterial resolve = MarketingMaterialsManager.get(context).resolve(this.text);
        if (resolve != null) {
            html = resolve.getHtml();
        } else {
            html = null;
        }
        // A key with no material, or a material whose HTML is empty, falls through to
        // defaultString below.
        if (html != null && html.length() != 0) {
            // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
            SpannableString spannableString = new SpannableString(Html.fromHtml(html, 0));
            // The true argument makes the size dip, so a textSize of 14 renders at 14dp. The span
            // covers the whole text, and 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
            // at either edge is not resized.
            spannableString.setSpan(new AbsoluteSizeSpan(this.textSize, true), 0, spannableString.length(), 33);
            return spannableString;
        }
        // The default text gets no size span and keeps whatever size the target view applies.
        return new SpannableString(Html.fromHtml(defaultString, 0));
    }

    public final int getTextSize() {
        return this.textSize;
    }
}
