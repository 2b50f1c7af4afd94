/*
 * Gson type token whose getType() yields ActivityTypeListResponseModel.ActivityTypeResultData, and
 * which keeps a reference to the AddVocDetailActivity that built it.
 */
package com.selvitra.voc.activities;

import com.google.gson.reflect.TypeToken;
import com.selvitra.model.ActivityTypeListResponseModel;

class ActivityTypeToken extends TypeToken<ActivityTypeListResponseModel.ActivityTypeResultData> {

    final AddVocDetailActivity activity;

    ActivityTypeToken(AddVocDetailActivity addVocDetailActivity) {
        this.activity = addVocDetailActivity;
    }
}
