/*
 * Holds one item of a teacher's module list as flat fields, most of them Strings, and moves it
 * between Android components through Parcel. Values go in through the setters or the Parcel
 * constructor and come out through the getters. writeToParcel flattens all 69 fields in one fixed
 * order, and CREATOR rebuilds an object by calling the protected constructor, which reads them
 * back in that same order. The two lists are tied: adding, removing or reordering a field in one
 * but not the other shifts every later read onto the wrong value. Four counters and flags are
 * primitive ints, and eight other values are boxed so that a missing value stays null.
 */
package com.selvitra.lms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

/**
 * Instances are the element type of TeacherModuleListResponseModel's resultData list. Only the
 * fields declared in this class take part in parcelling, because writeToParcel writes nothing
 * inherited from BaseResponseModel.
 */
public class TeacherModuleListModel extends BaseResponseModel implements Parcelable {

    /**
     * The parcel format depends only on the order of the write and read calls, not on these field
     * names.
     */
    private String id;
    private String parent_id;
    private String module_id;
    private String module_name;
    private String title;
    private String description;
    /**
     * Like the other id fields here, this is a String, so ids are compared with equals rather than
     * ==.
     */
    private String content_type_id;
    private String submission_mode;
    /**
     * This is one of four primitive int fields, with is_draft, allow_view and submission_count. It
     * cannot be null, reads 0 until set, and is parcelled with writeInt and readInt.
     */
    private int allow_edit;
    private String is_graded;
    /**
     * Marks, counts and percentages such as this one are kept as Strings, so a caller must parse
     * them before doing arithmetic. Nothing in this class checks that they are numeric.
     */
    private String total_marks;
    private String total_marks_label;
    private String passing_marks;
    private String passing_marks_label;
    private int is_draft;
    private int allow_view;
    private int submission_count;
    private String submission_label;
    private String start_date_label;
    private String start_date_value;
    private String action;
    private String end_date_label;
    private String end_date_value;
    private String avg_completion_percentage;
    private String cnt_submitted;
    private String cnt_not_submitted;
    private String ref_type;
    private String content_duration;
    private String content_duration_formated;
    private String content_path;
    private String view_count;
    private String likes_count;
    private String published_by_label;
    private String published_by_value;
    private String cnt_completed;
    private String cnt_not_completed;
    private String notes_count;
    private String live_class_type;
    private String start_date;
    private String end_date;
    /**
     * This is the first of six boxed Integer fields, with invitee, test_type, attempt_count,
     * total_video and total_interactive_video. Null means no value was set, and
     * writeValue/readValue carry that null across a parcel instead of turning it into 0.
     */
    private Integer can_view;
    private Integer invitee;
    private String invitee_label;
    private String date_label;
    private String date_value;
    private String attendance_in_recorded_session;
    private String total_invitees_in_live_class;
    private String total_invitees_attended_in_live_class;
    private String total_invitees_attended_in_recorded_class;
    private String participation_percentage_in_live_class;
    private String participation_percentage_in_recorded_class;
    private Integer test_type;
    private String test_type_label;
    private String total_questions;
    private String total_duration;
    /**
     * allowed_multiple and attempt_after_duedate are boxed Booleans, so each has three states:
     * true, false and null.
     */
    private Boolean allowed_multiple;
    private Boolean attempt_after_duedate;
    /**
     * This is kept beside start_date and start_date_formatted as a separate String, and nothing
     * here keeps the three consistent with each other.
     */
    private String start_date_unformated;
    private String end_date_unformated;
    private Integer attempt_count;
    private String attempt_label;
    private String cnt_attempted;
    private String cnt_not_attempted;
    private String total_notes;
    private Integer total_video;
    private Integer total_interactive_video;
    private String total_assessment;
    private String total_assignment;
    /**
     * This field is declared last and written last. It has a getter but no setter in this class.
     */
    private String start_date_formatted;


    /**
     * Leaves the 57 String fields and 8 boxed fields null and the 4 int fields at 0 until setters
     * fill them.
     */
    public TeacherModuleListModel(){

    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parent_id;
    }

    public String getModuleId() {
        return module_id;
    }

    public String getModuleName() {
        return module_name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContentTypeId() {
        return content_type_id;
    }

    public String getSubmissionMode() {
        return submission_mode;
    }

    /**
     * Returns 0 when the field was never set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    public int getAllowEdit() {
        return allow_edit;
    }

    public String getIsGraded() {
        return is_graded;
    }

    public String getTotalMarks() {
        return total_marks;
    }

    public String getTotalMarksLabel() {
        return total_marks_label;
    }

    public String getPassingMarks() {
        return passing_marks;
    }

    public String getPassingMarksLabel() {
        return passing_marks_label;
    }

    public int getIsDraft() {
        return is_draft;
    }

    public int getAllowView() {
        return allow_view;
    }

    public int getSubmissionCount() {
        return submission_count;
    }

    public String getSubmissionLabel() {
        return submission_label;
    }

    public String getStartDateLabel() {
        return start_date_label;
    }

    public String getStartDateValue() {
        return start_date_value;
    }

    public String getAction() {
        return action;
    }

    public String getEndDateLabel() {
        return end_date_label;
    }

    public String getEndDateValue() {
        return end_date_value;
    }

    public String getAvgCompletionPercentage() {
        return avg_completion_percentage;
    }

    public String getCntSubmitted() {
        return cnt_submitted;
    }

    public String getCntNotSubmitted() {
        return cnt_not_submitted;
    }

    public String getRefType() {
        return ref_type;
    }

    public String getContentDuration() {
        return content_duration;
    }

    public String getContentDurationFormated() {
        return content_duration_formated;
    }

    public String getContentPath() {
        return content_path;
    }

    public String getViewCount() {
        return view_count;
    }

    public String getLikesCount() {
        return likes_count;
    }

    public String getPublishedByLabel() {
        return published_by_label;
    }

    public String getPublishedByValue() {
        return published_by_value;
    }

    public String getCntCompleted() {
        return cnt_completed;
    }

    public String getCntNotCompleted() {
        return cnt_not_completed;
    }

    public String getNotesCount() {
        return notes_count;
    }

    public String getLiveClassType() {
        return live_class_type;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getEndDate() {
        return end_date;
    }

    /**
     * May return null. Assigning the result to an int unboxes it and throws NullPointerException
     * when it is null.
     */
    public Integer getCanView() {
        return can_view;
    }

    public Integer getInvitee() {
        return invitee;
    }

    public String getInviteeLabel() {
        return invitee_label;
    }

    public String getDateLabel() {
        return date_label;
    }

    public String getDateValue() {
        return date_value;
    }

    public String getAttendanceInRecordedSession() {
        return attendance_in_recorded_session;
    }

    public String getTotalInviteesInLiveClass() {
        return total_invitees_in_live_class;
    }

    public String getTotalInviteesAttendedInLiveClass() {
        return total_invitees_attended_in_live_class;
    }

    public String getTotalInviteesAttendedInRecordedClass() {
        return total_invitees_attended_in_recorded_class;
    }

    public String getParticipationPercentageInLiveClass() {
        return participation_percentage_in_live_class;
    }

    public String getParticipationPercentageInRecordedClass() {
        return participation_percentage_in_recorded_class;
    }

    /**
     * Null when never set, so check for null or compare with equals before treating it as a
     * number.
     */
    public Integer getTestType() {
        return test_type;
    }

    public String getTestTypeLabel() {
        return test_type_label;
    }

    public String getTotalQuestions() {
        return total_questions;
    }

    public String getTotalDuration() {
        return total_duration;
    }

    /**
     * Returns null, not false, when unset. Boolean.TRUE.equals(...) treats null as false without
     * risking a NullPointerException on unboxing.
     */
    public Boolean getAllowedMultiple() {
        return allowed_multiple;
    }

    public Boolean getAttemptAfterDuedate() {
        return attempt_after_duedate;
    }

    public String getStartDateUnformated() {
        return start_date_unformated;
    }

    public String getEndDateUnformated() {
        return end_date_unformated;
    }

    public Integer getAttemptCount() {
        return attempt_count;
    }

    public String getAttemptLabel() {
        return attempt_label;
    }

    public String getCntAttempted() {
        return cnt_attempted;
    }

    public String getCntNotAttempted() {
        return cnt_not_attempted;
    }

    public String getTotalNotes() {
        return total_notes;
    }

    public Integer getTotalVideo() {
        return total_video;
    }

    public Integer getTotalInteractiveVideo() {
        return total_interactive_video;
    }

    public String getTotalAssessment() {
        return total_assessment;
    }

    public String getTotalAssignment() {
        return total_assignment;
    }


    /**
     * Setters store the argument as given, with no validation or trimming, and every non-primitive
     * field accepts null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setModuleId(String module_id) {
        this.module_id = module_id;
    }

    public void setModuleName(String module_name) {
        this.module_name = module_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContentTypeId(String content_type_id) {
        this.content_type_id = content_type_id;
    }

    public void setSubmissionMode(String submission_mode) {
        this.submission_mode = submission_mode;
    }

    public void setAllowEdit(int allow_edit) {
        this.allow_edit = allow_edit;
    }

    public void setIsGraded(String is_graded) {
        this.is_graded = is_graded;
    }

    public void setTotalMarks(String total_marks) {
        this.total_marks = total_marks;
    }

    public void setTotalMarksLabel(String total_marks_label) {
        this.total_marks_label = total_marks_label;
    }

    public void setPassingMarks(String passing_marks) {
        this.passing_marks = passing_marks;
    }

    public void setPassingMarksLabel(String passing_marks_label) {
        this.passing_marks_label = passing_marks_label;
    }

    /**
     * Any int is stored, and nothing restricts it to 0 or 1.
     */
    public void setIsDraft(int is_draft) {
        this.is_draft = is_draft;
    }

    public void setAllowView(int allow_view) {
        this.allow_view = allow_view;
    }

    public void setSubmissionCount(int submission_count) {
        this.submission_count = submission_count;
    }

    public void setSubmissionLabel(String submission_label) {
        this.submission_label = submission_label;
    }

    public void setStartDateLabel(String start_date_label) {
        this.start_date_label = start_date_label;
    }

    public void setStartDateValue(String start_date_value) {
        this.start_date_value = start_date_value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEndDateLabel(String end_date_label) {
        this.end_date_label = end_date_label;
    }

    public void setEndDateValue(String end_date_value) {
        this.end_date_value = end_date_value;
    }

    public void setAvgCompletionPercentage(String avg_completion_percentage) {
        this.avg_completion_percentage = avg_completion_percentage;
    }

    public void setCntSubmitted(String cnt_submitted) {
        this.cnt_submitted = cnt_submitted;
    }

    public void setCntNotSubmitted(String cnt_not_submitted) {
        this.cnt_not_submitted = cnt_not_submitted;
    }

    public void setRefType(String ref_type) {
        this.ref_type = ref_type;
    }

    public void setContentDuration(String content_duration) {
        this.content_duration = content_duration;
    }

    public void setContentDurationFormated(String content_duration_formated) {
        this.content_duration_formated = content_duration_formated;
    }

    public void setContentPath(String content_path) {
        this.content_path = content_path;
    }

    public void setViewCount(String view_count) {
        this.view_count = view_count;
    }

    public void setLikesCount(String likes_count) {
        this.likes_count = likes_count;
    }

    public void setPublishedByLabel(String published_by_label) {
        this.published_by_label = published_by_label;
    }

    public void setPublishedByValue(String published_by_value) {
        this.published_by_value = published_by_value;
    }

    public void setCntCompleted(String cnt_completed) {
        this.cnt_completed = cnt_completed;
    }

    public void setCntNotCompleted(String cnt_not_completed) {
        this.cnt_not_completed = cnt_not_completed;
    }

    public void setNotesCount(String notes_count) {
        this.notes_count = notes_count;
    }

    public void setLiveClassType(String live_class_type) {
        this.live_class_type = live_class_type;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    /**
     * Passing null clears the value, which then travels through a parcel as null.
     */
    public void setCanView(Integer can_view) {
        this.can_view = can_view;
    }

    public void setInvitee(Integer invitee) {
        this.invitee = invitee;
    }

    public void setInviteeLabel(String invitee_label) {
        this.invitee_label = invitee_label;
    }

    public void setDateLabel(String date_label) {
        this.date_label = date_label;
    }

    public void setDateValue(String date_value) {
        this.date_value = date_value;
    }

    public void setAttendanceInRecordedSession(String attendance_in_recorded_session) {
        this.attendance_in_recorded_session = attendance_in_recorded_session;
    }

    public void setTotalInviteesInLiveClass(String total_invitees_in_live_class) {
        this.total_invitees_in_live_class = total_invitees_in_live_class;
    }

    public void setTotalInviteesAttendedInLiveClass(String total_invitees_attended_in_live_class) {
        this.total_invitees_attended_in_live_class = total_invitees_attended_in_live_class;
    }

    public void setTotalInviteesAttendedInRecordedClass(String total_invitees_attended_in_recorded_class) {
        this.total_invitees_attended_in_recorded_class = total_invitees_attended_in_recorded_class;
    }

    public void setParticipationPercentageInLiveClass(String participation_percentage_in_live_class) {
        this.participation_percentage_in_live_class = participation_percentage_in_live_class;
    }

    public void setParticipationPercentageInRecordedClass(String participation_percentage_in_recorded_class) {
        this.participation_percentage_in_recorded_class = participation_percentage_in_recorded_class;
    }

    public void setTestType(Integer test_type) {
        this.test_type = test_type;
    }

    public void setTestTypeLabel(String test_type_label) {
        this.test_type_label = test_type_label;
    }

    public void setTotalQuestions(String total_questions) {
        this.total_questions = total_questions;
    }

    public void setTotalDuration(String total_duration) {
        this.total_duration = total_duration;
    }

    /**
     * Null is a valid argument and is kept distinct from false.
     */
    public void setAllowedMultiple(Boolean allowed_multiple) {
        this.allowed_multiple = allowed_multiple;
    }

    public void setAttemptAfterDuedate(Boolean attempt_after_duedate) {
        this.attempt_after_duedate = attempt_after_duedate;
    }

    public void setStartDateUnformated(String start_date_unformated) {
        this.start_date_unformated = start_date_unformated;
    }

    public void setEndDateUnformated(String end_date_unformated) {
        this.end_date_unformated = end_date_unformated;
    }

    public void setAttemptCount(Integer attempt_count) {
        this.attempt_count = attempt_count;
    }

    public void setAttemptLabel(String attempt_label) {
        this.attempt_label = attempt_label;
    }

    public void setCntAttempted(String cnt_attempted) {
        this.cnt_attempted = cnt_attempted;
    }

    public void setCntNotAttempted(String cnt_not_attempted) {
        this.cnt_not_attempted = cnt_not_attempted;
    }

    public void setTotalNotes(String total_notes) {
        this.total_notes = total_notes;
    }

    public void setTotalVideo(Integer total_video) {
        this.total_video = total_video;
    }

    public void setTotalInteractiveVideo(Integer total_interactive_video) {
        this.total_interactive_video = total_interactive_video;
    }

    public void setTotalAssessment(String total_assessment) {
        this.total_assessment = total_assessment;
    }

    public void setTotalAssignment(String total_assignment) {
        this.total_assignment = total_assignment;
    }


    /**
     * Unlike the camelCase getters above, this getter keeps the field's underscore name, so
     * callers must use this exact name.
     */
    public String getStart_date_formatted() {
        return start_date_formatted;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
     * name must not change. createFromParcel hands the Parcel to the protected constructor,
     * positioned at the first of this object's 69 values.
     */
    public static final Parcelable.Creator<TeacherModuleListModel> CREATOR = new Parcelable.Creator<TeacherModuleListModel>() {
        @Override
        public TeacherModuleListModel createFromParcel(Parcel in) {
            return new TeacherModuleListModel(in);
        }

        @Override
        public TeacherModuleListModel[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new TeacherModuleListModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, declaring that the flattened data holds no file descriptors. Only strings,
        // ints and boxed values are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor: the n-th value written
        // is the n-th value read. writeString accepts null, and the matching readString returns
        // null.
        dest.writeString(id);
        dest.writeString(parent_id);
        dest.writeString(module_id);
        dest.writeString(module_name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(content_type_id);
        dest.writeString(submission_mode);
        // Primitive fields use writeInt, which pairs with readInt at the same position in the
        // constructor. Changing one side alone would misalign every later field.
        dest.writeInt(allow_edit);
        dest.writeString(is_graded);
        dest.writeString(total_marks);
        dest.writeString(total_marks_label);
        dest.writeString(passing_marks);
        dest.writeString(passing_marks_label);
        dest.writeInt(is_draft);
        dest.writeInt(allow_view);
        dest.writeInt(submission_count);
        dest.writeString(submission_label);
        dest.writeString(start_date_label);
        dest.writeString(start_date_value);
        dest.writeString(action);
        dest.writeString(end_date_label);
        dest.writeString(end_date_value);
        dest.writeString(avg_completion_percentage);
        dest.writeString(cnt_submitted);
        dest.writeString(cnt_not_submitted);
        dest.writeString(ref_type);
        dest.writeString(content_duration);
        dest.writeString(content_duration_formated);
        dest.writeString(content_path);
        dest.writeString(view_count);
        dest.writeString(likes_count);
        dest.writeString(published_by_label);
        dest.writeString(published_by_value);
        dest.writeString(cnt_completed);
        dest.writeString(cnt_not_completed);
        dest.writeString(notes_count);
        dest.writeString(live_class_type);
        dest.writeString(start_date);
        dest.writeString(end_date);
        // Boxed fields go through writeValue, which records a type tag with the value, or only a
        // null marker. For example, a null can_view is read back as null, while an unset
        // allow_edit travels as 0.
        dest.writeValue(can_view);
        dest.writeValue(invitee);
        dest.writeString(invitee_label);
        dest.writeString(date_label);
        dest.writeString(date_value);
        dest.writeString(attendance_in_recorded_session);
        dest.writeString(total_invitees_in_live_class);
        dest.writeString(total_invitees_attended_in_live_class);
        dest.writeString(total_invitees_attended_in_recorded_class);
        dest.writeString(participation_percentage_in_live_class);
        dest.writeString(participation_percentage_in_recorded_class);
        dest.writeValue(test_type);
        dest.writeString(test_type_label);
        dest.writeString(total_questions);
        dest.writeString(total_duration);
        // Booleans also use writeValue, so a null flag survives the round trip as null instead of
        // becoming false.
        dest.writeValue(allowed_multiple);
        dest.writeValue(attempt_after_duedate);
        dest.writeString(start_date_unformated);
        dest.writeString(end_date_unformated);
        dest.writeValue(attempt_count);
        dest.writeString(attempt_label);
        dest.writeString(cnt_attempted);
        dest.writeString(cnt_not_attempted);
        dest.writeString(total_notes);
        dest.writeValue(total_video);
        dest.writeValue(total_interactive_video);
        dest.writeString(total_assessment);
        dest.writeString(total_assignment);
        // This is the last value written, so the constructor must read it last, after
        // total_assignment.
        dest.writeString(start_date_formatted);
    }

    /**
     * Reads the 69 values in exactly the order writeToParcel wrote them. A field added to the
     * writer must be added here at the same position, or each later field receives its neighbour's
     * value. For example, inserting a string after title only in the writer would put that string
     * into description here.
     */
    protected TeacherModuleListModel(Parcel in) {
        id = in.readString();
        parent_id = in.readString();
        module_id = in.readString();
        module_name = in.readString();
        title = in.readString();
        description = in.readString();
        content_type_id = in.readString();
        submission_mode = in.readString();
        // readInt matches the writeInt used for allow_edit. Any other read call at this position
        // would misalign every field after it.
        allow_edit = in.readInt();
        is_graded = in.readString();
        total_marks = in.readString();
        total_marks_label = in.readString();
        passing_marks = in.readString();
        passing_marks_label = in.readString();
        is_draft = in.readInt();
        allow_view = in.readInt();
        submission_count = in.readInt();
        submission_label = in.readString();
        start_date_label = in.readString();
        start_date_value = in.readString();
        action = in.readString();
        end_date_label = in.readString();
        end_date_value = in.readString();
        avg_completion_percentage = in.readString();
        cnt_submitted = in.readString();
        cnt_not_submitted = in.readString();
        ref_type = in.readString();
        content_duration = in.readString();
        content_duration_formated = in.readString();
        content_path = in.readString();
        view_count = in.readString();
        likes_count = in.readString();
        published_by_label = in.readString();
        published_by_value = in.readString();
        cnt_completed = in.readString();
        cnt_not_completed = in.readString();
        notes_count = in.readString();
        live_class_type = in.readString();
        start_date = in.readString();
        end_date = in.readString();
        // readValue returns Object, hence the cast, and a null written by writeValue comes back as
        // null, which the cast lets through. Integer.class.getClassLoader() returns null because
        // Integer is a core class, and readValue needs no loader to rebuild a boxed Integer.
        can_view = (Integer) in.readValue(Integer.class.getClassLoader());
        invitee = (Integer) in.readValue(Integer.class.getClassLoader());
        invitee_label = in.readString();
        date_label = in.readString();
        date_value = in.readString();
        attendance_in_recorded_session = in.readString();
        total_invitees_in_live_class = in.readString();
        total_invitees_attended_in_live_class = in.readString();
        total_invitees_attended_in_recorded_class = in.readString();
        participation_percentage_in_live_class = in.readString();
        participation_percentage_in_recorded_class = in.readString();
        test_type = (Integer) in.readValue(Integer.class.getClassLoader());
        test_type_label = in.readString();
        total_questions = in.readString();
        total_duration = in.readString();
        // The cast works because the writer used writeValue on a Boolean at this same position. If
        // the order drifted, a value of another type could arrive here and the cast would throw
        // ClassCastException.
        allowed_multiple = (Boolean) in.readValue(Boolean.class.getClassLoader());
        attempt_after_duedate = (Boolean) in.readValue(Boolean.class.getClassLoader());
        start_date_unformated = in.readString();
        end_date_unformated = in.readString();
        attempt_count = (Integer) in.readValue(Integer.class.getClassLoader());
        attempt_label = in.readString();
        cnt_attempted = in.readString();
        cnt_not_attempted = in.readString();
        total_notes = in.readString();
        total_video = (Integer) in.readValue(Integer.class.getClassLoader());
        total_interactive_video = (Integer) in.readValue(Integer.class.getClassLoader());
        total_assessment = in.readString();
        total_assignment = in.readString();
        // This is the final read, so the next read from the same Parcel starts after this object's
        // data.
        start_date_formatted = in.readString();
    }


}
