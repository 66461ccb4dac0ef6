/*
 * Stand-in for the database of the app's backend server: the in-memory store behind BackendServer,
 * seeded from stubs/host/backend-data.json. Each top-level array of that file is one collection of
 * JSON rows keyed by their "id".
 */
package com.telvevio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class Store {

    private static final int DEFAULT_SHOW_COUNT = 16;

    private final Map<String, List<JSONObject>> collections = new HashMap<>();
    private long nextId = 100000;

    static Store load(File file) throws IOException {
        Store store = new Store();
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        for (String name : data.keySet()) {
            JSONArray rows = data.getJSONArray(name);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                list.add(rows.getJSONObject(i));
            }
            store.collections.put(name, list);
        }
        return store;
    }

    /** A copy of the collection's rows in stored order; empty for an unknown collection. */
    synchronized List<JSONObject> list(String collection) {
        return new ArrayList<>(rows(collection));
    }

    synchronized JSONObject byId(String collection, String id) {
        return findFirst(collection, "id", id);
    }

    /** The first row whose field equals value as text, or null. */
    synchronized JSONObject findFirst(String collection, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject row : rows(collection)) {
            if (value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The rows whose listed fields equal the same fields of the request. A field that the request
     * leaves empty does not filter.
     */
    synchronized List<JSONObject> filter(String collection, JSONObject params, String... fields) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : rows(collection)) {
            boolean match = true;
            for (String field : fields) {
                String wanted = params.getString(field);
                if (wanted != null && !wanted.isEmpty() && !wanted.equals(row.getString(field))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                result.add(row);
            }
        }
        return result;
    }

    /** Adds the row, or replaces the stored row with the same id. A row without id gets a new one. */
    synchronized JSONObject save(String collection, JSONObject row) {
        String id = row.getString("id");
        if (id == null || id.isEmpty()) {
            row.put("id", String.valueOf(nextId++));
        } else {
            delete(collection, id);
        }
        rows(collection).add(row);
        return row;
    }

    synchronized boolean delete(String collection, String id) {
        for (Iterator<JSONObject> it = rows(collection).iterator(); it.hasNext(); ) {
            if (id != null && id.equals(it.next().getString("id"))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * One page of rows as the client reads it: currentPage, totalPage, totalResult, showCount and
     * the rows under "pd". Pages count from 1; a missing currentPage means 1 and a missing
     * showCount means 16.
     */
    static JSONObject page(List<JSONObject> rows, int currentPage, int showCount) {
        int page = currentPage > 0 ? currentPage : 1;
        int size = showCount > 0 ? showCount : DEFAULT_SHOW_COUNT;
        int from = Math.min((page - 1) * size, rows.size());
        JSONObject result = new JSONObject(true);
        result.put("currentPage", page);
        result.put("totalPage", (rows.size() + size - 1) / size);
        result.put("totalResult", rows.size());
        result.put("showCount", size);
        result.put("pd", new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
        return result;
    }

    private List<JSONObject> rows(String collection) {
        List<JSONObject> rows = collections.get(collection);
        if (rows == null) {
            rows = new ArrayList<>();
            collections.put(collection, rows);
        }
        return rows;
    }
}
