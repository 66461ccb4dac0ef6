/*
 * Stand-in for the app's backend server (the "ecservice" service that com.telvevio.dhcontrol talks
 * to). It speaks the client's protocol: POST to /ecservice/doctor/..., plain JSON with header
 * "skip", AES bodies keyed by the session's secret key with token/nonce/signature headers, an RSA
 * login body under the key pair made at start, and multipart requests whose part "p" holds the
 * encoded JSON. Replies are {"_c":"200","_m":...,"<key>":payload}. The data lives in memory,
 * seeded from stubs/host/backend-data.json.
 */
package com.telvevio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    private static final String CONTEXT = "/ecservice";
    private static final File DATA_FILE = new File(System.getProperty("user.dir"), "stubs/host/backend-data.json");

    /** How a route's request body is encoded. */
    enum Secret { NO, AES, RSA }

    /** A logged-in doctor: the id from the token and the AES key sent at login. */
    static final class Session {
        final String doctorId;
        final String secretKey;

        Session(String doctorId, String secretKey) {
            this.doctorId = doctorId;
            this.secretKey = secretKey;
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** A decoded request: its JSON parameters (empty when no body), session and file parts. */
    static final class Request {
        final JSONObject params;
        final String token;
        final Session session;
        final Map<String, Part> files;

        Request(JSONObject params, String token, Session session, Map<String, Part> files) {
            this.params = params;
            this.token = token;
            this.session = session;
            this.files = files;
        }
    }

    interface Handler {
        JSONObject handle(Request request) throws Exception;
    }

    private static final class Route {
        final Secret secret;
        final Handler handler;

        Route(Secret secret, Handler handler) {
            this.secret = secret;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    final Store store;
    private final KeyPair keyPair;
    private HttpServer http;

    private BackendServer() throws Exception {
        store = Store.load(DATA_FILE);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();

        // account
        route("/doctor/duc/pk", Secret.NO, r -> ok("publicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded())));
        route("/doctor/duc/sml", Secret.NO, this::sendSmsCode);
        route("/doctor/duc/l", Secret.RSA, this::login);
        route("/doctor/duc/lo", Secret.AES, this::logout);
        route("/doctor/duc/guiati", Secret.AES, this::doctorInfoAndTeams);
        route("/doctor/duc/gdti", Secret.AES, this::teamInfo);
        route("/doctor/hic/ghi", Secret.AES, getById("hospitals", "hospitalId", "hospitalInfo"));
        route("/doctor/duc/gns", Secret.NO, this::newestSoftware);

        // messages
        route("/doctor/mic/gmil", Secret.AES, page("messages", "messageInfoList", "userId", "type"));
        route("/doctor/cc/sdc", Secret.AES, save("channels", "success"));

        // the jobs' endpoints, one class an area
        AccountRoutes.register(this);
        ResidentListRoutes.register(this);
        ArchiveRoutes.register(this);
        ResidentFileRoutes.register(this);
        ContractRoutes.register(this);
        FollowRoutes.register(this);
        DeviceRoutes.register(this);
        RecordRoutes.register(this);
        ServiceActivityRoutes.register(this);
        ConsultRoutes.register(this);
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws Exception {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext(CONTEXT + "/", server::serve);
        server.http.start();
        log("started at " + server.baseUrl());
        return server;
    }

    /** The client's base URL, e.g. http://127.0.0.1:8080/ecservice. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to the phone, or null if none was sent. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** What the server keeps in the collection now (tests check what the app saved). */
    public List<JSONObject> rows(String collection) {
        return store.list(collection);
    }

    /** Ends every session: later requests with an old token are answered with "_c" 401. */
    public void expireTokens() {
        sessions.clear();
    }

    /** Starts the server on the port given as the first argument (default 8080) and blocks. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- specific handlers

    /** Sends a new code to a registered phone; an unknown phone gets success false. */
    private JSONObject sendSmsCode(Request request) {
        String phone = request.params.getString("phone");
        if (store.findFirst("doctors", "phone", phone) == null) {
            return ok("success", false);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return ok("success", true);
    }

    /** Checks phone and SMS code and opens a session keyed by the client's AES key. */
    private JSONObject login(Request request) {
        String phone = request.params.getString("phone");
        JSONObject doctor = store.findFirst("doctors", "phone", phone);
        if (doctor == null) {
            return fail("400", "该手机号未注册");
        }
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(request.params.getString("code"))) {
            return fail("400", "验证码错误");
        }
        String secretKey = request.params.getString("secretKey");
        if (secretKey == null || secretKey.isEmpty()) {
            return fail("400", "缺少通信密钥");
        }
        // Token format: Base64 of "<random>,<doctorId>"; TokenUtil.getId decodes it on the client.
        String token = Base64.getEncoder().encodeToString(
                (UUID.randomUUID().toString().replace("-", "") + "," + doctor.getString("id")).getBytes(StandardCharsets.UTF_8));
        sessions.put(token, new Session(doctor.getString("id"), secretKey));
        return ok("doctorToken", token);
    }

    private JSONObject logout(Request request) {
        sessions.remove(request.token);
        return ok("success", true);
    }

    /** The doctor (the logged-in one if no id is given) with display names and teams. */
    private JSONObject doctorInfoAndTeams(Request request) {
        String id = request.params.getString("id");
        JSONObject doctor = store.byId("doctors", id == null || id.isEmpty() ? request.session.doctorId : id);
        if (doctor == null) {
            return fail("400", "医生不存在");
        }
        JSONObject user = doctorView(doctor);
        List<JSONObject> teams = new ArrayList<>();
        List<String> teamIds = doctor.getJSONArray("teamIds") == null ? new ArrayList<String>()
                : doctor.getJSONArray("teamIds").toJavaList(String.class);
        for (String teamId : teamIds) {
            JSONObject team = store.byId("teams", teamId);
            if (team != null) {
                teams.add(teamView(team));
            }
        }
        user.put("teamList", teams);
        return ok("userInfo", user);
    }

    /** The team with display names and its members. */
    private JSONObject teamInfo(Request request) {
        JSONObject team = store.byId("teams", request.params.getString("id"));
        if (team == null) {
            return fail("400", "团队不存在");
        }
        JSONObject view = teamView(team);
        List<JSONObject> members = new ArrayList<>();
        for (JSONObject doctor : store.list("doctors")) {
            if (doctor.getJSONArray("teamIds") != null && doctor.getJSONArray("teamIds").contains(team.getString("id"))) {
                members.add(doctorView(doctor));
            }
        }
        view.put("doctorUsers", members);
        // the team's residents: all of them and how many of each people type
        Map<String, Integer> counts = new HashMap<>();
        for (JSONObject people : store.list("peoples")) {
            if (team.getString("id").equals(people.getString("teamId"))) {
                counts.merge("people_all", 1, Integer::sum);
                String types = people.getString("peopleTypeList");
                for (String type : types == null || types.isEmpty() ? new String[0] : types.split(",")) {
                    counts.merge(type, 1, Integer::sum);
                }
            }
        }
        view.put("peopleTypeMap", counts);
        return ok("teamInfo", view);
    }

    /** The highest version of the named software; a path starting with "/" is served here. */
    private JSONObject newestSoftware(Request request) {
        String softName = request.params.getString("softName");
        JSONObject newest = null;
        for (JSONObject soft : store.list("softwares")) {
            if (soft.getString("softName").equals(softName)
                    && (newest == null || soft.getLongValue("version") > newest.getLongValue("version"))) {
                newest = soft;
            }
        }
        if (newest == null) {
            return fail("400", "未找到软件版本");
        }
        JSONObject view = new JSONObject(new HashMap<>(newest));
        String path = view.getString("softPath");
        if (path != null && path.startsWith("/")) {
            view.put("softPath", baseUrl() + path);
        }
        return ok("doctorSoft", view);
    }

    /** A copy of the doctor row with mapValue holding the names of its coded fields. */
    private JSONObject doctorView(JSONObject doctor) {
        JSONObject view = new JSONObject(new HashMap<>(doctor));
        JSONObject names = new JSONObject();
        putName(names, "hospitalId", hospitalName(doctor.getString("hospitalId")));
        putName(names, "sex", dictionaryName(doctor.getString("sex")));
        putName(names, "departmentId", dictionaryName(doctor.getString("departmentId")));
        putName(names, "doctorJobTitle", dictionaryName(doctor.getString("doctorJobTitle")));
        putName(names, "nurseJobTitle", dictionaryName(doctor.getString("nurseJobTitle")));
        view.put("mapValue", names);
        return view;
    }

    /** A copy of the team row with mapValue holding the hospital name and the contacts' names and phones. */
    private JSONObject teamView(JSONObject team) {
        JSONObject view = new JSONObject(new HashMap<>(team));
        JSONObject names = new JSONObject();
        putName(names, "hospitalId", hospitalName(team.getString("hospitalId")));
        for (String contact : new String[]{"contactOne", "contactTwo"}) {
            JSONObject doctor = store.byId("doctors", team.getString(contact));
            if (doctor != null) {
                names.put(contact, doctor.getString("name"));
                names.put(contact + "Phone", doctor.getString("phone"));
            }
        }
        view.put("mapValue", names);
        return view;
    }

    private String hospitalName(String id) {
        JSONObject hospital = store.byId("hospitals", id);
        return hospital == null ? null : hospital.getString("name");
    }

    private String dictionaryName(String bianma) {
        JSONObject entry = store.findFirst("dictionaries", "bianma", bianma);
        return entry == null ? null : entry.getString("name");
    }

    private static void putName(JSONObject names, String field, String name) {
        if (name != null) {
            names.put(field, name);
        }
    }

    // ---------------------------------------------------------------- generic handlers

    /** The row whose id is the request's idParam, under key. */
    Handler getById(String collection, String idParam, String key) {
        return r -> ok(key, store.byId(collection, r.params.getString(idParam)));
    }

    /** A page (request's currentPage/showCount) of the rows matching the request's filter fields. */
    Handler page(String collection, String key, String... filterFields) {
        return r -> ok(key, Store.page(store.filter(collection, r.params, filterFields),
                r.params.getIntValue("currentPage"), r.params.getIntValue("showCount")));
    }

    /** Stores the request as a row (new id when it has none); answers true under key. */
    Handler save(String collection, String key) {
        return r -> {
            store.save(collection, r.params);
            return ok(key, true);
        };
    }

    /** Removes the row whose id is the request's idParam; answers whether one was removed. */
    Handler delete(String collection, String idParam, String key) {
        return r -> ok(key, store.delete(collection, r.params.getString(idParam)));
    }

    // ---------------------------------------------------------------- protocol

    void route(String path, Secret secret, Handler handler) {
        routes.put(path, new Route(secret, handler));
    }

    static JSONObject ok(String key, Object payload) {
        JSONObject reply = new JSONObject(true);
        reply.put("_c", "200");
        reply.put("_m", "成功");
        reply.put(key, payload);
        return reply;
    }

    /** A reply whose body is the bytes themselves (a downloaded file), not JSON. */
    static JSONObject raw(byte[] data) {
        JSONObject reply = ok("_raw", data);
        return reply;
    }

    /** A reply with an HTTP error status and the message as its body, as a plain web service answers. */
    static JSONObject httpError(int status, String message) {
        JSONObject reply = raw(message.getBytes(StandardCharsets.UTF_8));
        reply.put("_status", status);
        return reply;
    }

    static JSONObject fail(String code, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("_c", code);
        reply.put("_m", message);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
        Route route = routes.get(path);
        byte[] body;
        int status = 200;
        if (route == null) {
            status = 404;
            body = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
            log(path + " -> no such endpoint");
        } else {
            JSONObject reply;
            try {
                reply = dispatch(route, exchange);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                reply = fail("500", "服务器内部错误");
            }
            log(path + " -> " + reply.getString("_c"));
            status = reply.containsKey("_status") ? reply.getIntValue("_status") : status;
            if (reply.get("_raw") instanceof byte[]) {
                body = (byte[]) reply.get("_raw");
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            } else {
                body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the body (or multipart part "p"), checks the session for AES routes, decodes and handles. */
    private JSONObject dispatch(Route route, HttpExchange exchange) throws Exception {
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> files = new HashMap<>();
        String text;
        if (contentType != null && contentType.startsWith("multipart/")) {
            files = parseMultipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
            Part p = files.remove("p");
            text = p == null ? "" : new String(p.data, StandardCharsets.UTF_8);
        } else {
            text = new String(raw, StandardCharsets.UTF_8);
        }

        String token = exchange.getRequestHeaders().getFirst("token");
        Session session = null;
        if (route.secret == Secret.AES) {
            session = token == null ? null : sessions.get(token);
            if (session == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            String expected = sha1Hex(token + session.secretKey + exchange.getRequestHeaders().getFirst("nonce"));
            if (!expected.equals(exchange.getRequestHeaders().getFirst("signature"))) {
                return fail("403", "签名校验失败");
            }
            if (!text.isEmpty()) {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(session.secretKey.getBytes(StandardCharsets.UTF_8), "AES"));
                text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
            }
        } else if (route.secret == Secret.RSA && !text.isEmpty()) {
            text = new String(rsaDecrypt(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        }
        JSONObject params = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        return route.handler.handle(new Request(params, token, session, files));
    }

    /** Decrypts RSA/ECB/PKCS1Padding blocks of the key's size, as RSAUtil writes them. */
    private byte[] rsaDecrypt(byte[] data) throws Exception {
        RSAPrivateKey key = (RSAPrivateKey) keyPair.getPrivate();
        int blockSize = (key.getModulus().bitLength() + 7) / 8;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    private static String sha1Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        Map<String, Part> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] data = new byte[next - 2 - (headerEnd + 4)]; // content ends with CRLF before the delimiter
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            parts.put(headerParam(headers, "name"), new Part(headerParam(headers, "filename"), data));
            start = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String name) {
        String marker = " " + name + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + name + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void log(String message) {
        System.out.println("[backend] " + message);
    }
}
