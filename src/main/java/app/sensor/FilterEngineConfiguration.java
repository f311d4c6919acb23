/*
 * Value object holding a rate and a flag for writing location tuples, with equality, hashing and
 * text all built from both fields.
 */
package app.sensor;

public final class FilterEngineConfiguration extends FilterInput {
   public final int rate;
   public final boolean writeLocationTuples;

   public FilterEngineConfiguration(final int rate, final boolean writeLocationTuples) {
      this.rate = rate;
      this.writeLocationTuples = writeLocationTuples;
   }

   @Override
   public final boolean equals(final Object other) {
      // Two configurations are equal only when both rate and writeLocationTuples match; anything
      // that is not a FilterEngineConfiguration, null included, is unequal.
      if (this == other) {
         return true;
      } else if (!(other instanceof FilterEngineConfiguration)) {
         return false;
      } else {
         FilterEngineConfiguration var2 = (FilterEngineConfiguration)other;
         if (this.rate != var2.rate) {
            return false;
         } else {
            return this.writeLocationTuples == var2.writeLocationTuples;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the rate's hash times 31 plus the flag's hash; for example, rate 10 and true
      // give 310 + 1231 = 1541.
      int result = Integer.hashCode(this.rate) * 31;
      return Boolean.hashCode(this.writeLocationTuples) + result;
   }

   @Override
   public final String toString() {
      return "FilterEngineConfiguration(rate=" + this.rate + ", writeLocationTuples=" + this.writeLocationTuples + ')';
   }
}
