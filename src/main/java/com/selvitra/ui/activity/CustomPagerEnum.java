/*
 * Lists four fixed intro pages in declaration order, ONE to FOURTH. Each page bundles resource ids
 * for its header text, description text, picture, background colour and text colour, and exposes
 * them through plain getters.
 */
package com.selvitra.ui.activity;

import com.selvitra.R;

public enum CustomPagerEnum {

    ONE(R.string.intro_one_header, R.string.intro_one_desc, R.drawable.intro_one, R.color.intro_one_bg, R.color.intro_one_text),
    TWO(R.string.intro_two_header, R.string.intro_two_desc, R.drawable.intro_two, R.color.intro_two_bg, R.color.intro_two_text),
    THREE(R.string.intro_three_header, R.string.intro_three_desc, R.drawable.intro_three, R.color.intro_three_bg, R.color.intro_three_text),
    FOURTH(R.string.intro_fourth_header, R.string.intro_fourth_desc, R.drawable.intro_four, R.color.intro_fourth_bg, R.color.intro_fourth_text);

    /**
     * Each field holds an R resource id, not a resolved value; callers must look it up through the
     * resources to get the actual text, drawable or colour.
     */
    private int header;
    private int description;
    private int drawableId;
    private int bgColorId;
    private int textColorId;

    CustomPagerEnum(int header, int description, int drawableId, int bgColorId, int textColorId) {
        this.header = header;
        this.description = description;
        this.drawableId = drawableId;
        this.bgColorId = bgColorId;
        this.textColorId = textColorId;
    }

    public int getHeader() {
        return header;
    }

    public int getDescription() {
        return description;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getBgColorId() {
        return bgColorId;
    }

    public int getTextColorId() {
        return textColorId;
    }
}
