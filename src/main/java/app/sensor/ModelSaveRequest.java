/*
 * Immutable value that describes one model save: a numeric request id, the model it concerns, a
 * temporary directory, a destination directory and a file name. equals, hashCode and toString all
 * cover the five fields in declaration order.
 */
package app.sensor;



public final class ModelSaveRequest {
    public final int requestId;
    public final ModelDescriptor modelDescriptor;
    public final String tempDirectory;
    public final String destinationDirectory;
    public final String fileName;

    /**
     * Nothing is null-checked here, yet hashCode calls modelDescriptor.hashCode() and
     * fileName.hashCode() directly, so those two must be non-null for the object to be hashed.
     */
    public ModelSaveRequest(int requestId, ModelDescriptor modelDescriptor, String tempDirectory, String destinationDirectory, String fileName) {
        super();
        this.requestId = requestId;
        this.modelDescriptor = modelDescriptor;
        this.tempDirectory = tempDirectory;
        this.destinationDirectory = destinationDirectory;
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ModelSaveRequest)) {
            return false;
        }
        if(this.requestId != ((ModelSaveRequest)object).requestId) {
            return false;
        }
        // Delegates to ModelDescriptor.equals, so two requests whose descriptors are distinct
        // objects with equal parts still match.
        if(!SensorHelpers.equalsNullable(this.modelDescriptor, ((ModelSaveRequest)object).modelDescriptor)) {
            return false;
        }
        if(!SensorHelpers.equalsNullable(this.tempDirectory, ((ModelSaveRequest)object).tempDirectory)) {
            return false;
        }
        if(!SensorHelpers.equalsNullable(this.destinationDirectory, ((ModelSaveRequest)object).destinationDirectory)) {
            return false;
        }
        return SensorHelpers.equalsNullable(this.fileName, ((ModelSaveRequest)object).fileName);
    }

    @Override
    public int hashCode() {
        // Folds the fields left to right with multiplier 31: id, then descriptor, temp directory,
        // destination directory and file name. Either directory counts as 0 when it is null.
        return (((Integer.hashCode(this.requestId) * 0x1F + this.modelDescriptor.hashCode()) * 0x1F + (this.tempDirectory == null ? 0 : this.tempDirectory.hashCode())) * 31 + (this.destinationDirectory == null ? 0 : this.destinationDirectory.hashCode())) * 31 + this.fileName.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ModelSaveRequest(id=").append(this.requestId)
                .append(", modelDescriptor=").append(this.modelDescriptor).append(", tempDirectory=").append(this.tempDirectory)
                .append(", destinationDirectory=").append(this.destinationDirectory).append(", fileName=").append(this.fileName).append(')').toString();
    }
}
