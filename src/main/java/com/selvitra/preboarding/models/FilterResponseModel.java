/*
 * Models the reply that lists the course filters. Each Filter is keyed by its filter_value in
 * equals, hashCode and toString. The selection screen keeps and compares filters by that value,
 * and the listing screen turns a chosen list into a query value through toString.
 */
package com.selvitra.preboarding.models;

import com.base.model.BaseResponseModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

// resultData maps each filter heading to the filters offered under it
public class FilterResponseModel extends BaseResponseModel {

    private Map<String, List<Filter>> resultData;


    public Map<String, List<Filter>> getResultData() {
        return resultData;
    }


    /**
     * Holds one selectable option. The isSelected flag is kept apart from identity, so one option
     * stays equal to itself whether or not it is marked.
     */
    public class Filter implements Serializable {

        String filter_lable;

        String filter_value;
        boolean isSelected;


        public String getFilter_lable() {
            return filter_lable;
        }

        public void setFilter_lable(String filter_lable) {
            this.filter_lable = filter_lable;
        }

        public String getFilter_value() {
            return filter_value;
        }

        public void setFilter_value(String filter_value) {
            this.filter_value = filter_value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Only filter_value decides equality, compared without regard to case, and the class must
         * match exactly. So two options with different labels but values "A" and "a" count as the
         * same filter.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null) {
                return false;
            }

            Class<?> omClass = o.getClass();
            Class<?> myClass = Filter.class;

            if (myClass != omClass) {
                return false;
            }

            Filter you = (Filter) o;
            if (!filter_value.equalsIgnoreCase(you.filter_value)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return filter_value.hashCode() * 31;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * TextUtils.join in CourseListingActivity.buildQuery calls this, so a list [x, y] becomes
         * "x,y" in the query string.
         */
        @Override
        public String toString() {

            return filter_value;
        }
    }


}
