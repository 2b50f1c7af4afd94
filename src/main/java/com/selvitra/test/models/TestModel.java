/*
 * Gathers everything about a single test in one response payload: its module, TestDetailModel
 * settings, content, question list, the student's result, and several int counters and flags. It
 * extends BaseResponseModel but is not Parcelable. The getters hand back the stored objects
 * themselves, so edits made through them change this instance.
 */
package com.selvitra.test.models;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class TestModel  extends BaseResponseModel {
    private TestModuleModel Module;
    private TestDetailModel Test;
    private TestContentModel Content;
    /**
     * The field has the same name as its element type, TestQuestion. Java tells them apart by
     * context, so in the getter and setter signatures the name still means the class, while
     * this.TestQuestion means the field.
     */
    private ArrayList<TestQuestion> TestQuestion;


    private TestStudentResultModel studentResult;
    /**
     * These four ints are kept exactly as set, with no range checks and no link between them; for
     * example, nothing makes is_already_attempt agree with total_attempt_count.
     */
    private int canAttempt;
    private int is_already_attempt;
    private int review_allowed;
    private int total_attempt_count;

    public int getCanAttempt() {
        return canAttempt;
    }

    public TestContentModel getContent() {
        return Content;
    }

    public int getIs_already_attempt() {
        return is_already_attempt;
    }

    public TestModuleModel getModule() {
        return Module;
    }

    public int getReview_allowed() {
        return review_allowed;
    }

    public TestStudentResultModel getStudentResult() {
        return studentResult;
    }

    public TestDetailModel getTest() {
        return Test;
    }

    public ArrayList<TestQuestion> getTestQuestion() {
        return TestQuestion;
    }

    public int getTotal_attempt_count() {
        return total_attempt_count;
    }

    public void setCanAttempt(int canAttempt) {
        this.canAttempt = canAttempt;
    }

    public void setContent(TestContentModel Content) {
        this.Content = Content;
    }

    public void setIs_already_attempt(int is_already_attempt) {
        this.is_already_attempt = is_already_attempt;
    }

    public void setModule(TestModuleModel Module) {
        this.Module = Module;
    }

    public void setReview_allowed(int review_allowed) {
        this.review_allowed = review_allowed;
    }

    public void setStudentResult(TestStudentResultModel studentResult) {
        this.studentResult = studentResult;
    }

    public void setTest(TestDetailModel Test) {
        this.Test = Test;
    }

    public void setTestQuestion(ArrayList<TestQuestion> TestQuestion) {
        this.TestQuestion = TestQuestion;
    }

    public void setTotal_attempt_count(int total_attempt_count) {
        this.total_attempt_count = total_attempt_count;
    }
}
