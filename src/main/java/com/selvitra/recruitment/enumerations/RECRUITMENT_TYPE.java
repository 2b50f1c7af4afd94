/*
 * Maps recruitment post state codes to a display label and a color resource. ALL carries key -1
 * and getKey exposes each key.
 */
package com.selvitra.recruitment.enumerations;

import com.selvitra.R;

public enum RECRUITMENT_TYPE {
    ALL(-1, "All Posts", R.color.red_prime),
    Open(0, "Open", R.color.green_prime),
    ON_HOLD(1, "On Hold", R.color.yellow_prime),
    CLOSED(2, "Closed", R.color.red_prime);

    private final int key;
    private final String value;
    private final int colorId;

    RECRUITMENT_TYPE(int key, String value, int colorId) {
        this.key = key;
        this.value = value;
        this.colorId = colorId;
    }

    /**
     * Only keys 0, 1 and 2 are matched, so -1 returns Open rather than ALL, and so does an unknown
     * code such as 7.
     */
    public static RECRUITMENT_TYPE getRecruitmentType(int key) {
        if (key == Open.key) {
            return Open;
        } else if (key == ON_HOLD.key) {
            return ON_HOLD;
        } else if (key == CLOSED.key) {
            return CLOSED;
        }
        return Open;
    }

    public int getColorId() {
        return colorId;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
