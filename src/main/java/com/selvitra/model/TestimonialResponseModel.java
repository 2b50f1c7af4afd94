/*
 * Carries a list of testimonial records plus an int flag in a BaseResponseModel response, and lets
 * each record be passed between Android components as a Parcelable. Each TestimonialResultData has
 * getters only. Apart from the empty constructor, the only code here that sets its fields is the
 * Parcel constructor, which reads them in the order writeToParcel wrote them.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TestimonialResponseModel extends BaseResponseModel {
    private ArrayList<TestimonialResultData> resultData;
    /**
     * Held as an int rather than a boolean, so callers compare it to a number. It defaults to 0
     * until set.
     */
    private int testimonialExist;

    public ArrayList<TestimonialResultData> getResultData() {
        return resultData;
    }

    public int getTestimonialExist() {
        return testimonialExist;
    }

    public void setResultData(ArrayList<TestimonialResultData> resultData) {
        this.resultData = resultData;
    }

    public void setTestimonialExist(int testimonialExist) {
        this.testimonialExist = testimonialExist;
    }

    public static class TestimonialResultData implements Parcelable {
        private String id;
        private String batch_id;
        private String description;
        private String uploads;
        private String user_id;
        private String user_type;
        private String created_by;
        private String created;
        private String pic;
         /**
          * An int flag rather than a boolean. It is parceled with writeInt between the pic and
          * created_by_role strings.
          */
         private int allow_delete;
        private String created_by_role;

        public int getAllow_delete() {
            return allow_delete;
        }

        public String getBatch_id() {
            return batch_id;
        }

        public String getCreated() {
            return created;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getCreated_by_role() {
            return created_by_role;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getUploads() {
            return uploads;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_type() {
            return user_type;
        }

        public TestimonialResultData(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the order id, batch_id, description, uploads, user_id, user_type,
            // created_by, created, pic, allow_delete, created_by_role. The Parcel constructor must
            // read in the same order, or every field after a change lands in the wrong place.
            dest.writeString(this.id);
            dest.writeString(this.batch_id);
            dest.writeString(this.description);
            dest.writeString(this.uploads);
            dest.writeString(this.user_id);
            dest.writeString(this.user_type);
            dest.writeString(this.created_by);
            dest.writeString(this.created);
            dest.writeString(this.pic);
            dest.writeInt(this.allow_delete);
            dest.writeString(this.created_by_role);
        }

        /**
         * Protected, so code outside the package and its subclasses gets instances from a parcel
         * through CREATOR instead of calling this directly.
         */
        protected TestimonialResultData(Parcel in) {
            this.id = in.readString();
            this.batch_id = in.readString();
            this.description = in.readString();
            this.uploads = in.readString();
            this.user_id = in.readString();
            this.user_type = in.readString();
            this.created_by = in.readString();
            this.created = in.readString();
            this.pic = in.readString();
            this.allow_delete = in.readInt();
            this.created_by_role = in.readString();
        }

        /**
         * Written as Parcelable.Creator, the same type the other models here reach through the
         * short name Creator.
         */
        public static final Parcelable.Creator<TestimonialResultData> CREATOR = new Parcelable.Creator<TestimonialResultData>() {
            @Override
            public TestimonialResultData createFromParcel(Parcel source) {
                return new TestimonialResultData(source);
            }

            @Override
            public TestimonialResultData[] newArray(int size) {
                return new TestimonialResultData[size];
            }
        };
    }
}
