/*
 * Pairs one QuestionModel with the list of its QuestionOptionsModel options. Both start null, and
 * the getters return the stored objects, not copies.
 */
package com.selvitra.test.models;

import java.util.ArrayList;

public class TestQuestion {
    private QuestionModel Question;
    private ArrayList<QuestionOptionsModel> QuestionOption;

    public QuestionModel getQuestion() {
        return Question;
    }

    public ArrayList<QuestionOptionsModel> getQuestionOption() {
        return QuestionOption;
    }

    public void setQuestion(QuestionModel Question) {
        this.Question = Question;
    }

    public void setQuestionOption(ArrayList<QuestionOptionsModel> QuestionOption) {
        this.QuestionOption = QuestionOption;
    }
}
