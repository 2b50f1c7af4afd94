/*
 * Response wrapper whose resultData is one TeacherAssignmentStudentListingModel, pairing
 * assignment content with student submissions, on top of the base response fields.
 */
package com.selvitra.lms.model;

import com.base.model.BaseResponseModel;

public class TeacherAssigmentStudentListResponseModel extends BaseResponseModel
{
    private TeacherAssignmentStudentListingModel resultData;

    public TeacherAssignmentStudentListingModel getResultData() {
        return resultData;
    }

    public void setResultData(TeacherAssignmentStudentListingModel resultData) {
        this.resultData = resultData;
    }

}
