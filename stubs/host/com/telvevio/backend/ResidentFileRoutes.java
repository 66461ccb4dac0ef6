package com.telvevio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The backend stand-in's endpoints for a resident's file (issue 9): the file's badges, pending and
 * done service items, editing the health file, the project questionnaires, guardians and the
 * residents' head images.
 *
 * Collections: "peopleTags" (id = the resident's id), "serviceItems" (one service of a signed
 * package: peopleId, project, planServiceTime, num/sumNum, state 1 pending / 2 done, serviceTime,
 * longitude/latitude, followFormType when it has a form), "projectHypertensions",
 * "projectDiabetes", "projectOlds" (one row a resident), "guardians", "images" (id = the image's
 * path, data = its bytes in Base64).
 */
final class ResidentFileRoutes {

    private ResidentFileRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // the file's badges
        server.route("/doctor/cac/gpit", BackendServer.Secret.AES, r -> {
            String id = r.params.getString("id");
            JSONObject tag = store.byId("peopleTags", id);
            if (tag == null) {
                tag = new JSONObject();
                tag.put("id", id);
            }
            return BackendServer.ok("peopleInfoTag", tag);
        });
        server.route("/doctor/cac/upit", BackendServer.Secret.AES, r -> {
            String id = r.params.getString("id");
            if (id == null || id.isEmpty()) {
                return BackendServer.fail("400", "缺少居民编号");
            }
            JSONObject tag = store.byId("peopleTags", id);
            JSONObject merged = tag == null ? new JSONObject() : new JSONObject(new HashMap<>(tag));
            merged.putAll(r.params);
            store.save("peopleTags", merged);
            return BackendServer.ok("success", true);
        });

        // service items: pending (state 1) by planned date, done (state 2) of a year by service date
        server.route("/doctor/service/gpsl", BackendServer.Secret.AES, r -> {
            List<JSONObject> rows = new ArrayList<>();
            String year = r.params.getString("serviceTime");
            for (JSONObject item : store.filter("serviceItems", r.params, "peopleId", "state")) {
                if (year == null || year.isEmpty() || String.valueOf(item.getString("serviceTime")).startsWith(year)) {
                    rows.add(serviceItemView(store, item));
                }
            }
            boolean done = r.params.getIntValue("state") == 2;
            rows.sort(Comparator.comparing((JSONObject item) ->
                    String.valueOf(item.getString(done ? "serviceTime" : "planServiceTime"))));
            if (done) {
                java.util.Collections.reverse(rows);
            }
            return BackendServer.ok("data", Store.page(rows, r.params.getIntValue("currentPage"),
                    r.params.getIntValue("showCount")));
        });
        server.route("/doctor/service/cs", BackendServer.Secret.AES, r -> {
            JSONObject item = store.byId("serviceItems", r.params.getString("id"));
            if (item == null) {
                return BackendServer.fail("400", "服务项目不存在");
            }
            if (item.getIntValue("state") == 2) {
                return BackendServer.fail("400", "该服务已完成");
            }
            String serviceTime = r.params.getString("serviceTime");
            if (serviceTime == null || serviceTime.isEmpty()) {
                return BackendServer.fail("400", "缺少服务时间");
            }
            item.put("state", 2);
            item.put("serviceTime", serviceTime);
            item.put("longitude", r.params.getDouble("longitude"));
            item.put("latitude", r.params.getDouble("latitude"));
            item.put("doctorId", r.params.getString("doctorId"));
            item.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return BackendServer.ok("data", item.getString("id"));
        });

        // editing the health file: the person's fields and sections replace the stored ones;
        // a new head image (file part) is kept and read back from /img/picture
        server.route("/doctor/cac/uai", BackendServer.Secret.AES, r -> {
            JSONObject peopleInfo = r.params.getJSONObject("peopleInfo");
            String id = peopleInfo == null ? null : peopleInfo.getString("id");
            JSONObject people = store.byId("peoples", id);
            if (people == null) {
                return BackendServer.fail("400", "居民档案不存在");
            }
            for (JSONObject other : store.list("peoples")) {
                if (!id.equals(other.getString("id")) && peopleInfo.getString("idCard").equals(other.getString("idCard"))) {
                    return BackendServer.fail("400", "该身份证号已建档");
                }
            }
            JSONObject changed = new JSONObject(new HashMap<>(people));
            changed.putAll(peopleInfo);
            changed.remove("mapValue");
            for (String section : r.params.keySet()) {
                if (!"peopleInfo".equals(section) && !"guardianInfo".equals(section)) {
                    changed.put(section, r.params.get(section));
                }
            }
            BackendServer.Part image = r.files.get("f");
            if (image != null) {
                String path = "usr/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/pic/" + id + "_"
                        + System.currentTimeMillis() + ".jpg";
                JSONObject row = new JSONObject();
                row.put("id", path);
                row.put("data", Base64.getEncoder().encodeToString(image.data));
                store.save("images", row);
                changed.put("headImg", path);
            }
            store.save("peoples", changed);
            return BackendServer.ok("peopleId", id);
        });

        // a resident's head image (and other stored pictures) as bytes
        server.route("/doctor/img/picture", BackendServer.Secret.AES, r -> {
            String name = r.params.getString("name");
            String suf = r.params.getString("suf");
            JSONObject image = store.byId("images", suf == null || suf.isEmpty() ? name : name + "." + suf);
            if (image == null) {
                return BackendServer.fail("400", "图片不存在");
            }
            return BackendServer.raw(Base64.getMimeDecoder().decode(image.getString("data")));
        });

        // project questionnaires, one of each kind a resident
        projectRoutes(server, "/doctor/pxhc/sph", "/doctor/pxhc/gphbpi", "projectHypertensions", "projectHypertension");
        projectRoutes(server, "/doctor/pxhc/spd", "/doctor/pxhc/gpdbpi", "projectDiabetes", "projectDiabetes");
        projectRoutes(server, "/doctor/pxhc/spop", "/doctor/pxhc/gpopbpi", "projectOlds", "projectHypertension");

        // the doctors of a hospital with one of the given types
        server.route("/doctor/dic/gdl", BackendServer.Secret.AES, r -> {
            JSONArray types = r.params.getJSONArray("typeList");
            List<JSONObject> doctors = new ArrayList<>();
            for (JSONObject doctor : store.filter("doctors", r.params, "hospitalId")) {
                if (types == null || types.isEmpty() || types.contains(doctor.getString("type"))) {
                    doctors.add(doctor);
                }
            }
            return BackendServer.ok("doctorList", doctors);
        });

        // guardians
        server.route("/doctor/dsc/ggd", BackendServer.Secret.AES, r -> {
            JSONObject filter = new JSONObject();
            filter.put("type", "Guardian");
            return BackendServer.ok("dictionaries", store.filter("dictionaries", filter, "type"));
        });
        server.route("/doctor/pgc/ggl", BackendServer.Secret.AES, r -> {
            String peopleId = r.params.getString("peopleId");
            List<JSONObject> guardians = new ArrayList<>();
            for (JSONObject guardian : store.list("guardians")) {
                if (guardian.getString("peopleId").equals(peopleId)) {
                    guardians.add(guardianView(store, guardian));
                }
            }
            return BackendServer.ok("guardianList", guardians);
        });
        server.route("/doctor/pgc/ggi", BackendServer.Secret.AES, r -> {
            JSONObject guardian = store.byId("guardians", r.params.getString("id"));
            if (guardian == null) {
                return BackendServer.fail("400", "监护人不存在");
            }
            return BackendServer.ok("guardianInfo", guardianView(store, guardian));
        });
        server.route("/doctor/pgc/gv", BackendServer.Secret.AES, r -> {
            String phone = r.params.getString("phone");
            for (JSONObject guardian : store.list("guardians")) {
                if (guardian.getString("peopleId").equals(r.params.getString("peopleId"))
                        && phone != null && phone.equals(guardian.getString("phone"))) {
                    return BackendServer.ok("success", false);
                }
            }
            return BackendServer.ok("success", true);
        });
        server.route("/doctor/pgc/agi", BackendServer.Secret.AES, r -> {
            if (store.byId("peoples", r.params.getString("peopleId")) == null) {
                return BackendServer.fail("400", "居民档案不存在");
            }
            r.params.remove("id");
            return BackendServer.ok("success", store.save("guardians", r.params).getString("id"));
        });
        server.route("/doctor/pgc/ugi", BackendServer.Secret.AES, r -> {
            JSONObject guardian = store.byId("guardians", r.params.getString("id"));
            if (guardian == null) {
                return BackendServer.fail("400", "监护人不存在");
            }
            JSONObject changed = new JSONObject(new HashMap<>(guardian));
            changed.putAll(r.params);
            store.save("guardians", changed);
            return BackendServer.ok("success", changed.getString("id"));
        });
        server.route("/doctor/pgc/dgi", BackendServer.Secret.AES, r ->
                store.delete("guardians", r.params.getString("id")) ? BackendServer.ok("success", "true")
                        : BackendServer.fail("400", "监护人不存在"));
    }

    /**
     * Save: the resident's questionnaire of this kind is replaced. Read: the stored one with the names of
     * its doctor and coded fields in mapValue, or an empty object when there is none yet.
     */
    private static void projectRoutes(BackendServer server, String savePath, String getPath, String collection, String key) {
        Store store = server.store;
        server.route(savePath, BackendServer.Secret.AES, r -> {
            String peopleId = r.params.getString("peopleId");
            if (store.byId("peoples", peopleId) == null) {
                return BackendServer.fail("400", "居民档案不存在");
            }
            JSONObject old = store.findFirst(collection, "peopleId", peopleId);
            r.params.put("id", old == null ? null : old.getString("id"));
            r.params.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return BackendServer.ok("success", store.save(collection, r.params).getString("id"));
        });
        server.route(getPath, BackendServer.Secret.AES, r -> {
            JSONObject row = store.findFirst(collection, "peopleId", r.params.getString("peopleId"));
            if (row == null) {
                return BackendServer.ok(key, new JSONObject());
            }
            JSONObject view = new JSONObject(new HashMap<>(row));
            JSONObject names = new JSONObject();
            for (String field : row.keySet()) {
                JSONObject entry = store.findFirst("dictionaries", "bianma", row.getString(field));
                if (entry != null) {
                    names.put(field, entry.getString("name"));
                }
            }
            JSONObject doctor = store.byId("doctors", row.getString("doctorId"));
            if (doctor != null) {
                names.put("doctorId", doctor.getString("name"));
            }
            view.put("mapValue", names);
            return BackendServer.ok(key, view);
        });
    }

    /** The item with the project's and the doctor's names in mapValue. */
    private static JSONObject serviceItemView(Store store, JSONObject item) {
        JSONObject view = new JSONObject(new HashMap<>(item));
        JSONObject names = new JSONObject();
        names.put("project", item.getString("project"));
        JSONObject doctor = store.byId("doctors", item.getString("doctorId"));
        if (doctor != null) {
            names.put("doctorId", doctor.getString("name"));
            view.put("doctorName", doctor.getString("name"));
        }
        view.put("mapValue", names);
        return view;
    }

    /** The guardian with the names of the relationship and the area in mapValue. */
    private static JSONObject guardianView(Store store, JSONObject guardian) {
        JSONObject view = new JSONObject(new HashMap<>(guardian));
        JSONObject names = new JSONObject();
        for (String field : new String[]{"contact", "areaId"}) {
            JSONObject entry = store.findFirst("dictionaries", "bianma", guardian.getString(field));
            names.put(field, entry == null ? guardian.getString(field) : entry.getString("name"));
        }
        view.put("mapValue", names);
        return view;
    }
}
