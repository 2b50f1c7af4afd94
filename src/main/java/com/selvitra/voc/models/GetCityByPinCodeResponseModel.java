/*
 * Models the response of a pin-code lookup; resultData holds one object carrying the city string,
 * alongside the BaseResponseModel fields. That object is Parcelable: writeToParcel writes city,
 * and CREATOR.createFromParcel calls the protected constructor, which reads it back.
 */
package com.selvitra.voc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

public class GetCityByPinCodeResponseModel extends BaseResponseModel {

    private GetCityByPinCodeResultData resultData;

    public GetCityByPinCodeResultData getResultData() {
        return resultData;
    }

    public static class GetCityByPinCodeResultData implements Parcelable {
        public static final Creator<GetCityByPinCodeResultData> CREATOR = new Creator<GetCityByPinCodeResultData>() {
            @Override
            public GetCityByPinCodeResultData createFromParcel(Parcel in) {
                return new GetCityByPinCodeResultData(in);
            }

            @Override
            public GetCityByPinCodeResultData[] newArray(int size) {
                return new GetCityByPinCodeResultData[size];
            }
        };
        private String city;

        /**
         * Because the constructor is protected, classes outside this package that are not
         * subclasses get instances through CREATOR rather than by calling it directly.
         */
        protected GetCityByPinCodeResultData(Parcel in) {
            city = in.readString();
        }

        public static Creator<GetCityByPinCodeResultData> getCREATOR() {
            return CREATOR;
        }

        public String getCity() {
            return city;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(city);
        }
    }
}
