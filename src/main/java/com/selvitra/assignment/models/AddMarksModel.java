/*
 * Carries one marks entry, marks and studentId, both as plain strings with no parsing or range
 * check, and is typed as a BaseModel.
 */
package com.selvitra.assignment.models;

import com.base.model.BaseModel;

public class AddMarksModel implements BaseModel {
    public String getMarks() {
        return marks;
    }
    public String getStudentId() {
        return studentId;
    }
    public void setMarks(String marks) {
        this.marks = marks;
    }
    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
    private String marks;
    private String studentId;
}
