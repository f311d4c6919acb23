/*
 * Immutable filter settings made of four sensor flags, an optional JSON tree string and a default
 * sample rate. Gyro and gravity are not fields: toString and hashCode treat them as fixed at true
 * and false, while equals compares only the six stored fields. Because those two values never
 * vary, equal objects still hash alike.
 */
package app.events;

import app.compose.support.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FilterEngineConfiguration {
    public final boolean enableMag;
    public final boolean enablePressure;
    public final boolean enableQuat;
    public final boolean enableRawData;
    /**
     * May be null; equals, hashCode and toString each handle a null value.
     */
    public final String jsonTree;
    public final int defaultSampleRate;

    public FilterEngineConfiguration(boolean enableMag, boolean enablePressure, boolean enableQuat, boolean enableRawData, String jsonTree, int defaultSampleRate) {
        this.enableMag = enableMag;
        this.enablePressure = enablePressure;
        this.enableQuat = enableQuat;
        this.enableRawData = enableRawData;
        this.jsonTree = jsonTree;
        this.defaultSampleRate = defaultSampleRate;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FilterEngineConfiguration)) {
            return false;
        }
        FilterEngineConfiguration configuration = (FilterEngineConfiguration)object;
        if (this.enableMag != configuration.enableMag) {
            return false;
        }
        if (this.enablePressure != configuration.enablePressure) {
            return false;
        }
        if (this.enableQuat != configuration.enableQuat) {
            return false;
        }
        if (this.enableRawData != configuration.enableRawData) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jsonTree, configuration.jsonTree)) {
            return false;
        }
        return this.defaultSampleRate == configuration.defaultSampleRate;
    }

    @Override
    public final int hashCode() {
        // gyro is always enabled and gravity always disabled
        int result = Boolean.hashCode(true) * 31;
        // Each flag is folded into the running result through CommonUtils.hashBooleanCombine with
        // 31, in field order, with the constant gravity slot between pressure and quat; reordering
        // these calls changes every hash.
        result = CommonUtils.hashBooleanCombine(this.enableMag, result, 31);
        result = CommonUtils.hashBooleanCombine(this.enablePressure, result, 31);
        result = CommonUtils.hashBooleanCombine(false, result, 31);
        result = CommonUtils.hashBooleanCombine(this.enableQuat, result, 31);
        result = CommonUtils.hashBooleanCombine(this.enableRawData, result, 31);
        String string = this.jsonTree;
        // A null jsonTree adds 0, then the sum is multiplied by 31 and the sample rate is added,
        // since Integer.hashCode returns the int itself; for a rate of 50 the result is 31 times
        // (result plus tree hash) plus 50.
        return Integer.hashCode(this.defaultSampleRate) + (result + (string == null ? 0 : string.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        // The gyro and gravity values are literal text, matching the constants used in hashCode.
        StringBuilder stringBuilder = new StringBuilder("FilterEngineConfiguration(enableGyro=true, enableMag=");
        stringBuilder.append(this.enableMag);
        stringBuilder.append(", enablePressure=");
        stringBuilder.append(this.enablePressure);
        stringBuilder.append(", enableGrav=false, enableQuat=");
        stringBuilder.append(this.enableQuat);
        stringBuilder.append(", enableRawData=");
        stringBuilder.append(this.enableRawData);
        stringBuilder.append(", jsonTree=");
        stringBuilder.append(this.jsonTree);
        stringBuilder.append(", defaultSampleRate=");
        return CommonUtils.finishWithInt(stringBuilder, this.defaultSampleRate, ')');
    }
}
