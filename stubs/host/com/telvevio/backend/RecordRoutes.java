package com.telvevio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The backend stand-in's endpoints for medical records and hospital registration (issue 13). A record's
 * uploaded pictures go to "images" (id = path, data = Base64), which ResidentFileRoutes serves at /img/picture.
 * Registration data lives in the gh* collections; a schedule's date is its "dayOffset" from the day the
 * server starts, a time period is free while no booked registration holds it.
 */
final class RecordRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final int BOOKED = 1;
    private static final int CANCELLED = 3;

    private RecordRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        datesFromToday(store, "ghSchedules");
        datesFromToday(store, "ghAppointments");

        // medical records
        server.route("/doctor/mrc/gmrbpi", BackendServer.Secret.AES, r -> {
            List<JSONObject> rows = store.filter("medicalRecords", r.params, "peopleId");
            rows.sort(Comparator.comparing((JSONObject row) -> row.getDate("createTime")).reversed());
            return BackendServer.ok("medicalRecordList", Store.page(rows,
                    r.params.getIntValue("currentPage"), r.params.getIntValue("showCount")));
        });
        server.route("/doctor/mrc/smr", BackendServer.Secret.AES, r -> saveMedicalRecord(store, r));

        // registration
        server.route("/doctor/ghc/ghl", BackendServer.Secret.AES, r -> BackendServer.ok("hospitalList",
                Store.page(store.list("ghHospitals"), r.params.getIntValue("pagenum"), r.params.getIntValue("pagesize"))));
        server.route("/doctor/ghc/ghdil", BackendServer.Secret.AES, r -> BackendServer.ok("hospitalDistrictList",
                store.filter("ghDistricts", new JSONObject().fluentPut("hosId", r.params.getString("hosid")), "hosId")));
        server.route("/doctor/ghc/ghdel", BackendServer.Secret.AES, r -> {
            JSONObject where = new JSONObject().fluentPut("hosId", r.params.getString("hosid"))
                    .fluentPut("branchId", r.params.getString("branchid"));
            List<JSONObject> departments = new ArrayList<>();
            for (JSONObject department : store.filter("ghDepartments", where, "hosId", "branchId")) {
                JSONObject view = copy(department);
                view.put("hasRes", 0);
                for (JSONObject schedule : schedules(store, department.getString("deptId"), null, null, null)) {
                    if (schedule.getIntValue("hasRes") == 1) {
                        view.put("hasRes", 1);
                    }
                }
                departments.add(view);
            }
            return BackendServer.ok("hospitalDepartmentList", departments);
        });
        server.route("/doctor/ghc/gddl", BackendServer.Secret.AES, r -> BackendServer.ok("departmentDoctorList",
                store.filter("ghDoctors", new JSONObject().fluentPut("deptId", r.params.getString("deptid")), "deptId")));
        server.route("/doctor/ghc/gdsl", BackendServer.Secret.AES, r -> BackendServer.ok("scheduleList",
                schedules(store, r.params.getString("deptid"), r.params.getString("docid"),
                        r.params.getString("begindate"), r.params.getString("enddate"))));
        server.route("/doctor/ghc/gtpl", BackendServer.Secret.AES, r -> {
            JSONObject schedule = store.byId("ghSchedules", r.params.getString("schid"));
            if (schedule == null) {
                return BackendServer.fail("400", "排班不存在");
            }
            JSONObject timePeriod = new JSONObject();
            timePeriod.put("list", freePeriods(store, schedule));
            timePeriod.put("groups", schedule.get("groups"));
            return BackendServer.ok("timePeriod", timePeriod);
        });
        server.route("/doctor/ghc/coa", BackendServer.Secret.AES, r -> commit(store, r.params));
        server.route("/doctor/ghc/caa", BackendServer.Secret.AES, r -> {
            JSONObject booking = store.byId("ghAppointments", r.params.getString("bookid"));
            if (booking == null || !booking.getString("uid").equals(r.params.getString("uid"))) {
                return BackendServer.fail("400", "预约不存在");
            }
            if (booking.getIntValue("bookStatus") != BOOKED) {
                return BackendServer.fail("400", "该预约不能取消");
            }
            booking.put("bookStatus", CANCELLED);
            return BackendServer.ok("success", true);
        });
        server.route("/doctor/ghc/gal", BackendServer.Secret.AES, r -> {
            List<JSONObject> rows = store.filter("ghAppointments", r.params, "uid");
            rows.sort(Comparator.comparing((JSONObject row) -> row.getDate("createTime")).reversed());
            return BackendServer.ok("appointmentList",
                    Store.page(rows, r.params.getIntValue("pagenum"), r.params.getIntValue("pagesize")));
        });
    }

    /** Gives each row with a "dayOffset" its "schDate", counted from today. */
    private static void datesFromToday(Store store, String collection) {
        for (JSONObject row : store.list(collection)) {
            if (row.containsKey("dayOffset")) {
                row.put("schDate", LocalDate.now().plusDays(row.getIntValue("dayOffset")).format(DAY));
            }
        }
    }

    /**
     * Adds or replaces a record. Each image is either stored already (its imagePath) or uploaded now as
     * the file part named by its imageId, which gets a new path.
     */
    private static JSONObject saveMedicalRecord(Store store, BackendServer.Request r) {
        JSONObject record = r.params;
        if (record.getString("title") == null || record.getString("title").trim().isEmpty()) {
            return BackendServer.fail("400", "请填写疾病名称");
        }
        if (store.byId("peoples", record.getString("peopleId")) == null) {
            return BackendServer.fail("400", "居民不存在");
        }
        JSONArray images = record.getJSONArray("imageList");
        if (images == null || images.isEmpty()) {
            return BackendServer.fail("400", "请上传病历图片");
        }
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        for (int i = 0; i < images.size(); i++) {
            JSONObject image = images.getJSONObject(i);
            BackendServer.Part part = r.files.get(image.getString("imageId"));
            if (part != null) {
                String path = "mr/" + day + "/pic/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
                store.save("images", new JSONObject().fluentPut("id", path)
                        .fluentPut("data", Base64.getEncoder().encodeToString(part.data)));
                image.put("imagePath", path);
            } else if (image.getString("imagePath") == null) {
                return BackendServer.fail("400", "病历图片未上传");
            }
        }
        record.remove("currentPage");
        record.remove("showCount");
        if (record.get("updateTime") == null) {
            record.put("updateTime", new Date());
        }
        store.save("medicalRecords", record);
        return BackendServer.ok("success", true);
    }

    /**
     * The department's schedules from today on (or within begin..end), of one doctor if given, in date
     * order, with the doctor's and department's names and hasRes 1 while a time period is free.
     */
    private static List<JSONObject> schedules(Store store, String deptId, String docId, String begin, String end) {
        String from = begin == null || begin.isEmpty() ? LocalDate.now().format(DAY) : begin;
        List<JSONObject> result = new ArrayList<>();
        JSONObject where = new JSONObject().fluentPut("deptId", deptId).fluentPut("docId", docId);
        for (JSONObject schedule : store.filter("ghSchedules", where, "deptId", "docId")) {
            String date = schedule.getString("schDate");
            if (date.compareTo(from) < 0 || (end != null && !end.isEmpty() && date.compareTo(end) > 0)) {
                continue;
            }
            JSONObject view = copy(schedule);
            view.remove("periods");
            view.remove("groups");
            view.put("hasRes", freePeriods(store, schedule).isEmpty() ? 0 : 1);
            JSONObject doctor = store.byId("ghDoctors", schedule.getString("docId"));
            if (doctor != null) {
                view.put("docName", doctor.getString("docName"));
                view.put("jobTitle", doctor.getString("jobTitle"));
            }
            JSONObject department = store.byId("ghDepartments", schedule.getString("deptId"));
            if (department != null) {
                view.put("deptName", department.getString("deptName"));
            }
            result.add(view);
        }
        result.sort(Comparator.comparing((JSONObject s) -> s.getString("schDate")).thenComparing(s -> s.getIntValue("timeFlag")));
        return result;
    }

    /** The schedule's time periods that no booked registration holds. */
    private static List<JSONObject> freePeriods(Store store, JSONObject schedule) {
        List<JSONObject> free = new ArrayList<>();
        JSONArray periods = schedule.getJSONArray("periods");
        for (int i = 0; periods != null && i < periods.size(); i++) {
            JSONObject period = periods.getJSONObject(i);
            if (holder(store, period.getString("pointId")) == null) {
                free.add(period);
            }
        }
        return free;
    }

    private static JSONObject holder(Store store, String pointId) {
        for (JSONObject booking : store.list("ghAppointments")) {
            if (pointId.equals(booking.getString("pointId")) && booking.getIntValue("bookStatus") == BOOKED) {
                return booking;
            }
        }
        return null;
    }

    /** Books a free time period of a schedule for the patient; answers the booking id and take code. */
    private static JSONObject commit(Store store, JSONObject in) {
        JSONObject schedule = store.byId("ghSchedules", in.getString("schid"));
        if (schedule == null) {
            return BackendServer.fail("400", "排班不存在");
        }
        if (in.getString("patname") == null || in.getString("patname").isEmpty()) {
            return BackendServer.fail("400", "请选择就诊人");
        }
        JSONObject period = null;
        for (JSONObject free : freePeriods(store, schedule)) {
            if (free.getString("pointId").equals(in.getString("pointid"))) {
                period = free;
            }
        }
        if (period == null) {
            return BackendServer.fail("400", "该时段已约满");
        }
        JSONObject doctor = store.byId("ghDoctors", schedule.getString("docId"));
        JSONObject department = store.byId("ghDepartments", schedule.getString("deptId"));
        JSONObject hospital = store.byId("ghHospitals", department.getString("hosId"));
        JSONObject booking = new JSONObject();
        booking.put("uid", in.getString("uid"));
        booking.put("schId", schedule.getString("schId"));
        booking.put("pointId", period.getString("pointId"));
        booking.put("bookStatus", BOOKED);
        booking.put("hosName", hospital.getString("hosName"));
        booking.put("deptName", department.getString("deptName"));
        booking.put("docName", doctor.getString("docName"));
        booking.put("patName", in.getString("patname"));
        booking.put("patIdCard", in.getString("patidcard"));
        booking.put("patMobile", in.getString("patmobile"));
        booking.put("returnFlag", in.getInteger("returnflag"));
        booking.put("schDate", schedule.getString("schDate"));
        booking.put("schTime", period.getString("schTime"));
        booking.put("pointSeq", period.getString("seq"));
        booking.put("createTime", new Date());
        store.save("ghAppointments", booking);
        booking.put("bookId", booking.getString("id"));
        booking.put("takeCode", "T" + booking.getString("id"));

        JSONObject reply = new JSONObject();
        reply.put("bookId", booking.getLongValue("id"));
        reply.put("takeCode", booking.getString("takeCode"));
        reply.put("tipContent", "预约成功：请于" + schedule.getString("schDate") + " " + period.getString("schTime")
                + "凭取号码" + booking.getString("takeCode") + "到" + hospital.getString("hosName") + "取号就诊");
        return BackendServer.ok("commitAppointment", reply);
    }

    private static JSONObject copy(JSONObject row) {
        return new JSONObject(new HashMap<>(row));
    }
}
