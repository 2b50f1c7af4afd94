/*
 * Pairs an int content type id with a name and a selection flag. The flag starts false and changes
 * only through setSelected.
 */
package com.selvitra.model;

public class SearchDataModel {
    private int content_type_id;
    private String name;
    /**
     * Explicitly false, so every new instance starts unselected, and no constructor argument
     * affects it.
     */
    private boolean isSelected = false;


    public SearchDataModel(int content_type_id, String name) {
        this.name = name;
        this.content_type_id = content_type_id;
    }

    public int getContent_type_id() {
        return content_type_id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContent_type_id(int content_type_id) {
        this.content_type_id = content_type_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
