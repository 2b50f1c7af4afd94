/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): the chart description, which the callers only switch off. */
package com.github.mikephil.charting.components;

/**
 * Carries no text of its own here, so the chart draws nothing for it.
 */
public class Description extends ComponentBase {
}
