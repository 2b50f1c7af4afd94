package com.selvitra.voc.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * Reply to getInputType: the input types a VOC entry can be tagged with.
 */
public class InputTypeListResponseModel extends BaseResponseModel {

    private ArrayList<InputTypeListDataModel> resultData;

    public ArrayList<InputTypeListDataModel> getResultData() {
        return resultData;
    }

    /**
     * id and name come from the server. checked is the user's tick in the list; it is not part of
     * the reply.
     */
    public static class InputTypeListDataModel {
        private String id;
        private String name;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
