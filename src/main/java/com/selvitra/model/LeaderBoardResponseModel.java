/*
 * Leaderboard response: a list of ranked entries, plus last_point and last_rank at the top level.
 * Each entry holds a name, points, a picture, a rank stored as a string, earned badges and the
 * next badge to unlock. Badges and the next unlock share the ListModel type. All members have
 * getters and none have setters.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.List;

public class LeaderBoardResponseModel extends BaseResponseModel {

    public int getLast_point() {
        return last_point;
    }

    public int getLast_rank() {
        return last_rank;
    }

    private int last_point;
    private int last_rank;

    public List<LeaderBoardListData> getResultData() {
        return resultData;
    }

    private List<LeaderBoardListData> resultData;

    /**
     * rank is a String while points is an int, so ordering entries by rank needs parsing.
     */
    public static class LeaderBoardListData {
        public List<ListModel> getBadges() {
            return badges;
        }

        public String getName() {
            return name;
        }

        public ListModel getNext_unlock() {
            return next_unlock;
        }

        public int getPoints() {
            return points;
        }

        public String getProfile_picture() {
            return profile_picture;
        }

        public String getRank() {
            return rank;
        }

        private List<ListModel> badges;
        private String name;
        private ListModel next_unlock;
        private int points;
        private String profile_picture;
        private String rank;
    }

    /**
     * Used both for the badges list and for next_unlock; its points field is an int, as on an
     * entry.
     */
    public static class ListModel {

        public String getImage_path() {
            return image_path;
        }

        public String getName() {
            return name;
        }

        private String image_path;
        private String name;
        private int points;

        public int getPoints() {
            return points;
        }
    }
}
