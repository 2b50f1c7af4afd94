package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stub.server.Store.*;

/**
 * Course actions of the stand-in for the company's backend (which can't be had here): course
 * lists, modules and content, notes and videos, live classes, discussions, tests, assignments,
 * surveys, testimonials, batchmates, the teacher views and the ULS dashboard.
 */
class LearningActions {

    static final String[] TYPE_NAMES = {"", "Notes", "Video", "Interactive video", "Assessment", "Assignment", "Module planner",
            "Live class", "Discussion", "Joinings", "Anniversaries", "Birthdays", "Events", "Celebrations", "Awards", "Jobs",
            "SCORM", "Survey"};

    static void register(StubServer sv) {
        Store st = sv.store;

        // ---- courses
        StubServer.Action courseList = r -> {
            JsonArray ongoing = new JsonArray(), completed = new JsonArray(), suggested = new JsonArray();
            JsonArray facOngoing = new JsonArray(), facCompleted = new JsonArray();
            String sem = r.get("semester_id", "");
            for (JsonObject b : st.all("batches")) {
                if (!s(b, "app_type").equals(s(r.user, "app_type"))) continue;
                if (!sem.isEmpty() && !s(b, "semester_id").equals(sem)) continue;
                boolean over = Store.time(s(b, "end_date")) < System.currentTimeMillis();
                if (has(b.getAsJsonArray("faculty"), r.uid())) {
                    JsonObject row = course(r, b);
                    (over ? facCompleted : facOngoing).add(row);
                    // the ELS trainings screen reads only ongoingCourse and completedCourse: a teacher's batches go there too
                    if (s(b, "app_type").equals("ELS")) (over ? completed : ongoing).add(row);
                }
                else if (has(b.getAsJsonArray("learners"), r.uid())) (over ? completed : ongoing).add(course(r, b));
                else if (!over) suggested.add(suggested(r, b));
            }
            JsonObject data = o("ongoingCourse", ongoing, "completedCourse", completed, "suggestedCourse", suggested,
                    "facultyOngoingCourse", facOngoing, "facultyCompletedCourse", facCompleted,
                    "unread_messages", CommunityActions.unreadMessages(r), "unread_notification", CommunityActions.unreadNotifications(r));
            return ok("Success", data);
        };
        sv.on("courseList", courseList);
        sv.on("likeBatch", r -> like(r, "batch:" + st.need("batches", r.get("batch_id"), "Batch").get("id").getAsString()));
        sv.on("interestedInTraining", r -> {
            JsonObject b = st.need("batches", r.get("batch_id"), "Batch");
            JsonArray who = arr(b, "interested");
            if (!has(who, r.uid())) who.add(r.uid());
            return ok("Thank you for your interest in " + s(b, "course_name"), null);
        });
        sv.on("suggestedCourseList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject b : st.all("batches")) {
                if (s(b, "app_type").equals(s(r.user, "app_type")) && !member(b, r.uid())
                        && Store.time(s(b, "end_date")) > System.currentTimeMillis()) rows.add(suggested(r, b));
            }
            for (JsonElement e : st.list("suggested_external")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("course_image", url(r.base(), s(c, "course_image")));
                c.addProperty("view_url", r.base() + "AboutUs/course/" + s(c, "id"));
                c.addProperty("course_start_date_fomated", pretty(s(c, "course_start_date")));
                rows.add(c);
            }
            return ok("Success", rows);
        });
        sv.on("dashboard", r -> {
            JsonArray internal = new JsonArray(), external = new JsonArray();
            for (JsonElement e : st.list("programmes")) {
                JsonObject p = e.getAsJsonObject();
                if (!has(p.getAsJsonArray("learners"), r.uid()) && !isTeacher(r.user)) continue;
                JsonObject row = p.deepCopy();
                row.remove("learners");
                row.addProperty("session_logo", url(r.base(), s(p, "session_logo")));
                row.addProperty("institute_logo", url(r.base(), s(p, "institute_logo")));
                row.addProperty("semester_count", p.getAsJsonArray("semester").size());
                for (JsonElement se : row.getAsJsonArray("semester")) {
                    JsonObject sem = se.getAsJsonObject();
                    List<Integer> pcts = new ArrayList<>();
                    for (JsonObject b : st.where("batches", b -> s(b, "semester_id").equals(s(sem, "semester_id")) && member(b, r.uid()))) {
                        pcts.add(batchCompletion(r, b));
                    }
                    sem.addProperty("completion_percentage", avg(pcts));
                }
                internal.add(row);
            }
            for (JsonObject b : st.where("batches", b -> i(b, "external") == 1 && member(b, r.uid()))) external.add(course(r, b));
            return ok("Success", o("internal", internal, "external", external));
        });

        // ---- modules and content
        sv.on("getModuleList", r -> {
            JsonObject b = batch(r);
            JsonArray rows = new JsonArray();
            for (JsonObject m : st.where("modules", m -> s(m, "batch_id").equals(s(b, "id")))) {
                List<Integer> pcts = new ArrayList<>();
                for (JsonObject c : st.where("contents", c -> s(c, "module_id").equals(s(m, "id")))) pcts.add(st.progress(s(c, "id"), r.uid()));
                rows.add(o("id", i(m, "id"), "batch_id", s(b, "id"), "name", s(m, "name"), "module_logo", url(r.base(), "gen/module-" + s(m, "id") + ".png"),
                        "completion_percentage", avg(pcts), "is_batchlevel", false, "isListFetched", false, "module_type", i(m, "module_type")));
            }
            return ok("Success", rows);
        });
        sv.on("getContentList", r -> {
            JsonObject m = st.need("modules", r.get("module_id"), "Module");
            if (!member(st.byId("batches", s(m, "batch_id")), r.uid())) throw new StubServer.Fail(104, "Module not found in your courses");
            JsonArray rows = new JsonArray();
            for (JsonObject c : st.where("contents", c -> s(c, "module_id").equals(s(m, "id")))) rows.add(row(r, c));
            return ok("Success", rows);
        });
        sv.on("getBeldaDexContentList", r -> {
            JsonObject planner = content(r, r.get("content_id"));
            JsonArray rows = new JsonArray();
            for (JsonObject c : st.where("contents", c -> s(c, "contentParent").equals(s(planner, "id")))) rows.add(row(r, c));
            return ok("Success", rows);
        });
        sv.on("viewNotes", r -> ok("Success", notes(r, item(r))));
        sv.on("viewVideo", r -> {
            JsonObject c = item(r);
            c.addProperty("views", i(c, "views") + 1);
            JsonObject d = viewer(r, c);
            d.addProperty("content_path", url(r.base(), c.has("attach") ? s(c, "content_path") : "gen/video-" + s(c, "id") + lang(r, c) + ".mp4"));
            for (String k : new String[]{"attemptedScore", "highestScore", "lessonStatus"}) d.addProperty(k, "");
            d.addProperty("is_scorm_attempted", 0);
            d.addProperty("scorm_allow_multiple_attempt", false);
            d.addProperty("embed_type", 0);
            return ok("Success", d);
        });
        sv.on("contentLangauge", r -> {
            JsonArray langs = new JsonArray();
            for (JsonElement e : arr(item(r), "languages")) langs.add(o("name", e.getAsString()));
            return ok("Success", o("language", langs));
        });
        sv.on("likeContent", r -> like(r, r.need("content_id")));
        sv.on("contentAccessLog", r -> {
            JsonObject c = item(r);
            // access_duration is the notes pager's JSON list of {notes_id, start_date, end_date}
            // (epoch ms); notes read offline send it without notes_id, so its entries name the pages read
            long spent = 0;
            String read = r.get("notes_id", "");
            JsonElement log = new JsonParser().parse(r.get("access_duration", "[]"));
            for (JsonElement e : log.isJsonArray() ? log.getAsJsonArray() : new JsonArray()) {
                JsonObject d = e.getAsJsonObject();
                spent += (long) (parse(s(d, "end_date")) - parse(s(d, "start_date"))) / 1000;
                read += "," + s(d, "notes_id");
            }
            int pct = 100;
            if (i(c, "content_type_id") == 1) {
                JsonObject seen = st.db.has("pages_seen") ? st.db.getAsJsonObject("pages_seen") : new JsonObject();
                st.db.add("pages_seen", seen);
                JsonArray pages = arr(seen, s(c, "id") + ":" + r.uid());
                // the pages seen, comma-separated
                for (String page : read.split(",")) {
                    if (!page.isEmpty() && !has(pages, page)) pages.add(page);
                }
                pct = Math.max(1, pages.size()) * 100 / Math.max(1, i(c, "pages"));
            } else if (r.get("video_duration") != null) {
                // the offline player's seconds watched (video_duration) of the video's length (totalTime)
                spent = (long) parse(r.get("video_duration"));
                pct = (int) (100 * spent / Math.max(1, parse(r.get("totalTime"))));
            }
            st.setProgress(s(c, "id"), r.uid(), pct);
            JsonObject time = st.db.has("time_spent") ? st.db.getAsJsonObject("time_spent") : new JsonObject();
            st.db.add("time_spent", time);
            String k = s(c, "id") + ":" + r.uid();
            time.addProperty(k, (time.has(k) ? time.get(k).getAsLong() : 0) + spent);
            st.insert("access_log", o("user_id", i(r.user, "id"), "content_id", i(c, "id"), "date", Store.now(), "seconds", spent));
            return ok("Access logged", i(c, "content_type_id") == 1 ? notes(r, c) : viewer(r, c));
        });
        sv.on("getBatchStudentsListing", r -> {
            JsonObject b = batch(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("learners")) {
                JsonObject u = st.user(e.getAsString());
                String uid = s(u, "id");
                rows.add(o("id", s(u, "id"), "name", Store.name(u), "image", url(r.base(), Store.picPath(u)),
                        "qualification", s(u, "qualification"), "country", s(u, "country"), "city", s(u, "city"),
                        "attendance", attendancePct(r, b, uid) + "", "module_completed", modulesDone(r, b, uid) + "",
                        "query", st.where("messages", m -> s(m, "from_id").equals(uid) && i(m, "is_doubt") == 1).size() + "",
                        "last_active", pretty(s(u, "last_active")), "self", uid.equals(r.uid()) ? 1 : 0,
                        "assignment", done(r, b, uid, 5), "assessment", done(r, b, uid, 4)));
            }
            return ok("Success", rows);
        });

        // ---- testimonials
        sv.on("testimonials", r -> {
            JsonObject b = batch(r);
            JsonArray rows = new JsonArray();
            boolean mine = false;
            for (JsonObject t : st.where("testimonials", t -> s(t, "batch_id").equals(s(b, "id")))) {
                JsonObject u = st.user(s(t, "user_id"));
                mine |= s(t, "user_id").equals(r.uid());
                rows.add(o("id", s(t, "id"), "batch_id", s(b, "id"), "description", s(t, "description"),
                        "uploads", url(r.base(), s(t, "uploads")), "user_id", s(t, "user_id"), "user_type", s(u, "role"),
                        "created_by", Store.name(u), "created", pretty(s(t, "created")), "pic", url(r.base(), Store.picPath(u)),
                        "allow_delete", s(t, "user_id").equals(r.uid()) ? 1 : 0, "created_by_role", s(u, "role")));
            }
            JsonObject reply = ok("Success", rows);
            reply.addProperty("testimonialExist", mine ? 1 : 0);
            return reply;
        });
        sv.on("testimonialAdd", r -> {
            JsonObject b = batch(r);
            String file = r.files.isEmpty() ? "" : r.uploaded().get(0);
            st.insert("testimonials", o("batch_id", i(b, "id"), "user_id", i(r.user, "id"), "description", r.need("description"),
                    "uploads", file, "created", Store.now()));
            return ok("Thank you for your testimonial", null);
        });
        sv.on("testimonialDelete", r -> {
            String bid = batch(r).get("id").getAsString();
            String id = r.need("testimonial_id");
            List<JsonObject> mine = st.where("testimonials", t -> s(t, "batch_id").equals(bid) && s(t, "user_id").equals(r.uid())
                    && s(t, "id").equals(id));
            if (mine.isEmpty()) throw new StubServer.Fail(104, "Testimonial not found");
            for (JsonObject t : mine) st.remove("testimonials", t);
            return ok("Testimonial deleted", null);
        });

        // ---- live classes
        sv.on("getLiveClassIndexList", r -> {
            JsonObject b = batch(r);
            JsonArray rows = new JsonArray();
            List<JsonObject> lcs = ofType(st, b, 7);
            for (JsonObject c : lcs) rows.add(row(r, c));
            int attended = attended(r, lcs, r.uid());
            return ok("Success", o("total_class_count", lcs.size(), "total_attendance_count", attended,
                    "own_attendacne_percentage", lcs.isEmpty() ? 0 : attended * 100 / lcs.size(), "live_class", rows));
        });
        sv.on("joinLiveClass", r -> {
            JsonObject c = content(r, r.get("content_id"));
            if (!liveAction(c).equals("Join")) throw new StubServer.Fail(105, "This live class is not running now");
            attend(r, c, "online");
            return ok("Success", o("URL", r.base() + "live/" + s(c, "id")));
        });
        sv.on("changeLiveClassStatus", r -> {
            JsonObject b = batch(r);
            JsonArray rows = new JsonArray();
            for (JsonObject c : ofType(st, b, 7)) {
                rows.add(o("can_view", liveAction(c).equals("Join") ? 1 : 0, "id", s(c, "id"), "action", liveAction(c)));
            }
            return ok("Success", rows);
        });
        sv.on("markLiveClassAttendance", r -> {
            JsonObject c = content(r, r.get("content_id"));
            if (!s(c, "qr_code").equals(r.need("qr_code"))) throw new StubServer.Fail(106, "This QR code is not for this class");
            attend(r, c, "offline");
            return ok("Your attendance has been marked", null);
        });
        sv.on("myAttendance", r -> {
            JsonObject b = batch(r);
            List<JsonObject> lcs = ofType(st, b, 7);
            JsonArray rows = new JsonArray();
            for (JsonObject c : lcs) {
                JsonObject at = attendance(r, c, r.uid());
                JsonObject row = row(r, c);
                row.addProperty("attendance_text", at == null ? "Absent" : "Present");
                row.addProperty("is_offline", at != null && s(at, "mode").equals("offline"));
                row.addProperty("published_by", s(row, "published_by_value"));
                row.addProperty("start_date_formated", pretty(s(c, "start_date")));
                row.addProperty("end_date_formated", pretty(s(c, "end_date")));
                row.addProperty("content_duration_fomated", s(row, "content_duration_formated"));
                rows.add(row);
            }
            int attended = attended(r, lcs, r.uid());
            return ok("Success", o("own_attendacne_percentage", lcs.isEmpty() ? 0 : attended * 100 / lcs.size(),
                    "total_class_count", lcs.size(), "total_attendance_count", attended, "live_session_attendance", rows));
        });

        // ---- discussions
        sv.on("getDiscussionList", r -> {
            JsonObject b = batch(r);
            JsonArray rows = new JsonArray();
            for (JsonObject c : ofType(st, b, 8)) {
                JsonObject row = row(r, c);
                row.addProperty("allow_delete", 0);
                row.addProperty("user_role", s(st.user(s(c, "by")), "role"));
                rows.add(row);
            }
            return ok("Success", rows);
        });
        sv.on("getCommentList", r -> {
            JsonObject c = content(r, r.get("content_id"));
            JsonArray rows = new JsonArray();
            for (JsonObject d : st.where("discussion_comments", d -> s(d, "content_id").equals(s(c, "id")))) rows.add(discussionComment(r, d));
            JsonObject by = st.user(s(c, "by"));
            return ok("Success", o("comments", rows, "discussion", o("avg_rating", "0", "created_by", Store.name(by),
                    "description", s(c, "description"), "id", s(c, "id"), "start_date", pretty(s(c, "start_date")),
                    "title", s(c, "title"), "user_role", s(by, "role"), "pic", url(r.base(), Store.picPath(by)))));
        });
        sv.on("saveComment", r -> {
            JsonObject c = content(r, r.get("content_id"));
            JsonObject d = st.insert("discussion_comments", o("content_id", i(c, "id"), "user_id", i(r.user, "id"),
                    "comment", r.need("comment"), "created", Store.now()));
            JsonObject reply = ok("Comment posted", discussionComment(r, d));
            for (String k : new String[]{"id", "comment", "created"}) reply.addProperty(k, s(d, k));
            return reply;
        });

        // ---- tests
        sv.on("assesmentList", r -> {
            JsonObject b = batch(r);
            JsonArray rows = new JsonArray();
            for (JsonObject c : ofType(st, b, 4)) rows.add(testListing(r, c));
            return ok("Success", rows);
        });
        sv.on("assesmentView", r -> ok("Success", testListing(r, test(r))));
        sv.on("startTest", r -> {
            JsonObject c = test(r);
            if (i(testListing(r, c), "canAttempt") != 1) throw new StubServer.Fail(107, "You cannot attempt this test again");
            return ok("Success", testModel(r, c, null, false));
        });
        sv.on("saveAnswers", r -> {
            JsonObject c = test(r);
            JsonArray answers;
            try {
                answers = new JsonParser().parse(r.need("question")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new StubServer.Fail(101, "question is not a JSON array of answers");
            }
            JsonObject chosen = new JsonObject();
            for (JsonElement e : answers) {
                JsonObject ans = e.getAsJsonObject();
                JsonArray sel = new JsonArray();
                JsonElement v = ans.get("selected_option_id");
                if (v != null && v.isJsonArray()) sel = v.getAsJsonArray();
                else if (v != null && !v.isJsonNull() && !v.getAsString().isEmpty()) sel.add(v.getAsString());
                chosen.add(s(ans, "question_id"), sel);
            }
            int marks = 0, correct = 0, wrong = 0, skip = 0;
            for (JsonElement e : c.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonArray sel = chosen.has(s(q, "id")) ? chosen.getAsJsonArray(s(q, "id")) : new JsonArray();
                if (sel.size() == 0) skip++;
                else if (rightOptions(q).equals(strings(sel))) { correct++; marks += i(q, "marks"); }
                else wrong++;
            }
            JsonObject attempt = st.insert("attempts", o("content_id", i(c, "id"), "user_id", i(r.user, "id"), "answers", chosen,
                    "marks", marks, "correct", correct, "wrong", wrong, "skip", skip, "time_taken", r.num("time_taken", 0),
                    "created", Store.now()));
            st.setProgress(s(c, "id"), r.uid(), 100);
            return ok("Your answers have been submitted", testModel(r, c, attempt, false));
        });
        sv.on("completedTest", r -> {
            JsonObject c = test(r);
            JsonObject last = lastAttempt(st, s(c, "id"), r.uid());
            if (last == null) throw new StubServer.Fail(104, "You have not attempted this test");
            return ok("Success", testModel(r, c, last, false));
        });
        sv.on("reviewTest", r -> {
            JsonObject c = test(r);
            JsonObject last = lastAttempt(st, s(c, "id"), r.uid());
            if (last == null) throw new StubServer.Fail(104, "You have not attempted this test");
            return ok("Success", testModel(r, c, last, true));
        });

        // ---- assignments
        sv.on("assignmentList", r -> {
            JsonObject b = batch(r);
            JsonArray rows = new JsonArray();
            for (JsonObject c : ofType(st, b, 5)) {
                JsonObject row = row(r, c);
                row.addProperty("parent_title", s(row, "module_name"));
                row.addProperty("parent_id", 0);
                rows.add(row);
            }
            return ok("Success", rows);
        });
        sv.on("assignmentView", r -> ok("Success", assignment(r, assignmentContent(r, r.get("content_id")))));
        sv.on("uploadAssignment", r -> {
            JsonObject c = assignmentContent(r, r.get("content_id"));
            if (r.files.isEmpty()) throw new StubServer.Fail(101, "uploaded_path is required");
            if (Store.time(s(c, "end_date")) < System.currentTimeMillis()) throw new StubServer.Fail(107, "The due date has passed");
            for (String path : r.uploaded()) {
                st.insert("submissions", o("content_id", i(c, "id"), "user_id", i(r.user, "id"), "upload_path", path,
                        "uploaded_date", Store.now(), "marks", "", "reviewed_date", ""));
            }
            st.setProgress(s(c, "id"), r.uid(), 100);
            return ok("Your assignment has been submitted", assignment(r, c));
        });
        sv.on("updateAssignment", r -> {
            JsonObject sub = st.need("submissions", r.get("submission_id"), "Submission");
            if (!s(sub, "user_id").equals(r.uid())) throw new StubServer.Fail(104, "Submission not found");
            if (r.files.isEmpty()) throw new StubServer.Fail(101, "uploaded_path is required");
            sub.addProperty("upload_path", r.uploaded().get(0));
            sub.addProperty("uploaded_date", Store.now());
            return ok("Your submission has been updated", null);
        });

        // ---- surveys
        sv.on("surveyList", r -> {
            JsonObject b = batch(r);
            JsonArray rows = new JsonArray();
            for (JsonObject c : ofType(st, b, 17)) {
                JsonObject done = surveyAnswers(st, s(c, "id"), r.uid());
                boolean fin = done != null && i(done, "final") == 1;
                JsonObject content = copyRow(row(r, c), "id", "content_type_id", "title", "description", "start_date", "end_date",
                        "likes_count", "comment_count", "batch_id", "ref_type", "start_date_unformated", "end_date_unformated");
                int n = c.getAsJsonArray("questions").size();
                content.addProperty("start_date", day(s(c, "start_date")));
                content.addProperty("end_date", day(s(c, "end_date")));
                content.addProperty("total_question", n);
                content.addProperty("total_questions_label", n + " questions");
                content.addProperty("canAttempt", fin ? 0 : 1);
                content.addProperty("is_already_attempt", fin ? 1 : 0);
                content.addProperty("attempt_allowed", 1);
                content.addProperty("created", s(c, "start_date"));
                content.addProperty("status", 1);
                content.addProperty("survey_category", "Feedback");
                content.addProperty("parent_id", 0);
                content.addProperty("view_count", i(c, "views"));
                content.addProperty("content_duration", n * 60);
                content.addProperty("total_duration", n);
                content.addProperty("total_duration_label", n + " min");
                content.addProperty("test_type_label", "Survey");
                rows.add(o("Module", module(st, c), "Content", content));
            }
            return ok("Success", rows);
        });
        sv.on("startSurvey", r -> ok("Success", surveyInfo(r, survey(r), false)));
        sv.on("completedSurvey", r -> ok("Success", surveyInfo(r, survey(r), true)));
        sv.on("reviewSurvey", r -> ok("Success", o("Content", o("surveyInfo", surveyInfo(r, survey(r), true)))));
        sv.on("saveSurveyAnswer", r -> {
            JsonObject c = survey(r);
            JsonObject rec = surveyAnswers(st, s(c, "id"), r.uid());
            if (rec == null) rec = st.insert("survey_answers", o("content_id", i(c, "id"), "user_id", i(r.user, "id"), "answers", new JsonObject(), "final", 0));
            if (i(rec, "final") == 1) throw new StubServer.Fail(107, "You have already submitted this survey");
            String q = r.need("question");
            if (q.startsWith("[") || q.startsWith("{")) {
                try {
                    JsonElement parsed = new JsonParser().parse(q);
                    JsonArray list = parsed.isJsonArray() ? parsed.getAsJsonArray() : a(List.of(parsed.getAsJsonObject()));
                    for (JsonElement e : list) {
                        JsonObject ans = e.getAsJsonObject();
                        rec.getAsJsonObject("answers").add(s(ans, "question_id"), ans);
                    }
                } catch (RuntimeException e) {
                    throw new StubServer.Fail(101, "question is not valid JSON");
                }
            }
            if ("1".equals(r.get("is_final_attempt"))) {
                rec.addProperty("final", 1);
                st.setProgress(s(c, "id"), r.uid(), 100);
            }
            return ok("Thank you for your feedback", null);
        });

        TeacherActions.register(sv);
    }

    // ---- shared builders

    static boolean isTeacher(JsonObject u) {
        return s(u, "role").equals("teacher");
    }

    static boolean member(JsonObject b, String uid) {
        return has(b.getAsJsonArray("learners"), uid) || has(b.getAsJsonArray("faculty"), uid);
    }

    /** The request's batch, which the user must learn or teach in. */
    static JsonObject batch(StubServer.Req r) throws StubServer.Fail {
        JsonObject b = r.server.store.need("batches", r.get("batch_id"), "Batch");
        if (!member(b, r.uid())) throw new StubServer.Fail(104, "Batch not found in your courses");
        return b;
    }

    static List<JsonObject> ofType(Store st, JsonObject b, int type) {
        return st.where("contents", c -> s(c, "batch_id").equals(s(b, "id")) && i(c, "content_type_id") == type);
    }

    /** The content item, which the user's course must hold. */
    static JsonObject content(StubServer.Req r, String id) throws StubServer.Fail {
        if (id == null || id.isEmpty()) throw new StubServer.Fail(101, "content_id is required");
        JsonObject c = r.server.store.need("contents", id, "Content");
        JsonObject b = r.server.store.byId("batches", s(c, "batch_id"));
        if (!member(b, r.uid())) throw new StubServer.Fail(104, "Content not found in your courses");
        return c;
    }

    /** The content item, or the feed post of that id (whose attachments the viewers show). */
    private static JsonObject item(StubServer.Req r) throws StubServer.Fail {
        JsonObject post = r.server.store.byId("announcements", r.get("content_id", ""));
        return post != null ? post : content(r, r.get("content_id"));
    }

    private static JsonObject test(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = content(r, r.get("content_id"));
        if (i(c, "content_type_id") != 4) throw new StubServer.Fail(104, "Not a test");
        return c;
    }

    private static JsonObject survey(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = content(r, r.get("content_id"));
        if (i(c, "content_type_id") != 17) throw new StubServer.Fail(104, "Not a survey");
        return c;
    }

    static JsonObject assignmentContent(StubServer.Req r, String id) throws StubServer.Fail {
        JsonObject c = content(r, id);
        if (i(c, "content_type_id") != 5) throw new StubServer.Fail(104, "Not an assignment");
        return c;
    }

    static JsonObject module(Store st, JsonObject c) {
        JsonObject m = st.byId("modules", s(c, "module_id"));
        return o("id", s(m, "id"), "name", s(m, "name"));
    }

    static String typeName(int type) {
        return type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "Post";
    }

    /** A date as the test and assignment screens read it ("Feb 28, 2030"). */
    static String day(String date) {
        return new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.ENGLISH).format(new java.util.Date(Store.time(date)));
    }

    static String duration(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** One content row as the app's list models read it (learner and teacher fields). */
    static JsonObject row(StubServer.Req r, JsonObject c) {
        Store st = r.server.store;
        String id = s(c, "id");
        int type = i(c, "content_type_id");
        JsonObject by = st.user(s(c, "by"));
        JsonObject m = st.byId("modules", s(c, "module_id"));
        JsonObject b = st.byId("batches", s(c, "batch_id"));
        int learners = b == null ? 0 : b.getAsJsonArray("learners").size();
        int done = 0, sum = 0, came = 0, watched = 0;
        if (b != null) {
            for (JsonElement e : b.getAsJsonArray("learners")) {
                int p = st.progress(id, e.getAsString());
                sum += p;
                if (p >= 100) done++;
                JsonObject at = attendance(r, c, e.getAsString());
                if (at != null && s(at, "mode").equals("recorded")) watched++;
                else if (at != null) came++;
            }
        }
        int[] kids = new int[18];
        for (JsonObject k : st.where("contents", k -> s(k, "contentParent").equals(id))) kids[Math.min(17, i(k, "content_type_id"))]++;
        int attempts = st.where("attempts", x -> s(x, "content_id").equals(id) && s(x, "user_id").equals(r.uid())).size();
        boolean attempted = attempts > 0;
        boolean open = Store.time(s(c, "end_date")) > System.currentTimeMillis();
        List<JsonObject> subs = st.where("submissions", x -> s(x, "content_id").equals(id) && s(x, "user_id").equals(r.uid()));
        boolean marked = subs.stream().anyMatch(x -> !s(x, "marks").isEmpty());
        String action = type == 7 ? liveAction(c) : type == 4 ? (attempted ? "Result" : "Start")
                : type == 5 ? (subs.isEmpty() ? "Submit" : "View") : type == 2 ? "Watch" : "View";
        String path = type == 1 ? url(r.base(), "gen/notes-" + id + ".pdf") : type == 2 ? url(r.base(), "gen/video-" + id + ".mp4")
                : type == 5 ? url(r.base(), s(c, "brief")) : "";
        int dur = i(c, "duration");
        int marks = 0;
        if (c.has("questions") && type == 4) for (JsonElement q : c.getAsJsonArray("questions")) marks += i(q.getAsJsonObject(), "marks");
        return o("id", i(c, "id"), "batch_id", s(c, "batch_id"), "module_id", s(c, "module_id"), "module_name", s(m, "name"),
                "parent_id", 0, "title", s(c, "title"), "description", s(c, "description"), "content_type_id", type,
                "ref_type", typeName(type), "notes_count", s(c, "pages"), "total_notes", kids[1],
                "content_duration", dur, "content_duration_formated", duration(dur), "content_duration_formatted", duration(dur),
                "total_duration", dur / 60, "content_path", path, "preview_image", url(r.base(), "gen/preview-" + id + ".png"),
                "previewImage", url(r.base(), "gen/preview-" + id + ".png"), "action", action, "btnActionLable", action,
                "start_date", s(c, "start_date"), "end_date", s(c, "end_date"), "start_date_label", "Start date",
                "start_date_value", pretty(s(c, "start_date")), "start_date_formatted", pretty(s(c, "start_date")),
                "end_date_label", "End date", "end_date_value", day(s(c, "end_date")), "end_date_formatted", pretty(s(c, "end_date")),
                "start_date_unformated", s(c, "start_date"), "end_date_unformated", s(c, "end_date"),
                "date_label", "Date", "date_value", pretty(s(c, "start_date")),
                "published_by_label", "Published by", "published_by_value", Store.name(by), "by_user_name", Store.name(by),
                "by_user_pic", Store.picPath(by), "completion_percentage", st.progress(id, r.uid()),
                "likes_count", st.likeCount(id), "self_liked", st.liked(id, r.uid()) ? 1 : 0,
                "comment_count", comments(st, id), "comments_count", comments(st, id), "view_count", i(c, "views"),
                "allow_view", 1, "allow_reply", 1, "allow_edit", 0, "can_view", 1, "is_draft", 0,
                "is_offline", i(c, "live_class_type") == 2 ? 1 : 0, "is_locked", 0,
                "contentParent", i(c, "contentParent"), "canAttempt", open && attempts < Math.max(1, i(c, "attempts")) ? 1 : 0,
                "is_already_attempt", attempted ? 1 : 0, "attempt_count", attempts, "attempt_allowed", Math.max(1, i(c, "attempts")),
                "review_allowed", attempted ? 1 : 0, "attempt_label", "Attempts", "surveyAttempted", st.progress(id, r.uid()) >= 100 ? 1 : 0,
                "total_questions", c.has("questions") ? c.getAsJsonArray("questions").size() : 0, "test_type", 1,
                "test_type_label", "Assessment", "total_marks", type == 5 ? i(c, "total_marks") : marks,
                "total_marks_label", "Total marks", "passing_marks", s(c, "passing_marks"), "passing_marks_label", "Passing marks",
                "submission_mode", "1", "submission_label", subs.isEmpty() ? "Submission" : "Submitted",
                "is_graded", marked ? "Graded" : "Non Graded", "allowed_multiple", true,
                "attempt_after_duedate", false, "total_scorm", kids[16], "live_class_type", i(c, "live_class_type"),
                "invitee", learners, "invitee_label", "Invitees",
                "cnt_completed", done, "cnt_not_completed", learners - done, "avg_completion_percentage", learners == 0 ? 0 : sum / learners,
                "cnt_submitted", done, "cnt_not_submitted", learners - done, "submission_count", done,
                "cnt_attempted", done, "cnt_not_attempted", learners - done, "total_assessment", kids[4], "total_assignment", kids[5],
                "total_video", kids[2], "total_interactive_video", kids[3], "total_invitees_in_live_class", learners,
                "total_invitees_attended_in_live_class", came, "total_invitees_attended_in_recorded_class", watched,
                "participation_percentage_in_live_class", learners == 0 ? 0 : came * 100 / learners,
                "participation_percentage_in_recorded_class", learners == 0 ? 0 : watched * 100 / learners, "attendance_in_recorded_session", false, "is_demo_live_class", 0,
                "recorded_session_url_synced", 0, "avg_time_live_class_attended", dur / 60, "avg_time_live_class_attended_formatted", duration(dur),
                "start_date_formated", pretty(s(c, "start_date")), "created", s(c, "start_date"), "award_to_user", new JsonArray(),
                "event_details", new JsonArray(), "from_date_time", "", "to_date_time", "", "venue", "", "recruitment_status", 0,
                "reward_amount", "", "reward_type", 0, "to_user_pic", "", "by_user_designation", s(by, "designation"),
                "by_user_department", s(by, "department"));
    }

    static JsonObject copyRow(JsonObject row, String... keys) {
        return Store.copy(row, keys);
    }

    static int comments(Store st, String id) {
        return st.where("wall_comments", w -> s(w, "asset_id").equals(id)).size()
                + st.where("discussion_comments", w -> s(w, "content_id").equals(id)).size();
    }

    /** Likes or unlikes an asset (content, post or batch) and answers with the new count. */
    static JsonObject like(StubServer.Req r, String asset) throws StubServer.Fail {
        Store st = r.server.store;
        if (!asset.startsWith("batch:") && st.byId("contents", asset) == null && st.byId("announcements", asset) == null) {
            throw new StubServer.Fail(104, "Content not found");
        }
        boolean liked = st.toggleLike(asset, r.uid());
        int n = st.likeCount(asset);
        JsonObject reply = ok(liked ? "Liked" : "Unliked", o("likes_count", n, "self_liked", liked ? 1 : 0));
        reply.addProperty("like_text", n + (n == 1 ? " like" : " likes"));
        return reply;
    }

    private static String lang(StubServer.Req r, JsonObject c) {
        String l = r.get("language", "");
        return l.isEmpty() || !has(arr(c, "languages"), l) ? "" : "-" + l.toLowerCase();
    }

    /** The fields the notes and video viewers share. */
    private static JsonObject viewer(StubServer.Req r, JsonObject c) {
        Store st = r.server.store;
        String id = s(c, "id");
        JsonObject time = st.db.has("time_spent") ? st.db.getAsJsonObject("time_spent") : new JsonObject();
        int n = st.likeCount(id);
        return o("id", id, "completion_percentage", "" + st.progress(id, r.uid()), "allow_download", true, "allow_share", true,
                "allow_offline_library", true, "created", s(c, "start_date"), "created_by", Store.name(st.user(s(c, "by"))),
                "like", st.liked(id, r.uid()) ? 1 : 0, "self_liked", st.liked(id, r.uid()) ? 1 : 0, "likes_count", n,
                "comment_count", comments(st, id), "like_text", n + (n == 1 ? " like" : " likes"), "base_path", r.base() + "files/",
                "title", s(c, "title"), "description", s(c, "description"), "content_type_id", s(c, "content_type_id"),
                "time_spent", time.has(id + ":" + r.uid()) ? time.get(id + ":" + r.uid()).getAsString() : "0",
                "start_date", s(c, "start_date"), "end_date", s(c, "end_date"), "file_size", "1 MB",
                "user_content_view", o("view_pages", "", "checked_pages", "", "last_view", "", "last_page", "0"));
    }

    private static JsonObject notes(StubServer.Req r, JsonObject c) throws StubServer.Fail {
        if (i(c, "content_type_id") != 1) throw new StubServer.Fail(104, "Not notes");
        JsonObject d = viewer(r, c);
        String lang = lang(r, c);
        JsonArray pages = new JsonArray();
        // a feed post's pages are its pictures
        JsonArray pics = c.has("attach") ? c.getAsJsonArray("attach") : null;
        for (int p = 1; p <= (pics == null ? i(c, "pages") : pics.size()); p++) {
            String path = pics == null ? "gen/notes-" + s(c, "id") + lang + "-page-" + p + ".png" : pics.get(p - 1).getAsString();
            pages.add(o("id", s(c, "id") + "0" + p, "content_path", path, "contentPath", path, "page_no", p));
        }
        d.add("note", pages);
        d.addProperty("content_path", url(r.base(), pics == null ? "gen/notes-" + s(c, "id") + lang + ".pdf" : s(c, "content_path")));
        return d;
    }

    static String liveAction(JsonObject c) {
        long now = System.currentTimeMillis();
        return now < Store.time(s(c, "start_date")) ? "Upcoming" : now > Store.time(s(c, "end_date")) ? "Concluded" : "Join";
    }

    static JsonObject attendance(StubServer.Req r, JsonObject c, String uid) {
        List<JsonObject> at = r.server.store.where("attendance", x -> s(x, "content_id").equals(s(c, "id")) && s(x, "user_id").equals(uid));
        return at.isEmpty() ? null : at.get(0);
    }

    private static void attend(StubServer.Req r, JsonObject c, String mode) {
        if (attendance(r, c, r.uid()) == null) {
            r.server.store.insert("attendance", o("content_id", i(c, "id"), "user_id", i(r.user, "id"), "mode", mode,
                    "in_time", Store.now(), "out_time", ""));
        }
        r.server.store.setProgress(s(c, "id"), r.uid(), 100);
    }

    static int attended(StubServer.Req r, List<JsonObject> lcs, String uid) {
        int n = 0;
        for (JsonObject c : lcs) if (attendance(r, c, uid) != null) n++;
        return n;
    }

    private static int attendancePct(StubServer.Req r, JsonObject b, String uid) {
        List<JsonObject> lcs = ofType(r.server.store, b, 7);
        return lcs.isEmpty() ? 0 : attended(r, lcs, uid) * 100 / lcs.size();
    }

    private static int modulesDone(StubServer.Req r, JsonObject b, String uid) {
        int n = 0;
        for (JsonObject m : r.server.store.where("modules", m -> s(m, "batch_id").equals(s(b, "id")))) {
            boolean all = true;
            for (JsonObject c : r.server.store.where("contents", c -> s(c, "module_id").equals(s(m, "id")))) all &= r.server.store.progress(s(c, "id"), uid) >= 100;
            if (all) n++;
        }
        return n;
    }

    private static JsonObject done(StubServer.Req r, JsonObject b, String uid, int type) {
        List<JsonObject> items = ofType(r.server.store, b, type);
        int n = 0;
        for (JsonObject c : items) if (r.server.store.progress(s(c, "id"), uid) >= 100) n++;
        return o("completed", n, "total", items.size());
    }

    static int batchCompletion(StubServer.Req r, JsonObject b) {
        List<Integer> pcts = new ArrayList<>();
        for (JsonObject c : r.server.store.where("contents", c -> s(c, "batch_id").equals(s(b, "id")))) pcts.add(r.server.store.progress(s(c, "id"), r.uid()));
        return avg(pcts);
    }

    static int avg(List<Integer> values) {
        int sum = 0;
        for (int v : values) sum += v;
        return values.isEmpty() ? 0 : sum / values.size();
    }

    /** The learners' star ratings of the batches that pass the test (trainings rated in the virtual academy, origin 3). */
    static List<Integer> ratings(Store st, Predicate<JsonObject> batches) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject x : st.where("va_state", x -> i(x, "course_origin") == 3 && i(x, "ratings") > 0)) {
            JsonObject b = st.byId("batches", s(x, "course_id"));
            if (b != null && batches.test(b)) out.add(i(x, "ratings"));
        }
        return out;
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A course card of the course list. */
    static JsonObject course(StubServer.Req r, JsonObject b) {
        Store st = r.server.store;
        List<JsonObject> items = st.where("contents", c -> s(c, "batch_id").equals(s(b, "id")));
        int pct = batchCompletion(r, b), started = 0;
        for (JsonObject c : items) if (st.progress(s(c, "id"), r.uid()) > 0) started++;
        JsonArray faculty = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("faculty")) {
            JsonObject f = st.user(e.getAsString());
            faculty.add(o("fname", s(f, "fname"), "lname", s(f, "lname"), "id", s(f, "id")));
        }
        JsonArray live = new JsonArray();
        for (JsonObject c : ofType(st, b, 7)) {
            if (!liveAction(c).equals("Concluded")) {
                live.add(o("id", s(c, "id"), "title", s(c, "title"), "date", s(c, "start_date").substring(0, 10), "time", s(c, "start_date").substring(11, 16)));
            }
        }
        int notStarted = items.isEmpty() ? 0 : (items.size() - started) * 100 / items.size();
        String asset = "batch:" + s(b, "id");
        List<JsonObject> lcs = ofType(st, b, 7);
        int att = lcs.isEmpty() ? 0 : attended(r, lcs, r.uid()) * 100 / lcs.size();
        List<Integer> rated = ratings(st, x -> s(x, "id").equals(s(b, "id")));
        return o("id", s(b, "id"), "course_id", s(b, "course_id"), "course_name", s(b, "course_name"), "name", s(b, "name"),
                "description", s(b, "description"), "banner_url", url(r.base(), "gen/course-banner-" + s(b, "id") + ".png"),
                "logo", url(r.base(), "gen/course-logo-" + s(b, "id") + ".png"), "institute_name", s(b, "institute_name"),
                "completed_on", s(b, "end_date"), "started_on", s(b, "start_date"), "course_duration", s(b, "course_duration"),
                "live_class", lcs.size(), "self_liked", st.liked(asset, r.uid()) ? 1 : 0, "likes_count", st.likeCount(asset),
                "testimonial", st.where("testimonials", t -> s(t, "batch_id").equals(s(b, "id"))).size(),
                "average_rating_in_course", avg(ratings(st, x -> s(x, "course_id").equals(s(b, "course_id")))), "average_batch_rating", avg(rated),
                "total_batch_rating", rated.size(), "faculty", faculty, "completion_percentage", pct,
                "pending_percentage", Math.max(0, 100 - pct - notStarted), "not_started_percentage", notStarted,
                "completed", pct >= 100 ? 1 : 0, "assessment", ofType(st, b, 4).size(), "assignment", ofType(st, b, 5).size(),
                "discussion", ofType(st, b, 8).size(), "share_url", r.base() + "AboutUs/course/" + s(b, "id"),
                "total_video", ofType(st, b, 2).size(), "total_notes", ofType(st, b, 1).size(),
                "total_modules", st.where("modules", m -> s(m, "batch_id").equals(s(b, "id"))).size(), "available_contents", items.size(),
                "available_sections", b.get("available_sections").deepCopy(), "total_unread_message_and_doubt", 0,
                "learner", b.getAsJsonArray("learners").size(), "avgModuleCompletionPercentage", pct, "draft", 0,
                "live_class_details", live, "attendance_percentage", att, "class_participation_percentage", att,
                "web_url", r.base() + "AboutUs/course/" + s(b, "id"), "semester_id", s(b, "semester_id"));
    }

    private static JsonObject suggested(StubServer.Req r, JsonObject b) {
        List<Integer> rated = ratings(r.server.store, x -> s(x, "id").equals(s(b, "id")));
        JsonArray faculty = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("faculty")) {
            JsonObject f = r.server.store.user(e.getAsString());
            faculty.add(o("fname", s(f, "fname"), "lname", s(f, "lname"), "id", s(f, "id")));
        }
        return o("id", s(b, "id"), "post_title", s(b, "course_name"), "start_date", s(b, "start_date"), "end_date", s(b, "end_date"),
                "duration", s(b, "course_duration"), "course_institute", s(b, "institute_name"),
                "course_start_date", s(b, "start_date"), "course_start_date_fomated", pretty(s(b, "start_date")),
                "course_image", url(r.base(), "gen/course-banner-" + s(b, "id") + ".png"),
                "average_rating_in_course", avg(ratings(r.server.store, x -> s(x, "course_id").equals(s(b, "course_id")))),
                "status", has(arr(b, "interested"), r.uid()) ? 1 : 0, "total_batch_rating", rated.size(), "faculty", faculty,
                "view_url", r.base() + "AboutUs/course/" + s(b, "id"), "key_points_0", s(b, "course_duration"), "key_points_1", s(b, "institute_name"));
    }

    private static JsonObject discussionComment(StubServer.Req r, JsonObject d) {
        JsonObject u = r.server.store.user(s(d, "user_id"));
        return o("id", s(d, "id"), "comment", s(d, "comment"), "created", format("yyyy-MM-dd kk:mm:ss", s(d, "created")), "created_by", s(u, "id"),
                "created_by_name", Store.name(u), "pic", url(r.base(), Store.picPath(u)), "user_role", s(u, "role"));
    }

    // ---- tests

    static JsonObject lastAttempt(Store st, String cid, String uid) {
        List<JsonObject> all = st.where("attempts", x -> s(x, "content_id").equals(cid) && s(x, "user_id").equals(uid));
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static Set<String> rightOptions(JsonObject q) {
        Set<String> ids = new HashSet<>();
        for (JsonElement o : q.getAsJsonArray("options")) if (o.getAsJsonObject().get("correct").getAsBoolean()) ids.add(s(o.getAsJsonObject(), "id"));
        return ids;
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    /** The test's summary parts (Test and Content), as listing and test models read them. */
    static JsonObject testListing(StubServer.Req r, JsonObject c) {
        JsonObject row = row(r, c);
        JsonObject last = lastAttempt(r.server.store, s(c, "id"), r.uid());
        int n = c.getAsJsonArray("questions").size();
        // A passed attempt earns the test's certificate.
        boolean passed = last != null && i(last, "marks") >= i(c, "passing_marks");
        String certificate = passed ? url(r.base(), "gen/certificate-" + s(c, "id") + "-" + r.uid() + ".pdf") : "";
        JsonObject test = o("id", s(c, "id"), "attempt_allowed_count", s(row, "attempt_allowed"), "certificate_path", certificate,
                "certificate_issued", passed ? 1 : 0, "is_cert_download", passed ? 1 : 0, "marking_label", "Marks", "certificate_message", "",
                "difficulty_level_id", "1", "plateform_id", "1", "total_questions", "" + n, "is_negative_marking", "0",
                "negative_marking", "0", "total_durations", s(c, "duration"), "total_duration_formated", duration(i(c, "duration")),
                "total_duration", "" + i(c, "duration") / 60, "test_type", "Real", "total_marks", s(row, "total_marks"),
                "attempt_after_duedate", false, "passing_marks", s(c, "passing_marks"), "review_after_attempt", "1",
                "allowed_multiple", i(c, "attempts") > 1, "total_marks_label", "Total marks", "passing_marks_label", "Passing marks",
                "instructions", "Answer all questions. The test ends when the time is up.",
                "is_already_attempt", last == null ? 0 : 1, "attempt_allowed", s(row, "attempt_allowed"), "review_allowed", last == null ? 0 : 1);
        int obtained = last == null ? 0 : i(last, "marks");
        JsonObject content = o("id", s(c, "id"), "title", s(c, "title"), "description", s(c, "description"),
                "start_date", day(s(c, "start_date")), "start_date_label", "Start date",
                "result_message", last == null ? "" : obtained >= i(c, "passing_marks") ? "Passed" : "Not passed",
                "end_date", day(s(c, "end_date")), "end_date_label", "End date", "end_date_unformated", s(c, "end_date"),
                "created", s(c, "start_date"), "status", true, "publish_result", true, "is_deleted", false, "step_completed", "1",
                "parent_id", "0", "obtained_marks_label", "Marks obtained", "obtained_marks", "" + obtained,
                "likes_count", row.get("likes_count"), "self_liked", row.get("self_liked"), "comment_count", row.get("comment_count"),
                "content_type_id", 4);
        return o("Module", module(r.server.store, c), "Test", test, "Content", content, "UserContentMapping", new JsonArray(),
                "is_already_attempt", last == null ? 0 : 1, "review_allowed", last == null ? 0 : 1, "canAttempt", row.get("canAttempt"));
    }

    /** The test with its questions; with an attempt, the chosen options and the result. */
    private static JsonObject testModel(StubServer.Req r, JsonObject c, JsonObject attempt, boolean reveal) {
        JsonObject m = testListing(r, c);
        JsonArray qs = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonArray sel = attempt == null || !attempt.getAsJsonObject("answers").has(s(q, "id")) ? new JsonArray()
                    : attempt.getAsJsonObject("answers").getAsJsonArray(s(q, "id")).deepCopy();
            boolean right = sel.size() > 0 && rightOptions(q).equals(strings(sel));
            JsonObject question = o("id", s(q, "id"), "statement", s(q, "statement"), "question_type_id", s(q, "question_type_id"),
                    "difficulty_level_id", "1", "marks", s(q, "marks"), "is_attempt", sel.size() > 0 ? "Y" : "N",
                    "is_student_correct", right ? "Y" : "N", "selected_option_id", sel, "questionType", i(q, "question_type_id") == 2,
                    "is_practice", false);
            JsonArray opts = new JsonArray();
            for (JsonElement oe : q.getAsJsonArray("options")) {
                JsonObject op = oe.getAsJsonObject();
                opts.add(o("id", s(op, "id"), "question_id", s(q, "id"), "option_statement", s(op, "text"), "explanation", "",
                        "is_correct_option", reveal && op.get("correct").getAsBoolean()));
            }
            qs.add(o("Question", question, "QuestionOption", opts));
        }
        m.add("TestQuestion", qs);
        m.addProperty("total_attempt_count", r.server.store.where("attempts", x -> s(x, "content_id").equals(s(c, "id")) && s(x, "user_id").equals(r.uid())).size());
        if (attempt != null) {
            int n = c.getAsJsonArray("questions").size();
            int t = i(attempt, "time_taken");
            m.add("studentResult", o("duration_label", "Time taken", "timeTaken", t, "attempted_label", "Attempted",
                    "attemptedQuestions", "" + (n - i(attempt, "skip")), "marks_label", "Marks",
                    "marksObtained", i(attempt, "marks") + "/" + s(m.getAsJsonObject("Test"), "total_marks"),
                    "correct_label", "Correct", "correct", i(attempt, "correct"), "wrongt_label", "Wrong", "wrong", i(attempt, "wrong"),
                    "skip_label", "Skipped", "skip", i(attempt, "skip"), "duration_text", duration(t),
                    "certificate_path", s(m.getAsJsonObject("Test"), "certificate_path"), "certificate_message", "",
                    "certificate_issued", i(m.getAsJsonObject("Test"), "certificate_issued"),
                    "is_cert_download", i(m.getAsJsonObject("Test"), "is_cert_download")));
        }
        return m;
    }

    // ---- assignments

    static JsonObject assignment(StubServer.Req r, JsonObject c) {
        Store st = r.server.store;
        JsonObject row = row(r, c);
        JsonArray files = new JsonArray();
        String marks = "";
        for (JsonObject sub : st.where("submissions", x -> s(x, "content_id").equals(s(c, "id")) && s(x, "user_id").equals(r.uid()))) {
            // is_received: the faculty has marked the file (until then it may be replaced)
            files.add(o("id", s(sub, "id"), "is_received", s(sub, "marks").isEmpty() ? 0 : 1, "obtained_marks", s(sub, "marks"), "upload_path", url(r.base(), s(sub, "upload_path")),
                    "uploaded_date", pretty(s(sub, "uploaded_date"))));
            if (!s(sub, "marks").isEmpty()) marks = s(sub, "marks");
        }
        boolean open = Store.time(s(c, "end_date")) > System.currentTimeMillis();
        JsonObject a = o("allowed_multiple", "Yes", "attempt_after_duedate", "No", "duedate_label", "Due date",
                "graded_label", "Graded", "id", s(c, "id"), "instructions", s(c, "instructions"),
                "is_graded", i(c, "graded") == 1 ? "Graded" : "Non Graded",
                "multiple_submission_label", "Multiple submissions allowed", "passing_marks", s(c, "passing_marks"),
                "passing_marks_label", "Passing marks", "submission_label", "Submission", "submission_mode", "1",
                "total_marks", s(c, "total_marks"), "total_marks_label", "Total marks");
        JsonObject content = o("comment_count", row.get("comment_count"), "content_path", url(r.base(), s(c, "brief")),
                "content_path_label", "Brief", "content_type_id", 5, "description", s(c, "description"), "end_date", day(s(c, "end_date")),
                "end_date_label", "Due date", "end_date_unformated", s(c, "end_date"), "graded_label", "Graded", "id", s(c, "id"),
                "is_grading_done", marks.isEmpty() ? "No" : "Yes", "likes_count", row.get("likes_count"), "obtained_marks", marks,
                "obtained_marks_label", "Marks obtained", "parent_id", "0", "ref_type", "Assignment", "self_liked", row.get("self_liked"),
                "start_date", day(s(c, "start_date")), "start_date_label", "Start date",
                "student_uploaded_path", files.size() == 0 ? "" : files.get(files.size() - 1).getAsJsonObject().get("upload_path").getAsString(),
                "title", s(c, "title"));
        return o("Assignment", a, "Content", content, "Module", module(st, c), "canAttempt", open ? 1 : 0, "files", files,
                "is_already_attempt", files.size() > 0 ? 1 : 0, "obtained_marks", marks, "obtained_marks_label", "Marks obtained");
    }

    // ---- surveys

    static JsonObject surveyAnswers(Store st, String cid, String uid) {
        List<JsonObject> all = st.where("survey_answers", x -> s(x, "content_id").equals(cid) && s(x, "user_id").equals(uid));
        return all.isEmpty() ? null : all.get(0);
    }

    private static JsonArray surveyInfo(StubServer.Req r, JsonObject c, boolean withAnswers) {
        JsonObject rec = surveyAnswers(r.server.store, s(c, "id"), r.uid());
        JsonObject answers = rec == null ? new JsonObject() : rec.getAsJsonObject("answers");
        JsonArray out = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject ans = withAnswers && answers.has(s(q, "id")) ? answers.getAsJsonObject(s(q, "id")) : null;
            JsonArray opts = new JsonArray();
            for (JsonElement oe : q.getAsJsonArray("options")) {
                JsonObject op = oe.getAsJsonObject();
                opts.add(o("id", s(op, "id"), "survey_id", s(c, "id"), "questionid", s(q, "id"), "options", s(op, "options"),
                        "option_value", s(op, "option_value"), "created", s(c, "start_date"), "modified", s(c, "start_date"),
                        "isSelected", ans != null && List.of(s(ans, "selected_option_id").split(",")).contains(s(op, "id"))));
            }
            JsonArray attempts = new JsonArray();
            int value = 0;
            if (ans != null) {
                // a multiple choice answer names its options comma-separated: one attempt row each
                for (String chosen : s(ans, "selected_option_id").split(",")) {
                    attempts.add(o("id", s(q, "id"), "survey_id", s(c, "id"), "questionid", s(q, "id"), "option_id", chosen,
                            "rating", s(ans, "rating"), "user_id", r.uid(), "attempted_on", Store.now()));
                }
                try {
                    value = (int) Double.parseDouble(s(ans, "rating"));
                } catch (NumberFormatException ignored) {
                    value = 0;
                }
            }
            out.add(o("SurveyQuestion", o("id", s(q, "id"), "survey_id", s(c, "id"), "question_type", s(q, "question_type"),
                    "image", "", "is_deleted", "0", "created", s(c, "start_date"), "modified", s(c, "start_date"),
                    "statement", s(q, "statement"), "question_no", s(q, "id"), "answerValue", value, "isUserModified", false),
                    "SurveyOption", opts, "SurveyAttempt", attempts));
        }
        return out;
    }
}
