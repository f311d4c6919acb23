/*
 * Gson model pairing a currency code with a locale string, each bound to its snake_case JSON name.
 */
package com.talvario.drivewell.types;

import com.google.gson.annotations.SerializedName;

public class CurrencyConfig {
    @SerializedName("currency_code")
    public String currencyCode;

    @SerializedName("locale")
    public String locale;

    public CurrencyConfig(String currencyCode, String locale) {
        this.currencyCode = currencyCode;
        this.locale = locale;
    }
}
