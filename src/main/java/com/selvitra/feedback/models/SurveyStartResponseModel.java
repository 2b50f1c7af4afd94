/*
 * Response for starting a survey. resultData holds one entry per question, each giving the
 * question, its answer options and any recorded attempts. The option and question classes also
 * carry client-side fields beside the server values: isSelected on an option, and answerValue and
 * isUserModified on a question. These let screens keep the user's choices on the same objects they
 * display. All nested classes are non-static inner classes, so each instance is tied to an
 * enclosing response instance.
 */
package com.selvitra.feedback.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class SurveyStartResponseModel extends BaseResponseModel {
    /**
     * Each element holds one question with its options and attempts; the review response reuses
     * this element type.
     */
    private ArrayList<SurveyStartResultData> resultData;

    public ArrayList<SurveyStartResultData> getResultData() {
        return resultData;
    }

    public void setResultData(ArrayList<SurveyStartResultData> resultData) {
        this.resultData = resultData;
    }


    /**
     * Groups one question with its options and its attempt records; the option and attempt lists
     * can each hold several entries.
     */
    public class SurveyStartResultData{
        private List<SurveyOptionModel> SurveyOption;
        private SurveyQuestionModel SurveyQuestion;
        /**
         * A list of attempt records, each naming an option id and a rating for a question.
         */
        private List<SurveyAttemptModel> SurveyAttempt;

        public List<SurveyAttemptModel> getSurveyAttempt() {
            return SurveyAttempt;
        }

        public List<SurveyOptionModel> getSurveyOption() {
            return SurveyOption;
        }

        public SurveyQuestionModel getSurveyQuestion() {
            return SurveyQuestion;
        }

        public void setSurveyAttempt(List<SurveyAttemptModel> surveyAttempt) {
            SurveyAttempt = surveyAttempt;
        }

        public void setSurveyOption(List<SurveyOptionModel> surveyOption) {
            SurveyOption = surveyOption;
        }

        public void setSurveyQuestion(SurveyQuestionModel surveyQuestion) {
            SurveyQuestion = surveyQuestion;
        }
    }
    /**
     * One selectable answer for a question, linked to it by questionid and survey_id.
     */
    public class SurveyOptionModel {
        private String id;
        private String survey_id;
        private String questionid;
        /**
         * Holds the label text, which toString returns; a null label makes toString return null.
         */
        private String options;
        /**
         * Kept apart from the label in options, and also stored as a string.
         */
        private String option_value;
        private String created;
        private String modified;
        /**
         * Starts false for every option, so none is selected until a setter marks it.
         */
        private boolean isSelected;

        public String getCreated() {
            return created;
        }

        public String getId() {
            return id;
        }

        public String getModified() {
            return modified;
        }

        public String getOption_value() {
            return option_value;
        }

        public String getOptions() {
            return options;
        }

        public String getQuestionid() {
            return questionid;
        }

        public String getSurvey_id() {
            return survey_id;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setOption_value(String option_value) {
            this.option_value = option_value;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        /**
         * The option's label; the survey's numeric-rating wheel shows each option by this text.
         */
        @Override
        public String toString() {
            return options;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSurvey_id(String survey_id) {
            this.survey_id = survey_id;
        }
    }
    /**
     * One question's server fields plus the user's current answer for it.
     */
    public class SurveyQuestionModel {
        private String id;
        private String survey_id;
        private String question_type;
        private String image;
        /**
         * Kept as a string, like question_no, so any flag or number checks need string comparison
         * or parsing.
         */
        private String is_deleted;
        private String created;
        private String modified;
        private String statement;
        private String question_no;
        /**
         * Defaults to 0, so an unanswered question and an answer of 0 look the same from this
         * field alone.
         */
        private int answerValue;
        /**
         * A separate flag from answerValue that starts false.
         */
        private boolean isUserModified;

        public int getAnswerValue() {
            return answerValue;
        }

        public String getCreated() {
            return created;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

        public String getModified() {
            return modified;
        }

        public String getQuestion_no() {
            return question_no;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public String getStatement() {
            return statement;
        }

        public String getSurvey_id() {
            return survey_id;
        }

        public boolean isUserModified() {
            return isUserModified;
        }

        public void setAnswerValue(int answerValue) {
            this.answerValue = answerValue;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setQuestion_no(String question_no) {
            this.question_no = question_no;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        public void setStatement(String statement) {
            this.statement = statement;
        }

        public void setSurvey_id(String survey_id) {
            this.survey_id = survey_id;
        }

        public void setUserModified(boolean userModified) {
            isUserModified = userModified;
        }
    }
    /**
     * A recorded answer linking a question and survey to a user, with the chosen option id, a
     * rating and the attempt time, all as strings.
     */
    public class SurveyAttemptModel {
        private String id;
        private String survey_id;
        private String questionid;
        private String option_id;
        /**
         * Stored as a string like option_id, so the attempt record itself does not fix a numeric
         * range.
         */
        private String rating;
        private String user_id;
        private String attempted_on;

        public String getAttempted_on() {
            return attempted_on;
        }

        public String getId() {
            return id;
        }

        public String getOption_id() {
            return option_id;
        }

        public String getQuestionid() {
            return questionid;
        }

        public String getRating() {
            return rating;
        }

        public String getSurvey_id() {
            return survey_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAttempted_on(String attempted_on) {
            this.attempted_on = attempted_on;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOption_id(String option_id) {
            this.option_id = option_id;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setSurvey_id(String survey_id) {
            this.survey_id = survey_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
