package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static stub.server.Store.*;

/**
 * Log-in, session and account actions, and the pre-boarding portal files, of the stand-in for the
 * company's backend (which can't be had here).
 */
class AccountActions {

    /** Actions served without a session token. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("login", "unifiedLogin", "generateLoginOtp",
            "signup", "forgotPassword", "changePassword", "welcome.php", "product-list.php", "getCourseByFilter",
            "filter.php", "getFilter", "product-details.php", "enterprise.php", "product_details", "form-lead.php",
            "lead_form", "enroll.php"));

    private static final Random RANDOM = new Random();

    static void register(StubServer sv) {
        Store st = sv.store;
        StubServer.Action login = r -> {
            String username = r.need("username");
            String password = r.need("password");
            JsonObject u = st.findUser(username);
            boolean otp = u != null && !s(u, "otp").isEmpty() && s(u, "otp").equals(password);
            if (u == null || !(s(u, "password").equals(password) || otp)) {
                throw new StubServer.Fail(101, "Invalid username or password");
            }
            String device = r.get("deviceId", "");
            if (st.hasSession(u) && !s(u, "device").equals(device) && !"1".equals(r.get("forcelogout"))) {
                throw new StubServer.Fail(109, "You are already logged in on another device. Log out there and continue?");
            }
            u.remove("otp");
            u.addProperty("device", device);
            String token = st.newSession(u);
            JsonObject user = user(r, u, token);
            // The app takes a non-empty last_login as the mark of a first login (change-password prompt).
            user.addProperty("last_login", s(u, "last_login").isEmpty() ? Store.now() : "");
            JsonObject reply = ok("Login successful", o("user", user,
                    "enterprise", enterprise(r, st),
                    "counsellor", counsellor(r, u),
                    "config", o("available_contact_tabs", tabs()),
                    "app_info", a(List.of(o("type", s(u, "app_type"), "URL", r.base())))));
            u.addProperty("last_login", Store.now());
            reply.addProperty("token", token);
            reply.addProperty("android_version", 1);
            reply.addProperty("base_url", r.base());
            return reply;
        };
        sv.on("login", login);
        sv.on("unifiedLogin", login);
        sv.on("generateLoginOtp", r -> {
            JsonObject u = st.findUser(r.need("mobile_no"));
            if (u == null) throw new StubServer.Fail(104, "No account has this mobile number");
            u.addProperty("otp", String.format("%04d", RANDOM.nextInt(10000)));
            return ok("OTP sent to " + s(u, "mobile_no"), null);
        });
        sv.on("logout", r -> {
            st.sessions.remove(r.get("token"));
            return ok("Logged out", null);
        });
        sv.on("signup", r -> {
            String username = r.need("username");
            String email = r.need("email");
            String mobile = r.need("mobile_no");
            if (st.findUser(username) != null || st.findUser(email) != null || st.findUser(mobile) != null) {
                throw new StubServer.Fail(102, "An account with this username, email or mobile number exists");
            }
            String[] name = r.need("fname").split(" ", 2);
            st.insert("users", o("username", username, "password", r.need("password"), "app_type", "ELS",
                    "role", "learner", "fname", name[0], "lname", name.length > 1 ? name[1] : "", "email", email,
                    "personal_email", "", "mobile_no", mobile, "dob", "", "designation", "", "department", "",
                    "city", "", "country", "", "qualification", "", "referral_code", username.toUpperCase(),
                    "can_compose_idea", 0, "report_to_id", 0, "last_login", "", "last_active", "",
                    "announcement_batch_id", 1, "education", new JsonArray(), "experience", new JsonArray()));
            return ok("Your account has been created. Please log in.", null);
        });
        sv.on("forgotPassword", r -> {
            String key = r.get("username", r.get("email"));
            if (key == null) throw new StubServer.Fail(101, "username is required");
            JsonObject u = st.findUser(key);
            if (u == null) throw new StubServer.Fail(104, "No account matches " + key);
            u.addProperty("otp", String.format("%04d", RANDOM.nextInt(10000)));
            return ok("An OTP has been sent to your registered mobile number and email", null);
        });
        sv.on("changePassword", r -> {
            String next = r.need("new_password");
            JsonObject u = st.userForToken(r.get("token"));
            if (u != null && r.get("otp", null) == null) {
                if (!s(u, "password").equals(r.need("old_password"))) throw new StubServer.Fail(103, "The old password is wrong");
            } else {
                u = st.findUser(r.get("username", r.get("mobile_no")));
                if (u == null) throw new StubServer.Fail(104, "No account matches the username");
                if (s(u, "otp").isEmpty() || !s(u, "otp").equals(r.need("otp"))) throw new StubServer.Fail(103, "The OTP is wrong");
                u.remove("otp");
            }
            u.addProperty("password", next);
            if (r.get("mobile_no", null) != null && st.userForToken(r.get("token")) == u) u.addProperty("mobile_no", r.get("mobile_no"));
            return ok("Your password has been changed", null);
        });
        sv.on("updateProfile", r -> {
            JsonObject u = r.user;
            String data = r.need("profileData");
            JsonObject p;
            try {
                p = new JsonParser().parse(data).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new StubServer.Fail(101, "profileData is not valid JSON");
            }
            for (String k : new String[]{"fname", "lname", "mobile_no", "email", "personal_email", "dob"}) {
                if (p.has(k) && !p.get(k).isJsonNull()) u.addProperty(k, p.get(k).getAsString());
            }
            // The app's one name field holds the whole name: no old last name is kept after it.
            if (p.has("fname") && !p.has("lname")) u.addProperty("lname", "");
            if (r.files.containsKey("image")) u.addProperty("pic", r.files.get("image"));
            return ok("Profile updated", o("user", user(r, u, r.get("token"))));
        });
        sv.on("profileDetails", r -> {
            JsonObject u = st.need("users", r.get("user_id", r.uid()), "User");
            JsonObject reply = ok("Success", null);
            JsonObject details = user(r, u, null);
            details.addProperty("profile_summary", s(u, "designation") + (s(u, "city").isEmpty() ? "" : ", " + s(u, "city")));
            reply.add("profileDetails", details);
            for (String k : new String[]{"education", "experience"}) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : u.getAsJsonArray(k)) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("current", i(row, "current") == 1);
                    rows.add(row);
                }
                reply.add(k.equals("education") ? "userEducation" : "userExperience", rows);
            }
            return reply;
        });
        portal(sv, st);
    }

    /** The user as the app's UserModel reads it (several spellings, as the key names vary by model). */
    static JsonObject user(StubServer.Req r, JsonObject u, String token) {
        String pic = url(r.base(), Store.picPath(u));
        return o("id", i(u, "id"), "user_id", i(u, "id"), "userId", s(u, "id"), "username", s(u, "username"),
                "fname", s(u, "fname"), "lname", s(u, "lname"), "fName", s(u, "fname"), "lName", s(u, "lname"),
                "display_name", Store.name(u), "displayName", Store.name(u), "name", Store.name(u),
                "email", s(u, "email"), "personal_email", s(u, "personal_email"), "mobile_no", s(u, "mobile_no"),
                "avtar_url", pic, "pic", pic, "token", token, "last_login", s(u, "last_login"),
                "announcement_batch_id", s(u, "announcement_batch_id"), "referral_code", s(u, "referral_code"),
                "can_compose_idea", i(u, "can_compose_idea"), "carousel_content", new JsonArray(), "dob", s(u, "dob"),
                "designation", s(u, "designation"), "department", s(u, "department"), "city", s(u, "city"),
                "country", s(u, "country"), "qualification", s(u, "qualification"), "role", s(u, "role"),
                "app_type", s(u, "app_type"));
    }

    private static JsonObject enterprise(StubServer.Req r, Store st) {
        JsonObject e = st.db.getAsJsonObject("enterprise").deepCopy();
        e.addProperty("logo", url(r.base(), s(e, "logo")));
        return e;
    }

    /** The first faculty member of the user's announcement batch acts as counsellor. */
    private static JsonObject counsellor(StubServer.Req r, JsonObject u) {
        JsonObject b = r.server.store.byId("batches", s(u, "announcement_batch_id"));
        JsonObject c = b == null || b.getAsJsonArray("faculty").size() == 0 ? null
                : r.server.store.user(b.getAsJsonArray("faculty").get(0).getAsString());
        if (c == null) return null;
        return o("id", s(c, "id"), "name", Store.name(c), "dob", s(c, "dob"), "country_id", "1", "city_id", "1",
                "last_login", s(c, "last_login"), "email", s(c, "email"), "mobile_no", s(c, "mobile_no"),
                "batch_id", s(b, "id"), "pic", url(r.base(), Store.picPath(c)), "qualification", s(c, "qualification"));
    }

    /** Contact tabs offered to every user. */
    private static JsonArray tabs() {
        return a(List.of(o("tab_id", "1", "tab_value", "ALL CONTACTS"), o("tab_id", "2", "tab_value", "DEPARTMENT"),
                o("tab_id", "3", "tab_value", "TEAM")));
    }

    // ---- pre-boarding portal (welcome, catalogue, filters, details, leads, enrolment)

    private static void portal(StubServer sv, Store st) {
        JsonObject portal = st.db.getAsJsonObject("portal");
        sv.on("welcome.php", r -> {
            JsonArray cats = new JsonArray();
            for (JsonElement e : portal.getAsJsonArray("category")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("thumb", url(r.base(), s(c, "thumb")));
                cats.add(c);
            }
            return ok("Success", o("banner", banners(r, portal), "category", cats));
        });
        StubServer.Action list = r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : portal.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (r.get("course_type") != null && !r.get("course_type").equals(s(c, "course_type"))) continue;
                if (!matchesFilters(r, c, portal.getAsJsonObject("filters"))) continue;
                rows.add(course(r, c));
            }
            return ok("Success", o("courses_list", a(Store.page(rows, r.num("page", 1), r.num("posts", 15))), "banner", banners(r, portal)));
        };
        sv.on("product-list.php", list);
        sv.on("getCourseByFilter", list);
        StubServer.Action filter = r -> ok("Success", filters(portal.getAsJsonObject("filters")));
        sv.on("filter.php", filter);
        sv.on("getFilter", filter);
        StubServer.Action details = r -> {
            String id = r.get("id", "");
            for (JsonElement e : portal.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                // Without a course id (the enterprise page of category 3) it is the enterprise training.
                if (id.isEmpty() ? i(c, "course_type") == 3 : s(c, "course_id").equals(id)) {
                    JsonObject d = course(r, c);
                    d.addProperty("description", s(c, "title") + " by " + s(c, "institute") + ", " + s(c, "duration") + ".");
                    d.addProperty("banner", url(r.base(), "gen/portal-course-" + s(c, "course_id") + ".png"));
                    d.addProperty("customer_care_no", s(st.db.getAsJsonObject("enterprise"), "help_line_number"));
                    d.add("availabel_sections", a(List.of(o("id", 1, "name", "Overview"), o("id", 2, "name", "Curriculum"))));
                    return ok("Success", d);
                }
            }
            throw new StubServer.Fail(104, "Course not found");
        };
        sv.on("product-details.php", details);
        sv.on("enterprise.php", details);
        sv.on("product_details", details);
        StubServer.Action lead = r -> {
            st.insert("leads", o("f_name", r.need("f_name"), "l_name", r.get("l_name", ""), "email", r.need("email"),
                    "mobile_no", r.need("mobile_no"), "course_type", r.get("course_type", ""), "course_id", r.get("course_id", ""),
                    "created", Store.now()));
            return ok("Thank you, our counsellor will call you soon", null);
        };
        sv.on("form-lead.php", lead);
        sv.on("lead_form", lead);
        sv.on("enroll.php", r -> {
            JsonObject reply = lead.run(r);
            String link = r.base() + "mapi/product-detail-view.php?id=" + r.get("course_id", "") + "&section=enroll&client_id=1";
            reply.add("resultData", o("redirect_link", link));
            reply.addProperty("Code", 200);
            reply.addProperty("Message", "Enrolment started");
            return reply;
        });
    }

    private static JsonObject course(StubServer.Req r, JsonObject c) {
        JsonObject d = c.deepCopy();
        d.addProperty("course_origin", i(c, "course_type") == 2 ? 2 : 1);
        d.addProperty("thumb", url(r.base(), "gen/portal-course-" + s(c, "course_id") + ".png"));
        d.addProperty("url", r.base() + "mapi/product-detail-view.php?id=" + s(c, "course_id") + "&client_id=1");
        return d;
    }

    private static JsonArray banners(StubServer.Req r, JsonObject portal) {
        JsonArray out = new JsonArray();
        for (JsonElement e : portal.getAsJsonArray("banner")) out.add(url(r.base(), s(e.getAsJsonObject(), "image")));
        return out;
    }

    /** {heading: [{filter_lable, filter_value}]} from {key: [values]}. */
    static JsonObject filters(JsonObject f) {
        JsonObject out = new JsonObject();
        for (String k : f.keySet()) {
            JsonArray a = new JsonArray();
            for (JsonElement v : f.getAsJsonArray(k)) a.add(o("filter_lable", v.getAsString(), "filter_value", v.getAsString()));
            out.add(k, a);
        }
        return out;
    }

    /** Each filter key the request carries ("v1,v2") must hold the row's value. */
    static boolean matchesFilters(StubServer.Req r, JsonObject row, JsonObject f) {
        for (String k : f.keySet()) {
            String v = r.get(k);
            if (v != null && !v.isEmpty() && !Arrays.asList(v.split(",")).contains(s(row, k))) return false;
        }
        return true;
    }
}
