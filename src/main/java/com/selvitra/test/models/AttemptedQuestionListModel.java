/*
 * Holds one attempted question: its id, type, statement and marks, all kept as strings, plus the
 * list of its QuestionOptionModel entries.
 */
package com.selvitra.test.models;

import java.util.ArrayList;

public class AttemptedQuestionListModel {
    /**
     * The getter returns this list itself, not a copy, so changes made through it show up in the
     * model.
     */
    private ArrayList<QuestionOptionModel> question_options;
    private String question_type, statement;
    private String marks, id;

    public String getId() {
        return id;
    }

    public String getMarks() {
        return marks;
    }

    /**
     * getQuestionType and setQuestionType read and write the question_type field.
     */
    public String getQuestionType() {
        return question_type;
    }

    public ArrayList<QuestionOptionModel> getQuestion_options() {
        return question_options;
    }

    public String getStatement() {
        return statement;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setQuestionType(String question_type) {
        this.question_type = question_type;
    }

    public void setQuestion_options(ArrayList<QuestionOptionModel> question_options) {
        this.question_options = question_options;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }
}
