/*
 * Supplies four int values, each read through its own getter.
 */
package app.sensor;

public interface IntProvider2 {
   int getFirst();

   int getSecond();

   int getThird();

   int getFourth();
}
