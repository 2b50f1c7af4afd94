package com.selvitra.ui.activity;

/**
 * Implemented by a course page that must know when it becomes the page on screen, for example to
 * load its data only then.
 */
public interface FragmentSelectionInterface {

    void switchedToFragment();
}
