/*
 * Pairs a tip's text with its type code, which is kept as a string, and translates that code into
 * the DrivingTipType enum on request. For each constant, its numeric position and the string
 * accepted for it are the same number. getString and getDrivingTipType therefore convert in
 * opposite directions.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.CLog;

public class DrivingTip {
    private static final String TAG = "DrivingTip";

    @SuppressWarnings("unused")
    public enum DrivingTipType {
        NONE(0),
        PHONE_USE(1),
        BRAKING(2),
        CORNERING(3),
        ACCEL(4),
        SPEEDING(5),
        NIGHT(6),
        DISTANCE(7),
        TIME_OF_DAY(8),
        SMOOTHNESS(9),
        ROADS(10);

        int pos;

        DrivingTipType(int pos) {
            this.pos = pos;
        }

        public int getPos() {
            return pos;
        }

        /**
         * Renders pos in decimal, and for every constant the result maps back to that same
         * constant through getDrivingTipType.
         */
        public String getString() {
            return String.valueOf(getPos());
        }
    }

    public String tipText;
    public String tipType;

    public DrivingTip() {
    }

    public DrivingTip(String tipText, String tipType) {
        this.tipText = tipText;
        this.tipType = tipType;
    }

    /**
     * Matches only the exact decimal strings "0" to "10". Anything else, including null, " 1" or
     * "01", is logged as an error and yields null, so callers must handle a null type.
     */
    public static DrivingTipType getDrivingTipType(String tipType) {
        if ("0".equals(tipType)) return DrivingTipType.NONE;
        if ("1".equals(tipType)) return DrivingTipType.PHONE_USE;
        if ("2".equals(tipType)) return DrivingTipType.BRAKING;
        if ("3".equals(tipType)) return DrivingTipType.CORNERING;
        if ("4".equals(tipType)) return DrivingTipType.ACCEL;
        if ("5".equals(tipType)) return DrivingTipType.SPEEDING;
        if ("6".equals(tipType)) return DrivingTipType.NIGHT;
        if ("7".equals(tipType)) return DrivingTipType.DISTANCE;
        if ("8".equals(tipType)) return DrivingTipType.TIME_OF_DAY;
        if ("9".equals(tipType)) return DrivingTipType.SMOOTHNESS;
        if ("10".equals(tipType)) return DrivingTipType.ROADS;

        CLog.e(TAG, "Unknown tipType=" + tipType);
        return null;
    }

    public DrivingTipType getTipType() {
        return getDrivingTipType(this.tipType);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DrivingTip{");
        sb.append("tipText='").append(tipText).append('\'');
        sb.append(", tipType='").append(tipType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
