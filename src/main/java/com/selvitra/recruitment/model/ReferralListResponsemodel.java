/*
 * Holds a referral-list reply as a tree of nested read-only objects: the top-level result holds a
 * count summary and a list of referral entries, and each entry pairs a piece of content and a user
 * with that content's own referrals. Every nested type is a non-static inner class, so each
 * instance is tied to an enclosing ReferralListResponsemodel. No setters or constructors appear,
 * so values reach the private fields only by direct field assignment. Any field left unassigned
 * reads as null, or 0 for int fields.
 */
package com.selvitra.recruitment.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class ReferralListResponsemodel extends BaseResponseModel {

    /**
     * Null until assigned, so callers must check it before reaching the count summary or the list
     * beneath it.
     */
    private ReferralResultData resultData;

    public ReferralResultData getResultData() {
        return resultData;
    }

    public class ReferralResultData{
        private ReferralCount referral_count;

        /**
         * May be null independently of referral_count; the getter returns this list itself, so
         * changes a caller makes to it are seen by every other holder of this object.
         */
        private ArrayList<ReferralInfo> referral_info;

        public ReferralCount getReferral_count() {
            return referral_count;
        }

        public ArrayList<ReferralInfo> getReferral_info() {
            return referral_info;
        }
    }


    public class ReferralCount {

        /**
         * A plain int, so a missing value reads as 0 and cannot be told apart from a real zero.
         */
        private int earned;
        private StatusCount status_count;

        public int getEarned() {
            return earned;
        }

        public StatusCount getStatus_count() {
            return status_count;
        }
    }

    /**
     * Each status tally is kept as a String rather than a number, so callers that add or compare
     * them must parse each one and handle null or non-numeric text.
     */
    public class StatusCount{
        private String not_relevant;
        private String not_viewed;
        private String rejected;
        private String selected;
        private String shortlisted;
        private String viewed;

        public String getNot_relevant() {
            return not_relevant;
        }

        public String getNot_viewed() {
            return not_viewed;
        }

        public String getRejected() {
            return rejected;
        }

        public String getSelected() {
            return selected;
        }

        public String getShortlisted() {
            return shortlisted;
        }

        public String getViewed() {
            return viewed;
        }
    }

    public class ReferralInfo{

        private ReferralContent content;
        private ReferralUser user;

        /**
         * One Referrals object per referral made against this content; it is null, not empty, when
         * never assigned.
         */
        private ArrayList<Referrals> referral;

        public ReferralContent getContent() {
            return content;
        }

        public ArrayList<Referrals> getReferral() {
            return referral;
        }

        public ReferralUser getUser() {
            return user;
        }
    }


    public class ReferralUser{
        private  String fname;
        private String lname;
        private String pic;
        private String uid;

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getPic() {
            return pic;
        }

        public String getUid() {
            return uid;
        }
    }



    public class ReferralContent{

        private String cid;
        private String created;
        private String my_referral_count;
        /**
         * recruitment_status and reward_type are ints and so default to 0, while reward_amount and
         * my_referral_count are strings and can be null.
         */
        private int recruitment_status;
        private String ref_type;
        private String reward_amount;
        private int reward_type;
        private String title;

        public String getCid() {
            return cid;
        }

        public String getCreated() {
            return created;
        }

        public String getMy_referral_count() {
            return my_referral_count;
        }

        public int getRecruitment_status() {
            return recruitment_status;
        }

        public String getRef_type() {
            return ref_type;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public int getReward_type() {
            return reward_type;
        }

        public String getTitle() {
            return title;
        }
    }

    public class Referrals{

        private String created;
        private String created_by;
        private String modified;
        private String modified_by;
        private String rid;
        /**
         * Unlike the other fields of this class, status is an int, so an absent value reads as 0.
         */
        private int status;
        private String upload_path;

        public String getCreated() {
            return created;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getModified() {
            return modified;
        }

        public String getModified_by() {
            return modified_by;
        }

        public String getRid() {
            return rid;
        }

        public int getStatus() {
            return status;
        }

        public String getUpload_path() {
            return upload_path;
        }
    }
}
