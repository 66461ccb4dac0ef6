package com.telvevio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for remote consultation and chat (issue 15): the specialists, the chat messages
 * the app saves and the conversation list computed from them; a patient without a file applied for with his data,
 * photos and scanned iPOCT results.
 */
final class ConsultRoutes {

    private static final Map<String, String> VOICE_FIELDS = new HashMap<>();
    private static final Map<String, String> STATES = new HashMap<>();

    static {
        VOICE_FIELDS.put("f1", "diagnosisDeclare");
        VOICE_FIELDS.put("f2", "diagnosisMedicalHistory");
        VOICE_FIELDS.put("f3", "diagnosisHpi");
        STATES.put("state_01", "待处理");
        STATES.put("state_02", "进入会诊");
        STATES.put("state_03", "已取消");
        STATES.put("state_04", "已会诊");
    }

    private ConsultRoutes() {
    }

    static void register(BackendServer server) {
        server.route("/doctor/dic/gsl", BackendServer.Secret.AES, r -> BackendServer.ok("specialistList",
                Store.page(specialists(server, r.params.getString("conditions")),
                        r.params.getIntValue("currentPage"), r.params.getIntValue("showCount"))));
        server.route("/doctor/rdc/adf", BackendServer.Secret.AES, r -> {
            JSONObject diagnosis = new JSONObject(r.params);
            diagnosis.put("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            diagnosis.put("state", "state_01");
            server.store.save("diagnoses", diagnosis);
            // the voice notes f1-f3 (complaint, past and present history), kept where the report downloads them
            for (Map.Entry<String, BackendServer.Part> part : r.files.entrySet()) {
                String path = "diagnose/" + diagnosis.getString("id") + "_" + part.getKey() + ".m4a";
                server.store.save("voices", new JSONObject().fluentPut("id", path)
                        .fluentPut("data", Base64.getEncoder().encodeToString(part.getValue().data)));
                diagnosis.put(VOICE_FIELDS.get(part.getKey()), path);
            }
            return BackendServer.ok("success", diagnosis.getString("id"));
        });
        server.route("/doctor/rdc/apamr", BackendServer.Secret.AES, r -> {
            // a patient without a file becomes a resident of the applying doctor
            String peopleId = r.params.getString("peopleId");
            if (peopleId == null || peopleId.isEmpty()) {
                JSONObject people = new JSONObject(true);
                for (String field : new String[]{"name", "sex", "idCard", "phone", "birthDate", "addressBorough"}) {
                    people.put(field, r.params.get(field));
                }
                people.put("doctorId", r.session.doctorId);
                peopleId = server.store.save("peoples", people).getString("id");
            }
            // the photos, each the file part named by its imageId, as one medical record
            JSONArray images = r.params.getJSONArray("imageList");
            if (images != null && !images.isEmpty()) {
                String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
                for (int i = 0; i < images.size(); i++) {
                    JSONObject image = images.getJSONObject(i);
                    BackendServer.Part part = r.files.get(image.getString("imageId"));
                    if (part != null) {
                        String path = "mr/" + day + "/pic/" + image.getString("imageId").replace("-", "") + ".jpg";
                        server.store.save("images", new JSONObject().fluentPut("id", path)
                                .fluentPut("data", Base64.getEncoder().encodeToString(part.data)));
                        image.put("imagePath", path);
                    }
                }
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                server.store.save("medicalRecords", new JSONObject(true).fluentPut("peopleId", peopleId)
                        .fluentPut("imageList", images).fluentPut("createTime", now).fluentPut("updateTime", now));
            }
            // the scanned iPOCT results now belong to the patient
            JSONArray reagents = r.params.getJSONArray("reagentIdList");
            for (int i = 0; reagents != null && i < reagents.size(); i++) {
                JSONObject data = server.store.findFirst("poctData", "reagentId", reagents.getString(i));
                if (data != null) {
                    data.put("peopleId", peopleId);
                    data.put("idCard", r.params.getString("idCard"));
                    data.put("peopleName", r.params.getString("name"));
                    server.store.save("poctData", data);
                }
            }
            return BackendServer.ok("apamr", peopleId);
        });
        server.route("/doctor/rdc/ghdl", BackendServer.Secret.AES, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject diagnosis : server.store.filter("diagnoses", r.params, "applyDoctor", "state")) {
                rows.add(0, diagnosisView(server, diagnosis));
            }
            return BackendServer.ok("diagnosisList", Store.page(rows, r.params.getIntValue("currentPage"), r.params.getIntValue("showCount")));
        });
        server.route("/doctor/hx/saveMessages", BackendServer.Secret.AES, r -> {
            JSONObject message = new JSONObject(r.params);
            message.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            if (!r.files.isEmpty()) {
                message.put("file", r.files.values().iterator().next().fileName);
            }
            server.store.save("hxMessages", message);
            return BackendServer.ok("data", true);
        });
        server.route("/doctor/hx/getChatList", BackendServer.Secret.AES, r -> BackendServer.ok("data",
                Store.page(conversations(server, r.params.getString("userId")),
                        r.params.getIntValue("currentPage"), r.params.getIntValue("showCount"))));
    }

    /** The application, newest first, with the names of its resident, expert and the expert's hospital. */
    private static JSONObject diagnosisView(BackendServer server, JSONObject diagnosis) {
        JSONObject people = server.store.byId("peoples", diagnosis.getString("peopleId"));
        JSONObject expert = server.store.byId("specialists", diagnosis.getString("diagnosisDoctor"));
        return new JSONObject(diagnosis).fluentPut("mapValue", new JSONObject()
                .fluentPut("peopleId", people == null ? null : people.getString("name"))
                .fluentPut("diagnosisDoctor", expert == null ? null : expert.getString("name"))
                .fluentPut("diagnosisHospitalId", expert == null ? null : expert.getJSONObject("mapValue").getString("hospitalName"))
                .fluentPut("diagnosisDepartmentId", expert == null ? null : expert.getJSONObject("mapValue").getString("departmentId"))
                .fluentPut("state", STATES.get(diagnosis.getString("state"))));
    }

    /** The specialists whose name, speciality or hospital holds the search text. */
    private static List<JSONObject> specialists(BackendServer server, String conditions) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject doctor : server.store.list("specialists")) {
            String text = doctor.getString("name") + doctor.getString("goodAt") + doctor.getJSONObject("mapValue").getString("hospitalName");
            if (conditions == null || conditions.isEmpty() || text.contains(conditions)) {
                rows.add(doctor);
            }
        }
        return rows;
    }

    /** One row a peer the user wrote to, with the time of the latest message, newest first. */
    private static List<JSONObject> conversations(BackendServer server, String userId) {
        Map<String, JSONObject> latest = new LinkedHashMap<>();
        for (JSONObject message : server.store.filter("hxMessages", new JSONObject().fluentPut("userId", userId), "userId")) {
            JSONObject last = latest.get(message.getString("toUserId"));
            if (last == null || last.getString("addTime").compareTo(message.getString("addTime")) <= 0) {
                latest.put(message.getString("toUserId"), message);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject message : latest.values()) {
            String peerId = message.getString("toUserId");
            JSONObject peer = server.store.byId("specialists", peerId);
            if (peer == null) {
                peer = server.store.byId("peoples", peerId);
            }
            JSONObject account = peer == null || peer.getJSONObject("escrowAccountMap") == null ? null
                    : peer.getJSONObject("escrowAccountMap").getJSONObject("01");
            rows.add(new JSONObject(true).fluentPut("userId", userId).fluentPut("toUserId", peerId)
                    .fluentPut("tohxId", account == null ? peerId : account.getString("accountId"))
                    .fluentPut("username", peer == null ? peerId : peer.getString("name"))
                    .fluentPut("headimg", peer == null ? null : peer.getString("headImg"))
                    .fluentPut("updateTime", message.getString("addTime")));
        }
        rows.sort((a, b) -> b.getString("updateTime").compareTo(a.getString("updateTime")));
        return rows;
    }
}
