/*
 * Models the VOC list response: resultData holds entries that each pair a VocDetailModel with a
 * CustomerModel. All three classes are Parcelable, and an entry is parcelled by nesting.
 * VocListResultData.writeToParcel passes each child to writeParcelable, which records the child's
 * class name and then calls that child's own writeToParcel; reading reverses this through the
 * child's CREATOR. At every level, fields must be read in the order they were written, and each
 * nested class keeps its own CREATOR for this lookup.
 */
package com.selvitra.voc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class VocListResponseModel extends BaseResponseModel {


    /**
     * getResultData returns this list as it is, so callers share it rather than receive a copy.
     */
    private ArrayList<VocListResultData> resultData;

    public ArrayList<VocListResultData> getResultData() {
        return resultData;
    }

    public static class VocListResultData implements Parcelable {
        public static final Creator<VocListResultData> CREATOR = new Creator<VocListResultData>() {
            @Override
            public VocListResultData createFromParcel(Parcel in) {
                return new VocListResultData(in);
            }

            @Override
            public VocListResultData[] newArray(int size) {
                return new VocListResultData[size];
            }
        };
        /**
         * Either child may be null; writeParcelable and readParcelable carry a null through as
         * null.
         */
        private VocDetailModel Vocdetail;
        private CustomerModel Customer;

        protected VocListResultData(Parcel in) {
            // Each child class's loader is passed so readParcelable can resolve the class name
            // that writeParcelable stored. Vocdetail must be read before Customer because it was
            // written first.
            Vocdetail = in.readParcelable(VocDetailModel.class.getClassLoader());
            Customer = in.readParcelable(CustomerModel.class.getClassLoader());
        }

        public static Creator<VocListResultData> getCREATOR() {
            return CREATOR;
        }

        public CustomerModel getCustomer() {
            return Customer;
        }

        public VocDetailModel getVocdetail() {
            return Vocdetail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags is passed down unchanged, so both children are written under the same flags as
            // this entry.
            dest.writeParcelable(Vocdetail, flags);
            dest.writeParcelable(Customer, flags);
        }
    }

    /**
     * Declared directly inside the response class rather than inside VocListResultData, and
     * parcelable on its own through its CREATOR. It holds an attachment list plus twelve strings
     * and has a setter for every field.
     */
    public static class VocDetailModel implements Parcelable {
        public static final Creator<VocDetailModel> CREATOR = new Creator<VocDetailModel>() {
            @Override
            public VocDetailModel createFromParcel(Parcel in) {
                return new VocDetailModel(in);
            }

            @Override
            public VocDetailModel[] newArray(int size) {
                return new VocDetailModel[size];
            }
        };
        /**
         * attach is a list of strings, so it uses the Parcel list methods instead of readString
         * and writeString.
         */
        private ArrayList<String> attach;
        private String id;
        private String cir;
        private String title;
        private String date;
        private String status_id;
        private String status_name;
        private String detail;
        private String customer_type;
        private String channel_name;
        private String department_id;
        private String input_type;
        private String comment;

        protected VocDetailModel(Parcel in) {
            // createStringArrayList must come first because writeToParcel writes the list before
            // any string. A null list written by writeStringList comes back as null, and an empty
            // list comes back empty. The full layout is the list, then id, cir, title, date,
            // status_id, status_name, detail, customer_type, channel_name, department_id,
            // input_type and comment, twelve strings in all.
            attach = in.createStringArrayList();
            id = in.readString();
            cir = in.readString();
            title = in.readString();
            date = in.readString();
            status_id = in.readString();
            status_name = in.readString();
            detail = in.readString();
            customer_type = in.readString();
            channel_name = in.readString();
            department_id = in.readString();
            input_type = in.readString();
            comment = in.readString();
        }

        public static Creator<VocDetailModel> getCREATOR() {
            return CREATOR;
        }

        /**
         * Returns the stored list, not a copy, so a caller that adds attachments changes this
         * model.
         */
        public ArrayList<String> getAttach() {
            return attach;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getCir() {
            return cir;
        }

        public String getComment() {
            return comment;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public String getDate() {
            return date;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public String getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public String getInput_type() {
            return input_type;
        }

        public String getStatus_id() {
            return status_id;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Setters change values in memory only; a parcel that was already written keeps the old
         * values until writeToParcel runs again.
         */
        public void setAttach(ArrayList<String> attach) {
            this.attach = attach;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setCir(String cir) {
            this.cir = cir;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInput_type(String input_type) {
            this.input_type = input_type;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Reordering any of these writes without the same change in the constructor shifts
            // every later field. For example, writing comment before id would load the comment
            // text into id on read.
            dest.writeStringList(attach);
            dest.writeString(id);
            dest.writeString(cir);
            dest.writeString(title);
            dest.writeString(date);
            dest.writeString(status_id);
            dest.writeString(status_name);
            dest.writeString(detail);
            dest.writeString(customer_type);
            dest.writeString(channel_name);
            dest.writeString(department_id);
            dest.writeString(input_type);
            dest.writeString(comment);
        }
    }

    /**
     * Holds five customer strings for a VOC entry and cannot be changed after construction,
     * because it exposes only getters.
     */
    public static class CustomerModel implements Parcelable {
        public static final Creator<CustomerModel> CREATOR = new Creator<CustomerModel>() {
            @Override
            public CustomerModel createFromParcel(Parcel in) {
                return new CustomerModel(in);
            }

            @Override
            public CustomerModel[] newArray(int size) {
                return new CustomerModel[size];
            }
        };
        private String id;
        private String city_name;
        private String name;
        private String mobile_no;
        private String email;

        /**
         * Reads id, city_name, name, mobile_no and email, the same sequence writeToParcel uses.
         * This order differs from CustomerInfoResultData, so parcels from the two classes cannot
         * be swapped for each other.
         */
        protected CustomerModel(Parcel in) {
            id = in.readString();
            city_name = in.readString();
            name = in.readString();
            mobile_no = in.readString();
            email = in.readString();
        }

        public static Creator<CustomerModel> getCREATOR() {
            return CREATOR;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(city_name);
            dest.writeString(name);
            dest.writeString(mobile_no);
            dest.writeString(email);
        }
    }
}
