/*
 * Immutable filter input carrying one flag, whether the data custodian is enabled, with equality,
 * hash and string form based on that flag alone.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class DataFinalizationConfiguration extends FilterInput {
   public final boolean dataCustodianEnabled;

   public DataFinalizationConfiguration(boolean dataCustodianEnabled) {
      this.dataCustodianEnabled = dataCustodianEnabled;
   }

   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         label23: {
            if(other instanceof DataFinalizationConfiguration) {
               DataFinalizationConfiguration configuration = (DataFinalizationConfiguration)other;
               // Equal only to another DataFinalizationConfiguration with the same flag; the break
               // jumps past the false result to true.
               if(this.dataCustodianEnabled == configuration.dataCustodianEnabled) {
                  break label23;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so the hash follows the flag
      // alone.
      return Boolean.hashCode(this.dataCustodianEnabled);
   }

   public String toString() {
      return CommonUtils.appendBooleanChar(new StringBuilder("DataFinalizationConfiguration(isDataCustodianEnabled="), this.dataCustodianEnabled, ')');
   }
}
