/*
 * Pairs a table name with a list of BaseData rows and gives the pair value equality, hashing and a
 * readable string built from both fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import java.util.List;

import app.sensor.SensorHelpers;

public final class DataBatch {
    
    private final String tableName;
    
    private final List<BaseData> data;

    public final String getTableName() {
        return this.tableName;
    }

    public final List getData() {
        return this.data;
    }

    public DataBatch(String tableName, List data) {
        super();
        SensorHelpers.checkParameterNotNull(tableName, "tableName");
        this.tableName = tableName;
        this.data = data;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DataBatch(tableName=");
        builder = builder.append(this.tableName).append(", data=");
        List list = this.data;
        return builder.append(list).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * tableName.hashCode() + data.hashCode(); for name "a" (97) and an empty
        // list (1) this gives 97 * 31 + 1 = 3008.
        int result = this.tableName.hashCode() * 31;
        return this.data.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DataBatch) {
                DataBatch batch = (DataBatch) other;
                // List equality compares elements in order, so batches holding the same rows in
                // another order are not equal.
                if (SensorHelpers.equalsNullable(this.tableName, batch.tableName) && SensorHelpers.equalsNullable(this.data, batch.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
