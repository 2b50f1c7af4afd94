/*
 * Pairs a list of assignment listings with a list of student submissions for one teacher view. It
 * is Parcelable, but writeToParcel and the Parcel constructor move only the submission list, as a
 * typed list rebuilt through StudentListModel.CREATOR.
 */
package com.selvitra.lms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvitra.assignment.models.StudentListModel;

import java.util.ArrayList;

public class TeacherAssignmentStudentListingModel implements Parcelable
{
    /**
     * This list is neither written to nor read from a parcel, so an instance rebuilt through
     * CREATOR has content_info null.
     */
    private ArrayList<TeacherAssignmentListingModel> content_info;
    private ArrayList<StudentListModel> student_submission_info;

    // Only student_submission_info is carried through the parcel.
    protected TeacherAssignmentStudentListingModel(Parcel in) {
        // createTypedArrayList must pair with the writeTypedList call below. It uses
        // StudentListModel.CREATOR to rebuild each entry and returns null if a null list was
        // written.
        student_submission_info = in.createTypedArrayList(StudentListModel.CREATOR);
    }

    public ArrayList<TeacherAssignmentListingModel> getContent_info() {
        return content_info;
    }

    public ArrayList<StudentListModel> getStudent_submission_info() {
        return student_submission_info;
    }

    public void setContent_info(ArrayList<TeacherAssignmentListingModel> content_info) {
        this.content_info = content_info;
    }

    public void setStudent_submission_info(ArrayList<StudentListModel> student_submission_info) {
        this.student_submission_info = student_submission_info;
    }


    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(student_submission_info);
    }

    public static final Creator<TeacherAssignmentStudentListingModel> CREATOR = new Creator<TeacherAssignmentStudentListingModel>() {
        @Override
        public TeacherAssignmentStudentListingModel createFromParcel(Parcel in) {
            return new TeacherAssignmentStudentListingModel(in);
        }

        @Override
        public TeacherAssignmentStudentListingModel[] newArray(int size) {
            return new TeacherAssignmentStudentListingModel[size];
        }
    };
}
