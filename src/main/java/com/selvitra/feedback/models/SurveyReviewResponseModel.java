/*
 * Response for a survey review. The data is nested as resultData, then Content, then a surveyInfo
 * list. Each list entry reuses SurveyStartResultData, so a reviewed question carries its question,
 * options and attempts in the same shape as when a survey starts.
 */
package com.selvitra.feedback.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class SurveyReviewResponseModel extends BaseResponseModel {
    private SurveyReviewResultData resultData;

    public SurveyReviewResultData getResultData() {
        return resultData;
    }

    public void setResultData(SurveyReviewResultData resultData) {
        this.resultData = resultData;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing response object.
     */
    public class SurveyReviewResultData{
        private SurveyReviewContentData Content;

        public SurveyReviewContentData getContent() {
            return Content;
        }

        public void setContent(SurveyReviewContentData content) {
            Content = content;
        }
        /**
         * Also non-static, so it needs an enclosing SurveyReviewResultData instance.
         */
        public class SurveyReviewContentData{
            private ArrayList<SurveyStartResponseModel.SurveyStartResultData> surveyInfo;

            public ArrayList<SurveyStartResponseModel.SurveyStartResultData> getSurveyInfo() {
                return surveyInfo;
            }

            public void setSurveyInfo(ArrayList<SurveyStartResponseModel.SurveyStartResultData> surveyInfo) {
                this.surveyInfo = surveyInfo;
            }
        }
    }
}
