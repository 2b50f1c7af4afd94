/*
 * Extends the base response with one like_text string, read and written through plain accessors.
 */
package com.selvitra.beldadex.models;

import com.base.model.BaseResponseModel;

public class ContentLikeResponseModel extends BaseResponseModel {

    private String like_text;



    public String getLike_text() {
        return like_text;
    }

    public void setLike_text(String like_text) {
        this.like_text = like_text;
    }
}
