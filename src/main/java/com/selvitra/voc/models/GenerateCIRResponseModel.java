/*
 * Models the response to a CIR generation request, whose result carries the single string cir
 * inside resultData next to the BaseResponseModel fields. The result is Parcelable with a
 * one-field layout: writeToParcel writes cir, and the Parcel constructor, called by CREATOR, reads
 * it back, so a null cir stays null.
 */
package com.selvitra.voc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

public class GenerateCIRResponseModel extends BaseResponseModel {

    private GenerateCIRResultData resultData;

    public GenerateCIRResultData getResultData() {
        return resultData;
    }

    public static class GenerateCIRResultData implements Parcelable {
        public static final Creator<GenerateCIRResultData> CREATOR = new Creator<GenerateCIRResultData>() {
            @Override
            public GenerateCIRResultData createFromParcel(Parcel in) {
                return new GenerateCIRResultData(in);
            }

            @Override
            public GenerateCIRResultData[] newArray(int size) {
                return new GenerateCIRResultData[size];
            }
        };
        private String cir;

        protected GenerateCIRResultData(Parcel in) {
            cir = in.readString();
        }

        public static Creator<GenerateCIRResultData> getCREATOR() {
            return CREATOR;
        }

        public String getCir() {
            return cir;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cir);
        }
    }
}
