/*
 * Response carrying a plain list of strings as resultData, with only a getter; it is null until
 * populated.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class CommentTemplateResponseModel extends BaseResponseModel {
    private ArrayList<String> resultData;

    public ArrayList<String> getResultData() {
        return resultData;
    }

}
