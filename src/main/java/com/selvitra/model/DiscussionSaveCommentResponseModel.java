package com.selvitra.model;

import com.base.model.BaseResponseModel;

/**
 * Reply to saveComment on a discussion. The saved comment's id, text and creation time sit at the
 * top level, beside status and message.
 */
public class DiscussionSaveCommentResponseModel extends BaseResponseModel {
    private String id;
    private String comment;
    private String created;

    public String getComment() {
        return comment;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }
}
