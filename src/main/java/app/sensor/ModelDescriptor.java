/*
 * Immutable three-part identifier for a model (type, name, version) with value equality and a
 * hyphen-joined string form.
 */
package app.sensor;


public final class ModelDescriptor {
    public final String modelType;
    public final String modelName;
    public final String modelVersion;

    public ModelDescriptor(String modelType, String modelName, String modelVersion) {
        // All three parts must be non-null, and hashCode calls hashCode() directly on modelType
        // and modelVersion.
        SensorHelpers.checkParameterNotNull(modelType, "modelType");
        SensorHelpers.checkParameterNotNull(modelName, "modelName");
        SensorHelpers.checkParameterNotNull(modelVersion, "modelVersion");
        this.modelType = modelType;
        this.modelName = modelName;
        this.modelVersion = modelVersion;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ModelDescriptor)) {
            return false;
        }
        if(!SensorHelpers.equalsNullable(this.modelType, ((ModelDescriptor)object).modelType)) {
            return false;
        }
        if(!SensorHelpers.equalsNullable(this.modelName, ((ModelDescriptor)object).modelName)) {
            return false;
        }
        return SensorHelpers.equalsNullable(this.modelVersion, ((ModelDescriptor)object).modelVersion);
    }

    @Override
    public int hashCode() {
        // Standard 31-based fold in type, name, version order, that is (type*31 + name)*31 +
        // version.
        return this.modelVersion.hashCode() + (this.modelType.hashCode() * 0x1F + (this.modelName == null ? 0 : this.modelName.hashCode())) * 31;
    }

    @Override
    public String toString() {
        // Joins the parts with hyphens, so parts "tflite", "trip" and "3" print as tflite-trip-3.
        return this.modelType + "-" + this.modelName + "-" + this.modelVersion;
    }
}
