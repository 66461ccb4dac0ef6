package com.telvevio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for follow-up forms (issue 11): the hypertension, diabetes,
 * elderly and TCM forms (one collection "follows", told apart by followFormType), the resident's
 * follow-up list, the voice prescriptions kept as files, the drug and referral dictionaries and
 * the TCM questionnaire with its constitution result computed from the stored answers.
 */
final class FollowRoutes {

    private FollowRoutes() {
    }

    /** The nine constitutions: the key of their score field and the question numbers summed for each. */
    private static final String[][] CONSTITUTIONS = {
            {"PingHe", "平和质"}, {"QiXu", "气虚质"}, {"YangXu", "阳虚质"}, {"YinXu", "阴虚质"}, {"TanShi", "痰湿质"},
            {"ShiRe", "湿热质"}, {"XueYu", "血瘀质"}, {"QiYu", "气郁质"}, {"TeBing", "特禀质"}};
    /** Question numbers (1-33) of each constitution, in CONSTITUTIONS order; a negative number is scored in reverse. */
    private static final int[][] QUESTIONS = {
            {1, -2, -4, -5, -13}, {2, 3, 4, 14}, {11, 12, 13, 29}, {10, 21, 26, 31}, {9, 16, 28, 32},
            {23, 25, 27, 30}, {19, 22, 24, 33}, {5, 6, 7, 8}, {15, 17, 18, 20}};

    private static final Map<String, String> WAY_NAMES = names("follow_01", "门诊", "follow_02", "电话", "follow_03", "家庭", "follow_04", "团体");
    private static final Map<String, String> FORM_NAMES = names("fft_01", "高血压随访", "fft_02", "糖尿病随访", "fft_03", "老年人随访", "fft_04", "中医体质辨识");
    private static final Map<String, String> CLASS_NAMES = names("fut_01", "控制满意", "fut_02", "控制不满意", "fut_03", "不良反应", "fut_04", "并发症");

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("/doctor/cac/gpoi", BackendServer.Secret.AES, r -> defaultInfo(store, r.params));

        // the three forms with voice prescriptions: last one, one by id, add, update
        String[][] forms = {{"fft_01", "/doctor/chfc/", "glhfi", "ghfi", "ahfi", "uhfi", "hypertensionFormInfo"},
                {"fft_02", "/doctor/cdfc/", "gldfi", "gdfi", "adfi", "udfi", "diabetesFormInfo"},
                {"fft_03", "/doctor/cgfc/", null, "ggfi", "agfi", "egfi", "geriatricsFormInfo"}};
        for (String[] form : forms) {
            String type = form[0];
            if (form[2] != null) {
                server.route(form[1] + form[2], BackendServer.Secret.AES, r -> {
                    JSONObject last = lastForm(store, r.params.getString("peopleId"), type, null);
                    return last == null ? BackendServer.fail("400", "暂无随访记录") : BackendServer.ok("data", view(store, last));
                });
            }
            server.route(form[1] + form[3], BackendServer.Secret.AES, r -> {
                JSONObject row = store.byId("follows", r.params.getString("id"));
                return row == null ? BackendServer.fail("400", "随访记录不存在") : BackendServer.ok(form[6], view(store, row));
            });
            server.route(form[1] + form[4], BackendServer.Secret.AES, r -> saveForm(store, r, type, false));
            server.route(form[1] + form[5], BackendServer.Secret.AES, r -> saveForm(store, r, type, true));
        }

        // the resident's follow-ups, newest first
        server.route("/doctor/ffc/gpffl", BackendServer.Secret.AES, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : store.filter("follows", r.params, "peopleId", "followFormType")) {
                rows.add(view(store, row));
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.getString("followTime"),
                    Comparator.nullsFirst(Comparator.<String>naturalOrder())).reversed());
            return BackendServer.ok("peopleInfoList", Store.page(rows, r.params.getIntValue("currentPage"), r.params.getIntValue("showCount")));
        });
        server.route("/doctor/ffc/dfi", BackendServer.Secret.AES, r -> {
            JSONObject row = store.byId("follows", r.params.getString("id"));
            if (row == null || !row.getString("followFormType").equals(r.params.getString("followFormType"))) {
                return BackendServer.fail("400", "随访记录不存在");
            }
            store.delete("follows", row.getString("id"));
            return BackendServer.ok("success", "true");
        });

        // a voice prescription by the name and suffix of its stored path
        server.route("/doctor/img/df", BackendServer.Secret.AES, r -> {
            JSONObject voice = store.byId("voices", r.params.getString("name") + "." + r.params.getString("suf"));
            return voice == null ? BackendServer.fail("400", "文件不存在") : BackendServer.raw(Base64.getDecoder().decode(voice.getString("data")));
        });

        // the sample health prescription of the resident's people types
        server.route("/doctor/ffc/gcbaap", BackendServer.Secret.AES, r -> {
            String types = "," + r.params.getString("peopleTypeList") + ",";
            StringBuilder content = new StringBuilder();
            for (JSONObject text : store.list("healthTexts")) {
                if (types.contains("," + text.getString("peopleType") + ",")) {
                    content.append(content.length() == 0 ? "" : "\n").append(text.getString("content"));
                }
            }
            return BackendServer.ok("content", content.toString());
        });

        // drugs and dictionaries for the forms
        server.route("/doctor/drugs/gdl", BackendServer.Secret.AES, r -> {
            String name = r.params.getString("drugName");
            List<JSONObject> drugs = new ArrayList<>();
            for (JSONObject drug : store.filter("drugs", r.params, "drugType", "hospitalId")) {
                if (name == null || drug.getString("drugName").contains(name)) {
                    drugs.add(drug);
                }
            }
            return BackendServer.ok("data", drugs);
        });
        server.route("/doctor/dsc/agctd", BackendServer.Secret.AES, r -> {
            JSONObject dictionaries = new JSONObject();
            dictionaries.put(r.params.getString("type"), dictionary(store, r.params.getString("type")));
            return BackendServer.ok("dictionaries", dictionaries.toJSONString());
        });
        server.route("/doctor/dsc/ghlbc", BackendServer.Secret.AES, r -> {
            List<JSONObject> hospitals = new ArrayList<>();
            for (JSONObject hospital : store.filter("hospitals", r.params, "areaId")) {
                if (!"sq".equals(hospital.getString("hospitalLevel"))) {
                    hospitals.add(hospital);
                }
            }
            return BackendServer.ok("dictionaries", hospitals);
        });
        server.route("/doctor/dsc/gdl", BackendServer.Secret.AES, r -> {
            JSONObject wanted = new JSONObject();
            wanted.put("hospitalId", r.params.getString("hospitalId") == null ? "-" : r.params.getString("hospitalId"));
            return BackendServer.ok("dictionaries", store.filter("referralDepartments", wanted, "hospitalId"));
        });

        // the resident's complications: for each kind of follow-up, those of its last form that names any
        server.route("/doctor/ffc/gpc", BackendServer.Secret.AES, r -> {
            JSONObject byType = new JSONObject();
            for (String type : new String[]{"fft_01", "fft_02"}) {
                JSONObject last = lastForm(store, r.params.getString("id"), type, "complications");
                if (last != null) {
                    byType.put(type, last.getString("complications"));
                }
            }
            JSONObject complication = new JSONObject();
            complication.put("id", r.params.getString("id"));
            complication.put("followFormMap", byType.isEmpty() ? null : byType);
            return BackendServer.ok("complication", complication);
        });
        String[][] dictionaries = {{"/doctor/dsc/gcgxyd", "GXYComplication"}, {"/doctor/dsc/gctnbd", "TNBComplication"},
                {"/doctor/dsc/gfrtd", "AllFollow"}};
        for (String[] dictionary : dictionaries) {
            server.route(dictionary[0], BackendServer.Secret.AES, r -> BackendServer.ok("dictionaries", dictionary(store, dictionary[1])));
        }

        // TCM constitution questionnaire
        server.route("/doctor/ccmc/gcmq", BackendServer.Secret.AES, r -> {
            List<JSONObject> questions = store.filter("tcmQuestions", r.params, "questionType");
            questions.sort(Comparator.comparing(q -> q.getString("questionId")));
            return BackendServer.ok("questionInfo", questions);
        });
        server.route("/doctor/ccmc/acmfi", BackendServer.Secret.AES, r -> saveTcm(store, r));
        server.route("/doctor/ccmc/gcmfi", BackendServer.Secret.AES, r -> {
            JSONObject row = store.byId("follows", r.params.getString("id"));
            return row == null || !"fft_04".equals(row.getString("followFormType"))
                    ? BackendServer.fail("400", "随访记录不存在") : BackendServer.ok("chineseMedicineInfo", tcmView(store, row));
        });
    }

    /** The resident's data for a new form: last follow time and next date from the last form of the type. */
    private static JSONObject defaultInfo(Store store, JSONObject params) {
        JSONObject people = store.byId("peoples", params.getString("id"));
        if (people == null) {
            people = store.findFirst("peoples", "idCard", params.getString("idCard"));
        }
        if (people == null) {
            return BackendServer.fail("400", "居民不存在");
        }
        JSONObject info = new JSONObject();
        for (String field : new String[]{"id", "idCard", "name", "sex", "peopleTypeList", "teamId", "height"}) {
            info.put(field, people.get(field));
        }
        info.put("healthRecordsId", people.getString("healthRecordsId") != null ? people.getString("healthRecordsId") : people.getString("id"));
        JSONObject last = lastForm(store, people.getString("id"), params.getString("followFormType"), null);
        if (last != null) {
            info.put("lastServiceTime", last.getString("followTime"));
            info.put("nextServiceTime", last.getString("nextFollowTime"));
            info.put("complications", last.getString("complications"));
            if (info.get("height") == null) {
                info.put("height", last.get("height"));
            }
        }
        return BackendServer.ok("peopleHealthInfo", info);
    }

    /** The resident's last form of the type; with a field named, the last form that has the field filled in. */
    private static JSONObject lastForm(Store store, String peopleId, String type, String filled) {
        JSONObject last = null;
        for (JSONObject row : store.list("follows")) {
            if (row.getString("peopleId") != null && row.getString("peopleId").equals(peopleId) && row.getString("followFormType").equals(type)
                    && (filled == null || (row.getString(filled) != null && !row.getString(filled).isEmpty()))
                    && (last == null || String.valueOf(row.getString("followTime")).compareTo(String.valueOf(last.getString("followTime"))) >= 0)) {
                last = row;
            }
        }
        return last;
    }

    /** Stores a new or edited form with its voice file (part "f"); answers the form's id. */
    private static JSONObject saveForm(Store store, BackendServer.Request r, String type, boolean update) {
        JSONObject row = new JSONObject();
        if (update) {
            JSONObject old = store.byId("follows", r.params.getString("id"));
            if (old == null) {
                return BackendServer.fail("400", "随访记录不存在");
            }
            row.putAll(old);
        } else {
            r.params.remove("id");
            row.put("doctorId", r.session.doctorId);
        }
        r.params.remove("prescriptionVoiceLocalPath");
        row.putAll(r.params);
        row.put("followFormType", type);
        if (row.getString("doctorId") == null || row.getString("doctorId").isEmpty()) {
            row.put("doctorId", r.session.doctorId);
        }
        BackendServer.Part voice = r.files.get("f");
        if (voice != null && voice.data.length > 0) {
            String name = voice.fileName == null ? "voice.m4a" : voice.fileName;
            String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "m4a";
            JSONObject file = new JSONObject();
            file.put("id", "voice" + System.nanoTime() + "." + suffix);
            file.put("data", Base64.getEncoder().encodeToString(voice.data));
            store.save("voices", file);
            row.put("prescriptionVoice", file.getString("id"));
        }
        store.save("follows", row);
        completeItem(store, row);
        return BackendServer.ok("data", row.getString("id"));
    }

    /** The pending service item that the new form answers (issue 9's "serviceItems") is done, with the form. */
    private static void completeItem(Store store, JSONObject form) {
        JSONObject item = store.byId("serviceItems", form.getString("serviceProjectItemId"));
        if (item != null && item.getIntValue("state") == 1) {
            item.put("state", 2);
            item.put("serviceTime", form.getString("followTime"));
            item.put("formId", form.getString("id"));
            item.put("followFormType", form.getString("followFormType"));
            item.put("doctorId", form.getString("doctorId"));
        }
    }

    /** A copy of a stored form with the names the screens show in mapValue. */
    private static JSONObject view(Store store, JSONObject row) {
        JSONObject view = new JSONObject(new HashMap<>(row));
        JSONObject names = new JSONObject();
        JSONObject doctor = store.byId("doctors", row.getString("doctorId"));
        if (doctor != null) {
            names.put("doctorId", doctor.getString("name"));
            view.put("doctorName", doctor.getString("name"));
        }
        putName(names, "followUpWay", WAY_NAMES.get(row.getString("followUpWay")));
        putName(names, "followUpType", CLASS_NAMES.get(row.getString("followUpType")));
        putName(names, "followFormType", FORM_NAMES.get(row.getString("followFormType")));
        JSONObject hospital = store.byId("hospitals", row.getString("referralHospital"));
        putName(names, "referralHospital", hospital == null ? null : hospital.getString("name"));
        JSONObject department = store.byId("referralDepartments", row.getString("referralDepartment"));
        putName(names, "referralDepartment", department == null ? null : department.getString("name"));
        view.put("mapValue", names);
        return view;
    }

    /** Stores a TCM form with the nine constitution scores computed from its answers. */
    private static JSONObject saveTcm(Store store, BackendServer.Request r) {
        JSONArray answers = r.params.getJSONArray("chineseQuestions");
        Map<Integer, Integer> scores = new HashMap<>();
        for (int i = 0; answers != null && i < answers.size(); i++) {
            JSONObject answer = answers.getJSONObject(i);
            JSONObject question = store.findFirst("tcmQuestions", "questionId", answer.getString("questionId"));
            if (question == null || answer.getInteger("score") == null) {
                return BackendServer.fail("400901", "请回答全部题目");
            }
            scores.put(question.getIntValue("number"), answer.getInteger("score"));
        }
        if (scores.size() != 33) {
            return BackendServer.fail("400901", "请回答全部题目");
        }
        JSONObject row = new JSONObject();
        row.putAll(r.params);
        row.remove("id");
        row.put("followFormType", "fft_04");
        if (row.getString("doctorId") == null || row.getString("doctorId").isEmpty()) {
            row.put("doctorId", r.session.doctorId);
        }
        for (int c = 0; c < CONSTITUTIONS.length; c++) {
            int sum = 0;
            for (int number : QUESTIONS[c]) {
                sum += number > 0 ? scores.get(number) : 6 - scores.get(-number);
            }
            row.put("score" + CONSTITUTIONS[c][0], sum);
        }
        store.save("follows", row);
        completeItem(store, row);
        return BackendServer.ok("data", row.getString("id"));
    }

    /**
     * A stored TCM form with its answers and the constitutions judged from the scores: a biased
     * constitution is "是" from 11 points, "倾向是" from 9; the balanced one is "是" from 17 points
     * when every biased one is under 9, "基本是" when every biased one is under 11.
     */
    private static JSONObject tcmView(Store store, JSONObject row) {
        JSONObject view = view(store, row);
        List<JSONObject> results = new ArrayList<>();
        int maxBiased = 0;
        for (int c = 1; c < CONSTITUTIONS.length; c++) {
            int score = row.getIntValue("score" + CONSTITUTIONS[c][0]);
            maxBiased = Math.max(maxBiased, score);
            if (score >= 9) {
                results.add(constitution(store, c, score, score >= 11 ? "是" : "倾向是"));
            }
        }
        int balanced = row.getIntValue("scorePingHe");
        if (balanced >= 17 && maxBiased < 11) {
            results.add(0, constitution(store, 0, balanced, maxBiased < 9 ? "是" : "基本是"));
        }
        view.put("chineseMedicines", results);
        return view;
    }

    private static JSONObject constitution(Store store, int index, int score, String result) {
        JSONObject advice = store.byId("tcmConstitutions", CONSTITUTIONS[index][0]);
        JSONObject medicine = new JSONObject();
        medicine.put("physicalType", CONSTITUTIONS[index][1]);
        medicine.put("score", score);
        medicine.put("result", result);
        for (String field : new String[]{"physicalFeature", "dietCare", "meridianHealth", "sportHealth", "announcements"}) {
            medicine.put(field, advice == null ? "" : advice.getString(field));
        }
        return medicine;
    }

    private static List<JSONObject> dictionary(Store store, String type) {
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject entry : store.list("dictionaries")) {
            if (entry.getString("type").equals(type)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    private static void putName(JSONObject names, String field, String name) {
        if (name != null) {
            names.put(field, name);
        }
    }

    private static Map<String, String> names(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
