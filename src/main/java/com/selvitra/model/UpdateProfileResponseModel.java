/*
 * Wraps an updated user in a response. resultData holds an inner UpdateProfileResponseData whose
 * only content is a UserModel, and both are readable through getters only.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

public class UpdateProfileResponseModel extends BaseResponseModel {

    private UpdateProfileResponseData resultData;

    public UpdateProfileResponseData getResultData() {
        return this.resultData;
    }

    public class UpdateProfileResponseData {

        private UserModel        user;

        public UserModel getUser() {
            return this.user;
        }

    }

}
