/*
 * Carries one test's summary (question count, marks, durations, marking and certificate settings,
 * attempt and review permissions) between Android components as a Parcelable. writeToParcel
 * flattens every field in a fixed sequence, and the protected Parcel constructor reads them back
 * in that same sequence. CREATOR is the entry point the framework calls to rebuild instances. Most
 * values are kept as strings, with a few flags as ints and one as a boolean. Several fields have
 * getters but no setter, so within this class they get values only from the Parcel constructor.
 */
package com.selvitra.test.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TestSummaryModel implements Parcelable {


    private String id;

    /**
     * This field has no setter here, and neither do certificate_path, certificate_issued,
     * is_cert_download and certificate_message. This class assigns them only in the Parcel
     * constructor.
     */
    private String attempt_allowed_count;
    private String certificate_path;

    private int certificate_issued;
    private int is_cert_download;

    private String marking_label;

    private String certificate_message;
    private String difficulty_level_id;
    private String plateform_id;
    private String total_questions;


    private String is_negative_marking;
    private String negative_marking;

    private String total_durations;

    private String total_duration_formated;
    private String total_duration;
    private String test_type;
    private String total_marks;
    private String attempt_after_duedate;
    private String passing_marks;
    private String review_after_attempt;
    private boolean allowed_multiple;
    private String total_marks_label;
    private String passing_marks_label;
    private String instructions;
    /**
     * is_already_attempt, attempt_allowed and review_allowed are ints with no setters. They are
     * written with writeInt and read with readInt as the last three values of the parcel, after
     * instructions.
     */
    private int is_already_attempt;
    private int attempt_allowed;
    private int review_allowed;

    public String getAttempt_after_duedate() {
        return attempt_after_duedate;
    }

    public int getAttempt_allowed() {
        return attempt_allowed;
    }

    public String getAttempt_allowed_count() {
        return attempt_allowed_count;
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

    public String getDifficulty_level_id() {
        return difficulty_level_id;
    }

    public String getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public int getIs_already_attempt() {
        return is_already_attempt;
    }

    public int getIs_cert_download() {
        return is_cert_download;
    }

    public String getIs_negative_marking() {
        return is_negative_marking;
    }

    public String getMarking_label() {
        return marking_label;
    }

    public String getNegative_marking() {
        return negative_marking;
    }

    public String getPassing_marks() {
        return passing_marks;
    }

    public String getPassing_marks_label() {
        return passing_marks_label;
    }

    public String getPlateform_id() {
        return plateform_id;
    }

    public String getReview_after_attempt() {
        return review_after_attempt;
    }

    public int getReview_allowed() {
        return review_allowed;
    }

    public String getTest_type() {
        return test_type;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public String getTotal_duration_formated() {
        return total_duration_formated;
    }

    public String getTotal_durations() {
        return total_durations;
    }

    public String getTotal_marks() {
        return total_marks;
    }

    public String getTotal_marks_label() {
        return total_marks_label;
    }

    public String getTotal_questions() {
        return total_questions;
    }

    public boolean isAllowed_multiple() {
        return allowed_multiple;
    }

    public void setAllowed_multiple(boolean allowed_multiple) {
        this.allowed_multiple = allowed_multiple;
    }

    public void setAttempt_after_duedate(String attempt_after_duedate) {
        this.attempt_after_duedate = attempt_after_duedate;
    }

    public void setDifficulty_level_id(String difficulty_level_id) {
        this.difficulty_level_id = difficulty_level_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setIs_negative_marking(String is_negative_marking) {
        this.is_negative_marking = is_negative_marking;
    }

    public void setMarking_label(String marking_label) {
        this.marking_label = marking_label;
    }

    public void setNegative_marking(String negative_marking) {
        this.negative_marking = negative_marking;
    }

    public void setPassing_marks(String passing_marks) {
        this.passing_marks = passing_marks;
    }

    public void setPassing_marks_label(String passing_marks_label) {
        this.passing_marks_label = passing_marks_label;
    }

    public void setPlateform_id(String plateform_id) {
        this.plateform_id = plateform_id;
    }

    public void setReview_after_attempt(String review_after_attempt) {
        this.review_after_attempt = review_after_attempt;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotal_duration_formated(String total_duration_formated) {
        this.total_duration_formated = total_duration_formated;
    }

    public void setTotal_durations(String total_durations) {
        this.total_durations = total_durations;
    }

    public void setTotal_marks(String total_marks) {
        this.total_marks = total_marks;
    }

    public void setTotal_marks_label(String total_marks_label) {
        this.total_marks_label = total_marks_label;
    }

    public void setTotal_questions(String total_questions) {
        this.total_questions = total_questions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format, and the Parcel constructor must read the same
        // types in the same order. A field that is added, removed or moved must change both
        // methods together. If the int certificate_issued were written before the string
        // attempt_allowed_count but read after it, every later field would be decoded from the
        // wrong bytes.
        dest.writeString(id);
        dest.writeString(certificate_message);
        dest.writeString(certificate_path);
        dest.writeString(attempt_allowed_count);
        dest.writeInt(certificate_issued);
        dest.writeInt(is_cert_download);
        dest.writeString(difficulty_level_id);
        dest.writeString(plateform_id);
        dest.writeString(total_questions);
        dest.writeString(marking_label);
        dest.writeString(is_negative_marking);
        dest.writeString(negative_marking);
        dest.writeString(total_durations);
        dest.writeString(total_duration_formated);
        dest.writeString(total_duration);
        dest.writeString(test_type);
        dest.writeString(total_marks);
        dest.writeString(attempt_after_duedate);
        dest.writeString(passing_marks);
        dest.writeString(review_after_attempt);
        // Parcel has no boolean slot used here, so the flag is stored as one byte, 1 for true and
        // 0 for false. The constructor treats any nonzero byte as true.
        dest.writeByte((byte) (allowed_multiple ? 1 : 0));
        dest.writeString(total_marks_label);
        dest.writeString(passing_marks_label);
        dest.writeString(instructions);
        dest.writeInt(is_already_attempt);
        dest.writeInt(attempt_allowed);
        dest.writeInt(review_allowed);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor, which is the only special
        // content this value reports.
        return 0;
    }
    /**
     * Rebuilds an instance by reading exactly what writeToParcel wrote. A null string comes back
     * as null, because writeString and readString preserve null.
     */
    protected TestSummaryModel(Parcel in) {
        id = in.readString();
        certificate_message = in.readString();
        certificate_path = in.readString();
        attempt_allowed_count = in.readString();
        certificate_issued = in.readInt();
        is_cert_download = in.readInt();
        difficulty_level_id = in.readString();
        plateform_id = in.readString();
        total_questions = in.readString();
        marking_label = in.readString();
        is_negative_marking = in.readString();
        negative_marking = in.readString();
        total_durations = in.readString();
        total_duration_formated = in.readString();
        total_duration = in.readString();
        test_type = in.readString();
        total_marks = in.readString();
        attempt_after_duedate = in.readString();
        passing_marks = in.readString();
        review_after_attempt = in.readString();
        allowed_multiple = in.readByte() != 0;
        total_marks_label = in.readString();
        passing_marks_label = in.readString();
        instructions = in.readString();
        is_already_attempt = in.readInt();
        attempt_allowed = in.readInt();
        review_allowed = in.readInt();
    }

    /**
     * The framework looks for this public static field under the exact name CREATOR when
     * unparcelling. Renaming or removing it breaks every read of this type from a Parcel or
     * Bundle.
     */
    public static final Creator<TestSummaryModel> CREATOR = new Creator<TestSummaryModel>() {
        @Override
        public TestSummaryModel createFromParcel(Parcel in) {
            return new TestSummaryModel(in);
        }

        @Override
        public TestSummaryModel[] newArray(int size) {
            // Returns an array of nulls of the requested length, which Parcel uses when reading
            // arrays of this type.
            return new TestSummaryModel[size];
        }
    };
}
