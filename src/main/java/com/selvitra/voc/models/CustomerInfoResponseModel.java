/*
 * Models the customer-info response: resultData holds one customer record of nine string fields,
 * and that record can travel through an Android Parcel. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * sequence. No length or tag is stored, so position alone decides which value belongs to which
 * field.
 */
package com.selvitra.voc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

public class CustomerInfoResponseModel extends BaseResponseModel {

    private CustomerInfoResultData resultData;

    public CustomerInfoResultData getResultData() {
        return resultData;
    }

    public static class CustomerInfoResultData implements Parcelable {
        public static final Creator<CustomerInfoResultData> CREATOR = new Creator<CustomerInfoResultData>() {
            @Override
            public CustomerInfoResultData createFromParcel(Parcel in) {
                return new CustomerInfoResultData(in);
            }

            @Override
            public CustomerInfoResultData[] newArray(int size) {
                return new CustomerInfoResultData[size];
            }
        };
        private String id;
        private String customer_unique_code;
        private String name;
        private String email;
        private String mobile_no;
        private String zipcode;
        private String city_name;
        /**
         * channels and customer_type are each kept as a single string, and nothing in this class
         * splits or parses them.
         */
        private String channels;
        private String customer_type;

        /**
         * Read order mirrors writeToParcel exactly: id, customer_unique_code, name, email,
         * mobile_no, zipcode, city_name, channels, customer_type. Swapping two lines, for example
         * email and mobile_no, would raise no error but would silently swap those two values after
         * a round trip.
         */
        protected CustomerInfoResultData(Parcel in) {
            id = in.readString();
            customer_unique_code = in.readString();
            name = in.readString();
            email = in.readString();
            mobile_no = in.readString();
            zipcode = in.readString();
            city_name = in.readString();
            channels = in.readString();
            customer_type = in.readString();
        }

        public static Creator<CustomerInfoResultData> getCREATOR() {
            return CREATOR;
        }

        public String getChannels() {
            return channels;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public String getCustomer_unique_code() {
            return customer_unique_code;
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

        public String getZipcode() {
            return zipcode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any field added to the record must be written here and also read at the same position in
         * the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(customer_unique_code);
            dest.writeString(name);
            dest.writeString(email);
            dest.writeString(mobile_no);
            dest.writeString(zipcode);
            dest.writeString(city_name);
            dest.writeString(channels);
            dest.writeString(customer_type);
        }
    }
}
