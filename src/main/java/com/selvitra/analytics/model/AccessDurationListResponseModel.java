/*
 * Holds a response whose result is a list of yearly entries, each pairing a year and a selection
 * flag with twelve per-month float values. The list, the year and the month values have no setters
 * here, so only the selection flag can change once the object exists.
 */
package com.selvitra.analytics.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class AccessDurationListResponseModel extends BaseResponseModel {
    /**
     * The class never assigns this list, so getResultData returns null until something outside the
     * class fills it.
     */
    private ArrayList<AccessDurationListResultData> resultData;

    public ArrayList<AccessDurationListResultData> getResultData() {
        return resultData;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing response object.
     */
    public class AccessDurationListResultData {


        private MonthData month;

        private int year;
        private boolean isSelected;

        public MonthData getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Each month field defaults to 0f when unassigned, so a month with no value reads as zero.
     */
    public class MonthData {
        private float Apr;
        private float Aug;
        private float Dec;
        private float Feb;
        private float Jan;
        private float Jul;
        private float Jun;
        private float Mar;
        private float May;
        private float Nov;
        private float Oct;
        private float Sep;

        public float getApr() {
            return Apr;
        }

        public float getAug() {
            return Aug;
        }


        public float getDec() {
            return Dec;
        }

        public float getFeb() {
            return Feb;
        }

        public float getJan() {
            return Jan;
        }

        public float getJul() {
            return Jul;
        }

        public float getJun() {
            return Jun;
        }

        public float getMar() {
            return Mar;
        }

        public float getMay() {
            return May;
        }

        public float getNov() {
            return Nov;
        }

        public float getOct() {
            return Oct;
        }

        public float getSep() {
            return Sep;
        }

    }

}
