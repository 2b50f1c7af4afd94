/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): one value of a chart at position x. */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * The object attached to the entry (a pie slice's label), or null.
     */
    public Object getData() {
        return data;
    }
}
