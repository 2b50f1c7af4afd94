/*
 * Models the reply to a help desk compose request: the fields inherited from BaseResponseModel
 * plus one nested resultData object that holds a ticket_id string. The nested type implements
 * Parcelable, and its CREATOR rebuilds instances through the Parcel constructor, while ticket_id
 * is reached only through its getter and setter pair.
 */
package com.selvitra.helpdesk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

public class HelpDeskComposeResponseModel extends BaseResponseModel{

    private HelpDeskComposeData resultData;

    public HelpDeskComposeData getResultData() {
        return resultData;
    }

    public void setResultData(HelpDeskComposeData resultData) {
        this.resultData = resultData;
    }

    public static class HelpDeskComposeData implements Parcelable {
        private String ticket_id;

        protected HelpDeskComposeData(Parcel in) {
        }

        /**
         * Android finds this public static CREATOR by name when unparcelling; newArray only
         * allocates an array of the requested size whose slots are all null.
         */
        public static final Creator<HelpDeskComposeData> CREATOR = new Creator<HelpDeskComposeData>() {
            @Override
            public HelpDeskComposeData createFromParcel(Parcel in) {
                return new HelpDeskComposeData(in);
            }

            @Override
            public HelpDeskComposeData[] newArray(int size) {
                return new HelpDeskComposeData[size];
            }
        };

        public static Creator<HelpDeskComposeData> getCREATOR() {
            return CREATOR;
        }

        public String getTicket_id() {
            return ticket_id;
        }

        public void setTicket_id(String ticket_id) {
            this.ticket_id = ticket_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
