/*
 * Registers six AES routes on the backend server: two paged activity lists filtered by team,
 * service types, statuses and a day range, one activity's detail, an add-participant call that
 * refuses an unknown activity or resident or a duplicate, and two dictionary lookups by type. Each
 * activity view adds its participant rows, their count and dictionary names under mapValue.
 */
package com.telvevio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's endpoints for health-service activities and messages (issue 14). An activity row keeps the
 * ids of its participants in "peopleIds"; its replies carry the display names in mapValue.
 */
final class ServiceActivityRoutes {

    private ServiceActivityRoutes() {
    }

    static void register(BackendServer server) {
        server.route("/doctor/sac/gasal", BackendServer.Secret.AES, r -> BackendServer.ok("serviceActivityList",
                Store.page(activities(server, r.params), r.params.getIntValue("currentPage"), r.params.getIntValue("showCount"))));
        server.route("/doctor/sac/gnsal", BackendServer.Secret.AES, r -> BackendServer.ok("serviceActivityList",
                Store.page(activities(server, r.params), r.params.getIntValue("currentPage"), r.params.getIntValue("showCount"))));
        server.route("/doctor/sac/gaspl", BackendServer.Secret.AES, r -> {
            JSONObject activity = server.store.byId("serviceActivities", r.params.getString("id"));
            return BackendServer.ok("allServicePeopleList", activity == null ? null : view(server, activity));
        });
        server.route("/doctor/sac/asbp", BackendServer.Secret.AES, r -> {
            JSONObject activity = server.store.byId("serviceActivities", r.params.getString("activityId"));
            String peopleId = r.params.getString("peopleId");
            if (activity == null || server.store.byId("peoples", peopleId) == null) {
                return BackendServer.fail("400", "活动或居民不存在");
            }
            JSONArray ids = activity.getJSONArray("peopleIds");
            if (ids.contains(peopleId)) {
                return BackendServer.fail("400", "该居民已在活动中");
            }
            ids.add(peopleId);
            return BackendServer.ok("success", true);
        });
        server.route("/doctor/dsc/gstd", BackendServer.Secret.AES, r -> BackendServer.ok("dictionaries",
                server.store.filter("dictionaries", new JSONObject().fluentPut("type", "ServiceType"), "type")));
        server.route("/doctor/dsc/gasd", BackendServer.Secret.AES, r -> BackendServer.ok("dictionaries",
                server.store.filter("dictionaries", new JSONObject().fluentPut("type", "ActivityStatus"), "type")));
    }

    /** The team's activities of the chosen types and states, in the date range, as list rows. */
    private static List<JSONObject> activities(BackendServer server, JSONObject params) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject activity : server.store.filter("serviceActivities", params, "teamId")) {
            String day = activity.getString("activityTime").substring(0, 10);
            if (chosen(params.getJSONArray("serviceType"), activity.getString("serviceType"))
                    && chosen(params.getJSONArray("activityStatus"), activity.getString("activityStatus"))
                    && (params.getString("startTime") == null || day.compareTo(params.getString("startTime")) >= 0)
                    && (params.getString("endTime") == null || day.compareTo(params.getString("endTime")) <= 0)) {
                rows.add(view(server, activity));
            }
        }
        return rows;
    }

    /** An empty or missing choice takes every value. */
    private static boolean chosen(JSONArray choice, String value) {
        return choice == null || choice.isEmpty() || choice.contains(value);
    }

    /** The activity with its participants and the display names of its codes. */
    private static JSONObject view(BackendServer server, JSONObject activity) {
        JSONObject view = new JSONObject(activity);
        List<JSONObject> people = new ArrayList<>();
        for (Object id : activity.getJSONArray("peopleIds")) {
            JSONObject person = server.store.byId("peoples", (String) id);
            if (person != null) {
                people.add(new JSONObject(person).fluentPut("mapValue", new JSONObject().fluentPut("sex", name(server, person.getString("sex")))));
            }
        }
        view.put("peopleList", people);
        view.put("actualPeopleNum", people.size());
        view.put("mapValue", new JSONObject()
                .fluentPut("activityStatus", name(server, activity.getString("activityStatus")))
                .fluentPut("serviceType", name(server, activity.getString("serviceType"))));
        return view;
    }

    private static String name(BackendServer server, String bianma) {
        JSONObject entry = server.store.findFirst("dictionaries", "bianma", bianma);
        return entry == null ? null : entry.getString("name");
    }
}
