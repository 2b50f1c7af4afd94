/*
 * Registers faculty actions on a StubServer that read and change its Store, each first checking
 * that the requesting user is in the faculty list of the batch involved. facultyContentList
 * branches on content_type_id and content_id. Without a content id it lists rows for tests (4),
 * assignments (5) or live classes (7). With one, it gives per-learner detail for that content, a
 * single attempt's question-by-question review when attempt_id is set, or marks an assignment
 * graded when grading_done is 1. Rows come from LearningActions.row and are trimmed with
 * Store.copy to the keys each reply carries. reviewAssignmentMarks accepts marks from 0 to the
 * content's total_marks and sets them on every matching submission, while getLiveClassAttendance
 * and getBatchAnalytics aggregate counts, minutes, pages, average progress and completed,
 * in-progress and not-started tallies over the batch's learners.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.LearningActions.attendance;
import static stub.server.LearningActions.lastAttempt;
import static stub.server.LearningActions.ofType;
import static stub.server.LearningActions.row;
import static stub.server.Store.*;

/**
 * Teacher (faculty) actions of the stand-in for the company's backend (which can't be had here):
 * per-student views of a batch's content, grading, live-class attendance and batch analytics.
 */
class TeacherActions {

    static void register(StubServer sv) {
        Store st = sv.store;
        sv.on("facultyContentList", r -> {
            JsonObject b = facultyBatch(r);
            int type = r.num("content_type_id", 0);
            String cid = r.get("content_id", "");
            if (type == 4 && cid.isEmpty()) {
                JsonArray rows = new JsonArray();
                for (JsonObject c : ofType(st, b, 4)) rows.add(testRow(r, c));
                return ok("Success", rows);
            }
            if (type == 5 && cid.isEmpty()) {
                JsonArray rows = new JsonArray();
                for (JsonObject c : ofType(st, b, 5)) rows.add(assignmentRow(r, c));
                return ok("Success", rows);
            }
            if (type == 7 && cid.isEmpty()) {
                JsonArray rows = new JsonArray();
                for (JsonObject c : ofType(st, b, 7)) rows.add(liveRow(r, b, c));
                return ok("Success", rows);
            }
            JsonObject c = st.need("contents", cid.isEmpty() ? null : cid, "Content");
            if (!s(c, "batch_id").equals(s(b, "id"))) throw new StubServer.Fail(104, "Content not found in this batch");
            if (type == 4 && !r.get("attempt_id", "").isEmpty()) return ok("Success", review(r, c, st.need("attempts", r.get("attempt_id"), "Attempt")));
            if (type == 4) {
                JsonArray students = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("learners")) {
                    JsonObject u = st.user(e.getAsString());
                    JsonObject at = lastAttempt(st, s(c, "id"), s(u, "id"));
                    if (at == null) continue;
                    int n = c.getAsJsonArray("questions").size();
                    students.add(o("user_id", s(u, "id"), "id", s(u, "id"), "name", Store.name(u), "email", s(u, "email"),
                            "pic", url(r.base(), Store.picPath(u)), "total_questions", n, "attempt_id", s(at, "id"),
                            "time_taken", i(at, "time_taken"), "marks", i(at, "marks"), "wrong_questions", i(at, "wrong"),
                            "correct_questions", i(at, "correct"), "attempted_questions", n - i(at, "skip"), "skipped_questions", i(at, "skip"),
                            "total_marks", s(testRow(r, c), "total_marks"), "date_attempted", s(at, "created"),
                            "date_attempted_formatted", pretty(s(at, "created")), "completion_percentage", 100, "avg_completion_percentage", 100));
                }
                return ok("Success", o("content_info", Store.a(List.of(testRow(r, c))), "student_attempt_info", students));
            }
            if (type == 5 && "1".equals(r.get("grading_done"))) {
                c.addProperty("graded", 1);
                return ok("Grading of " + s(c, "title") + " is complete", null);
            }
            if (type == 5) {
                JsonArray subs = new JsonArray();
                for (JsonObject sub : st.where("submissions", x -> s(x, "content_id").equals(s(c, "id")))) {
                    JsonObject u = st.user(s(sub, "user_id"));
                    subs.add(o("assignment_marks", s(sub, "marks"), "email", s(u, "email"), "fname", s(u, "fname"), "is_received", "1",
                            "lname", s(u, "lname"), "marks_given_by_faculty", s(sub, "marks"), "pic", url(r.base(), Store.picPath(u)),
                            "reviewed_date", s(sub, "reviewed_date"), "reviewed_date_formatted", pretty(s(sub, "reviewed_date")),
                            "submission_id", s(sub, "id"), "upload_path", url(r.base(), s(sub, "upload_path")),
                            "uploaded_date", s(sub, "uploaded_date"), "uploaded_date_formatted", pretty(s(sub, "uploaded_date")),
                            "user_id", s(u, "id")));
                }
                return ok("Success", o("content_info", Store.a(List.of(assignmentRow(r, c))), "student_submission_info", subs));
            }
            if (type == 7) {
                JsonArray info = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("learners")) {
                    JsonObject u = st.user(e.getAsString());
                    JsonObject at = attendance(r, c, s(u, "id"));
                    JsonArray times = new JsonArray();
                    if (at != null) times.add(o("in_time", format("MMM dd, yyyy hh:mm aa", s(at, "in_time")), "out_time", format("MMM dd, yyyy hh:mm aa", s(at, "out_time"))));
                    info.add(o("pic", url(r.base(), Store.picPath(u)), "fname", s(u, "fname"), "lname", s(u, "lname"), "id", s(u, "id"),
                            "email", s(u, "email"), "mobile_no", s(u, "mobile_no"), "session_type", at == null ? "Absent" : s(at, "mode"),
                            "total_visits", times.size(), "total_duration", at == null ? "0" : "" + (time(s(at, "out_time")) - time(s(at, "in_time"))) / 60000, "time_details", times));
                }
                return ok("Success", o("student_session_info", info));
            }
            if (type == 1 || type == 2 || type == i(c, "content_type_id")) {
                JsonObject row = row(r, c);
                JsonObject infoRow = Store.copy(row, "id", "title", "start_date", "start_date_formatted", "end_date", "end_date_formatted",
                        "description", "content_duration", "content_duration_formatted", "avg_completion_percentage", "cnt_completed",
                        "cnt_not_completed", "module_name", "notes_count");
                infoRow.addProperty("type", i(c, "content_type_id"));
                JsonArray views = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("learners")) {
                    JsonObject u = st.user(e.getAsString());
                    views.add(o("id", s(u, "id"), "email", s(u, "email"), "mobile_no", s(u, "mobile_no"), "pic", url(r.base(), Store.picPath(u)),
                            "completion_percentage", "" + st.progress(s(c, "id"), s(u, "id")), "last_visited", pretty(s(u, "last_active")),
                            "fname", s(u, "fname"), "lname", s(u, "lname")));
                }
                return ok("Success", o("content_info", Store.a(List.of(infoRow)), "student_view_info", views));
            }
            throw new StubServer.Fail(101, "content_type_id " + type + " is not served");
        });
        sv.on("reviewAssignmentMarks", r -> {
            JsonObject c = st.need("contents", r.get("content_id"), "Assignment");
            if (!has(st.need("batches", s(c, "batch_id"), "Batch").getAsJsonArray("faculty"), r.uid())) {
                throw new StubServer.Fail(104, "Only the batch's faculty can grade");
            }
            String student = r.get("student_id", r.get("user_id"));
            int marks;
            try {
                marks = Integer.parseInt(r.need("marks"));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail(101, "marks must be a number");
            }
            if (marks < 0 || marks > i(c, "total_marks")) throw new StubServer.Fail(101, "marks must be between 0 and " + s(c, "total_marks"));
            List<JsonObject> subs = st.where("submissions", x -> s(x, "content_id").equals(s(c, "id")) && s(x, "user_id").equals(student));
            if (subs.isEmpty()) throw new StubServer.Fail(104, "This student has not submitted");
            for (JsonObject sub : subs) {
                sub.addProperty("marks", "" + marks);
                sub.addProperty("reviewed_date", Store.now());
            }
            return ok("Marks saved", null);
        });
        sv.on("getLiveClassAttendance", r -> {
            JsonObject b = facultyBatch(r);
            JsonArray rows = new JsonArray();
            List<Integer> pcts = new ArrayList<>(), watched = new ArrayList<>();
            for (JsonObject c : ofType(st, b, 7)) {
                JsonObject row = row(r, c);
                rows.add(row);
                pcts.add(i(row, "participation_percentage_in_live_class"));
                watched.add(i(row, "participation_percentage_in_recorded_class"));
            }
            return ok("Success", o("liveSessionAttendance", rows, "batchPaticipationDetails",
                    o("class_participation_percentage_in_live_class", "" + LearningActions.avg(pcts), "class_participation_percentage_in_recorded_class", "" + LearningActions.avg(watched))));
        });
        sv.on("getBatchAnalytics", r -> {
            JsonObject b = facultyBatch(r);
            JsonArray faculty = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("faculty")) faculty.add(Store.name(st.user(e.getAsString())));
            JsonArray live = new JsonArray();
            for (JsonObject c : ofType(st, b, 7)) {
                JsonObject lr = liveRow(r, b, c);
                lr.addProperty("average_percentage_in_live_class", i(lr, "participation_percentage_in_live_class"));
                lr.addProperty("recorded_session_attendee_info_section", "");
                live.add(lr);
            }
            int learners = b.getAsJsonArray("learners").size();
            List<JsonObject> doubts = st.where("messages", m -> s(m, "batch_id").equals(s(b, "id")) && i(m, "is_doubt") == 1 && i(m, "parent_id") == 0);
            int answered = 0;
            for (JsonObject d : doubts) if (!st.where("messages", m -> s(m, "parent_id").equals(s(d, "id"))).isEmpty()) answered++;
            JsonObject analytics = o("total_assessment", ofType(st, b, 4).size(), "assessment_students_count", learners,
                    "avg_assessment_comp_percent", avgOf(r, b, 4), "total_video", ofType(st, b, 2).size(),
                    "total_video_minutes", minutes(st, b, 2), "avg_video_comp_percent", avgOf(r, b, 2), "avg_intvideo_comp_percent", 0,
                    "avg_mplanner_comp_percent", avgOf(r, b, 6), "total_notes", ofType(st, b, 1).size(), "total_notes_pages", pages(st, b),
                    "avg_notes_comp_percent", avgOf(r, b, 1), "total_assignment", ofType(st, b, 5).size(), "assignment_students_count", learners,
                    "avg_assignment_comp_percent", avgOf(r, b, 5), "total_live_class", ofType(st, b, 7).size(),
                    "total_liveclass_minutes", minutes(st, b, 7), "avg_lc_comp_percent", avgOf(r, b, 7));
            JsonObject info = o("institute", o("id", "1", "name", s(b, "institute_name")),
                    "course", o("id", s(b, "course_id"), "name", s(b, "course_name"), "institute_id", "1"),
                    "batch", o("id", s(b, "id"), "name", s(b, "name"), "course_id", s(b, "course_id"),
                            "logo", url(r.base(), "gen/course-logo-" + s(b, "id") + ".png"), "start_date", s(b, "start_date"),
                            "end_date", s(b, "end_date"), "average_rating_in_course",
                            "" + LearningActions.avg(LearningActions.ratings(st, x -> s(x, "course_id").equals(s(b, "course_id"))))),
                    "faculty", faculty, "live_classes", live,
                    "queries", o("num_queries", doubts.size(), "num_queries_answered", answered, "num_students", learners),
                    "analytics", analytics, "assessment", states(r, b, 4), "video", states(r, b, 2), "assignment", states(r, b, 5),
                    "notes", states(r, b, 1));
            return ok("Success", o("batch_info", info));
        });
    }

    /** The request's batch, which the user must teach. */
    private static JsonObject facultyBatch(StubServer.Req r) throws StubServer.Fail {
        JsonObject b = r.server.store.need("batches", r.get("batch_id"), "Batch");
        if (!has(b.getAsJsonArray("faculty"), r.uid())) throw new StubServer.Fail(104, "You do not teach this batch");
        return b;
    }

    private static JsonObject testRow(StubServer.Req r, JsonObject c) {
        JsonObject row = row(r, c);
        JsonObject t = Store.copy(row, "id", "title", "start_date", "start_date_formatted", "end_date", "end_date_formatted",
                "description", "avg_completion_percentage", "total_questions", "total_duration", "total_marks", "test_type",
                "cnt_attempted", "cnt_not_attempted", "module_name");
        t.addProperty("total_duration_formatted", s(row, "content_duration_formatted"));
        t.add("resultData", new JsonArray());
        return t;
    }

    private static JsonObject assignmentRow(StubServer.Req r, JsonObject c) {
        JsonObject row = row(r, c);
        JsonObject a = Store.copy(row, "id", "title", "end_date", "description", "avg_completion_percentage", "allowed_multiple",
                "module_name", "submission_mode", "cnt_submitted", "total_marks", "start_date", "end_date_formatted", "passing_marks",
                "is_graded", "start_date_formatted", "cnt_not_submitted");
        a.addProperty("is_grading_done", i(c, "graded"));
        // The faculty's submission screen reads the grading type and the submission mode as words.
        a.addProperty("is_graded", i(c, "total_marks") > 0 ? "Graded" : "Not graded");
        a.addProperty("submission_mode", "Online");
        return a;
    }

    private static JsonObject liveRow(StubServer.Req r, JsonObject b, JsonObject c) {
        return Store.copy(row(r, c), "id", "module_name", "title", "description", "content_duration", "content_duration_formatted",
                "content_duration_formated", "start_date", "start_date_formatted", "start_date_formated", "end_date", "end_date_formatted",
                "is_demo_live_class", "total_invitees_in_live_class", "total_invitees_attended_in_live_class",
                "total_invitees_attended_in_recorded_class", "participation_percentage_in_live_class",
                "participation_percentage_in_recorded_class", "attendance_in_recorded_session", "recorded_session_url_synced",
                "avg_time_live_class_attended", "avg_time_live_class_attended_formatted");
    }

    /** One student's answers to a test, question by question. */
    private static JsonObject review(StubServer.Req r, JsonObject c, JsonObject attempt) {
        JsonArray qs = new JsonArray();
        JsonObject answers = attempt.getAsJsonObject("answers");
        for (JsonElement e : c.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonArray sel = answers.has(s(q, "id")) ? answers.getAsJsonArray(s(q, "id")) : new JsonArray();
            JsonArray opts = new JsonArray();
            for (JsonElement oe : q.getAsJsonArray("options")) {
                JsonObject op = oe.getAsJsonObject();
                boolean chosen = has(sel, s(op, "id")), right = op.get("correct").getAsBoolean();
                opts.add(o("id", s(op, "id"), "option_statement", s(op, "text"), "is_correct", chosen ? right ? "y" : "n" : "",
                        "is_correct_option", right ? "1" : "0", "marks_obtained", chosen && right ? s(q, "marks") : "0"));
            }
            qs.add(o("id", s(q, "id"), "statement", s(q, "statement"), "question_type", s(q, "question_type_id"), "marks", s(q, "marks"),
                    "question_options", opts));
        }
        JsonObject u = r.server.store.user(s(attempt, "user_id"));
        return o("question_attempt_info", qs, "student_attempt_info", Store.a(List.of(o("user_id", s(u, "id"), "name", Store.name(u),
                "marks", i(attempt, "marks"), "time_taken", i(attempt, "time_taken")))));
    }

    private static int avgOf(StubServer.Req r, JsonObject b, int type) {
        List<Integer> pcts = new ArrayList<>();
        for (JsonObject c : ofType(r.server.store, b, type)) {
            for (JsonElement e : b.getAsJsonArray("learners")) pcts.add(r.server.store.progress(s(c, "id"), e.getAsString()));
        }
        return LearningActions.avg(pcts);
    }

    private static int minutes(Store st, JsonObject b, int type) {
        int m = 0;
        for (JsonObject c : ofType(st, b, type)) m += i(c, "duration") / 60;
        return m;
    }

    private static int pages(Store st, JsonObject b) {
        int p = 0;
        for (JsonObject c : ofType(st, b, 1)) p += i(c, "pages");
        return p;
    }

    /** Per item of a type: how many learners completed, are in progress, have not started. */
    private static JsonArray states(StubServer.Req r, JsonObject b, int type) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : ofType(r.server.store, b, type)) {
            int done = 0, going = 0, none = 0;
            for (JsonElement e : b.getAsJsonArray("learners")) {
                int p = r.server.store.progress(s(c, "id"), e.getAsString());
                if (p >= 100) done++;
                else if (p > 0) going++;
                else none++;
            }
            rows.add(o("title", s(c, "title"), "completed", done, "in_progress", going, "not_started", none));
        }
        return rows;
    }
}
