/*
 * Holds the reply to an enrollment request: the result code and message that override the base
 * response model's accessors, plus a nested bean whose only content is a redirect link.
 */
package com.selvitra.preboarding.models;

import com.base.model.BaseResponseModel;

public class EnrollNowResponseModel extends BaseResponseModel {

    private int Code;
    private String Message;
    private ResultDataBean resultData;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public void setCode(int Code) {
        this.Code = Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

    @Override
    public void setMessage(String Message) {
        this.Message = Message;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * The only payload of the enrollment reply is the redirect link below. It stays null when the
     * reply carries no resultData object.
     */
    public static class ResultDataBean {

        private String redirect_link;

        public String getRedirect_link() {
            return redirect_link;
        }

        public void setRedirect_link(String redirect_link) {
            this.redirect_link = redirect_link;
        }
    }
}
