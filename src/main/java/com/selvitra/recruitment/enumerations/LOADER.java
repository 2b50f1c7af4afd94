/*
 * Names three loader placements, REFRESH, CENTER and BOTTOM, with no fields.
 */
package com.selvitra.recruitment.enumerations;

public enum LOADER {
    REFRESH,
    CENTER,
    BOTTOM
}
