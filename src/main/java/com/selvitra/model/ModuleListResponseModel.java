/*
 * Carries a list of module records in a response built on BaseResponseModel, and lets each module
 * be passed between Android components as a Parcelable. Each ModuleModel holds two nested lists,
 * student content and teacher content, alongside flat identity and progress fields. Its
 * writeToParcel and its Parcel constructor must keep the same field order for a round trip to
 * restore the object.
 */
package com.selvitra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;
import com.selvitra.lms.model.TeacherModuleListModel;

import java.util.ArrayList;

public class ModuleListResponseModel  extends BaseResponseModel{
    /**
     * Null until setResultData assigns it, because no default list is created here.
     */
    private ArrayList<ModuleModel> resultData;

    public ArrayList<ModuleModel> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<ModuleModel> resultData) {
        this.resultData = resultData;
    }

    /**
     * Static nested, so a module can be created and parceled without an enclosing response.
     */
    public static class ModuleModel implements Parcelable {
        private ArrayList<ContentResultData> contentResultData;

        private ArrayList<TeacherModuleListModel> teacherContentList;
        private String id;
        private String batch_id;
        private String name;
        private String module_logo;
        /**
         * Kept as a String rather than a number. It is parceled and has a getter, but this class
         * has no setter for it, and none for module_type either.
         */
        private String completion_percentage;
        private boolean is_batchlevel;
        /**
         * Has its own setter and is written into the parcel, so a restored module keeps whatever
         * value it had.
         */
        private boolean isListFetched;
        private int module_type;




        public String getBatch_id() {
            return batch_id;
        }

        public String getCompletion_percentage() {
            return completion_percentage;
        }

        /**
         * Exposes the contentResultData field under the name contentList, and setContentList below
         * does the same.
         */
        public ArrayList<ContentResultData> getContentList() {
            return contentResultData;
        }

        public String getId() {
            return id;
        }

        public String getModule_logo() {
            return module_logo;
        }

        public int getModule_type() {
            return module_type;
        }

        public String getName() {
            return name;
        }

        public ArrayList<TeacherModuleListModel> getTeacherContentList() {
            return teacherContentList;
        }

        public boolean isListFetched() {
            return isListFetched;
        }

        public boolean is_batchlevel() {
            return is_batchlevel;
        }

        public void setBatch_id(String batch_id) {
            this.batch_id = batch_id;
        }

        public void setContentList(ArrayList<ContentResultData> contentResultData) {
            this.contentResultData = contentResultData;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_batchlevel(boolean is_batchlevel) {
            this.is_batchlevel = is_batchlevel;
        }

        public void setListFetched(boolean listFetched) {
            isListFetched = listFetched;
        }

        public void setModule_logo(String module_logo) {
            this.module_logo = module_logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTeacherContentList(ArrayList<TeacherModuleListModel> teacherContentList) {
            this.teacherContentList = teacherContentList;
        }

        public ModuleModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Lists go first, then strings, then two booleans as bytes, then the int. The Parcel
            // constructor reads in exactly this order, so adding or moving a field needs the same
            // change in both places, or every later read is shifted.
            dest.writeTypedList(this.contentResultData);
            dest.writeTypedList(this.teacherContentList);
            dest.writeString(this.id);
            dest.writeString(this.batch_id);
            dest.writeString(this.name);
            dest.writeString(this.module_logo);
            dest.writeString(this.completion_percentage);
            dest.writeByte(this.is_batchlevel ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isListFetched ? (byte) 1 : (byte) 0);
            dest.writeInt(this.module_type);
        }

        protected ModuleModel(Parcel in) {
            // createTypedArrayList rebuilds each element through that type's CREATOR, and a list
            // written as null by writeTypedList comes back as null.
            this.contentResultData = in.createTypedArrayList(ContentResultData.CREATOR);
            this.teacherContentList = in.createTypedArrayList(TeacherModuleListModel.CREATOR);
            this.id = in.readString();
            this.batch_id = in.readString();
            this.name = in.readString();
            this.module_logo = in.readString();
            this.completion_percentage = in.readString();
            // Any non-zero byte reads as true, matching the 1 for true and 0 for false written in
            // writeToParcel.
            this.is_batchlevel = in.readByte() != 0;
            this.isListFetched = in.readByte() != 0;
            this.module_type = in.readInt();
        }

        /**
         * Parcelable factory that Android looks up by this name. newArray only allocates, leaving
         * every slot null.
         */
        public static final Creator<ModuleModel> CREATOR = new Creator<ModuleModel>() {
            @Override
            public ModuleModel createFromParcel(Parcel source) {
                return new ModuleModel(source);
            }

            @Override
            public ModuleModel[] newArray(int size) {
                return new ModuleModel[size];
            }
        };
    }

}
