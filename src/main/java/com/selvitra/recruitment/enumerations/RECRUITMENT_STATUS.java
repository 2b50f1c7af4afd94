/*
 * Maps integer recruitment status codes 0 to 5 to a display label and a color resource.
 * getRecruitmentStatus turns a code into its constant, and the getters supply label and color.
 */
package com.selvitra.recruitment.enumerations;

import com.selvitra.R;

//0 Not viewd
//1-Viewed
//2- not relevant
//3-rejected
//4-shortlisted
//5-selected
public enum RECRUITMENT_STATUS {
    NOT_VIEWED(0, "Not Viewed", R.color.yellow_prime),
    Viewed(1, "Viewed", R.color.yellow_prime),
    NOT_RELEVANT(2, "Not Relevant", R.color.blue_tab_prime),
    Rejected(3, "Rejected", R.color.red_prime),
    Shortlisted(4, "Shortlisted", R.color.yellow_prime),
    Selected(5, "Selected", R.color.green_prime);

    private final int key;
    private final String value;
    private final int colorId;

    RECRUITMENT_STATUS(int key, String value, int colorId) {
        this.key = key;
        this.value = value;
        this.colorId = colorId;
    }

    /**
     * Checks each constant's key in turn. Any code outside 0 to 5, such as -1 or 6, falls back to
     * NOT_VIEWED, the same as 0.
     */
    public static RECRUITMENT_STATUS getRecruitmentStatus(int key) {
        if (key == NOT_VIEWED.key) {
            return NOT_VIEWED;
        } else if (key == Viewed.key) {
            return Viewed;
        } else if (key == NOT_RELEVANT.key) {
            return NOT_RELEVANT;
        } else if (key == Rejected.key) {
            return Rejected;
        } else if (key == Shortlisted.key) {
            return Shortlisted;
        } else if (key == Selected.key) {
            return Selected;
        }
        return NOT_VIEWED;
    }

    /**
     * Returns a color resource id, not a color value, so it must be resolved through a Context.
     */
    public int getColorId() {
        return colorId;
    }

    public String getValue() {
        return value;
    }
}
