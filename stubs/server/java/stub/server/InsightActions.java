package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import static stub.server.LearningActions.lastAttempt;
import static stub.server.Store.*;

/**
 * Analytics, certificates, rankings, leaderboard and virtual-academy actions of the stand-in for
 * the company's backend (which can't be had here). Scores are computed from the store.
 */
class InsightActions {

    static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /** VA listing actions by category type (1 executive, 2 degree, 3 my courses, 4 recommended, 5 popular, 6 bookmarks). */
    static final String[] VA_LISTS = {"", "executiveCourseList", "degreeCourseList", "myCourseList", "recommendationCourseList",
            "popularCourseList", "bookmarkCourseList"};

    static void register(StubServer sv) {
        Store st = sv.store;

        // ---- analytics
        sv.on("userSummary", r -> {
            String lead = r.get("report_to_id", "0");
            List<JsonObject> people = new ArrayList<>();
            if (lead.isEmpty() || lead.equals("0")) people.add(r.user);
            else {
                if (!lead.equals(r.uid()) && !reportsTo(st, st.user(lead), r.uid())) throw new StubServer.Fail(104, "Not in your team");
                people.addAll(st.where("users", u -> s(u, "report_to_id").equals(lead)));
            }
            JsonArray rows = new JsonArray();
            for (JsonObject u : people) {
                String uid = s(u, "id");
                rows.add(o("id", uid, "name", Store.name(u), "pic", url(r.base(), Store.picPath(u)), "last_active", pretty(s(u, "last_active")),
                        "access_duration", Math.round(accessSeconds(st, uid) / 36.0) / 100.0, "engagement_score", engagement(st, uid),
                        "training_completion", training(st, uid), "certification_score", certification(st, uid),
                        "is_team", st.where("users", x -> s(x, "report_to_id").equals(uid)).isEmpty() ? 0 : 1));
            }
            return ok("Success", rows);
        });
        StubServer.Action items = r -> {
            String uid = target(r);
            boolean certOnly = r.ex.getRequestURI().getPath().endsWith("certificationScore");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : contentsOf(st, uid)) {
                int type = i(c, "content_type_id");
                if (certOnly && type != 4) continue;
                JsonObject at = type == 4 ? lastAttempt(st, s(c, "id"), uid) : null;
                int p = st.progress(s(c, "id"), uid);
                rows.add(o("id", s(c, "id"), "content_name", s(c, "title"), "activity_type", LearningActions.typeName(type),
                        "content_type_id", type, "start_date", s(c, "start_date"), "end_date", s(c, "end_date"), "completion_percentage", p,
                        "content_completion_status", p >= 100 ? "Completed" : p > 0 ? "In progress" : "Not started",
                        "content_type_name", LearningActions.typeName(type), "is_passed", at != null && i(at, "marks") >= i(c, "passing_marks"),
                        "marks_obtained", at == null ? "" : s(at, "marks")));
            }
            return ok("Success", a(page(rows, r.num("page", 1), r.num("limit", 15))));
        };
        sv.on("engagementScore", items);
        sv.on("certificationScore", items);
        sv.on("trainingCompletionScore", r -> {
            String uid = target(r);
            JsonArray rows = new JsonArray();
            for (JsonObject b : st.where("batches", b -> has(b.getAsJsonArray("learners"), uid))) {
                int p = completion(st, b, uid);
                rows.add(o("id", s(b, "id"), "name", s(b, "name"), "course_name", s(b, "course_name"), "start_date", s(b, "start_date"),
                        "end_date", s(b, "end_date"), "training_completion_status", p >= 100 ? "Completed" : p > 0 ? "In progress" : "Not started",
                        "completion_percentage", p));
            }
            return ok("Success", rows);
        });
        sv.on("accessDuration", r -> {
            String uid = target(r);
            TreeMap<Integer, JsonObject> years = new TreeMap<>();
            int thisYear = CommunityActions.year();
            years.put(thisYear, months());
            for (JsonObject log : st.where("access_log", l -> s(l, "user_id").equals(uid))) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(Store.time(s(log, "date")));
                JsonObject m = years.computeIfAbsent(c.get(Calendar.YEAR), y -> months());
                String k = MONTHS[c.get(Calendar.MONTH)];
                m.addProperty(k, i(m, k) + i(log, "seconds") / 60);
            }
            JsonArray rows = new JsonArray();
            for (int y : years.descendingKeySet()) rows.add(o("month", years.get(y), "year", y, "isSelected", y == thisYear));
            return ok("Success", rows);
        });

        // ---- certificates, rankings, leaderboard
        sv.on("myCertificates", r -> {
            for (JsonObject b : st.where("batches", b -> has(b.getAsJsonArray("learners"), r.uid()))) {
                boolean issued = !st.where("certificates", c -> s(c, "batch_id").equals(s(b, "id")) && s(c, "user_id").equals(r.uid())).isEmpty();
                if (!issued && completion(st, b, r.uid()) >= 100) {
                    st.list("certificates").add(o("user_id", i(r.user, "id"), "batch_id", i(b, "id"), "certificate_type", "Completion",
                            "certificate_type_id", 1, "obtained_marks", "" + certification(st, r.uid()), "issued_on", Store.now().substring(0, 10),
                            "issued_by", Store.name(st.user(b.getAsJsonArray("faculty").get(0).getAsString())),
                            "issued_by_institute", s(b, "institute_name"), "is_cert_download", 1));
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject c : st.where("certificates", c -> s(c, "user_id").equals(r.uid()))) {
                JsonObject b = st.byId("batches", s(c, "batch_id"));
                rows.add(o("batch_id", s(b, "id"), "batch_name", s(b, "course_name"),
                        "certificate_path", url(r.base(), "gen/certificate-" + s(b, "id") + "-" + r.uid() + ".pdf"),
                        "issued_on", pretty(s(c, "issued_on")), "batch_start_date", s(b, "start_date"), "batch_end_date", s(b, "end_date"),
                        "obtained_marks", s(c, "obtained_marks"), "issued_by", s(c, "issued_by"), "issued_by_institute", s(c, "issued_by_institute"),
                        "certificate_type", s(c, "certificate_type"), "is_cert_download", i(c, "is_cert_download")));
            }
            return ok("Success", o("institute", s(st.db.getAsJsonObject("enterprise"), "name"),
                    "issued_to", o("name", Store.name(r.user), "emp_id", "EMP" + r.uid(), "designation", s(r.user, "designation")), "batch", rows));
        });
        sv.on("userCertificateRankingList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject k : st.where("rankings", k -> s(k, "user_id").equals(r.uid()))) {
                rows.add(o("certificates", o("certificate_type_id", s(k, "certificate_type_id"), "certificate_type", s(k, "certificate_type")),
                        "rankings", o("all_india_rank", s(k, "all_india_rank"), "branch_rank", s(k, "branch_rank"), "area_rank", s(k, "area_rank")),
                        "id", s(k, "id"), "month", s(k, "month"), "year", s(k, "year")));
            }
            return ok("Success", rows);
        });
        sv.on("leaderBoard", r -> {
            List<JsonObject> board = new ArrayList<>();
            for (JsonObject u : st.where("users", u -> s(u, "app_type").equals(s(r.user, "app_type")) && s(u, "role").equals("learner"))) {
                board.add(o("uid", s(u, "id"), "name", Store.name(u), "points", points(st, s(u, "id")), "profile_picture", url(r.base(), Store.picPath(u))));
            }
            board.sort((x, y) -> i(y, "points") != i(x, "points") ? i(y, "points") - i(x, "points") : s(x, "name").compareTo(s(y, "name")));
            List<JsonObject> rows = new ArrayList<>();
            for (int n = 0; n < board.size(); n++) {
                JsonObject b = board.get(n);
                b.addProperty("rank", n + 1);
                JsonArray earned = new JsonArray();
                JsonObject next = null;
                for (JsonObject badge : st.all("badges")) {
                    JsonObject copy = badge.deepCopy();
                    copy.addProperty("image_path", url(r.base(), s(badge, "image_path")));
                    if (i(b, "points") >= i(badge, "points")) earned.add(copy);
                    else if (next == null) next = copy;
                }
                b.add("badges", earned);
                b.add("next_unlock", next);
                if (!"1".equals(r.get("login_user")) || s(b, "uid").equals(r.uid())) rows.add(b);
            }
            rows = "1".equals(r.get("login_user")) ? rows : page(rows, r.num("page", 1), r.num("limit", 15));
            JsonObject reply = ok("Success", a(rows));
            JsonObject last = rows.isEmpty() ? o() : rows.get(rows.size() - 1);
            reply.addProperty("last_point", i(last, "points"));
            reply.addProperty("last_rank", i(last, "rank"));
            return reply;
        });

        // ---- virtual academy
        sv.on("userCourseList", r -> {
            JsonObject data = new JsonObject();
            String[] keys = {"", "executive_courses", "degree_courses", "my_courses", "recommendation_courses", "popular_courses"};
            for (int cat = 1; cat < keys.length; cat++) data.add(keys[cat], a(vaList(r, cat)));
            JsonArray banners = new JsonArray();
            for (JsonObject b : st.all("banners")) banners.add(url(r.base(), s(b, "file_path")));
            data.add("banner", banners);
            return ok("Success", data);
        });
        for (int cat = 1; cat < VA_LISTS.length; cat++) {
            int category = cat;
            sv.on(VA_LISTS[cat], r -> {
                List<JsonObject> rows = new ArrayList<>();
                JsonObject filters = st.db.getAsJsonObject("portal").getAsJsonObject("filters");
                List<String> origins = Arrays.asList(r.get("course_origin", "").split(","));
                for (JsonObject c : vaList(r, category)) {
                    // My courses are the user's trainings (origin 3) and the courses the user was nominated for.
                    boolean origin = category == 3 || origins.contains("") || origins.contains(s(c, "course_origin"));
                    if (origin && AccountActions.matchesFilters(r, c, filters)) rows.add(c);
                }
                return ok("Success", a(page(rows, r.num("page", 1), r.num("limit", 15))));
            });
        }
        sv.on("getFilterList", r -> ok("Success", AccountActions.filters(st.db.getAsJsonObject("portal").getAsJsonObject("filters"))));
        sv.on("userCourseDetail", r -> {
            JsonObject c = vaCourse(r);
            JsonObject d = bean(r, c);
            JsonObject state = vaState(r, c, false);
            d.addProperty("banner", url(r.base(), "gen/va-banner-" + s(c, "course_id") + ".png"));
            d.addProperty("url", r.base() + "mapi/product-detail-view.php?id=" + s(c, "course_id") + "&client_id=1");
            d.addProperty("customer_care_no", s(st.db.getAsJsonObject("enterprise"), "help_line_number"));
            d.addProperty("is_enrolled", state == null ? 0 : i(state, "enrolled"));
            d.add("availabel_sections", c.get("sections").deepCopy());
            return ok("Success", d);
        });
        sv.on("courseNomination", r -> {
            JsonObject state = vaState(r, vaCourse(r), true);
            if (i(state, "enrolled") == 1) throw new StubServer.Fail(102, "You are already nominated for this course");
            state.addProperty("enrolled", 1);
            state.addProperty("nomination_type", r.get("nomination_type", ""));
            return ok("Your nomination has been sent", null);
        });
        sv.on("courseBookMarks", r -> {
            JsonObject state = vaState(r, vaCourse(r), true);
            state.addProperty("bookmarked", 1 - i(state, "bookmarked"));
            return ok(i(state, "bookmarked") == 1 ? "Bookmarked" : "Bookmark removed", o("is_bookmarked", i(state, "bookmarked") == 1));
        });
        sv.on("addRatings", r -> {
            JsonObject c = vaCourse(r);
            int stars = r.num("ratings", 0);
            if (stars < 1 || stars > 5) throw new StubServer.Fail(101, "ratings must be 1 to 5");
            vaState(r, c, true).addProperty("ratings", stars);
            return ok("Thank you for rating", o("ratings", "" + Math.round(average(r, c))));
        });
    }

    private static JsonObject months() {
        JsonObject m = new JsonObject();
        for (String k : MONTHS) m.addProperty(k, 0);
        return m;
    }

    private static boolean reportsTo(Store st, JsonObject u, String lead) {
        for (int n = 0; u != null && n < 10; n++, u = st.user(s(u, "report_to_id"))) {
            if (s(u, "report_to_id").equals(lead)) return true;
        }
        return false;
    }

    /** The user the analytics are about: report_to_id when given (self or a team member), else the caller. */
    private static String target(StubServer.Req r) throws StubServer.Fail {
        String id = r.get("report_to_id", "0");
        if (id.isEmpty() || id.equals("0") || id.equals(r.uid())) return r.uid();
        if (!reportsTo(r.server.store, r.server.store.user(id), r.uid())) throw new StubServer.Fail(104, "Not in your team");
        return id;
    }

    private static List<JsonObject> contentsOf(Store st, String uid) {
        return st.where("contents", c -> has(st.byId("batches", s(c, "batch_id")).getAsJsonArray("learners"), uid));
    }

    static int completion(Store st, JsonObject b, String uid) {
        List<Integer> p = new ArrayList<>();
        for (JsonObject c : st.where("contents", c -> s(c, "batch_id").equals(s(b, "id")))) p.add(st.progress(s(c, "id"), uid));
        return LearningActions.avg(p);
    }

    private static int training(Store st, String uid) {
        List<Integer> p = new ArrayList<>();
        for (JsonObject b : st.where("batches", b -> has(b.getAsJsonArray("learners"), uid))) p.add(completion(st, b, uid));
        return LearningActions.avg(p);
    }

    private static int engagement(Store st, String uid) {
        List<Integer> p = new ArrayList<>();
        for (JsonObject c : contentsOf(st, uid)) p.add(st.progress(s(c, "id"), uid));
        return LearningActions.avg(p);
    }

    private static int certification(Store st, String uid) {
        List<Integer> p = new ArrayList<>();
        for (JsonObject c : contentsOf(st, uid)) {
            JsonObject at = i(c, "content_type_id") == 4 ? lastAttempt(st, s(c, "id"), uid) : null;
            if (at == null) continue;
            int total = 0;
            for (JsonElement q : c.getAsJsonArray("questions")) total += i(q.getAsJsonObject(), "marks");
            p.add(total == 0 ? 0 : i(at, "marks") * 100 / total);
        }
        return LearningActions.avg(p);
    }

    /** Seconds of content use logged by the user. */
    private static int accessSeconds(Store st, String uid) {
        int sum = 0;
        for (JsonObject l : st.where("access_log", l -> s(l, "user_id").equals(uid))) sum += i(l, "seconds");
        return sum;
    }

    private static int points(Store st, String uid) {
        int pts = 0;
        for (JsonObject c : contentsOf(st, uid)) pts += st.progress(s(c, "id"), uid) / 10;
        pts += 5 * st.where("attempts", x -> s(x, "user_id").equals(uid)).size();
        pts += 3 * st.where("submissions", x -> s(x, "user_id").equals(uid)).size();
        pts += 2 * st.where("wall_comments", x -> s(x, "user_id").equals(uid)).size();
        return pts;
    }

    // ---- virtual academy helpers

    private static JsonObject vaCourse(StubServer.Req r) throws StubServer.Fail {
        String id = r.need("course_id"), origin = r.get("course_origin", "");
        if (origin.equals("3")) {
            // My courses of origin 3 are the user's own trainings (batches).
            JsonObject b = r.server.store.byId("batches", id);
            if (b == null || !LearningActions.member(b, r.uid())) throw new StubServer.Fail(104, "Course not found");
            return o("course_id", i(b, "id"), "course_origin", 3, "title", s(b, "course_name"), "institute", s(b, "institute_name"),
                    "duration", s(b, "course_duration"), "batch", s(b, "name"), "start_date", s(b, "start_date"), "fee", "0",
                    "level", "", "mode", "", "category", a(List.of()), "sections", a(List.of(o("id", 1, "name", "Overview"))));
        }
        for (JsonObject c : r.server.store.all("va_courses")) {
            if (s(c, "course_id").equals(id) && (origin.isEmpty() || origin.equals(s(c, "course_origin")))) return c;
        }
        throw new StubServer.Fail(104, "Course not found");
    }

    private static JsonObject vaState(StubServer.Req r, JsonObject c, boolean create) {
        for (JsonObject x : r.server.store.all("va_state")) {
            if (s(x, "user_id").equals(r.uid()) && s(x, "course_id").equals(s(c, "course_id")) && s(x, "course_origin").equals(s(c, "course_origin"))) return x;
        }
        if (!create) return null;
        JsonObject x = o("user_id", i(r.user, "id"), "course_id", i(c, "course_id"), "course_origin", i(c, "course_origin"),
                "enrolled", 0, "bookmarked", 0, "ratings", 0);
        r.server.store.list("va_state").add(x);
        return x;
    }

    private static List<JsonObject> ratings(StubServer.Req r, JsonObject c) {
        return r.server.store.where("va_state", x -> s(x, "course_id").equals(s(c, "course_id"))
                && s(x, "course_origin").equals(s(c, "course_origin")) && i(x, "ratings") > 0);
    }

    private static double average(StubServer.Req r, JsonObject c) {
        double sum = 0;
        for (JsonObject x : ratings(r, c)) sum += i(x, "ratings");
        return ratings(r, c).isEmpty() ? 0 : sum / ratings(r, c).size();
    }

    private static JsonObject bean(StubServer.Req r, JsonObject c) {
        JsonObject state = vaState(r, c, false);
        return o("course_id", s(c, "course_id"), "course_origin", s(c, "course_origin"), "title", s(c, "title"), "institute", s(c, "institute"),
                "thumb", url(r.base(), "gen/va-course-" + s(c, "course_id") + ".png"), "duration", s(c, "duration"), "batch", s(c, "batch"),
                "start_date", s(c, "start_date"), "fee", s(c, "fee"), "level", s(c, "level"), "mode", s(c, "mode"),
                "ratings", (int) Math.round(average(r, c)), "ratings_count", ratings(r, c).size(),
                "is_bookmarked", state != null && i(state, "bookmarked") == 1);
    }

    private static List<JsonObject> vaList(StubServer.Req r, int category) {
        List<JsonObject> rows = new ArrayList<>();
        if (category == 3) {
            for (JsonObject b : r.server.store.where("batches", b -> LearningActions.member(b, r.uid()))) {
                JsonObject rated = o("course_id", i(b, "id"), "course_origin", 3);
                rows.add(o("course_id", i(b, "id"), "course_origin", 3, "title", s(b, "course_name"), "institute", s(b, "institute_name"),
                        "thumb", url(r.base(), "gen/course-logo-" + s(b, "id") + ".png"), "duration", s(b, "course_duration"),
                        "batch", s(b, "name"), "start_date", s(b, "start_date"), "ratings", (int) Math.round(average(r, rated)),
                        "ratings_count", ratings(r, rated).size(), "is_bookmarked", false));
            }
        }
        for (JsonObject c : r.server.store.all("va_courses")) {
            JsonObject state = vaState(r, c, false);
            boolean in = category == 3 ? state != null && i(state, "enrolled") == 1
                    : category == 6 ? state != null && i(state, "bookmarked") == 1 : has(c.getAsJsonArray("category"), "" + category);
            if (in) rows.add(bean(r, c));
        }
        return rows;
    }
}
