package com.selvitra.lms.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * Maps a batch analytics response: resultData holds batch_info, which gathers institute, course
 * and batch records, faculty strings, live classes, query counts, aggregate analytics and per-item
 * progress lists for assessments, videos, assignments and notes. No type here declares a
 * constructor or setter, so field values come only from whatever writes the fields directly, and
 * getters just hand them back. The nested classes are inner rather than static, so each instance
 * keeps a reference to an enclosing BatchAnalyticsResponseModel and cannot be created with new
 * without one.
 */
public class BatchAnalyticsResponseModel extends BaseResponseModel {

    /**
     * Null until populated; its getBatch_info is the single path from the response to every
     * analytics type below.
     */
    private BatchResultData resultData;

    public BatchResultData getResultData() {
        return resultData;
    }

    public class BatchResultData {
        private BatchInfoModel batch_info;

        public BatchInfoModel getBatch_info() {
            return batch_info;
        }
    }

    /**
     * The four progress lists share DataModel, so assessments, videos, assignments and notes all
     * report the same per-title completed, in_progress and not_started counts and can be rendered
     * by the same code.
     */
    public class BatchInfoModel {
        private InstituteModel institute;
        private CourseModel course;
        private BatchModel batch;
        /**
         * Plain strings, unlike the other collections here, which hold typed models.
         */
        private ArrayList<String> faculty;
        private ArrayList<LiveClassModel> live_classes;
        private QueriesModel queries;
        private AnalyticsModel analytics;
        private ArrayList<DataModel> assessment;
        private ArrayList<DataModel> video;
        private ArrayList<DataModel> assignment;
        private ArrayList<DataModel> notes;

        public InstituteModel getInstitute() {
            return institute;
        }

        public CourseModel getCourse() {
            return course;
        }

        public BatchModel getBatch() {
            return batch;
        }

        public ArrayList<String> getFaculty() {
            return faculty;
        }

        public ArrayList<LiveClassModel> getLive_classes() {
            return live_classes;
        }

        public QueriesModel getQueries() {
            return queries;
        }

        public AnalyticsModel getAnalytics() {
            return analytics;
        }

        public ArrayList<DataModel> getAssessment() {
            return assessment;
        }

        public ArrayList<DataModel> getVideo() {
            return video;
        }

        public ArrayList<DataModel> getAssignment() {
            return assignment;
        }

        public ArrayList<DataModel> getNotes() {
            return notes;
        }
    }

    public class InstituteModel {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public class CourseModel {
        private String id;
        private String name;
        private String institute_id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInstitute_id() {
            return institute_id;
        }
    }

    public class BatchModel {
        private String id;
        private String name;
        private String course_id;
        private String logo;
        private String start_date;
        private String end_date;
        private String average_rating_in_course;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getAverage_rating_in_course() {
            return average_rating_in_course;
        }
    }

    /**
     * Mixes number types: participation percentages are floats, average_percentage_in_live_class
     * is an int, and invitee and attendee totals are ints. Dates and content duration appear both
     * raw and as preformatted strings, such as start_date next to start_date_formated.
     */
    public class LiveClassModel {
        private String id;
        private String title;
        private String module_name;
        private String start_date;
        private String end_date;
        private String start_date_formated;
        private int total_invitees_in_live_class;
        private int total_invitees_attended_in_live_class;
        /**
         * A primitive, so an absent value reads as false and cannot be told apart from a real
         * false.
         */
        private boolean attendance_in_recorded_session;
        private float participation_percentage_in_live_class;
        private float participation_percentage_in_recorded_class;
        private int total_invitees_attended_in_recorded_class;
        /**
         * Held as an int, so unlike the float participation percentages above it carries no
         * fractional part.
         */
        private int average_percentage_in_live_class;
        private String recorded_session_attendee_info_section;
        /**
         * Raw int next to the preformatted content_duration_formated string, which does not change
         * if this value does.
         */
        private int content_duration;
        private String content_duration_formated;

        public int getAverage_percentage_in_live_class() {
            return average_percentage_in_live_class;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getModule_name() {
            return module_name;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getStart_date_formated() {
            return start_date_formated;
        }

        public int getTotal_invitees_in_live_class() {
            return total_invitees_in_live_class;
        }

        public int getTotal_invitees_attended_in_live_class() {
            return total_invitees_attended_in_live_class;
        }

        public boolean isAttendance_in_recorded_session() {
            return attendance_in_recorded_session;
        }

        public float getParticipation_percentage_in_live_class() {
            return participation_percentage_in_live_class;
        }

        public float getParticipation_percentage_in_recorded_class() {
            return participation_percentage_in_recorded_class;
        }

        public int getTotal_invitees_attended_in_recorded_class() {
            return total_invitees_attended_in_recorded_class;
        }

        public String getRecorded_session_attendee_info_section() {
            return recorded_session_attendee_info_section;
        }

        public int getContent_duration() {
            return content_duration;
        }

        public String getContent_duration_formated() {
            return content_duration_formated;
        }
    }

    /**
     * All three counts are strings, so arithmetic needs parsing first; for example, the difference
     * between num_queries "12" and num_queries_answered "9" is 3 only after both are converted to
     * numbers.
     */
    public class QueriesModel {
        private String num_queries;
        private String num_queries_answered;
        private String num_students;

        public String getNum_queries() {
            return num_queries;
        }

        public String getNum_queries_answered() {
            return num_queries_answered;
        }

        public String getNum_students() {
            return num_students;
        }
    }

    /**
     * Totals and student counts are ints, while every avg_*_comp_percent is a String. An unset int
     * reads as 0 and an unset String reads as null, so callers must parse the averages and check
     * them for null before comparing.
     */
    public class AnalyticsModel {
        private int total_assessment;
        private int assessment_students_count;
        private String avg_assessment_comp_percent;
        private int total_video;
        private int total_video_minutes;
        private String avg_video_comp_percent;
        private String avg_intvideo_comp_percent;
        private String avg_mplanner_comp_percent;
        private int total_notes;
        private int total_notes_pages;
        private String avg_notes_comp_percent;
        private int total_assignment;
        private int assignment_students_count;
        private String avg_assignment_comp_percent;
        private int total_live_class;
        private int total_liveclass_minutes;
        private String avg_lc_comp_percent;

        public int getTotal_assessment() {
            return total_assessment;
        }

        public int getAssessment_students_count() {
            return assessment_students_count;
        }

        public String getAvg_assessment_comp_percent() {
            return avg_assessment_comp_percent;
        }

        public int getTotal_video() {
            return total_video;
        }

        public int getTotal_video_minutes() {
            return total_video_minutes;
        }

        public String getAvg_video_comp_percent() {
            return avg_video_comp_percent;
        }

        public String getAvg_intvideo_comp_percent() {
            return avg_intvideo_comp_percent;
        }

        public String getAvg_mplanner_comp_percent() {
            return avg_mplanner_comp_percent;
        }

        public int getTotal_notes() {
            return total_notes;
        }

        public int getTotal_notes_pages() {
            return total_notes_pages;
        }

        public String getAvg_notes_comp_percent() {
            return avg_notes_comp_percent;
        }

        public int getTotal_assignment() {
            return total_assignment;
        }

        public int getAssignment_students_count() {
            return assignment_students_count;
        }

        public String getAvg_assignment_comp_percent() {
            return avg_assignment_comp_percent;
        }

        public int getTotal_live_class() {
            return total_live_class;
        }

        public int getTotal_liveclass_minutes() {
            return total_liveclass_minutes;
        }

        public String getAvg_lc_comp_percent() {
            return avg_lc_comp_percent;
        }
    }

    /**
     * completed, in_progress and not_started are primitive ints, so a missing count reads as 0,
     * the same as a real zero.
     */
    public class DataModel {
        private String title;
        private int completed;
        private int in_progress;
        private int not_started;

        public String getTitle() {
            return title;
        }

        public int getCompleted() {
            return completed;
        }

        public int getIn_progress() {
            return in_progress;
        }

        public int getNot_started() {
            return not_started;
        }
    }

}
