package com.talvario.sdk.types;

import java.util.Date;

/** Posted on the SDK bus with the end of standby mode; null when standby is off. */
public class StandbyEndDate {
    public final Date endDate;

    public StandbyEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toString() {
        return "StandbyEndDate{" + endDate + "}";
    }
}
