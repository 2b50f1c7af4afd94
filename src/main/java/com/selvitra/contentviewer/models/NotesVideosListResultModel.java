/*
 * Response payload holding two parallel lists, content_info and student_view_info. They are stored
 * and returned as the same list objects, with no copying.
 */
package com.selvitra.contentviewer.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class NotesVideosListResultModel extends BaseResponseModel {

    /**
     * Null until set. The getters return null rather than an empty list.
     */
    private ArrayList<ContentInfoModel> content_info;
    private ArrayList<StudentModel> student_view_info;

    public NotesVideosListResultModel() {

    }

    public ArrayList<ContentInfoModel> getContent_info() {
        return content_info;
    }

    public ArrayList<StudentModel> getStudent_view_info() {
        return student_view_info;
    }

    public void setContent_info(ArrayList<ContentInfoModel> content_info) {
        this.content_info = content_info;
    }

    public void setStudent_view_info(ArrayList<StudentModel> student_view_info) {
        this.student_view_info = student_view_info;
    }
}
