package com.telvevio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for measurements, devices and tests (issue 12): device binding
 * (/odic), blood pressure and sugar readings with their charts and weekly/monthly reports computed
 * from the stored readings (/devdbpdc, /devdbsdc), routine urine (/drudc), test records (/tc) and
 * iPOCT results, reagents and exam orders (/ic).
 */
final class DeviceRoutes {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** The exception type of a test record's value in its normal range (et_01 above it, et_02 below). */
    private static final String NORMAL = "";
    private static final String[] URINE_ITEMS = {"leu", "nit", "ubg", "pro", "ph", "bld", "sg", "ket", "bil", "glu", "vc"};
    private static final String[] URINE_NAMES = {"白细胞", "亚硝酸盐", "尿胆原", "蛋白质", "酸碱度", "潜血", "比重", "酮体", "胆红素", "葡萄糖", "维生素C"};

    private static final Map<String, String> TYPE_BY_NAME = new HashMap<>();

    static {
        TYPE_BY_NAME.put("血压", "BloodPressure");
        TYPE_BY_NAME.put("血糖", "BloodSugar");
    }

    private DeviceRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // devices bound to residents: a device has two user slots, A (userOne) and B (userTwo)
        server.route("/doctor/odic/sdibdi", BackendServer.Secret.AES,
                r -> BackendServer.ok("OtherDeviceInfo", orEmpty(store.byId("devices", r.params.getString("id")))));
        server.route("/doctor/odic/sdibpi", BackendServer.Secret.AES, r -> {
            String peopleId = r.params.getString("peopleId");
            for (JSONObject device : store.filter("devices", r.params, "devTypeId")) {
                if (peopleId != null && (peopleId.equals(device.getString("userOne")) || peopleId.equals(device.getString("userTwo")))) {
                    return BackendServer.ok("OtherDeviceInfo", device);
                }
            }
            return BackendServer.ok("OtherDeviceInfo", new JSONObject());
        });
        server.route("/doctor/odic/adi", BackendServer.Secret.AES, r -> bindDevice(store, r.params));

        // blood pressure
        server.route("/doctor/devdbpdc/sbpd", BackendServer.Secret.AES, r -> {
            JSONObject reading = r.params;
            if (reading.getInteger("sbp") == null || reading.getInteger("dbp") == null || reading.getString("peopleId") == null) {
                return BackendServer.fail("400", "血压数据不完整");
            }
            reading.put("useTime", millis(reading.get("useTime"), System.currentTimeMillis()));
            reading.put("upTime", System.currentTimeMillis());
            reading.put("sbpExceptionType", exception(reading.getIntValue("sbp"), 90, 140));
            reading.put("dbpExceptionType", exception(reading.getIntValue("dbp"), 60, 90));
            Integer hr = reading.getInteger("hr");
            reading.put("hrExceptionType", hr == null ? null : (hr < 60 || hr > 100 ? 1 : 0));
            store.save("bloodPressures", reading);
            if (reading.get("sbpExceptionType") != null || reading.get("dbpExceptionType") != null || reading.getIntValue("hrExceptionType") == 1) {
                alert(store, reading);
            }
            return BackendServer.ok("data", true);
        });
        server.route("/doctor/devdbpdc/gbpbt", BackendServer.Secret.AES,
                r -> BackendServer.ok("bloodPressureData", between(store, "bloodPressures", r.params)));
        server.route("/doctor/devdbpdc/glbbpl", BackendServer.Secret.AES, r -> {
            List<JSONObject> abnormal = new ArrayList<>();
            for (JSONObject reading : recent(store, "bloodPressures", r.params)) {
                if (reading.getString("sbpExceptionType") != null || reading.getString("dbpExceptionType") != null) {
                    abnormal.add(0, reading);
                }
            }
            return BackendServer.ok("bloodPressureData", abnormal);
        });
        // the reading of the last days with the highest systolic pressure, and how many readings there are
        server.route("/doctor/devdbpdc/glbbp", BackendServer.Secret.AES, r -> {
            List<JSONObject> readings = recent(store, "bloodPressures", r.params);
            JSONObject highest = new JSONObject();
            if (!readings.isEmpty()) {
                highest.putAll(Collections.max(readings, Comparator.comparingInt(t -> t.getIntValue("sbp"))));
                highest.put("number", readings.size());
            }
            return BackendServer.ok("bloodPressureData", highest);
        });
        server.route("/doctor/devdbpdc/gbpr", BackendServer.Secret.AES,
                r -> BackendServer.ok("bloodPressureReport", pressureReport(between(store, "bloodPressures", r.params))));

        // blood sugar
        server.route("/doctor/devdbsdc/sbsd", BackendServer.Secret.AES, r -> {
            JSONObject reading = r.params;
            if (reading.getDouble("glu") == null || reading.getString("peopleId") == null) {
                return BackendServer.fail("400", "血糖数据不完整");
            }
            reading.put("useTime", millis(reading.get("useTime"), System.currentTimeMillis()));
            if (reading.getInteger("type") == null) {
                reading.put("type", 0);
            }
            reading.put("exceptionType", sugarException(reading));
            store.save("bloodSugars", reading);
            if (reading.get("exceptionType") != null) {
                alert(store, reading);
            }
            return BackendServer.ok("data", true);
        });
        server.route("/doctor/devdbsdc/gbsbt", BackendServer.Secret.AES,
                r -> BackendServer.ok("bloodSugarData", between(store, "bloodSugars", r.params)));
        // the latest abnormal reading of the last days, or none
        server.route("/doctor/devdbsdc/glbbs", BackendServer.Secret.AES, r -> {
            JSONObject latest = new JSONObject();
            for (JSONObject reading : recent(store, "bloodSugars", r.params)) {
                if (sugarException(reading) != null) {
                    latest = reading;
                }
            }
            return BackendServer.ok("bloodSugarData", latest);
        });
        server.route("/doctor/devdbsdc/gbsr", BackendServer.Secret.AES,
                r -> BackendServer.ok("bloodSugarReport", sugarReport(between(store, "bloodSugars", r.params))));

        // routine urine and test records
        server.route("/doctor/drudc/grul", BackendServer.Secret.AES, r -> BackendServer.ok("routineUrineList",
                Store.page(newestFirst(store.filter("routineUrines", r.params, "peopleId")),
                        r.params.getIntValue("currentPage"), r.params.getIntValue("showCount"))));
        server.route("/doctor/tc/gtl", BackendServer.Secret.AES, r -> BackendServer.ok("testList",
                Store.page(testRecords(store, r.params.getString("peopleId"), r.params.getString("type")),
                        r.params.getIntValue("currentPage"), r.params.getIntValue("showCount"))));
        server.route("/doctor/tc/gltl", BackendServer.Secret.AES, r -> {
            Map<String, JSONObject> latest = new HashMap<>();
            for (JSONObject record : testRecords(store, r.params.getString("peopleId"), null)) {
                latest.putIfAbsent(record.getString("type"), record);
            }
            List<JSONObject> list = new ArrayList<>(latest.values());
            list.sort(Comparator.comparing((JSONObject t) -> t.getString("testTimeDetail")).reversed());
            return BackendServer.ok("lastTestList", list);
        });

        // iPOCT results: an iPOCT card (27 digits) holds the results of one reagent test, once the terminal uploaded them
        server.route("/doctor/ic/grl", BackendServer.Secret.AES, r -> {
            List<JSONObject> found = new ArrayList<>();
            for (Object id : orEmpty(r.params.getJSONArray("reagentIdList"))) {
                JSONObject data = store.findFirst("poctData", "reagentId", String.valueOf(id));
                if (data != null && data.get("upTime") != null) {
                    found.add(data);
                }
            }
            return BackendServer.ok("reagentIds", found);
        });
        server.route("/doctor/ic/brl", BackendServer.Secret.AES, r -> {
            for (Object id : orEmpty(r.params.getJSONArray("reagentIdList"))) {
                JSONObject data = store.findFirst("poctData", "reagentId", String.valueOf(id));
                if (data == null) {
                    data = new JSONObject();
                    data.put("reagentId", String.valueOf(id));
                    data.put("poctDetail", new JSONArray());
                }
                data.put("peopleId", r.params.getString("peopleId"));
                data.put("idCard", r.params.getString("idCard"));
                data.put("peopleName", r.params.getString("name"));
                data.put("doctorId", r.session.doctorId);
                store.save("poctData", data);
            }
            return BackendServer.ok("brl", true);
        });

        // iPOCT auxiliary exams: reagents with their projects, and the orders ("takes") of a resident
        server.route("/doctor/ic/girli", BackendServer.Secret.AES, r -> BackendServer.ok("ipoctProjectResultList", store.list("poctReagents")));
        server.route("/doctor/ic/gsri", BackendServer.Secret.AES, r -> {
            List<JSONObject> takes = takesOf(store, r.params.getString("peopleId"));
            if (takes.isEmpty()) {
                return BackendServer.ok("reagentIds", "");
            }
            List<String> ids = new ArrayList<>();
            for (Object reagent : orEmpty(takes.get(takes.size() - 1).getJSONArray("reagentList"))) {
                ids.add(((JSONObject) reagent).getString("reagentId"));
            }
            return BackendServer.ok("reagentIds", String.join(",", ids));
        });
        server.route("/doctor/ic/ttic", BackendServer.Secret.AES, r -> {
            JSONObject take = newTake(r.params, "pts_01");
            store.save("poctTakes", take);
            return BackendServer.ok("success", take.getString("id"));
        });
        server.route("/doctor/ic/utic", BackendServer.Secret.AES, r -> {
            JSONObject take = store.byId("poctTakes", r.params.getString("id"));
            if (take == null) {
                take = newTake(r.params, r.params.getString("status"));
            }
            for (String field : new String[]{"status", "totalCost", "governmentPay", "personallyPay", "doctorIdCharge"}) {
                if (r.params.get(field) != null) {
                    take.put(field, r.params.get(field));
                }
            }
            if ("pts_02".equals(take.getString("status"))) {
                take.put("chargeTime", System.currentTimeMillis());
            }
            store.save("poctTakes", take);
            return BackendServer.ok("success", take.getString("id"));
        });
        server.route("/doctor/ic/gticl", BackendServer.Secret.AES, r -> {
            List<JSONObject> views = new ArrayList<>();
            for (JSONObject take : takesOf(store, r.params.getString("peopleId"))) {
                if (!"pts_04".equals(take.getString("status"))) {
                    views.add(0, takeView(store, take));
                }
            }
            return BackendServer.ok("ipoctTakeList", views);
        });
        server.route("/doctor/ic/ctic", BackendServer.Secret.AES, r -> scanCard(store, r.params));
    }

    // ---------------------------------------------------------------- devices

    /** Binds the resident to slot A or B of the device; an empty peopleId frees that slot. */
    private static JSONObject bindDevice(Store store, JSONObject params) {
        JSONObject device = store.byId("devices", params.getString("id"));
        if (device == null || !device.getString("devTypeId").equals(params.getString("devTypeId"))) {
            return BackendServer.fail("400", "设备不存在");
        }
        String slot = "B".equals(params.getString("location")) ? "userTwo" : "userOne";
        String peopleId = params.getString("peopleId");
        String holder = device.getString(slot);
        if (peopleId != null && !peopleId.isEmpty() && holder != null && !holder.isEmpty() && !holder.equals(peopleId)) {
            return BackendServer.fail("400", "该按键已绑定其他居民");
        }
        device.put(slot, peopleId == null || peopleId.isEmpty() ? null : peopleId);
        store.save("devices", device);
        return BackendServer.ok("success", device.getString("id"));
    }

    // ---------------------------------------------------------------- readings

    /** The resident's readings from strDate to endDate (whole days), oldest first. */
    private static List<JSONObject> between(Store store, String collection, JSONObject params) throws ParseException {
        long from = new SimpleDateFormat(DAY).parse(params.getString("strDate")).getTime();
        long to = new SimpleDateFormat(DAY).parse(params.getString("endDate")).getTime() + 24L * 3600 * 1000;
        return readings(store, collection, params.getString("peopleId"), from, to);
    }

    /** The resident's readings of the last params.day days, oldest first. */
    private static List<JSONObject> recent(Store store, String collection, JSONObject params) {
        long now = System.currentTimeMillis();
        return readings(store, collection, params.getString("peopleId"), now - params.getIntValue("day") * 24L * 3600 * 1000, now + 1);
    }

    private static List<JSONObject> readings(Store store, String collection, String peopleId, long from, long to) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject reading : store.list(collection)) {
            long time = reading.getLongValue("useTime");
            if (reading.getString("peopleId").equals(peopleId) && time >= from && time < to) {
                result.add(reading);
            }
        }
        result.sort(Comparator.comparingLong(t -> t.getLongValue("useTime")));
        return result;
    }

    /** An out-of-range reading puts its resident on the alert list (abnormal state 1) at the reading's time. */
    private static void alert(Store store, JSONObject reading) {
        JSONObject people = store.byId("peoples", reading.getString("peopleId"));
        if (people != null) {
            JSONObject alerted = new JSONObject(new HashMap<>(people));
            alerted.put("abnormalState", 1);
            alerted.put("abnormalTime", format(TIME, reading.getLongValue("useTime")));
            store.save("peoples", alerted);
        }
    }

    /** et_02 below the normal range, et_01 from its upper limit on; null when normal. */
    private static String exception(double value, double low, double high) {
        return value < low ? "et_02" : value >= high ? "et_01" : null;
    }

    /** Normal 3.9 to 6.1 mmol/L before a meal (type 0) and below 7.8 two hours after it (type 2). */
    private static String sugarException(JSONObject reading) {
        return exception(reading.getDoubleValue("glu"), 3.9, reading.getIntValue("type") == 2 ? 7.8 : 6.1);
    }

    // ---------------------------------------------------------------- blood pressure report

    /** Level 1 low, 2 ideal, 3 normal, 4 high normal, 5 to 7 hypertension grade 1 to 3 (the higher of sbp and dbp). */
    private static int pressureLevel(int sbp, int dbp) {
        if (sbp < 90 || dbp < 60) {
            return 1;
        }
        int[] sbpLimits = {120, 130, 140, 160, 180};
        int[] dbpLimits = {80, 85, 90, 100, 110};
        for (int i = 0; i < sbpLimits.length; i++) {
            if (sbp < sbpLimits[i] && dbp < dbpLimits[i]) {
                return i + 2;
            }
        }
        return 7;
    }

    private static JSONObject pressureReport(List<JSONObject> readings) {
        int[] levels = new int[8];
        List<String> times = new ArrayList<>();
        List<Integer> sbps = new ArrayList<>();
        List<Integer> dbps = new ArrayList<>();
        List<Integer> pulses = new ArrayList<>();
        int[] periodSum = new int[6];
        int[] periodNum = new int[6];
        JSONObject trend = new JSONObject();
        int abnormalPulse = 0;
        for (JSONObject reading : readings) {
            int sbp = reading.getIntValue("sbp");
            int dbp = reading.getIntValue("dbp");
            long time = reading.getLongValue("useTime");
            levels[pressureLevel(sbp, dbp)]++;
            times.add(format(TIME, time));
            sbps.add(sbp);
            dbps.add(dbp);
            pulses.add(sbp - dbp);
            if (sbp - dbp < 20 || sbp - dbp > 60) {
                abnormalPulse++;
            }
            int period = dayPeriod(time);
            periodSum[period] += sbp;
            periodNum[period]++;
            extreme(trend, "maxSbp", sbp, time, true);
            extreme(trend, "maxDbp", dbp, time, true);
            extreme(trend, "minSbp", sbp, time, false);
            extreme(trend, "minDbp", dbp, time, false);
        }
        JSONObject comprehensive = new JSONObject();
        for (int i = 1; i <= 7; i++) {
            comprehensive.put("level" + i, levels[i]);
        }
        int normal = levels[2] + levels[3] + levels[4];
        comprehensive.put("reportStr", readings.isEmpty() ? "本期没有血压测量记录。"
                : String.format("本期共测量血压%d次，其中正常%d次，偏低%d次，偏高%d次，正常率%d%%。", readings.size(), normal,
                levels[1], readings.size() - normal - levels[1], Math.round(100f * normal / readings.size())));

        trend.put("timeList", times);
        trend.put("sbpList", sbps);
        trend.put("dbpList", dbps);
        trend.put("sbpTrendList", trendLine(sbps));
        trend.put("dbpTrendList", trendLine(dbps));
        if (!readings.isEmpty()) {
            trend.put("aveSbp", Math.round(average(sbps)));
            trend.put("aveDbp", Math.round(average(dbps)));
        }

        JSONObject highAverage = new JSONObject();
        for (int i = 0; i < 6; i++) {
            highAverage.put("timeAve" + (i + 1), periodNum[i] == 0 ? 0 : Math.round((float) periodSum[i] / periodNum[i]));
            highAverage.put("timeNum" + (i + 1), periodNum[i]);
        }

        JSONObject pulse = new JSONObject();
        pulse.put("pulsePressure", pulses);
        pulse.put("time", times);
        pulse.put("reportStr", readings.isEmpty() ? "本期没有血压测量记录。"
                : String.format("脉压差平均%dmmHg（正常范围20～60mmHg），超出正常范围%d次。", Math.round(average(pulses)), abnormalPulse));

        JSONObject report = new JSONObject();
        report.put("comprehensiveReport", comprehensive);
        report.put("trendReport", trend);
        report.put("highAverageReport", highAverage);
        report.put("pulsePressureReport", pulse);
        return report;
    }

    /** 清晨 5-9, 上午 9-12, 中午 12-14, 下午 14-18, 晚上 18-22, 夜间 22-5. */
    private static int dayPeriod(long time) {
        int hour = hour(time);
        int[] starts = {5, 9, 12, 14, 18, 22};
        for (int i = starts.length - 1; i >= 0; i--) {
            if (hour >= starts[i]) {
                return i;
            }
        }
        return 5;
    }

    private static void extreme(JSONObject trend, String field, int value, long time, boolean max) {
        Integer current = trend.getInteger(field);
        if (current == null || (max ? value > current : value < current)) {
            trend.put(field, value);
            trend.put(field + "Time", time);
        }
    }

    /** The least-squares line through the values, one rounded point a value. */
    private static List<Integer> trendLine(List<Integer> values) {
        int n = values.size();
        double meanX = (n - 1) / 2.0;
        double meanY = average(values);
        double sxy = 0;
        double sxx = 0;
        for (int i = 0; i < n; i++) {
            sxy += (i - meanX) * (values.get(i) - meanY);
            sxx += (i - meanX) * (i - meanX);
        }
        double slope = sxx == 0 ? 0 : sxy / sxx;
        List<Integer> line = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            line.add((int) Math.round(meanY + slope * (i - meanX)));
        }
        return line;
    }

    // ---------------------------------------------------------------- blood sugar report

    /**
     * The meal period of a reading: 0 空腹, 1 早餐后, 2 午餐前, 3 午餐后, 4 晚餐前, 5 晚餐后, 6 睡前, from the hour
     * and whether it was taken after a meal (type 2).
     */
    private static int mealPeriod(JSONObject reading) {
        int hour = hour(reading.getLongValue("useTime"));
        int after = reading.getIntValue("type") == 2 ? 1 : 0;
        if (hour >= 4 && hour < 10) {
            return after;
        } else if (hour >= 10 && hour < 16) {
            return 2 + after;
        } else if (hour >= 16 && hour < 21) {
            return 4 + after;
        }
        return 6;
    }

    private static JSONObject sugarReport(List<JSONObject> readings) {
        int[] states = new int[5];
        List<Double> glus = new ArrayList<>();
        List<String> times = new ArrayList<>();
        List<List<Double>> byPeriod = new ArrayList<>();
        int[][] periodStates = new int[7][3];
        for (int i = 0; i < 7; i++) {
            byPeriod.add(new ArrayList<>());
        }
        JSONObject trend = new JSONObject();
        List<Double> before = new ArrayList<>();
        List<Double> after = new ArrayList<>();
        for (JSONObject reading : readings) {
            double glu = reading.getDoubleValue("glu");
            boolean isAfter = reading.getIntValue("type") == 2;
            String exception = sugarException(reading);
            // state 1 normal, 2 high, 3 low, 4 in the diabetic range (7.0 fasting, 11.1 after a meal)
            int state = exception == null ? 1 : "et_02".equals(exception) ? 3 : glu >= (isAfter ? 11.1 : 7.0) ? 4 : 2;
            states[state]++;
            glus.add(glu);
            String time = format(TIME, reading.getLongValue("useTime"));
            times.add(time);
            int period = mealPeriod(reading);
            byPeriod.get(period).add(glu);
            periodStates[period][exception == null ? 1 : "et_02".equals(exception) ? 0 : 2]++;
            String shortTime = time.substring(5, 16);
            sugarExtreme(trend, "", glu, shortTime);
            sugarExtreme(trend, isAfter ? "After" : "Before", glu, shortTime);
            (isAfter ? after : before).add(glu);
        }
        JSONObject comprehensive = new JSONObject();
        for (int i = 1; i <= 4; i++) {
            comprehensive.put("state" + i, states[i]);
            comprehensive.put("proportion" + i, readings.isEmpty() ? 0 : Math.round(100f * states[i] / readings.size()));
        }
        comprehensive.put("reportStr", readings.isEmpty() ? "本期没有血糖测量记录。"
                : String.format("本期共测量血糖%d次，其中正常%d次，偏高%d次，偏低%d次，达到糖尿病诊断标准%d次。",
                readings.size(), states[1], states[2], states[3], states[4]));

        trend.put("gluList", glus);
        trend.put("timeList", times);
        trend.put("gluAvg", round1(averageD(glus)));
        trend.put("gluAvgBefore", round1(averageD(before)));
        trend.put("gluAvgAfter", round1(averageD(after)));
        trend.put("reportStr", readings.isEmpty() ? null : String.format("本期血糖平均%.1fmmol/L。", averageD(glus)));

        JSONObject periodTime = new JSONObject();
        List<Integer> numList = new ArrayList<>();
        String[] avgFields = {"gluAvgBeforeBreakfast", "gluAvgAfterBreakfast", "gluAvgBeforeLunch", "gluAvgAfterLunch",
                "gluAvgBeforeDinner", "gluAvgAfterDinner", "gluAvgNight"};
        for (int i = 0; i < 7; i++) {
            numList.add(byPeriod.get(i).size());
            periodTime.put(avgFields[i], round1(averageD(byPeriod.get(i))));
        }
        periodTime.put("numList", numList);

        // per meal period: the share of low, normal and high readings in per cent
        List<List<Integer>> dayNum = new ArrayList<>();
        if (!readings.isEmpty()) {
            for (int[] counts : periodStates) {
                int total = counts[0] + counts[1] + counts[2];
                List<Integer> shares = new ArrayList<>();
                for (int count : counts) {
                    shares.add(total == 0 ? 0 : Math.round(100f * count / total));
                }
                dayNum.add(shares);
            }
        }
        JSONObject distribution = new JSONObject();
        distribution.put("dayNum", dayNum);

        JSONObject report = new JSONObject();
        report.put("comprehensiveReport", comprehensive);
        report.put("trendReport", trend);
        report.put("periodTimeReport", periodTime);
        report.put("distributionDayReport", distribution);
        return report;
    }

    private static void sugarExtreme(JSONObject trend, String suffix, double glu, String time) {
        if (trend.getDouble("gluMax" + suffix) == null || glu > trend.getDoubleValue("gluMax" + suffix)) {
            trend.put("gluMax" + suffix, glu);
            trend.put("timeMax" + suffix, time);
        }
        if (trend.getDouble("gluMin" + suffix) == null || glu < trend.getDoubleValue("gluMin" + suffix)) {
            trend.put("gluMin" + suffix, glu);
            trend.put("timeMin" + suffix, time);
        }
    }

    // ---------------------------------------------------------------- test records

    /**
     * The resident's test records of a type (all types when null), newest first: the stored records plus those
     * made from the stored blood pressure, blood sugar, routine urine and bound iPOCT results.
     */
    static List<JSONObject> testRecords(Store store, String peopleId, String type) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject record : store.list("testRecords")) {
            if (record.getString("type") == null) {
                // a record stored without its type (the abnormal-reading alerts) is typed by its test name
                record = new JSONObject(new HashMap<>(record));
                record.put("type", TYPE_BY_NAME.get(record.getString("testName")));
            }
            if (record.getString("peopleId").equals(peopleId) && (type == null || type.equals(record.getString("type")))) {
                records.add(record);
            }
        }
        if (type == null || "BloodPressure".equals(type)) {
            for (JSONObject reading : store.filter("bloodPressures", byPeople(peopleId), "peopleId")) {
                records.add(testRecord("BloodPressure", "血压检测", reading.getLongValue("useTime"), reading.getString("testType"),
                        detail("收缩压", reading.getString("sbp") + "mmHg", "90-139", reading.getString("sbpExceptionType")),
                        detail("舒张压", reading.getString("dbp") + "mmHg", "60-89", reading.getString("dbpExceptionType")),
                        detail("脉率", reading.getString("hr") == null ? null : reading.getString("hr") + "次/分", "60-100",
                                reading.getString("hr") == null ? null : exception(reading.getIntValue("hr"), 60, 101))));
            }
        }
        if (type == null || "BloodSugar".equals(type)) {
            for (JSONObject reading : store.filter("bloodSugars", byPeople(peopleId), "peopleId")) {
                boolean isAfter = reading.getIntValue("type") == 2;
                records.add(testRecord("BloodSugar", "血糖检测", reading.getLongValue("useTime"), reading.getString("testType"),
                        detail(isAfter ? "餐后2小时血糖" : "餐前血糖", reading.getString("glu") + "mmol/L",
                                isAfter ? "3.9-7.8" : "3.9-6.1", reading.getString("exceptionType"))));
            }
        }
        if (type == null || "RoutineUrine".equals(type)) {
            for (JSONObject urine : store.filter("routineUrines", byPeople(peopleId), "peopleId")) {
                List<JSONObject> details = new ArrayList<>();
                for (int i = 0; i < URINE_ITEMS.length; i++) {
                    details.add(detail(URINE_NAMES[i], urine.getString(URINE_ITEMS[i]), urine.getString(URINE_ITEMS[i] + "ReferenceRange"),
                            urine.getString(URINE_ITEMS[i] + "ExceptionType")));
                }
                records.add(testRecord("RoutineUrine", "尿常规检测", millis(urine.get("useTime"), 0), urine.getString("testType"),
                        details.toArray(new JSONObject[0])));
            }
        }
        if (type == null || "Ipoct".equals(type)) {
            for (JSONObject data : store.filter("poctData", byPeople(peopleId), "peopleId")) {
                List<JSONObject> details = new ArrayList<>();
                for (Object item : orEmpty(data.getJSONArray("poctDetail"))) {
                    JSONObject result = (JSONObject) item;
                    details.add(detail(result.getString("projectName"), result.getString("testResult") + result.getString("resultUnit"),
                            result.getString("referenceRange"), result.getString("exceptionType")));
                }
                if (!details.isEmpty()) {
                    records.add(testRecord("Ipoct", "iPOCT检测", millis(data.get("useTime"), 0), "testing_03",
                            details.toArray(new JSONObject[0])));
                }
            }
        }
        records.sort(Comparator.comparing((JSONObject t) -> t.getString("testTimeDetail")).reversed());
        return records;
    }

    private static JSONObject byPeople(String peopleId) {
        JSONObject filter = new JSONObject();
        filter.put("peopleId", peopleId == null ? "-" : peopleId);
        return filter;
    }

    private static JSONObject testRecord(String type, String name, long time, String testType, JSONObject... details) {
        JSONObject record = new JSONObject();
        record.put("type", type);
        record.put("testName", name);
        record.put("testType", testType);
        record.put("testTime", format(DAY, time));
        record.put("testTimeDetail", format(TIME, time));
        record.put("createDate", format(TIME, time));
        record.put("details", Arrays.asList(details));
        return record;
    }

    private static JSONObject detail(String name, String value, String range, String exceptionType) {
        JSONObject detail = new JSONObject();
        detail.put("name", name);
        detail.put("value", value);
        detail.put("referenceRange", range);
        detail.put("exceptionType", exceptionType == null ? NORMAL : exceptionType);
        return detail;
    }

    // ---------------------------------------------------------------- iPOCT exams

    private static List<JSONObject> takesOf(Store store, String peopleId) {
        List<JSONObject> takes = store.filter("poctTakes", byPeople(peopleId), "peopleId");
        takes.sort(Comparator.comparingLong(t -> t.getLongValue("createTime")));
        return takes;
    }

    private static JSONObject newTake(JSONObject params, String status) {
        JSONObject take = new JSONObject();
        take.putAll(params);
        take.remove("id");
        take.put("status", status);
        take.put("createTime", System.currentTimeMillis());
        return take;
    }

    /** The take with each reagent's name, projects and card results, and the testing doctor's name. */
    private static JSONObject takeView(Store store, JSONObject take) {
        JSONObject view = new JSONObject();
        view.putAll(take);
        List<JSONObject> reagents = new ArrayList<>();
        for (Object item : orEmpty(take.getJSONArray("reagentList"))) {
            JSONObject ordered = (JSONObject) item;
            JSONObject reagent = new JSONObject();
            JSONObject known = store.findFirst("poctReagents", "reagentId", ordered.getString("reagentId"));
            if (known != null) {
                reagent.putAll(known);
            }
            reagent.put("reagentId", ordered.getString("reagentId"));
            String card = ordered.getString("card");
            reagent.put("poctData", card == null ? null : store.findFirst("poctData", "reagentId", card));
            reagents.add(reagent);
        }
        view.put("reagentList", reagents);
        JSONObject doctor = store.byId("doctors", take.getString("doctorIdTest"));
        JSONObject names = new JSONObject();
        if (doctor != null) {
            names.put("doctorIdTest", doctor.getString("name"));
        }
        view.put("mapValue", names);
        return view;
    }

    /**
     * Records a scanned card (27 digits; digits 3-5 name the reagent) against the take's reagent; false when that
     * reagent already has a card.
     */
    private static JSONObject scanCard(Store store, JSONObject params) {
        JSONObject take = store.byId("poctTakes", params.getString("takeId"));
        String card = params.getString("reagentId");
        if (take == null || card == null || card.length() != 27) {
            return BackendServer.fail("400", "检测单或试剂卡无效");
        }
        for (Object item : orEmpty(take.getJSONArray("reagentList"))) {
            JSONObject reagent = (JSONObject) item;
            if (card.substring(2, 5).equals(reagent.getString("reagentId"))) {
                if (reagent.getString("card") != null) {
                    return BackendServer.ok("success", false);
                }
                reagent.put("card", card);
                JSONObject data = store.findFirst("poctData", "reagentId", card);
                if (data == null) {
                    data = new JSONObject();
                    data.put("reagentId", card);
                    data.put("poctDetail", new JSONArray());
                }
                data.put("peopleId", take.getString("peopleId"));
                data.put("idCard", take.getString("idCard"));
                data.put("peopleName", take.getString("peopleName"));
                data.put("takeId", take.getString("id"));
                store.save("poctData", data);
                store.save("poctTakes", take);
                return BackendServer.ok("success", true);
            }
        }
        return BackendServer.ok("success", false);
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject orEmpty(JSONObject row) {
        return row == null ? new JSONObject() : row;
    }

    private static List<Object> orEmpty(JSONArray array) {
        return array == null ? Collections.emptyList() : array;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject t) -> millis(t.get("useTime"), 0)).reversed());
        return rows;
    }

    /** A time sent as milliseconds or as text ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"). */
    private static long millis(Object value, long otherwise) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            String text = (String) value;
            try {
                return text.matches("\\d+") ? Long.parseLong(text)
                        : new SimpleDateFormat(text.length() > 10 ? TIME : DAY).parse(text).getTime();
            } catch (ParseException e) {
                return otherwise;
            }
        }
        return otherwise;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(time);
    }

    private static int hour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    private static double average(List<Integer> values) {
        double sum = 0;
        for (int value : values) {
            sum += value;
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    private static double averageD(List<Double> values) {
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
