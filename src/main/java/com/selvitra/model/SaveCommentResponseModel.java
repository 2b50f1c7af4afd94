/*
 * Adds one read-only id string to BaseResponseModel, and no setter exists for it.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

public class SaveCommentResponseModel extends BaseResponseModel {
    private String id;

    public String getId() {
        return id;
    }
}
