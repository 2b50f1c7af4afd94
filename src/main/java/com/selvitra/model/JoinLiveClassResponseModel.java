/*
 * Two-level response holding a single URL string, read through getResultData().getURL(); neither
 * level has a setter.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

public class JoinLiveClassResponseModel extends BaseResponseModel {

    public JoinLIveClassResultData getResultData() {
        return resultData;
    }

    private JoinLIveClassResultData resultData;

    public class JoinLIveClassResultData {
        private String URL;

        public String getURL() {
            return URL;
        }
    }
}
