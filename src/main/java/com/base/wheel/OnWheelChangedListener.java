package com.base.wheel;

/**
 * Told each time the current item of a {@link WheelView} changes, whether by the user or by
 * {@link WheelView#setCurrentItem(int)}.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
