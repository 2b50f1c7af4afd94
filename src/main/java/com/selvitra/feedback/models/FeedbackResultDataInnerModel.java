/*
 * Wraps one survey-list entry as a module record paired with its content record, parcelled as two
 * nested Parcelables. FeedbackListFragment reads only Content, using its id, title and canAttempt.
 * The only constructor reads from a Parcel.
 */
package com.selvitra.feedback.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackResultDataInnerModel implements Parcelable {
    private FeedbackModuleInnerModel Module;
    private FeedbackContentInnerModel Content;

    /**
     * Module is read before Content because writeToParcel writes it first. Each read is given the
     * class loader of its own type so the nested CREATOR can be found. A null written by
     * writeParcelable reads back as null.
     */
    protected FeedbackResultDataInnerModel(Parcel in) {
        Module = (FeedbackModuleInnerModel) in.readParcelable(FeedbackModuleInnerModel.class.getClassLoader());
        Content = (FeedbackContentInnerModel) in.readParcelable(FeedbackContentInnerModel.class.getClassLoader());
    }

    public static final Creator<FeedbackResultDataInnerModel> CREATOR = new Creator<FeedbackResultDataInnerModel>() {
        @Override
        public FeedbackResultDataInnerModel createFromParcel(Parcel in) {
            return new FeedbackResultDataInnerModel(in);
        }

        @Override
        public FeedbackResultDataInnerModel[] newArray(int size) {
            return new FeedbackResultDataInnerModel[size];
        }
    };

    public static Creator<FeedbackResultDataInnerModel> getCREATOR() {
        return CREATOR;
    }

    public FeedbackContentInnerModel getContent() {
        return Content;
    }

    public FeedbackModuleInnerModel getModule() {
        return Module;
    }

    public void setContent(FeedbackContentInnerModel content) {
        Content = content;
    }

    public void setModule(FeedbackModuleInnerModel module) {
        Module = module;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object writes its own fields through its writeToParcel, passing on the same
        // flags.
        dest.writeParcelable(Module, flags);
        dest.writeParcelable(Content, flags);
    }
}
