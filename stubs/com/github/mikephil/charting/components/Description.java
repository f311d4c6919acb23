/*
 * Stand-in for the MPAndroidChart chart library (JitPack only, not reachable here): only the members
 * this app calls; draws a plain line of the data, no axes/legend rendering.
 */
package com.github.mikephil.charting.components;

/** The description text of a chart. */
public class Description extends ComponentBase {
}
