/*
 * Adds the list payload to the shared BaseResponseModel fields: resultData holds the
 * AssignmentListModel rows and is null unless something sets it.
 */
package com.selvitra.assignment.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class AssigmentListResponseModel extends BaseResponseModel {
    public ArrayList<AssignmentListModel> getResultData() {
        return resultData;
    }
    public void setResultData(ArrayList<AssignmentListModel> resultData) {
        this.resultData = resultData;
    }
    private ArrayList<AssignmentListModel> resultData;
}
