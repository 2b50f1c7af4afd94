package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static stub.server.LearningActions.member;
import static stub.server.LearningActions.row;
import static stub.server.Store.*;

/**
 * Enterprise and social actions of the stand-in for the company's backend (which can't be had
 * here): landing data, the announcement feed and wall comments, messages, notifications, help
 * desk, bright ideas, referrals, VOC, events and search.
 */
class CommunityActions {

    /** Referral states by the status number the app reads. */
    static final String[] REFERRAL_STATES = {"not_viewed", "viewed", "not_relevant", "rejected", "shortlisted", "selected"};

    static void register(StubServer sv) {
        Store st = sv.store;

        // ---- landing
        sv.on("getBanners", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject b : st.all("banners")) {
                rows.add(o("content_type_id", i(b, "content_type_id"), "content_id", i(b, "content_id") == 0 ? "" : s(b, "content_id"), "title", s(b, "title"),
                        "file_path", url(r.base(), s(b, "file_path")), "url", s(b, "url").isEmpty() ? "" : r.base() + s(b, "url")));
            }
            return ok("Success", rows);
        });
        sv.on("getVaTabs", r -> ok("Success", a(st.all("tabs"))));
        sv.on("activityType", r -> {
            // A parent's subtypes are asked for by parent_id alone; the roots default to category 1.
            String parent = r.get("parent_id", "0"), cat = r.get("category_type", parent.equals("0") ? "1" : "");
            JsonArray rows = new JsonArray();
            for (JsonObject t : st.where("activity_types", t -> (cat.isEmpty() || s(t, "category_type").equals(cat)) && s(t, "parent_id").equals(parent))) {
                JsonObject row = t.deepCopy();
                row.addProperty("android_icon", url(r.base(), s(t, "android_icon")));
                rows.add(row);
            }
            return ok("Success", rows);
        });

        // ---- feed
        sv.on("getAnnouncement", r -> {
            String id = r.get("content_id", "");
            // A linked notification opens its content through here: it is read now.
            JsonObject n = st.byId("notifications", r.get("notificationId", ""));
            if (n != null && s(n, "user_id").equals(r.uid())) n.addProperty("is_read", 1);
            List<JsonObject> rows = new ArrayList<>();
            if (!id.isEmpty()) {
                JsonObject a = st.byId("announcements", id);
                if (a != null) rows.add(feedRow(r, a));
                else rows.add(row(r, LearningActions.content(r, id)));
            } else {
                List<String> types = r.get("content_type_id", "").isEmpty() ? null : Arrays.asList(r.get("content_type_id").split("\\s*,\\s*"));
                String ref = r.get("ref_type", ""), cat = r.get("category_type", "");
                for (JsonObject a : st.all("announcements")) {
                    if (types != null && !types.contains(s(a, "content_type_id")) && !types.contains(s(a, "activity_type_id"))) continue;
                    if (!ref.isEmpty() && !ref.equalsIgnoreCase(s(a, "ref_type")) && !ref.equals(s(a, "activity_type_id")) && !filedUnder(st, a, ref)) continue;
                    if (!cat.isEmpty() && !cat.equals(s(a, "category_type"))) continue;
                    rows.add(feedRow(r, a));
                }
                if (types != null) {
                    for (JsonObject c : st.where("contents", c -> types.contains(s(c, "content_type_id")))) {
                        if (member(st.byId("batches", s(c, "batch_id")), r.uid())) rows.add(row(r, c));
                    }
                }
                rows.sort((x, y) -> Long.compare(Store.time(s(y, "created")), Store.time(s(x, "created"))));
                rows = page(rows, r.num("page", 1), r.num("limit", 20));
            }
            JsonObject reply = ok("Success", a(rows));
            reply.addProperty("ASSETS_BASE_URL", r.base() + "files/");
            reply.addProperty("batch_id", s(r.user, "announcement_batch_id"));
            return reply;
        });
        sv.on("createAnnouncementContent", r -> {
            List<String> files = r.uploaded();
            // The type the app sends: 1 pictures (or a document), 2 a video; the viewers show the attachments.
            st.insert("announcements", o("content_type_id", r.num("content_type_id", 1), "ref_type", "Posts", "category_type", 1,
                    "title", r.need("title"), "description", r.get("description", ""), "content_path", files.isEmpty() ? "" : files.get(0),
                    "attach", a(strings(files)), "by", i(r.user, "id"), "created", Store.now()));
            return ok("Your post has been published", null);
        });
        sv.on("listWallComment", r -> {
            String asset = r.need("asset_id");
            JsonArray rows = new JsonArray();
            for (JsonObject c : st.where("wall_comments", c -> s(c, "asset_id").equals(asset) && i(c, "parent_id") == 0)) {
                JsonObject row = comment(r, c);
                JsonArray replies = new JsonArray();
                for (JsonObject rep : st.where("wall_comments", x -> s(x, "parent_id").equals(s(c, "id")))) replies.add(comment(r, rep));
                row.add("reply", replies);
                rows.add(row);
            }
            JsonObject reply = ok("Success", rows);
            reply.addProperty("ASSETS_BASE_URL", r.base() + "files/");
            return reply;
        });
        sv.on("addWallComment", r -> {
            String asset = r.need("asset_id");
            if (st.byId("announcements", asset) == null && st.byId("contents", asset) == null) throw new StubServer.Fail(104, "Post not found");
            String parent = r.get("parent_id", "0");
            if (!parent.equals("0") && st.byId("wall_comments", parent) == null) throw new StubServer.Fail(104, "Comment not found");
            JsonObject c = st.insert("wall_comments", o("asset_id", Integer.parseInt(asset), "asset_type", r.get("asset_type", "1"),
                    "parent_id", Integer.parseInt(parent), "user_id", i(r.user, "id"), "comment", r.need("comment"), "created", Store.now()));
            JsonObject reply = ok("Comment posted", comment(r, c));
            reply.addProperty("id", i(c, "id"));
            return reply;
        });
        sv.on("deleteWallComment", r -> {
            JsonObject c = st.need("wall_comments", r.get("comment_id", r.get("id")), "Comment");
            if (!s(c, "user_id").equals(r.uid())) throw new StubServer.Fail(104, "You can delete only your own comments");
            for (JsonObject rep : st.where("wall_comments", x -> s(x, "parent_id").equals(s(c, "id")))) st.remove("wall_comments", rep);
            st.remove("wall_comments", c);
            return ok("Comment deleted", null);
        });
        sv.on("likeComment", r -> {
            JsonObject c = st.need("wall_comments", r.get("comment_id"), "Comment");
            boolean liked = st.toggleLike("comment:" + s(c, "id"), r.uid());
            int n = st.likeCount("comment:" + s(c, "id"));
            JsonObject reply = ok(liked ? "Liked" : "Unliked", o("likes_count", n, "self_liked", liked ? 1 : 0));
            reply.addProperty("like_text", n + (n == 1 ? " like" : " likes"));
            return reply;
        });
        sv.on("getCommentTemplate", r -> {
            JsonObject t = st.db.getAsJsonObject("comment_templates");
            String type = r.get("content_type_id", "");
            return ok("Success", t.has(type) ? t.get(type).deepCopy() : t.get("default").deepCopy());
        });
        sv.on("likedUserList", r -> {
            String asset = r.need("asset_id");
            JsonArray rows = new JsonArray();
            JsonArray who = st.db.has("likes") && st.db.getAsJsonObject("likes").has(asset) ? st.db.getAsJsonObject("likes").getAsJsonArray(asset) : new JsonArray();
            int n = 0;
            for (JsonElement e : who) {
                JsonObject u = st.user(e.getAsString());
                rows.add(o("Like", o("id", ++n), "User", o("id", s(u, "id"), "fname", s(u, "fname"), "lname", s(u, "lname"), "pic", Store.picPath(u))));
            }
            JsonObject reply = ok("Success", rows);
            reply.addProperty("ASSETS_BASE_URL", r.base() + "files/");
            return reply;
        });

        // ---- messages
        sv.on("messageList", r -> {
            boolean inbox = !"sent".equals(r.get("type"));
            String batch = r.get("batch_id", "0"), text = r.get("message_text", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.all("messages")) {
                if (has(arr(m, "deleted_by"), r.uid())) continue;
                if (inbox ? !has(m.getAsJsonArray("to_ids"), r.uid()) : !s(m, "from_id").equals(r.uid())) continue;
                if (!batch.equals("0") && !batch.equals(s(m, "batch_id"))) continue;
                if (!text.isEmpty() && !(s(m, "subject") + " " + s(m, "message")).toLowerCase().contains(text)) continue;
                rows.add(message(r, m));
            }
            Collections.reverse(rows);
            JsonObject reply = ok("Success", a(page(rows, r.num("page", 1), r.num("limit", 20))));
            reply.addProperty("unread_count", unreadMessages(r));
            return reply;
        });
        sv.on("messageView", r -> {
            JsonObject m = myMessage(r);
            JsonArray read = arr(m, "read_by");
            if (!has(read, r.uid())) read.add(r.uid());
            String root = i(m, "parent_id") == 0 ? s(m, "id") : s(m, "parent_id");
            JsonArray thread = new JsonArray();
            for (JsonObject x : st.where("messages", x -> (s(x, "id").equals(root) || s(x, "parent_id").equals(root)) && x != m)) thread.add(message(r, x));
            return ok("Success", o("message", message(r, m), "parentMessage", thread));
        });
        sv.on("messageDelete", r -> {
            JsonObject m = myMessage(r);
            arr(m, "deleted_by").add(r.uid());
            return ok("Message deleted", null);
        });
        StubServer.Action compose = r -> {
            JsonObject parent = r.get("message_id") == null ? null : myMessage(r);
            List<String> to = new ArrayList<>();
            for (String id : r.get("to_id", "").replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!id.isEmpty()) to.add(id);
            if (to.isEmpty() && parent != null) to.add(s(parent, "from_id").equals(r.uid()) ? s(parent, "to_ids") : s(parent, "from_id"));
            if (to.isEmpty()) throw new StubServer.Fail(101, "to_id is required");
            JsonArray ids = new JsonArray();
            for (String id : to) {
                for (String one : id.replaceAll("[\\[\\]]", "").split(",")) {
                    if (st.user(one) == null) throw new StubServer.Fail(104, "No user with id " + one);
                    ids.add(Integer.parseInt(one));
                }
            }
            boolean doubt = "1".equals(r.get("is_doubt"));
            JsonArray important = new JsonArray();
            if (doubt) {
                important.addAll(ids);
                important.add(r.uid());
            }
            st.insert("messages", o("from_id", i(r.user, "id"), "to_ids", ids, "subject", parent == null ? r.need("subject") : r.get("subject", "Re: " + s(parent, "subject")),
                    "message", r.need("message"), "batch_id", r.num("batch_id", parent == null ? 0 : i(parent, "batch_id")),
                    "is_doubt", doubt ? 1 : 0, "important", important, "read_by", new JsonArray(), "deleted_by", new JsonArray(),
                    "parent_id", parent == null ? 0 : i(parent, "parent_id") == 0 ? i(parent, "id") : i(parent, "parent_id"),
                    "attach", a(strings(r.uploaded())), "created", Store.now()));
            return ok(parent == null ? "Message sent" : "Reply sent", null);
        };
        sv.on("messageCompose", compose);
        sv.on("messageReply", compose);
        sv.on("manageImpMessage", r -> {
            JsonObject m = myMessage(r);
            JsonArray imp = arr(m, "important");
            boolean now = !imp.remove(new com.google.gson.JsonPrimitive(r.uid())) && !imp.remove(new com.google.gson.JsonPrimitive(Integer.parseInt(r.uid())));
            if (now) imp.add(r.uid());
            return ok(now ? "Marked important" : "Removed from important", o("message_id", s(m, "id"), "message", s(m, "message"), "is_doubt", now));
        });
        sv.on("searchUser", r -> {
            String q = r.get("name", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st.all("users")) {
                if (s(u, "id").equals(r.uid()) || !(Store.name(u) + " " + s(u, "username")).toLowerCase().contains(q)) continue;
                rows.add(o("id", s(u, "id"), "username", s(u, "username"), "lname", s(u, "lname"), "fname", s(u, "fname"), "email", s(u, "email")));
            }
            return ok("Success", a(page(rows, r.num("page", 1), r.num("limit", 20))));
        });
        sv.on("finduserbybatch", r -> {
            String only = r.get("batch_id", "");
            JsonArray faculty = new JsonArray(), students = new JsonArray();
            for (JsonObject b : st.where("batches", b -> member(b, r.uid()) && (only.isEmpty() || only.equals("0") || only.equals(s(b, "id"))))) {
                people(st, b.getAsJsonArray("faculty"), r.uid(), faculty);
                people(st, b.getAsJsonArray("learners"), r.uid(), students);
            }
            return ok("Success", o("faculty", faculty, "srm", new JsonArray(), "student", students));
        });
        sv.on("getLearnerList", r -> {
            String group = r.get("user_group", "").toLowerCase();
            JsonArray rows = new JsonArray();
            for (JsonObject u : st.where("users", u -> !s(u, "id").equals(r.uid()) && s(u, "app_type").equals(s(r.user, "app_type"))
                    && (!group.equals("learner") && !group.equals("teacher") || s(u, "role").equals(group))
                    // contact tabs: 2 is my department, 3 my team (my manager and those who report to me)
                    && (!group.equals("2") || s(u, "department").equals(s(r.user, "department")))
                    && (!group.equals("3") || s(u, "id").equals(s(r.user, "report_to_id")) || s(u, "report_to_id").equals(r.uid())))) {
                rows.add(o("id", s(u, "id"), "first_name", s(u, "fname"), "last_name", s(u, "lname"), "mobile_no", s(u, "mobile_no"),
                        "pic", url(r.base(), Store.picPath(u)), "email", s(u, "email"), "department", s(u, "department"),
                        "designation", s(u, "designation"), "qualification", s(u, "qualification")));
            }
            return ok("Success", rows);
        });

        // ---- notifications
        sv.on("notificationList", r -> {
            List<JsonObject> mine = st.where("notifications", n -> s(n, "user_id").equals(r.uid()));
            Collections.reverse(mine);
            int start = Math.max(0, r.num("start", 0));
            JsonArray rows = new JsonArray();
            for (JsonObject n : mine.subList(Math.min(start, mine.size()), Math.min(mine.size(), start + 20))) {
                rows.add(o("id", s(n, "id"), "content_id", s(n, "content_id"), "content_type_id", i(n, "content_type_id"),
                        "date_created", pretty(s(n, "date_created")), "is_read", i(n, "is_read"), "web_message", s(n, "web_message"),
                        "is_offline", i(n, "is_offline") == 1));
            }
            JsonObject reply = ok("Success", rows);
            reply.addProperty("total", mine.size());
            return reply;
        });
        sv.on("viewNotification", r -> {
            JsonObject n = st.need("notifications", r.get("notificationId"), "Notification");
            if (!s(n, "user_id").equals(r.uid())) throw new StubServer.Fail(104, "Notification not found");
            n.addProperty("is_read", 1);
            return ok("Success", null);
        });

        // ---- help desk and bright ideas
        sv.on("helpdeskList", r -> {
            String q = r.get("search", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : st.where("helpdesk", h -> s(h, "user_id").equals(r.uid()) && (s(h, "title") + " " + s(h, "message")).toLowerCase().contains(q))) {
                JsonArray resp = new JsonArray();
                for (JsonElement e : arr(h, "responses")) {
                    JsonObject x = e.getAsJsonObject().deepCopy();
                    x.addProperty("help_desk_id", s(h, "id"));
                    resp.add(x);
                }
                rows.add(o("HelpDesk", o("id", s(h, "id"), "user_id", s(h, "user_id"), "title", s(h, "title"), "message", s(h, "message"),
                        "status", s(h, "status"), "created", pretty(s(h, "created")), "modified", pretty(s(h, "created")),
                        "attach", urls(r, arr(h, "attach"))), "User", brief(r.user), "HelpDeskResponse", resp));
            }
            Collections.reverse(rows);
            return ok("Success", a(page(rows, r.num("page", 1), r.num("limit", 20))));
        });
        sv.on("helpdeskCompose", r -> {
            JsonObject h = st.insert("helpdesk", o("user_id", i(r.user, "id"), "title", r.need("title"), "message", r.need("message"),
                    "status", "0", "attach", a(strings(r.uploaded())), "created", Store.now(), "responses", new JsonArray()));
            JsonObject reply = ok("Your ticket #" + s(h, "id") + " has been raised", o("ticket_id", s(h, "id")));
            reply.addProperty("ticket_id", i(h, "id"));
            return reply;
        });
        sv.on("getHelpdeskCategory", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : st.all("help_categories")) rows.add(o("HelpCategory", c.deepCopy(), "helpCategory", c.deepCopy()));
            return ok("Success", rows);
        });
        sv.on("ideaList", r -> {
            boolean mine = "1".equals(r.get("is_my_idea"));
            String q = r.get("search", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : st.where("ideas", b -> (!mine || s(b, "user_id").equals(r.uid())) && (s(b, "subject") + " " + s(b, "message")).toLowerCase().contains(q))) {
                JsonArray resp = new JsonArray();
                for (JsonElement e : arr(b, "responses")) {
                    JsonObject x = e.getAsJsonObject().deepCopy();
                    x.addProperty("bright_idea_id", s(b, "id"));
                    x.addProperty("created_by", s(x, "name"));
                    resp.add(x);
                }
                JsonObject cat = st.byId("help_categories", s(b, "help_category_id"));
                rows.add(o("BrightIdea", o("attach", urls(r, arr(b, "attach")), "id", s(b, "id"), "user_id", s(b, "user_id"),
                        "subject", s(b, "subject"), "message", s(b, "message"), "status", s(b, "status"), "created", s(b, "created"),
                        "modified", s(b, "created"), "help_category_title", s(cat, "title")),
                        "User", brief(st.user(s(b, "user_id"))), "BrightIdeaResponse", resp));
            }
            Collections.reverse(rows);
            return ok("Success", a(page(rows, r.num("page", 1), r.num("limit", 20))));
        });
        sv.on("ideaCompose", r -> {
            if (i(r.user, "can_compose_idea") != 1) throw new StubServer.Fail(104, "You cannot submit ideas");
            st.need("help_categories", r.get("help_category_id"), "Category");
            st.insert("ideas", o("user_id", i(r.user, "id"), "help_category_id", r.num("help_category_id", 0), "subject", r.need("subject"),
                    "message", r.need("message"), "status", "0", "attach", a(strings(r.uploaded())), "created", Store.now(),
                    "responses", new JsonArray()));
            return ok("Thank you, your idea has been submitted", null);
        });

        // ---- recruitment referrals
        sv.on("getReferralList", r -> {
            JsonObject counts = o("not_relevant", 0, "not_viewed", 0, "rejected", 0, "selected", 0, "shortlisted", 0, "viewed", 0);
            List<JsonObject> info = new ArrayList<>();
            int earned = 0;
            for (JsonObject job : st.where("announcements", a -> i(a, "content_type_id") == 15)) {
                JsonArray refs = new JsonArray();
                for (JsonObject f : st.where("referrals", f -> s(f, "content_id").equals(s(job, "id")) && s(f, "user_id").equals(r.uid()))) {
                    String state = REFERRAL_STATES[i(f, "status")];
                    counts.addProperty(state, i(counts, state) + 1);
                    if (state.equals("selected")) earned += i(job, "reward_amount");
                    refs.add(o("created", s(f, "created"), "created_by", r.uid(), "modified", s(f, "modified"),
                            "modified_by", s(job, "by"), "rid", s(f, "id"), "status", i(f, "status"), "upload_path", url(r.base(), s(f, "upload_path"))));
                }
                if (refs.size() == 0) continue;
                JsonObject by = st.user(s(job, "by"));
                info.add(o("content", o("cid", s(job, "id"), "created", s(job, "created"), "my_referral_count", refs.size(),
                        "recruitment_status", i(job, "recruitment_status"), "ref_type", s(job, "ref_type"), "reward_amount", s(job, "reward_amount"),
                        "reward_type", i(job, "reward_type"), "title", s(job, "title")),
                        "user", o("fname", s(by, "fname"), "lname", s(by, "lname"), "pic", url(r.base(), Store.picPath(by)), "uid", s(by, "id")),
                        "referral", refs));
            }
            return ok("Success", o("referral_count", o("earned", earned, "status_count", counts),
                    "referral_info", a(page(info, r.num("page", 1), r.num("limit", 20)))));
        });
        sv.on("addReferral", r -> {
            JsonObject job = st.need("announcements", r.get("content_id"), "Job");
            if (i(job, "content_type_id") != 15 || i(job, "recruitment_status") != 0) throw new StubServer.Fail(104, "This job is not open");
            if (r.files.isEmpty()) throw new StubServer.Fail(101, "uploaded_path is required");
            st.insert("referrals", o("content_id", i(job, "id"), "user_id", i(r.user, "id"), "status", 0,
                    "upload_path", r.uploaded().get(0), "created", Store.now(), "modified", Store.now()));
            return ok("Thank you for your referral", null);
        });

        // ---- events and search
        sv.on("getEventCalendar", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : st.where("announcements", a -> a.has("event_details"))) {
                int n = 0;
                for (JsonElement e : a.getAsJsonArray("event_details")) {
                    JsonObject d = e.getAsJsonObject();
                    rows.add(o("description", s(a, "description"), "content_type_id", i(a, "content_type_id"), "title", s(a, "title"),
                            "color_code", "#3F51B5", "start_date", s(d, "from_date_time"), "end_date", s(d, "to_date_time"), "venue", s(d, "venue"),
                            "id", s(a, "id"), "all_day_event", false, "event_detail_id", s(a, "id") + "-" + ++n));
                }
            }
            for (JsonObject c : st.where("contents", c -> i(c, "content_type_id") == 7 && member(st.byId("batches", s(c, "batch_id")), r.uid()))) {
                rows.add(o("description", s(c, "description"), "content_type_id", 7, "title", s(c, "title"), "color_code", "#E91E63",
                        "start_date", s(c, "start_date"), "end_date", s(c, "end_date"), "venue", "Online", "id", s(c, "id"),
                        "all_day_event", false, "event_detail_id", s(c, "id")));
            }
            return ok("Success", rows);
        });
        sv.on("filterContents", r -> {
            String q = r.get("search_keyword", "").toLowerCase();
            String type = r.get("content_type_id", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.all("contents")) {
                JsonObject b = st.byId("batches", s(c, "batch_id"));
                if (!member(b, r.uid()) || !(type.isEmpty() || type.equals("0") || type.equals(s(c, "content_type_id")))) continue;
                if (!(s(c, "title") + " " + s(c, "description")).toLowerCase().contains(q)) continue;
                rows.add(o("Module", LearningActions.module(st, c), "Course", o("institute_id", "1"),
                        "Content", searchContent(r, c), "Batch", o("id", s(b, "id"), "name", s(b, "course_name"), "is_announcement", false)));
            }
            for (JsonObject a : st.all("announcements")) {
                if (!(type.isEmpty() || type.equals("0") || type.equals(s(a, "content_type_id")))) continue;
                if (!(s(a, "title") + " " + s(a, "description")).toLowerCase().contains(q)) continue;
                rows.add(o("Module", o("id", "0", "name", s(a, "ref_type")), "Course", o("institute_id", "1"),
                        "Content", searchContent(r, a), "Batch", o("id", s(r.user, "announcement_batch_id"), "name", "Announcements", "is_announcement", true)));
            }
            return ok("Success", a(page(rows, r.num("page", 1), r.num("limit", 15))));
        });

        // ---- HR misc
        sv.on("getEsic", r -> ok("Success", o("downloadURL", url(r.base(), s(st.db.getAsJsonObject("esic"), "downloadURL")))));
        sv.on("getVisits", r -> {
            List<JsonObject> v = st.where("visits", x -> s(x, "user_id").equals(r.uid()));
            JsonObject x = v.isEmpty() ? o() : v.get(0);
            return ok("Success", o("alloted", i(x, "alloted"), "completed", i(x, "completed"), "cancelled", i(x, "cancelled")));
        });

        VocActions.register(sv);
        InsightActions.register(sv);
    }

    static int unreadMessages(StubServer.Req r) {
        return r.server.store.where("messages", m -> has(m.getAsJsonArray("to_ids"), r.uid()) && !has(arr(m, "read_by"), r.uid())
                && !has(arr(m, "deleted_by"), r.uid())).size();
    }

    static int unreadNotifications(StubServer.Req r) {
        return r.server.store.where("notifications", n -> s(n, "user_id").equals(r.uid()) && i(n, "is_read") == 0).size();
    }

    static List<JsonElement> strings(List<String> values) {
        List<JsonElement> out = new ArrayList<>();
        for (String v : values) out.add(new com.google.gson.JsonPrimitive(v));
        return out;
    }

    static JsonArray urls(StubServer.Req r, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement e : paths) out.add(url(r.base(), e.getAsString()));
        return out;
    }

    static JsonObject brief(JsonObject u) {
        return o("id", s(u, "id"), "fname", s(u, "fname"), "lname", s(u, "lname"), "username", s(u, "username"));
    }

    /** Adds the users (but the caller, and each once) to out. */
    private static void people(Store st, JsonArray ids, String self, JsonArray out) {
        for (JsonElement e : ids) {
            JsonObject u = st.user(e.getAsString());
            JsonObject row = o("id", s(u, "id"), "name", Store.name(u), "username", s(u, "username"), "fullName", Store.name(u));
            if (u != null && !s(u, "id").equals(self) && !out.contains(row)) out.add(row);
        }
    }

    private static JsonObject searchContent(StubServer.Req r, JsonObject c) {
        return o("batch_id", s(c, "batch_id"), "module_id", s(c, "module_id"), "content_path", s(c, "content_path"),
                "description", s(c, "description"), "id", s(c, "id"), "parent_id", "0",
                "ref_type", s(c, "ref_type").isEmpty() ? LearningActions.typeName(i(c, "content_type_id")) : s(c, "ref_type"),
                "title", s(c, "title"), "content_type_id", i(c, "content_type_id"));
    }

    /** A message the user sent or received. */
    private static JsonObject myMessage(StubServer.Req r) throws StubServer.Fail {
        JsonObject m = r.server.store.need("messages", r.get("message_id"), "Message");
        if (!s(m, "from_id").equals(r.uid()) && !has(m.getAsJsonArray("to_ids"), r.uid())) throw new StubServer.Fail(104, "Message not found");
        return m;
    }

    private static JsonObject message(StubServer.Req r, JsonObject m) {
        Store st = r.server.store;
        JsonObject from = st.user(s(m, "from_id"));
        JsonArray to = m.getAsJsonArray("to_ids");
        JsonObject first = st.user(to.size() == 0 ? "" : to.get(0).getAsString());
        JsonArray group = new JsonArray();
        boolean sent = s(m, "from_id").equals(r.uid());
        for (JsonElement e : to) {
            JsonObject u = st.user(e.getAsString());
            if (s(u, "id").equals(r.uid())) continue;
            group.add(o("id", s(u, "id"), "fname", s(u, "fname"), "lname", s(u, "lname"), "email", s(u, "email"), "username", s(u, "username")));
        }
        return o("id", s(m, "id"), "to_id", s(first, "id"), "is_read", s(m, "from_id").equals(r.uid()) || has(arr(m, "read_by"), r.uid()),
                "subject", s(m, "subject"), "message", s(m, "message"), "created", s(m, "created"), "attach", urls(r, arr(m, "attach")),
                "from_name", Store.name(from), "from_id", s(from, "id"), "from_user_pic", url(r.base(), Store.picPath(from)),
                "to_name", sent ? Store.name(first) : "",
                "to_user_pic", sent ? url(r.base(), Store.picPath(first)) : "", "batch_id", s(m, "batch_id"),
                "is_doubt", has(arr(m, "important"), r.uid()), "group_id", to.size() > 1 ? s(m, "id") : "0", "group_count", to.size(),
                "group_list", group);
    }

    /** A feed card (announcement, post, job, event …) as the feed adapters read it. */
    private static JsonObject feedRow(StubServer.Req r, JsonObject a) {
        Store st = r.server.store;
        String id = s(a, "id");
        JsonObject by = st.user(s(a, "by"));
        JsonObject to = st.user(s(a, "to_user"));
        JsonArray awards = new JsonArray();
        for (JsonElement e : arr(a.deepCopy(), "award_to")) {
            JsonObject u = st.user(e.getAsString());
            awards.add(o("fname", s(u, "fname"), "lname", s(u, "lname"), "pic", Store.picPath(u), "designation", s(u, "designation"),
                    "department", s(u, "department")));
        }
        JsonArray events = a.has("event_details") ? a.getAsJsonArray("event_details").deepCopy() : new JsonArray();
        JsonObject ev = events.size() == 0 ? new JsonObject() : events.get(0).getAsJsonObject();
        JsonObject row = row(r, a);
        JsonObject feed = o("id", i(a, "id"), "content_type_id", i(a, "content_type_id"), "ref_type", s(a, "ref_type"), "title", s(a, "title"),
                "description", s(a, "description"), "content_path", s(a, "content_path"), "preview_image", s(a, "content_path"),
                "by_user_name", Store.name(by), "by_user_pic", Store.picPath(by), "by_user_designation", s(by, "designation"),
                "by_user_department", s(by, "department"), "to_user_pic", to == null ? "" : Store.picPath(to), "award_to_user", awards,
                "from_date_time", s(ev, "from_date_time"), "to_date_time", s(ev, "to_date_time"), "venue", s(ev, "venue"),
                "event_details", events, "recruitment_status", i(a, "recruitment_status"), "created", s(a, "created"),
                "start_date", s(a, "created"), "start_date_formatted", pretty(s(a, "created")), "reward_amount", s(a, "reward_amount"),
                "reward_type", i(a, "reward_type"), "likes_count", st.likeCount(id), "self_liked", st.liked(id, r.uid()) ? 1 : 0,
                "comment_count", LearningActions.comments(st, id), "comments_count", LearningActions.comments(st, id),
                "allow_reply", 1, "allow_view", 1, "can_view", 1, "canAttempt", 0, "batch_id", s(r.user, "announcement_batch_id"),
                "attach", urls(r, arr(a.deepCopy(), "attach")), "start_date_value", pretty(s(a, "created")), "action", "View",
                "notes_count", arr(a.deepCopy(), "attach").size());
        for (String k : feed.keySet()) row.add(k, feed.get(k));
        return row;
    }

    /** True when the post's activity type, or the type above it, has this name (the category feeds send type names). */
    private static boolean filedUnder(Store st, JsonObject a, String name) {
        JsonObject t = st.byId("activity_types", s(a, "activity_type_id"));
        for (int depth = 0; t != null && depth < 2; depth++, t = st.byId("activity_types", s(t, "parent_id"))) {
            if (name.equalsIgnoreCase(s(t, "activity_type"))) return true;
        }
        return false;
    }

    private static JsonObject comment(StubServer.Req r, JsonObject c) {
        JsonObject u = r.server.store.user(s(c, "user_id"));
        return o("id", s(c, "id"), "comment", s(c, "comment"), "created", s(c, "created"), "asset_id", s(c, "asset_id"),
                "user_id", s(u, "id"), "user_name", Store.name(u), "user_pic", Store.picPath(u),
                "self_liked", r.server.store.liked("comment:" + s(c, "id"), r.uid()) ? 1 : 0,
                "likes_count", r.server.store.likeCount("comment:" + s(c, "id")), "reply", new JsonArray());
    }

    static int year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
