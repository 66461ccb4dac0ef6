package com.telvevio.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The backend stand-in's endpoints for the home dashboard and resident lists (issue 7): the workload counters,
 * the resident lists with their search and filters (collection "peoples"), one resident's archive with its
 * guardians ("guardians", by peopleId), the abnormal-reading alerts ("testRecords", "abnormalSuggests"), the
 * filing applications ("applies": an application is filed once a resident with its id exists) and the
 * residents' chat accounts ("escrowAccounts").
 */
final class ResidentListRoutes {

    /** The archive's sections other than peopleInfo and guardianInfo, kept in the stored row when it has them. */
    private static final List<String> SECTIONS = Arrays.asList("allergyExposed", "pastHistory", "familyHistory",
            "geneticDisability", "livingEnvironment", "complication", "lifeStyle", "physiologicalIndex", "location");
    /** The people type of residents outside the key population. */
    private static final String HEALTHY = "people_00";

    private ResidentListRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // home counters
        server.route("/doctor/wc/gin", BackendServer.Secret.AES, r -> {
            String hospitalId = r.params.getString("hospitalId");
            String doctorId = r.params.getString("doctorId");
            int mine = 0;
            int key = 0;
            int abnormal = 0;
            int contracted = 0;
            int toContract = 0;
            for (JSONObject row : store.list("peoples")) {
                if (hospitalId != null && !hospitalId.equals(row.getString("hospitalId"))) {
                    continue;
                }
                if (row.getString("doctorId") != null && row.getString("doctorId").equals(doctorId)) {
                    mine++;
                }
                if (isKey(row)) {
                    key++;
                }
                if (row.getIntValue("abnormalState") == 1) {
                    abnormal++;
                }
                if ("1".equals(row.getString("protocolStatus"))) {
                    contracted++;
                } else {
                    toContract++;
                }
            }
            JSONObject numbers = new JSONObject();
            numbers.put("myPeopleNum", mine);
            numbers.put("keyPopulationNum", key);
            numbers.put("abnormalDetectionNum", abnormal);
            numbers.put("toFileNum", pendingApplies(store, hospitalId).size());
            numbers.put("contractedPeopleNum", contracted);
            numbers.put("toContractNum", toContract);
            return BackendServer.ok("infoNumber", numbers);
        });

        // the asking doctor's teams' residents with a service of a package type due, the next planned service first
        server.route("/doctor/service/gsl", BackendServer.Secret.AES, r -> {
            List<Object> teams = store.byId("doctors", r.session.doctorId).getJSONArray("teamIds");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : residents(store, r.params)) {
                if (row.getString("nextServiceTime") != null && teams != null && teams.contains(row.getString("teamId"))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing(row -> row.getString("nextServiceTime")));
            return page("data", rows, r.params);
        });

        // key population, all archives, my archives
        server.route("/doctor/cac/gfcl", BackendServer.Secret.AES, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : residents(store, r.params)) {
                if (isKey(row)) {
                    rows.add(row);
                }
            }
            return page("peopleInfoList", rows, r.params);
        });
        server.route("/doctor/cac/gal", BackendServer.Secret.AES, r -> page("peopleInfoList", residents(store, r.params), r.params));
        server.route("/doctor/cac/galbd", BackendServer.Secret.AES, r -> page("peopleInfoList", residents(store, r.params), r.params));

        server.route("/doctor/cac/dai", BackendServer.Secret.AES, r -> {
            String id = r.params.getString("id");
            if (!store.delete("peoples", id)) {
                return BackendServer.fail("400", "档案不存在");
            }
            for (JSONObject guardian : store.filter("guardians", peopleId(id), "peopleId")) {
                store.delete("guardians", guardian.getString("id"));
            }
            return BackendServer.ok("success", "true");
        });

        // one archive by id, ID-card number or phone: the stored resident and its guardians
        server.route("/doctor/cac/gai", BackendServer.Secret.AES, r -> {
            JSONObject row = null;
            for (String field : new String[]{"id", "idCard", "phone"}) {
                String value = r.params.getString(field);
                if (value != null && !value.isEmpty()) {
                    row = store.findFirst("peoples", field, value);
                    break;
                }
            }
            if (row == null) {
                // no file: a reply without archivesInfo, which the app takes as "not found" (code 200)
                return BackendServer.ok("archivesInfo", null);
            }
            JSONObject archive = new JSONObject();
            JSONObject people = view(store, row);
            for (String section : SECTIONS) {
                Object value = people.remove(section);
                if (value != null) {
                    archive.put(section, value);
                }
            }
            people.remove("guardianInfo");
            archive.put("peopleInfo", people);
            List<JSONObject> guardians = new ArrayList<>();
            for (JSONObject guardian : store.filter("guardians", peopleId(row.getString("id")), "peopleId")) {
                JSONObject g = new JSONObject(new HashMap<>(guardian));
                JSONObject names = new JSONObject();
                String contact = dictionaryName(store, guardian.getString("contact"));
                if (contact != null) {
                    names.put("contact", contact);
                }
                g.put("mapValue", names);
                guardians.add(g);
            }
            archive.put("guardianInfo", guardians);
            return BackendServer.ok("archivesInfo", archive);
        });

        // abnormal-reading alerts: residents with an abnormal state, the latest first
        server.route("/doctor/cac/gacl", BackendServer.Secret.AES, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : residents(store, r.params)) {
                if (row.getIntValue("abnormalState") > 0) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> String.valueOf(row.getString("abnormalTime"))).reversed());
            return page("peopleInfoList", rows, r.params);
        });

        // one resident's readings (all, or those taken at a follow-up) and the doctor's advice on them
        server.route("/doctor/adc/gpaal", BackendServer.Secret.AES, r -> page("abnormalList", records(store, r.params, null), r.params));
        server.route("/doctor/adc/gpoal", BackendServer.Secret.AES,
                r -> page("abnormalList", records(store, r.params, "testing_02"), r.params));
        server.route("/doctor/adc/sst", BackendServer.Secret.AES, r -> {
            String last = "";
            for (JSONObject suggest : store.filter("abnormalSuggests", r.params, "peopleId")) {
                if (suggest.getString("createTime").compareTo(last) > 0) {
                    last = suggest.getString("createTime");
                }
            }
            return BackendServer.ok("stateTime", last);
        });
        server.route("/doctor/adc/usass", BackendServer.Secret.AES, r -> {
            JSONObject people = store.byId("peoples", r.params.getString("peopleId"));
            if (people == null) {
                return BackendServer.fail("400", "居民不存在");
            }
            JSONObject suggest = new JSONObject(new HashMap<>(r.params));
            suggest.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.save("abnormalSuggests", suggest);
            JSONObject processed = new JSONObject(new HashMap<>(people));
            processed.put("abnormalState", 2);
            store.save("peoples", processed);
            return BackendServer.ok("success", suggest.getString("id"));
        });

        // filing applications not yet filed
        server.route("/doctor/cac/gdl", BackendServer.Secret.AES, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : pendingApplies(store, r.params.getString("hospitalId"))) {
                if (matches(row, r.params.getString("condition"))) {
                    rows.add(view(store, row));
                }
            }
            return page("peopleInfoList", rows, r.params);
        });

        server.route("/doctor/dsc/gptd", BackendServer.Secret.AES, r -> {
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject row : store.list("dictionaries")) {
                if ("PeopleType".equals(row.getString("type"))) {
                    types.add(row);
                }
            }
            return BackendServer.ok("dictionaries", types);
        });

        // a resident's chat account
        server.route("/doctor/duc/gea", BackendServer.Secret.AES,
                r -> BackendServer.ok("data", first(store.filter("escrowAccounts", r.params, "userId", "userType", "accountType"))));
    }

    /**
     * The residents of the request's hospital that match its doctor, search text (name, ID number or phone),
     * package types, people types, filing date (from), service window, abnormal state and abnormal date (from).
     */
    private static List<JSONObject> residents(Store store, JSONObject params) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : store.filter("peoples", params, "hospitalId", "doctorId", "abnormalState")) {
            if (matches(row, params.getString("condition"))
                    && anyOf(params.getString("serviceType") == null ? null : Arrays.asList(params.getString("serviceType").split(",")),
                    row.getString("serviceType"))
                    && anyOf(params.getJSONArray("peopleTypeList") == null ? null
                    : params.getJSONArray("peopleTypeList").toJavaList(String.class), row.getString("peopleTypeList"))
                    && notBefore(row.getString("createArchivesTime"), params.getString("createArchivesTime"))
                    && notBefore(row.getString("nextServiceTime"), params.getString("startServiceTime"))
                    && notAfter(row.getString("nextServiceTime"), params.getString("endServiceTime"))
                    && notBefore(row.getString("abnormalTime"), params.getString("abnormalTime"))) {
                result.add(view(store, row));
            }
        }
        return result;
    }

    private static boolean matches(JSONObject row, String condition) {
        if (condition == null || condition.trim().isEmpty()) {
            return true;
        }
        String text = condition.trim();
        for (String field : new String[]{"name", "idCard", "phone"}) {
            if (row.getString(field) != null && row.getString(field).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the comma list holds one of the wanted codes; no wanted codes means no filter. */
    private static boolean anyOf(List<String> wanted, String list) {
        if (wanted == null || wanted.isEmpty() || (wanted.size() == 1 && wanted.get(0).isEmpty())) {
            return true;
        }
        if (list == null) {
            return false;
        }
        List<String> codes = Arrays.asList(list.split(","));
        for (String code : wanted) {
            if (codes.contains(code.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean notBefore(String value, String from) {
        return from == null || from.isEmpty() || (value != null && value.compareTo(from) >= 0);
    }

    private static boolean notAfter(String value, String to) {
        return to == null || to.isEmpty() || (value != null && value.substring(0, Math.min(10, value.length())).compareTo(to) <= 0);
    }

    private static boolean isKey(JSONObject row) {
        String types = row.getString("peopleTypeList");
        if (types == null) {
            return false;
        }
        for (String type : types.split(",")) {
            if (!type.trim().isEmpty() && !HEALTHY.equals(type.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The applications of the hospital whose id no resident has yet, the oldest first. */
    private static List<JSONObject> pendingApplies(Store store, String hospitalId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.list("applies")) {
            if ((hospitalId == null || hospitalId.equals(row.getString("hospitalId")))
                    && store.byId("peoples", row.getString("id")) == null) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(row -> String.valueOf(row.getString("applyTime"))));
        return rows;
    }

    /** The resident's readings as its test records merge them, of one test type when given, the latest first. */
    private static List<JSONObject> records(Store store, JSONObject params, String testType) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : DeviceRoutes.testRecords(store, params.getString("peopleId"), null)) {
            if (testType == null || testType.equals(row.getString("testType"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A copy of the row with mapValue holding the names of its sex and address. */
    private static JSONObject view(Store store, JSONObject row) {
        JSONObject copy = new JSONObject(new HashMap<>(row));
        JSONObject names = new JSONObject();
        String sex = dictionaryName(store, row.getString("sex"));
        if (sex != null) {
            names.put("sex", sex);
        }
        for (String field : new String[]{"addressBorough", "addressVillage"}) {
            if (row.getString(field) != null) {
                names.put(field, row.getString(field));
            }
        }
        // the names of the team, the doctor and the filing unit (shown in the file's header and on its printed label)
        for (String[] named : new String[][]{{"teamId", "teams"}, {"doctorId", "doctors"}, {"hospitalId", "hospitals"}}) {
            JSONObject entry = store.byId(named[1], row.getString(named[0]));
            if (entry != null) {
                names.put("hospitalId".equals(named[0]) ? "createArchivesUnits" : named[0], entry.getString("name"));
            }
        }
        copy.put("mapValue", names);
        return copy;
    }

    private static String dictionaryName(Store store, String bianma) {
        JSONObject entry = store.findFirst("dictionaries", "bianma", bianma);
        return entry == null ? null : entry.getString("name");
    }

    private static JSONObject peopleId(String id) {
        JSONObject params = new JSONObject();
        params.put("peopleId", id);
        return params;
    }

    private static JSONObject first(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JSONObject page(String key, List<JSONObject> rows, JSONObject params) {
        return BackendServer.ok(key, Store.page(rows, params.getIntValue("currentPage"), params.getIntValue("showCount")));
    }
}
