/*
 * Response wrapper that adds a single student-list result object to the shared base response
 * fields; resultData stays null until the setter runs.
 */
package com.selvitra.lms.model;

import com.base.model.BaseResponseModel;
import com.selvitra.test.models.StudentListResultResponseModel;

public class TeacherAssessmentStudentListingResponseModel extends BaseResponseModel
{
    private StudentListResultResponseModel resultData;

    public StudentListResultResponseModel getResultData() {
        return resultData;
    }

    public void setResultData(StudentListResultResponseModel resultData) {
        this.resultData = resultData;
    }

}
