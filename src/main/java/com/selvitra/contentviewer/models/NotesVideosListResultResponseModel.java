/*
 * Response wrapper carrying one NotesVideosListResultModel as resultData on top of
 * BaseResponseModel. It is null until set.
 */
package com.selvitra.contentviewer.models;

import com.base.model.BaseResponseModel;

public class NotesVideosListResultResponseModel extends BaseResponseModel {

    private NotesVideosListResultModel resultData;

    public NotesVideosListResultResponseModel() {

    }

    public NotesVideosListResultModel getResultData() {
        return resultData;
    }

    public void setResultData(NotesVideosListResultModel resultData) {
        this.resultData = resultData;
    }
}
