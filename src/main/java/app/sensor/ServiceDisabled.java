/*
 * Identifier instance with the value service_disabled. Every instance is equal to every other and
 * shares one fixed hash code, whatever value is passed to the constructor.
 */
package app.sensor;

public final class ServiceDisabled extends BaseIdentifier {
   public static final ServiceDisabled SERVICE_DISABLED = new ServiceDisabled("service_disabled");

   public ServiceDisabled(String value) {
      super(value);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ServiceDisabled)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A constant hash keeps hashCode consistent with equals, which treats any two instances as
      // equal.
      return 1151410832;
   }

   @Override
   public final String toString() {
      return "ServiceDisabled";
   }
}
