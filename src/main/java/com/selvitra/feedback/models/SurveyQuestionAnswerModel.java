/*
 * Plain string holder for one answer to a survey question: the question's id and type, a rating,
 * and a selected option id. The fields are package-private, so classes in this models package can
 * set them without the setters.
 */
package com.selvitra.feedback.models;

public class SurveyQuestionAnswerModel {
    String question_id;
    String question_type;
    /**
     * The rating is stored as a string, not a number, so any comparison needs parsing first.
     */
    String rating;
    String selected_option_id;

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public String getRating() {
        return rating;
    }

    public String getSelected_option_id() {
        return selected_option_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSelected_option_id(String selected_option_id) {
        this.selected_option_id = selected_option_id;
    }
}
