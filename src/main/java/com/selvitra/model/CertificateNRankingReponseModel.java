/*
 * Carries a list of entries, each holding a certificate record, a ranking record and id, month and
 * year strings. The three static nested classes implement Parcelable, so each can be flattened
 * into an Android Parcel and rebuilt. Each writeToParcel writes its fields in a fixed sequence,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same sequence. The
 * entry class nests the other two with writeParcelable and readParcelable, so its layout contains
 * theirs. The outer response class is not itself Parcelable.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class CertificateNRankingReponseModel extends BaseResponseModel {

    private ArrayList<CertificateNRankingResultData> resultData;

    public ArrayList<CertificateNRankingResultData> getResultData() {
        return resultData;
    }

    /**
     * This must be a static nested class, because the static CREATOR field, which Android looks up
     * to rebuild instances, cannot be declared in a non-static inner class.
     */
    public static class CertificateNRankingResultData implements Parcelable {

        /**
         * Android uses this field to rebuild instances from a Parcel. newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Creator<CertificateNRankingResultData> CREATOR = new Creator<CertificateNRankingResultData>() {
            @Override
            public CertificateNRankingResultData createFromParcel(Parcel in) {
                return new CertificateNRankingResultData(in);
            }

            @Override
            public CertificateNRankingResultData[] newArray(int size) {
                return new CertificateNRankingResultData[size];
            }
        };
        private CertificateDataModel certificates;
        private RankingModel rankings;
        private String id;
        private String month;
        private String year;

        /**
         * Reads in exactly the order writeToParcel writes: certificates, rankings, id, month,
         * year. Swapping any two string reads would move a value into the wrong field, for example
         * the month string into id.
         */
        protected CertificateNRankingResultData(Parcel in) {
            // Each nested object is read with its own class's loader, so the class name stored by
            // writeParcelable can be resolved. A null that was written there reads back as null.
            certificates = in.readParcelable(CertificateDataModel.class.getClassLoader());
            rankings = in.readParcelable(RankingModel.class.getClassLoader());
            id = in.readString();
            month = in.readString();
            year = in.readString();
        }

        /**
         * Returns the same static CREATOR instance that Android uses.
         */
        public static Creator<CertificateNRankingResultData> getCREATOR() {
            return CREATOR;
        }

        public CertificateDataModel getCertificates() {
            return certificates;
        }

        public String getId() {
            return id;
        }

        public String getMonth() {
            return month;
        }

        public RankingModel getRankings() {
            return rankings;
        }

        public String getYear() {
            return year;
        }

        /**
         * 0 declares that the flattened data contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the nested objects first with writeParcelable, which stores each one's class name
         * before its fields, and then the three strings. flags is passed through to the nested
         * writes unchanged.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(certificates, flags);
            dest.writeParcelable(rankings, flags);
            dest.writeString(id);
            dest.writeString(month);
            dest.writeString(year);
        }
    }

    public static class CertificateDataModel implements Parcelable {

        public static final Creator<CertificateDataModel> CREATOR = new Creator<CertificateDataModel>() {
            @Override
            public CertificateDataModel createFromParcel(Parcel in) {
                return new CertificateDataModel(in);
            }

            @Override
            public CertificateDataModel[] newArray(int size) {
                return new CertificateDataModel[size];
            }
        };
        private String certificate_type_id;
        private String certificate_type;

        /**
         * Reads the two strings in the order writeToParcel below writes them: certificate_type_id
         * first, then certificate_type.
         */
        protected CertificateDataModel(Parcel in) {
            certificate_type_id = in.readString();
            certificate_type = in.readString();
        }

        public static Creator<CertificateDataModel> getCREATOR() {
            return CREATOR;
        }

        public String getCertificate_type() {
            return certificate_type;
        }

        public String getCertificate_type_id() {
            return certificate_type_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(certificate_type_id);
            dest.writeString(certificate_type);
        }
    }

    public static class RankingModel implements Parcelable {

        public static final Creator<RankingModel> CREATOR = new Creator<RankingModel>() {
            @Override
            public RankingModel createFromParcel(Parcel in) {
                return new RankingModel(in);
            }

            @Override
            public RankingModel[] newArray(int size) {
                return new RankingModel[size];
            }
        };
        private String all_india_rank;
        private String branch_rank;
        private String area_rank;

        /**
         * Reads all_india_rank, branch_rank and area_rank in the order they are written. A new
         * rank field must be added at the same position here and in writeToParcel.
         */
        protected RankingModel(Parcel in) {
            all_india_rank = in.readString();
            branch_rank = in.readString();
            area_rank = in.readString();
        }

        public static Creator<RankingModel> getCREATOR() {
            return CREATOR;
        }

        public String getAll_india_rank() {
            return all_india_rank;
        }

        public String getArea_rank() {
            return area_rank;
        }

        public String getBranch_rank() {
            return branch_rank;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(all_india_rank);
            dest.writeString(branch_rank);
            dest.writeString(area_rank);
        }
    }
}
