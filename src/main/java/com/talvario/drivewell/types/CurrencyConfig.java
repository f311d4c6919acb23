package com.talvario.drivewell.types;

import l4.b;

public class CurrencyConfig {
    @b("currency_code")
    public String currencyCode;

    @b("locale")
    public String locale;

    /**
     * The fields stay public and may be reassigned after construction.
     */
    public CurrencyConfig(String currencyCode, String locale) {
        this.currencyCode = currencyCode;
        this.locale = locale;
    }
}
