/*
 * Holds one test question with its id, statement, type, difficulty, marks and attempt and
 * correctness values as strings, plus the chosen option ids. Several fields have two accessor
 * pairs, one in camelCase and one in snake_case, that read and write the same field, so either
 * name can be used interchangeably. isQuestionType(String) overrides the stored type flag for one
 * break id.
 */
package com.selvitra.test.models;

import java.util.ArrayList;

public class QuestionModel {
    private ArrayList<String> selected_option_id;
    private String is_attempt, question_type_id, difficulty_level_id, marks, is_student_correct, id, statement;
    /**
     * questionType and is_practice default to false until they are set.
     */
    private boolean questionType, is_practice;


    public String getDifficultyLevelId() {
        return difficulty_level_id;
    }


    public String getDifficulty_level_id() {
        return difficulty_level_id;
    }

    public String getId() {
        return id;
    }

    /**
     * getIsPractice and is_practice both return the same is_practice field.
     */
    public boolean getIsPractice() {
        return is_practice;
    }

    public String getIs_attempt() {
        return is_attempt;
    }

    public String getIs_student_correct() {
        return is_student_correct;
    }

    public String getMarks() {
        return marks;
    }

    /**
     * Shares question_type_id with getQuestion_type_id, so a value set through either setter is
     * seen by both getters.
     */
    public String getQuestionTypeId() {
        return question_type_id;
    }

    public String getQuestion_type_id() {
        return question_type_id;
    }

    public ArrayList<String> getSelected_option_id() {
        return selected_option_id;
    }

    public String getStatement() {
        return statement;
    }

    public boolean isQuestionType() {
        return questionType;
    }


    public boolean is_practice() {
        return is_practice;
    }

    public void setDifficultyLevelId(String difficulty_level_id) {
        this.difficulty_level_id = difficulty_level_id;
    }

    public void setDifficulty_level_id(String difficulty_level_id) {
        this.difficulty_level_id = difficulty_level_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPractice(boolean is_practice) {
        this.is_practice = is_practice;
    }

    public void setIs_attempt(String is_attempt) {
        this.is_attempt = is_attempt;
    }


    public void setIs_practice(boolean is_practice) {
        this.is_practice = is_practice;
    }

    public void setIs_student_correct(String is_student_correct) {
        this.is_student_correct = is_student_correct;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setQuestionType(boolean questionType) {
        this.questionType = questionType;
    }

    public void setQuestionTypeId(String question_type_id) {
        this.question_type_id = question_type_id;
    }

    public void setQuestion_type_id(String question_type_id) {
        this.question_type_id = question_type_id;
    }

    public void setSelected_option_id(ArrayList<String> selected_option_id) {
        this.selected_option_id = selected_option_id;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    /**
     * Returns true whenever break_id is "2" and otherwise the stored flag. With questionType
     * false, isQuestionType("2") is true and isQuestionType("1") is false. A null break_id falls
     * through to the stored flag without throwing.
     */
    public boolean isQuestionType(String break_id) {
        if ("2".equals(break_id)) {
            return true;
        }
        return questionType;
    }
}
