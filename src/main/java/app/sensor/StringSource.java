/*
 * Supplies a list of strings; the contract sets no rule on order, size or content.
 */
package app.sensor;

import java.util.List;

public interface StringSource {

   List<String> getStrings();
}
