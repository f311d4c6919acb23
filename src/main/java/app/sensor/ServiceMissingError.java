/*
 * Identifier error; its shared instance carries the label service_missing.
 */
package app.sensor;

/**
 * Error representing a missing service.
 */
public final class ServiceMissingError extends BaseIdentifier {
  public static final ServiceMissingError INSTANCE = new ServiceMissingError("service_missing");

  public ServiceMissingError(String label) {
    super(label);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ServiceMissingError)) {
      return false;
    } else {
      ServiceMissingError error = (ServiceMissingError)other;
      // Any two instances are equal whatever their labels, which matches the constant hash and the
      // fixed ServiceMissing text.
      return true;
    }
  }

  @Override
  public int hashCode() {
    return 1929135826;
  }

  @Override
  public String toString() {
    return "ServiceMissing";
  }
}
