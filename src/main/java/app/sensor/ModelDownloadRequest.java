/*
 * Immutable description of one model download: a numeric id, a model descriptor, and the target
 * directory and file name. The constructor requires the directory and file name to be non-null and
 * does not check the id or descriptor. Equality covers all four fields.
 */
package app.sensor;


public final class ModelDownloadRequest {
    public final String destinationDirectory;
    public final String fileName;
    public final int id;
    public final ModelDescriptor modelDescriptor;

    public ModelDownloadRequest(int id, ModelDescriptor modelDescriptor, String destinationDirectory, String fileName) {
        SensorHelpers.parameterNotNull(destinationDirectory, "destinationDirectory");
        SensorHelpers.parameterNotNull(fileName, "fileName");
        this.id = id;
        this.modelDescriptor = modelDescriptor;
        this.destinationDirectory = destinationDirectory;
        this.fileName = fileName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModelDownloadRequest)) {
            return false;
        }
        ModelDownloadRequest modelDownloadRequest = (ModelDownloadRequest) obj;
        // equalsNullable lets two null values of the same field compare equal.
        return this.id == modelDownloadRequest.id && SensorHelpers.equalsNullable(this.modelDescriptor, modelDownloadRequest.modelDescriptor) && SensorHelpers.equalsNullable(this.destinationDirectory, modelDownloadRequest.destinationDirectory) && SensorHelpers.equalsNullable(this.fileName, modelDownloadRequest.fileName);
    }

    @Override
    public final int hashCode() {
        // Folds the fields by repeated multiplication by 31: ((id*31 + descriptor)*31 +
        // directory)*31 + fileName. With id 1, for example, the first step gives 31 before the
        // descriptor's hash is added.
        return this.fileName.hashCode() + ((this.modelDescriptor.hashCode() + (Integer.hashCode(this.id) * 31)) * 31 + (this.destinationDirectory == null ? 0 : this.destinationDirectory.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ModelDownloadRequest(id=").append(this.id).append(", modelDescriptor=").append(this.modelDescriptor).append(", destinationDirectory=").append(this.destinationDirectory).append(", fileName=").append(this.fileName).append(')').toString();
    }
}
