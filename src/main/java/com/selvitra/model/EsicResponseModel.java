/*
 * Response model whose result holds one download URL and can be passed through an Android Parcel.
 * writeToParcel writes downloadURL, and the Parcel constructor reads it back. CREATOR is the entry
 * point Android uses to rebuild instances and arrays.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

public class EsicResponseModel extends BaseResponseModel {

    public EsicResultData getResultData() {
        return resultData;
    }

    public void setResultData(EsicResultData resultData) {
        this.resultData = resultData;
    }

    private EsicResultData resultData;

    public static class EsicResultData  implements Parcelable {
        private String downloadURL;

        public String getDownloadURL() {
            return downloadURL;
        }

        public void setDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
        }


        /**
         * Reads exactly what writeToParcel writes, one string; adding a field means writing and
         * reading it in the same order in both places. As the only declared constructor, it also
         * removes the implicit no-argument constructor.
         */
        protected EsicResultData(Parcel in) {
            downloadURL = in.readString();
        }


        public static final Creator<EsicResultData> CREATOR = new Creator<EsicResultData>() {
            @Override
            public EsicResultData createFromParcel(Parcel in) {
                return new EsicResultData(in);
            }

            @Override
            public EsicResultData[] newArray(int size) {
                return new EsicResultData[size];
            }
        };
        public static Creator<EsicResultData> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(downloadURL);
        }
    }
}
