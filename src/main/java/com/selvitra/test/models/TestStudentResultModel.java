/*
 * Holds a student's result for one test as label and value pairs (duration, attempted questions,
 * marks, correct, wrong and skipped), plus certificate details, and carries them as a Parcelable.
 * writeToParcel and the Parcel constructor follow the declaration order, so each label travels
 * just before its value. CREATOR connects that constructor to the Android framework.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TestStudentResultModel implements Parcelable {
    private String duration_label;
    /**
     * timeTaken is a long and moves through the Parcel with writeLong and readLong, so values
     * beyond the int range survive the round trip.
     */
    private long timeTaken;
    private String attempted_label;
    /**
     * attemptedQuestions and marksObtained are Strings, while correct, wrong and skip are ints, so
     * only the last three can be summed without parsing.
     */
    private String attemptedQuestions;
    private String marks_label;
    private String marksObtained;
    private String correct_label;
    private  int correct;
    private String wrongt_label;
    private int wrong;
    private String skip_label;
    private int skip;
    private String duration_text;
    private String certificate_path;
    /**
     * No setter exists for certificate_message. In this class only the Parcel constructor assigns
     * it, so an instance built with the no-argument constructor keeps it null.
     */
    private String certificate_message;
    /**
     * certificate_issued and is_cert_download are plain ints, written and read with writeInt and
     * readInt rather than as byte-coded booleans.
     */
    private int certificate_issued;
    private int is_cert_download;

    public String getAttemptedQuestions() {
        return attemptedQuestions;
    }

    public String getAttempted_label() {
        return attempted_label;
    }

    public int getCertificate_issued() {
        return certificate_issued;
    }

    public String getCertificate_message() {
        return certificate_message;
    }

    public String getCertificate_path() {
        return certificate_path;
    }

    public int getCorrect() {
        return correct;
    }

    public String getCorrect_label() {
        return correct_label;
    }

    public String getDuration_label() {
        return duration_label;
    }

    public String getDuration_text() {
        return duration_text;
    }

    public int getIs_cert_download() {
        return is_cert_download;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public String getMarks_label() {
        return marks_label;
    }

    public int getSkip() {
        return skip;
    }

    public String getSkip_label() {
        return skip_label;
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public int getWrong() {
        return wrong;
    }

    public String getWrongt_label() {
        return wrongt_label;
    }

    public void setAttemptedQuestions(String attemptedQuestions) {
        this.attemptedQuestions = attemptedQuestions;
    }

    public void setAttempted_label(String attempted_label) {
        this.attempted_label = attempted_label;
    }

    public void setCertificate_issued(int certificate_issued) {
        this.certificate_issued = certificate_issued;
    }

    public void setCertificate_path(String certificate_path) {
        this.certificate_path = certificate_path;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setCorrect_label(String correct_label) {
        this.correct_label = correct_label;
    }

    public void setDuration_label(String duration_label) {
        this.duration_label = duration_label;
    }

    public void setDuration_text(String duration_text) {
        this.duration_text = duration_text;
    }

    public void setIs_cert_download(int is_cert_download) {
        this.is_cert_download = is_cert_download;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public void setMarks_label(String marks_label) {
        this.marks_label = marks_label;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setSkip_label(String skip_label) {
        this.skip_label = skip_label;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public void setWrongt_label(String wrongt_label) {
        this.wrongt_label = wrongt_label;
    }

    /**
     * Starts with every String null and every number zero; the setters fill the fields afterwards.
     */
    public TestStudentResultModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.duration_label);
        dest.writeLong(this.timeTaken);
        dest.writeString(this.attempted_label);
        dest.writeString(this.attemptedQuestions);
        dest.writeString(this.marks_label);
        dest.writeString(this.marksObtained);
        dest.writeString(this.correct_label);
        dest.writeInt(this.correct);
        dest.writeString(this.wrongt_label);
        dest.writeInt(this.wrong);
        dest.writeString(this.skip_label);
        dest.writeInt(this.skip);
        dest.writeString(this.duration_text);
        dest.writeString(this.certificate_path);
        dest.writeString(this.certificate_message);
        dest.writeInt(this.certificate_issued);
        dest.writeInt(this.is_cert_download);
    }

    /**
     * Reads the same seventeen values in the same order. timeTaken needs readLong to match the
     * eight-byte writeLong; a readInt there would put every later field out of step.
     */
    protected TestStudentResultModel(Parcel in) {
        this.duration_label = in.readString();
        this.timeTaken = in.readLong();
        this.attempted_label = in.readString();
        this.attemptedQuestions = in.readString();
        this.marks_label = in.readString();
        this.marksObtained = in.readString();
        this.correct_label = in.readString();
        this.correct = in.readInt();
        this.wrongt_label = in.readString();
        this.wrong = in.readInt();
        this.skip_label = in.readString();
        this.skip = in.readInt();
        this.duration_text = in.readString();
        this.certificate_path = in.readString();
        this.certificate_message = in.readString();
        this.certificate_issued = in.readInt();
        this.is_cert_download = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR. createFromParcel calls the protected
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<TestStudentResultModel> CREATOR = new Creator<TestStudentResultModel>() {
        @Override
        public TestStudentResultModel createFromParcel(Parcel source) {
            return new TestStudentResultModel(source);
        }

        @Override
        public TestStudentResultModel[] newArray(int size) {
            return new TestStudentResultModel[size];
        }
    };
}
