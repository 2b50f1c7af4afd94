/*
 * Response wrapper that adds a single NoteDataModel, resultData, on top of what BaseResponseModel
 * carries. Unset, it is null.
 */
package com.selvitra.contentviewer.models;

import com.base.model.BaseResponseModel;

public class NotesModelResponseModel extends BaseResponseModel {

    private NoteDataModel resultData;

    public NotesModelResponseModel() {

    }

    public NoteDataModel getResultData() {
        return resultData;
    }

    public void setResultData(NoteDataModel resultData) {
        this.resultData = resultData;
    }
}
