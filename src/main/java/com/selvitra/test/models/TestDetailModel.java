/*
 * Holds a test's settings: id, type, a flag for attempting after the due date, total duration and
 * total question count. Duration and question count are kept as Strings, so any arithmetic on them
 * needs parsing first. Unlike the content and result models, this class is not Parcelable.
 */
package com.selvitra.test.models;

public class TestDetailModel {
    private boolean  attempt_after_duedate;
    private String id;
    private String test_type;
    private String total_durations;
    private String total_questions;

    public boolean getAttemptAfterDuedate() {
        return attempt_after_duedate;
    }

    public String getId() {
        return id;
    }

    public String getTest_type() {
        return test_type;
    }

    public String getTotalDurations() {
        return total_durations;
    }

    public String getTotalQuestions() {
        return total_questions;
    }

    public void setAttemptAfterDuedate(boolean attempt_after_duedate) {
        this.attempt_after_duedate = attempt_after_duedate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public void setTotalDurations(String total_durations) {
        this.total_durations = total_durations;
    }

    public void setTotalQuestions(String total_questions) {
        this.total_questions = total_questions;
    }
}
