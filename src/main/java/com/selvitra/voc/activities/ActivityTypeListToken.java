/*
 * Lets Gson recover the generic type ActivityTypeListResponseModel.ActivityTypeResultData when
 * reading stored activity-type JSON after a VOC is submitted.
 */
package com.selvitra.voc.activities;

import com.google.gson.reflect.TypeToken;
import com.selvitra.model.ActivityTypeListResponseModel;

class ActivityTypeListToken extends TypeToken<ActivityTypeListResponseModel.ActivityTypeResultData> {

    final VocFinalSubmitionActivity activity;

    ActivityTypeListToken(VocFinalSubmitionActivity vocFinalSubmitionActivity) {
        this.activity = vocFinalSubmitionActivity;
    }
}
