/*
 * Response wrapper whose resultData carries a single MediaModel; the setter replaces it and the
 * getter returns the stored reference.
 */
package com.selvitra.contentviewer.models;

import com.base.model.BaseResponseModel;

public class MediaModelResposeModel extends BaseResponseModel {
    

    private MediaModel resultData;

    public MediaModel getResultData() {
        return resultData;
    }

    public void setResultData(MediaModel resultData) {
        this.resultData = resultData;
    }


}
