/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): base of the chart parts that can be switched off. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    /**
     * A disabled component is not drawn.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
