/*
 * Holds one answer option with its id, the id of its question, its statement, its explanation, and
 * a boolean flag for whether it is the correct option.
 */
package com.selvitra.test.models;

public class QuestionOptionsModel {
    /**
     * Unlike the string correctness fields of QuestionOptionModel, this flag is a boolean, and it
     * defaults to false until set.
     */
    private boolean is_correct_option;
    private String explanation, question_id, id, option_statement;

    public String getExplanation() {
        return explanation;
    }

    public String getId() {
        return id;
    }

    public boolean getIsCorrectOption() {
        return is_correct_option;
    }

    public String getOptionStatement() {
        return option_statement;
    }

    public String getQuestionId() {
        return question_id;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCorrectOption(boolean is_correct_option) {
        this.is_correct_option = is_correct_option;
    }

    public void setOptionStatement(String option_statement) {
        this.option_statement = option_statement;
    }

    public void setQuestionId(String question_id) {
        this.question_id = question_id;
    }

}
