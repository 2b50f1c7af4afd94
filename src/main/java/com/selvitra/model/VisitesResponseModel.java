/*
 * Holds the visit counts from a reply: the outer model exposes one nested object with three
 * integer tallies. There are no setters, so the counts are only read here.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

/**
 * Reply to getVisits: the user's visit counts.
 */
public class VisitesResponseModel extends BaseResponseModel {

    private VisitsResultData resultData;

    public VisitsResultData getResultData() {
        return resultData;
    }

    /**
     * Unset counts read as 0, the int default, and resultData itself may be null.
     */
    public static class VisitsResultData {
        private int alloted;
        private int cancelled;
        private int completed;

        public int getAlloted() {
            return alloted;
        }

        public int getCancelled() {
            return cancelled;
        }

        public int getCompleted() {
            return completed;
        }
    }
}
