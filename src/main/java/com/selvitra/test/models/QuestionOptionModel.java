/*
 * Holds one option of an attempted question with its id, statement, correctness values and marks
 * obtained, each kept as a string rather than a boolean or number.
 */
package com.selvitra.test.models;

public class QuestionOptionModel {

    /**
     * is_correct and is_correct_option are separate fields with their own accessors, and setting
     * one does not change the other.
     */
    private String id, is_correct, is_correct_option, marks_obtained, option_statement;

    public String getId() {
        return id;
    }

    public String getIsCorrect() {
        return is_correct;
    }

    public String getIsCorrectOption() {
        return is_correct_option;
    }

    public String getMarksObtained() {
        return marks_obtained;
    }

    public String getOptionStatement() {
        return option_statement;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCorrect(String is_correct) {
        this.is_correct = is_correct;
    }

    public void setIsCorrectOption(String is_correct_option) {
        this.is_correct_option = is_correct_option;
    }

    public void setMarksObtained(String marks_obtained) {
        this.marks_obtained = marks_obtained;
    }

    public void setOptionStatement(String option_statement) {
        this.option_statement = option_statement;
    }
}
