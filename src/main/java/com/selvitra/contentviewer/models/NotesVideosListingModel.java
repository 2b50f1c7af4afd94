/*
 * Adds no fields; it only gives BaseResponseModel its own type.
 */
package com.selvitra.contentviewer.models;

import com.base.model.BaseResponseModel;

public class NotesVideosListingModel extends BaseResponseModel {

    public NotesVideosListingModel() {
    }
}
