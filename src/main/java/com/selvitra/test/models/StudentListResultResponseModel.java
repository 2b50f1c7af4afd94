/*
 * Pairs two lists from one response: content entries typed as TeacherAssessmentListingModel and
 * per-student attempt records typed as StudentAssessmentListModel. Both lists start null, and the
 * getters return the stored list itself, so changes made through a returned reference show in this
 * object.
 */
package com.selvitra.test.models;

import com.selvitra.lms.model.TeacherAssessmentListingModel;

import java.util.ArrayList;

public class StudentListResultResponseModel {
    private ArrayList<TeacherAssessmentListingModel> content_info;
    private ArrayList<StudentAssessmentListModel> student_attempt_info;

    public ArrayList<TeacherAssessmentListingModel> getContent_info() {
        return content_info;
    }

    public ArrayList<StudentAssessmentListModel> getStudent_attempt_info() {
        return student_attempt_info;
    }

    public void setContent_info(ArrayList<TeacherAssessmentListingModel> content_info) {
        this.content_info = content_info;
    }

    public void setStudent_attempt_info(ArrayList<StudentAssessmentListModel> student_attempt_info) {
        this.student_attempt_info = student_attempt_info;
    }
}
