package com.telvevio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The backend stand-in's endpoints for contracts and service packages (issue 10): the hospital's service packages,
 * agreements (signing, list, contents, termination), the photo of the paper protocol and the residents' signatures.
 * Agreements are rows of "agreements" keyed by their code with their packages in "packageList"; a signature on a
 * follow-up form is kept with the form in "follows"; uploaded images are rows of "images" keyed by their path (id) with
 * the bytes in Base64 ("data"), which ResidentFileRoutes serves at /img/picture.
 */
final class ContractRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ContractRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/doctor/ac/fasl", BackendServer.Secret.AES, r -> BackendServer.ok("data", packages(store, r.params)));
        server.route("/doctor/spc/gasptl", BackendServer.Secret.AES, r -> BackendServer.ok("servicePackageTypeList", packages(store, r.params)));
        server.route("/doctor/ac/sa", BackendServer.Secret.AES, r -> sign(store, r.params));
        server.route("/doctor/spc/aspi", BackendServer.Secret.AES, r -> signOldWay(store, r));
        server.route("/doctor/ac/fal", BackendServer.Secret.AES, r -> agreements(store, r.params));
        server.route("/doctor/ac/fsp", BackendServer.Secret.AES, r -> contents(store, r.params));
        server.route("/doctor/ac/up", BackendServer.Secret.NO, r -> uploadProtocol(store, r));
        server.route("/doctor/ac/dp", BackendServer.Secret.AES, r -> deleteProtocol(store, r.params));
        server.route("/doctor/ac/ua", BackendServer.Secret.AES, r -> terminate(store, r.params));
        server.route("/doctor/ac/uasp", BackendServer.Secret.AES, r -> agreementSignature(store, r));
        server.route("/doctor/ffc/ufa", BackendServer.Secret.AES, r -> followSignature(store, r));
    }

    /** The enabled packages of the request's hospital. */
    private static List<JSONObject> packages(Store store, JSONObject params) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : store.filter("servicePackages", params, "hospitalId")) {
            if (row.getIntValue("enable") == 1) {
                result.add(row);
            }
        }
        return result;
    }

    /** Creates an agreement for the resident with the chosen packages and term; answers its code. */
    private static JSONObject sign(Store store, JSONObject params) {
        JSONObject people = store.byId("peoples", params.getString("peopleId"));
        if (people == null) {
            return BackendServer.fail("400", "居民不存在");
        }
        JSONArray chosen = params.getJSONArray("packageList");
        if (chosen == null || chosen.isEmpty()) {
            return BackendServer.fail("400", "签约套餐不能为空");
        }
        for (int i = 0; i < chosen.size(); i++) {
            if (store.byId("servicePackages", chosen.getJSONObject(i).getString("servicePackage")) == null) {
                return BackendServer.fail("400", "服务包不存在");
            }
        }
        if (empty(params.getString("doctorId")) || empty(params.getString("contractorId"))) {
            return BackendServer.fail("400", "责任医生和签约人不能为空");
        }
        LocalDate start;
        LocalDate end;
        try {
            if ("years".equals(params.getString("agreementUnit"))) {
                start = LocalDate.now();
                end = start.plusYears(Math.max(1, params.getIntValue("agreementPeriod"))).minusDays(1);
            } else {
                start = LocalDate.parse(params.getString("startTime"));
                end = LocalDate.parse(params.getString("endTime"));
            }
        } catch (DateTimeParseException | NullPointerException e) {
            return BackendServer.fail("400", "签约时间有误");
        }
        if (end.isBefore(start)) {
            return BackendServer.fail("400", "签约结束时间不能早于开始时间");
        }
        JSONObject agreement = new JSONObject(params);
        agreement.put("id", newCode(store));
        agreement.put("code", agreement.getString("id"));
        agreement.put("startTime", start.toString());
        agreement.put("endTime", end.toString());
        agreement.put("createTime", LocalDateTime.now().format(TIME));
        agreement.put("status", 1);
        agreement.put("protocolStatus", "1");
        store.save("agreements", agreement);
        onPeople(store, people, agreement);
        return BackendServer.ok("data", agreement.getString("code"));
    }

    /** The old way (NewServicePackageActivity): one package for the resident with this ID card, a term in years. */
    private static JSONObject signOldWay(Store store, BackendServer.Request r) {
        JSONObject params = r.params;
        JSONObject people = store.findFirst("peoples", "idCard", params.getString("idCard"));
        JSONObject pack = store.byId("servicePackages", params.getString("servicePackage"));
        if (people == null || pack == null) {
            return BackendServer.fail("400", people == null ? "居民不存在" : "服务包不存在");
        }
        LocalDate start;
        try {
            start = LocalDate.parse(params.getString("startTime"));
        } catch (DateTimeParseException | NullPointerException e) {
            return BackendServer.fail("400", "签约时间有误");
        }
        int years = Math.max(1, params.getIntValue("agreementPeriod"));
        JSONObject agreement = new JSONObject();
        agreement.put("id", newCode(store));
        agreement.put("code", agreement.getString("id"));
        agreement.put("peopleId", people.getString("id"));
        agreement.put("doctorId", empty(params.getString("doctorId")) ? people.getString("doctorId") : params.getString("doctorId"));
        agreement.put("teamId", people.getString("teamId"));
        agreement.put("hospitalId", pack.getString("hospitalId"));
        agreement.put("agreementPeriod", years);
        agreement.put("agreementUnit", "years");
        agreement.put("startTime", start.toString());
        agreement.put("endTime", start.plusYears(years).minusDays(1).toString());
        agreement.put("createTime", LocalDateTime.now().format(TIME));
        agreement.put("status", 1);
        agreement.put("protocolStatus", "1");
        JSONObject item = new JSONObject();
        item.put("servicePackage", pack.getString("id"));
        item.put("serviceType", pack.getString("serviceType"));
        List<JSONObject> packageList = new ArrayList<>();
        packageList.add(item);
        agreement.put("packageList", packageList);
        BackendServer.Part photo = r.files.get("f");
        if (photo != null) {
            agreement.put("protocolPhoto", saveImage(store, "protocol/" + agreement.getString("code"), photo));
            agreement.put("protocolStatus", "2");
            agreement.put("protocolUptime", agreement.getString("createTime"));
        }
        store.save("agreements", agreement);
        onPeople(store, people, agreement);
        return BackendServer.ok("success", agreement.getString("code"));
    }

    /** A page of the resident's agreements, newest first, with the names of their base and personalised packages. */
    private static JSONObject agreements(Store store, JSONObject params) {
        List<JSONObject> rows = store.filter("agreements", params, "peopleId");
        rows.sort(Comparator.comparing((JSONObject a) -> a.getString("createTime")).reversed());
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject agreement : rows) {
            JSONObject view = new JSONObject(new HashMap<>(agreement));
            view.put("basisName", names(store, agreement, "pt_01"));
            view.put("personalityName", names(store, agreement, "pt_02"));
            view.remove("packageList");
            views.add(view);
        }
        return BackendServer.ok("data", Store.page(views, params.getIntValue("currentPage"), params.getIntValue("showCount")));
    }

    /** The packages (name, content, type) of the agreement with the request's agreementCode. */
    private static JSONObject contents(Store store, JSONObject params) {
        JSONObject agreement = store.byId("agreements", params.getString("agreementCode"));
        if (agreement == null) {
            return BackendServer.fail("400", "协议不存在");
        }
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject pack : packagesOf(store, agreement)) {
            JSONObject view = new JSONObject(new HashMap<>(pack));
            view.put("startTime", agreement.getString("startTime"));
            view.put("endTime", agreement.getString("endTime"));
            view.put("doctorId", agreement.getString("doctorId"));
            view.put("status", agreement.getString("status"));
            result.add(view);
        }
        return BackendServer.ok("data", result);
    }

    /** Keeps the photographed paper protocol (file part "f") as the agreement's protocol photo; answers its path. */
    private static JSONObject uploadProtocol(Store store, BackendServer.Request r) {
        JSONObject agreement = store.byId("agreements", r.params.getString("agreementCode"));
        BackendServer.Part photo = r.files.get("f");
        if (agreement == null || photo == null) {
            return BackendServer.fail("400", agreement == null ? "协议不存在" : "缺少协议图片");
        }
        if (agreement.getString("protocolPhoto") != null) {
            store.delete("images", agreement.getString("protocolPhoto"));
        }
        agreement.put("protocolPhoto", saveImage(store, "protocol/" + agreement.getString("code"), photo));
        agreement.put("protocolStatus", "2");
        agreement.put("protocolUptime", LocalDateTime.now().format(TIME));
        return BackendServer.ok("data", agreement.getString("protocolPhoto"));
    }

    private static JSONObject deleteProtocol(Store store, JSONObject params) {
        JSONObject agreement = store.byId("agreements", params.getString("agreementCode"));
        if (agreement == null || agreement.getString("protocolPhoto") == null) {
            return BackendServer.fail("400", agreement == null ? "协议不存在" : "协议图片不存在");
        }
        store.delete("images", agreement.getString("protocolPhoto"));
        agreement.remove("protocolPhoto");
        agreement.remove("protocolUptime");
        agreement.put("protocolStatus", "1");
        return BackendServer.ok("data", agreement.getString("code"));
    }

    /** Ends the resident's running agreement (status 3) with the reason given in note. */
    private static JSONObject terminate(Store store, JSONObject params) {
        JSONObject agreement = store.byId("agreements", params.getString("code"));
        if (agreement == null || !agreement.getString("peopleId").equals(params.getString("peopleId"))) {
            return BackendServer.fail("400", "协议不存在");
        }
        if (agreement.getIntValue("status") == 3) {
            return BackendServer.fail("400", "协议已解约");
        }
        if (empty(params.getString("note"))) {
            return BackendServer.fail("400", "解约原因不能为空");
        }
        agreement.put("status", 3);
        agreement.put("note", params.getString("note"));
        agreement.put("terminateTime", LocalDateTime.now().format(TIME));
        JSONObject people = store.byId("peoples", agreement.getString("peopleId"));
        if (people != null && agreement.getString("code").equals(people.getString("agreementCode"))) {
            for (String field : new String[]{"agreementCode", "servicePackage", "serviceType", "basisName", "personalityName",
                    "startServiceTime", "endServiceTime", "protocolStatus"}) {
                people.remove(field);
            }
        }
        return BackendServer.ok("data", agreement.getString("code"));
    }

    /** The resident's signature (file part "f") on the agreement with the request's agreementCode. */
    private static JSONObject agreementSignature(Store store, BackendServer.Request r) {
        JSONObject agreement = store.byId("agreements", r.params.getString("agreementCode"));
        BackendServer.Part signature = r.files.get("f");
        if (agreement == null || signature == null) {
            return BackendServer.fail("400", agreement == null ? "协议不存在" : "缺少签名图片");
        }
        agreement.put("signPhoto", saveImage(store, "sign/" + agreement.getString("code"), signature));
        return BackendServer.ok("data", true);
    }

    /**
     * The resident's signature (file part "f") on the stored follow-up form ("follows") with the request's id and
     * followFormType; a scanned code writes the type without its underscore ("fft01").
     */
    private static JSONObject followSignature(Store store, BackendServer.Request r) {
        JSONObject form = store.byId("follows", r.params.getString("id"));
        String type = r.params.getString("followFormType");
        BackendServer.Part signature = r.files.get("f");
        if (form == null || type == null || !form.getString("followFormType").replace("_", "").equals(type.replace("_", ""))) {
            return BackendServer.fail("400", "随访表不存在");
        }
        if (signature == null) {
            return BackendServer.fail("400", "缺少签名图片");
        }
        form.put("signPhoto", saveImage(store, "sign/" + form.getString("id"), signature));
        form.put("signTime", LocalDateTime.now().format(TIME));
        return BackendServer.ok("data", true);
    }

    // ---------------------------------------------------------------- helpers

    /** The agreement's service packages in the order chosen. */
    private static List<JSONObject> packagesOf(Store store, JSONObject agreement) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray chosen = agreement.getJSONArray("packageList");
        for (int i = 0; chosen != null && i < chosen.size(); i++) {
            JSONObject pack = store.byId("servicePackages", chosen.getJSONObject(i).getString("servicePackage"));
            if (pack != null) {
                result.add(pack);
            }
        }
        return result;
    }

    /** The names of the agreement's packages of one service type, joined with "、"; null when it has none. */
    private static String names(Store store, JSONObject agreement, String serviceType) {
        List<String> names = new ArrayList<>();
        for (JSONObject pack : packagesOf(store, agreement)) {
            if (serviceType.equals(pack.getString("serviceType"))) {
                names.add(pack.getString("packageLevel"));
            }
        }
        return names.isEmpty() ? null : String.join("、", names);
    }

    /** The resident's current agreement: its code, packages, service types and term. */
    private static void onPeople(Store store, JSONObject people, JSONObject agreement) {
        List<String> ids = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (JSONObject pack : packagesOf(store, agreement)) {
            ids.add(pack.getString("id"));
            if (!types.contains(pack.getString("serviceType"))) {
                types.add(pack.getString("serviceType"));
            }
        }
        people.put("agreementCode", agreement.getString("code"));
        people.put("servicePackage", String.join(",", ids));
        people.put("serviceType", String.join(",", types));
        people.put("basisName", names(store, agreement, "pt_01"));
        people.put("personalityName", names(store, agreement, "pt_02"));
        people.put("startServiceTime", agreement.getString("startTime"));
        people.put("endServiceTime", agreement.getString("endTime"));
        people.put("protocolStatus", agreement.getString("protocolStatus"));
    }

    /** Stores the uploaded file under a new path below the folder; answers the path ("name.suffix", one dot). */
    private static String saveImage(Store store, String folder, BackendServer.Part part) {
        String name = part.fileName == null ? "" : part.fileName;
        String suffix = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
        JSONObject image = new JSONObject();
        image.put("id", folder + "/" + System.nanoTime() + "." + suffix);
        image.put("data", Base64.getEncoder().encodeToString(part.data));
        store.save("images", image);
        return image.getString("id");
    }

    /** A new agreement code: AG, today's date and a serial number. */
    private static String newCode(Store store) {
        String prefix = "AG" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        return prefix + String.format("%04d", store.list("agreements").size() + 1);
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
