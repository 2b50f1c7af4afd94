package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stub.server.CommunityActions.strings;
import static stub.server.CommunityActions.urls;
import static stub.server.Store.*;

/**
 * Voice-of-customer actions of the stand-in for the company's backend (which can't be had here):
 * customers, their types and channels, CIR numbers and the VOC records with drafts.
 */
class VocActions {

    static void register(StubServer sv) {
        Store st = sv.store;
        sv.on("getVocDetails", r -> {
            String q = r.get("search", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : st.where("vocs", v -> s(v, "user_id").equals(r.uid()))) {
                JsonObject c = st.byId("customers", s(v, "customer_id"));
                if (!(s(v, "title") + " " + s(v, "cir") + " " + s(c, "name")).toLowerCase().contains(q)) continue;
                JsonObject type = st.byId("customer_types", s(c, "customer_type_id"));
                JsonObject channel = st.byId("channels", s(c, "department_id"));
                rows.add(o("Vocdetail", o("attach", urls(r, arr(v, "attach")), "id", s(v, "id"), "cir", s(v, "cir"), "title", s(v, "title"),
                        "date", pretty(s(v, "date")), "status_id", s(v, "status_id"),
                        "status_name", s(st.db.getAsJsonObject("voc_statuses"), s(v, "status_id")), "detail", s(v, "detail"),
                        "customer_type", s(type, "name"), "channel_name", s(channel, "name"), "department_id", s(v, "department_id"),
                        "input_type", s(v, "input_type"), "comment", s(v, "comment")),
                        "Customer", o("id", s(c, "id"), "city_name", s(c, "city_name"), "name", s(c, "name"), "mobile_no", s(c, "mobile_no"),
                                "email", s(c, "email"))));
            }
            Collections.reverse(rows);
            return ok("Success", a(page(rows, r.num("page", 1), r.num("limit", 20))));
        });
        sv.on("getCustomerType", r -> ok("Success", a(st.all("customer_types"))));
        sv.on("getCustomerChannel", r -> {
            String type = r.need("customer_type_id");
            JsonArray rows = new JsonArray();
            for (JsonObject c : st.where("channels", c -> s(c, "customer_type_id").equals(type))) rows.add(o("id", s(c, "id"), "name", s(c, "name")));
            return ok("Success", rows);
        });
        sv.on("getVocCustomers", r -> {
            String type = r.get("customer_type_id", ""), dep = r.get("department_id", ""), q = r.get("query", "").toLowerCase();
            JsonArray rows = new JsonArray();
            for (JsonObject c : st.all("customers")) {
                if (!type.isEmpty() && !type.equals(s(c, "customer_type_id"))) continue;
                if (!dep.isEmpty() && !dep.equals(s(c, "department_id"))) continue;
                if (!(s(c, "name") + " " + s(c, "mobile_no")).toLowerCase().contains(q)) continue;
                rows.add(o("id", s(c, "id"), "name", s(c, "name")));
            }
            return ok("Success", rows);
        });
        sv.on("getVocCustomerInfo", r -> {
            JsonObject c = st.need("customers", r.get("id"), "Customer");
            return ok("Success", o("id", s(c, "id"), "customer_unique_code", s(c, "customer_unique_code"), "name", s(c, "name"),
                    "email", s(c, "email"), "mobile_no", s(c, "mobile_no"), "zipcode", s(c, "zipcode"), "city_name", s(c, "city_name"),
                    "channels", s(st.byId("channels", s(c, "department_id")), "name"),
                    "customer_type", s(st.byId("customer_types", s(c, "customer_type_id")), "name")));
        });
        sv.on("addCustomer", r -> {
            String mobile = r.need("mobile_no");
            if (!st.where("customers", c -> s(c, "mobile_no").equals(mobile)).isEmpty()) {
                throw new StubServer.Fail(102, "A customer with this mobile number exists");
            }
            JsonObject type = st.need("customer_types", r.get("customer_type_id"), "Customer type");
            if (!type.get("can_add").getAsBoolean()) throw new StubServer.Fail(104, "Customers of this type cannot be added here");
            JsonObject c = st.insert("customers", o("name", r.need("name"), "mobile_no", mobile, "email", r.get("email", ""),
                    "city_name", r.get("city_name", ""), "zipcode", r.get("zipcode", ""), "customer_type_id", i(type, "id"),
                    "department_id", r.num("department_id", 0)));
            c.addProperty("customer_unique_code", String.format("CUST%04d", i(c, "id")));
            return ok("Customer added", o("id", s(c, "id")));
        });
        sv.on("getCityByPincode", r -> {
            JsonObject pins = st.db.getAsJsonObject("pincodes");
            String zip = r.need("zipcode");
            if (!pins.has(zip)) throw new StubServer.Fail(104, "Unknown pincode " + zip);
            return ok("Success", o("city", pins.get(zip).getAsString()));
        });
        sv.on("getInputType", r -> ok("Success", a(st.all("input_types"))));
        sv.on("getNewCIR", r -> {
            st.need("customers", r.get("customer_id"), "Customer");
            int next = i(st.db, "cir_counter") + 1;
            if (next == 1) next = st.all("vocs").size() + 1;
            st.db.addProperty("cir_counter", next);
            return ok("Success", o("cir", String.format("CIR-%d-%04d", CommunityActions.year(), next)));
        });
        sv.on("addVocDetails", r -> {
            JsonObject v = r.get("id", "").isEmpty() || "0".equals(r.get("id")) ? null : st.need("vocs", r.get("id"), "VOC");
            if (v != null && (!s(v, "user_id").equals(r.uid()) || i(v, "is_draft") != 1)) throw new StubServer.Fail(104, "Only your drafts can be changed");
            st.need("customers", r.get("customer_id"), "Customer");
            boolean draft = "1".equals(r.get("is_draft"));
            JsonObject data = o("user_id", i(r.user, "id"), "cir", r.need("cir"), "customer_id", r.num("customer_id", 0),
                    "title", r.need("title"), "detail", draft ? r.get("detail", "") : r.need("detail"), "input_type", r.get("input_type", ""),
                    "department_id", r.get("department_id", ""), "status_id", draft ? 4 : 1, "is_draft", draft ? 1 : 0,
                    "comment", "", "date", Store.now());
            if (v == null) {
                data.add("attach", a(strings(r.uploaded())));
                st.insert("vocs", data);
            } else {
                for (String k : data.keySet()) v.add(k, data.get(k));
                for (String f : r.uploaded()) arr(v, "attach").add(f);
            }
            return ok(draft ? "Saved as draft" : "VOC submitted", null);
        });
    }
}
