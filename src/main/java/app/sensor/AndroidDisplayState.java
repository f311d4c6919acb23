/*
 * Value holder for a nullable user-present flag, whose equality, hash and string form depend on
 * that flag alone.
 */
package app.sensor;

public final class AndroidDisplayState implements StatusProvider {
   public final Boolean userPresent;

   public AndroidDisplayState(Boolean userPresent) {
      this.userPresent = userPresent;
   }

   @Override
   public final Boolean isEnabled() {
      return this.userPresent;
   }

   public boolean equals(Object other) {
      label20: {
         if(this != other) {
            if(other instanceof AndroidDisplayState) {
               AndroidDisplayState state = (AndroidDisplayState)other;
               // Two states are equal when both flags are null or both hold the same value.
               if(SensorHelpers.equalsNullable(this.userPresent, state.userPresent)) {
                  break label20;
               }
            }

            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      Boolean userPresent = this.userPresent;
      int hash;
      // A null flag hashes to 0, which keeps hashCode consistent with equals treating two null
      // flags as equal.
      if(userPresent == null) {
         hash = 0;
      } else {
         hash = userPresent.hashCode();
      }

      return hash;
   }

   public String toString() {
      return "AndroidDisplayState(userPresent=" + this.userPresent + ")";
   }
}
