/*
 * Holds one group's table names, an int maxSize and a flag for the fixed-float encoding packer,
 * and compares, hashes and prints instances by all three fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;


import java.util.List;

import app.compose.support.CommonUtils;
import app.sensor.SensorHelpers;

public final class TableGroup {
    
    private final List<String> tables;
    
    private final int maxSize;
    
    private final boolean useFixedFloatEncodingPacker;

    public final List<String> getTables() {
        return this.tables;
    }

    public final int getMaxSize() {
        return this.maxSize;
    }

    public final boolean isUseFixedFloatEncodingPacker() {
        return this.useFixedFloatEncodingPacker;
    }

    public TableGroup(List<String> tables, int maxSize, boolean useFixedFloatEncodingPacker) {
        super();
        SensorHelpers.checkParameterNotNull(tables, "tables");
        // The list is stored without a copy, so the caller's later edits show through getTables()
        // and change equality and hash.
        this.tables = tables;
        // maxSize is kept as given; zero or negative values are not rejected here.
        this.maxSize = maxSize;
        this.useFixedFloatEncodingPacker = useFixedFloatEncodingPacker;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TableGroup(tables=");
        builder = builder.append(this.tables).append(", maxSize=").append(this.maxSize).append(", useFixedFloatEncodingPacker=");
        boolean flag = this.useFixedFloatEncodingPacker;
        return CommonUtils.appendBooleanChar(builder, flag, ')');
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31: tables ["a"] hash to 31 + 97 = 128, maxSize 5 gives
        // (128 * 31 + 5) * 31 = 123163, and a true flag adds Boolean.hashCode's 1231 for 124394.
        int result = (this.tables.hashCode() * 31 + Integer.hashCode(this.maxSize)) * 31;
        return Boolean.hashCode(this.useFixedFloatEncodingPacker) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TableGroup)) {
            return false;
        }
        TableGroup group = (TableGroup) other;
        // Table lists must match element by element in order before maxSize and the flag are
        // compared directly.
        if (!SensorHelpers.equalsNullable(this.tables, group.tables)) {
            return false;
        }
        if (this.maxSize != group.maxSize) {
            return false;
        }
        return this.useFixedFloatEncodingPacker == group.useFixedFloatEncodingPacker;
    }
}
