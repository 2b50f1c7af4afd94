/*
 * Models a create-customer response whose result holds a single id string, kept in resultData
 * beside the BaseResponseModel fields. The result object is Parcelable: writeToParcel writes the
 * id, and CREATOR rebuilds the object through the protected Parcel constructor.
 */
package com.selvitra.voc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

public class CreateCustomerResponseModel extends BaseResponseModel {

    private CreateCustomerResultData resultData;

    public CreateCustomerResultData getResultData() {
        return resultData;
    }

    public static class CreateCustomerResultData implements Parcelable {
        /**
         * Android looks up this exact public static final field named CREATOR when it unparcels an
         * object, so renaming it breaks createFromParcel.
         */
        public static final Creator<CreateCustomerResultData> CREATOR = new Creator<CreateCustomerResultData>() {
            @Override
            public CreateCustomerResultData createFromParcel(Parcel in) {
                return new CreateCustomerResultData(in);
            }

            @Override
            public CreateCustomerResultData[] newArray(int size) {
                return new CreateCustomerResultData[size];
            }
        };
        private String id;

        protected CreateCustomerResultData(Parcel in) {
            id = in.readString();
        }

        public static Creator<CreateCustomerResultData> getCREATOR() {
            return CREATOR;
        }

        public String getId() {
            return id;
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
        }
    }
}
