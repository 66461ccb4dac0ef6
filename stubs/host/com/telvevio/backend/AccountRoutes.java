/*
 * Stand-in for the app's backend server, account and app part (issue 6): the doctor's own profile
 * and avatar, the sex dictionary, problem feedback and the download of the app's releases. The
 * login, team and software-version endpoints are in BackendServer.
 * Collections: "doctors" (profile changes and headImg), "images" (id = the image's path
 * "name.suf", data = Base64, as the other areas keep pictures), "feedbacks", "softwares"
 * (a release's APK as Base64 under "apk").
 */
package com.telvevio.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

public final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // 个人信息修改：只改页面可编辑的字段
        server.route("/doctor/duc/cui", BackendServer.Secret.AES, r -> {
            JSONObject doctor = store.byId("doctors", r.session.doctorId);
            for (String field : new String[]{"name", "sex", "birthday", "address", "goodAt"}) {
                if (r.params.containsKey(field)) {
                    doctor.put(field, r.params.getString(field));
                }
            }
            return BackendServer.ok("success", true);
        });

        // 上传头像：文件存为图片，医生的headImg指向它
        server.route("/doctor/duc/uhi", BackendServer.Secret.AES, r -> {
            BackendServer.Part file = r.files.get("f");
            if (file == null || file.data.length == 0) {
                return BackendServer.fail("400", "未收到头像图片");
            }
            String name = file.fileName == null ? "" : file.fileName;
            String path = "doc/" + r.session.doctorId + "/head" + System.currentTimeMillis()
                    + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            store.save("images", new JSONObject().fluentPut("id", path)
                    .fluentPut("data", Base64.getEncoder().encodeToString(file.data)));
            store.byId("doctors", r.session.doctorId).put("headImg", path);
            return BackendServer.ok("success", true);
        });

        // 头像下载：name + "." + suf 即图片路径，回复图片本身
        server.route("/doctor/img/picturepub", BackendServer.Secret.AES, r -> {
            String suf = r.params.getString("suf");
            JSONObject image = store.byId("images", r.params.getString("name") + (suf == null ? "" : "." + suf));
            if (image == null) {
                return BackendServer.fail("400", "图片不存在");
            }
            return BackendServer.raw(Base64.getDecoder().decode(image.getString("data")));
        });

        server.route("/doctor/dsc/gsd", BackendServer.Secret.AES, r -> BackendServer.ok("dictionaries",
                store.filter("dictionaries", new JSONObject().fluentPut("type", "Sex"), "type")));

        // 问题反馈
        server.route("/doctor/duc/apf", BackendServer.Secret.AES, r -> {
            JSONObject feedback = new JSONObject(r.params);
            feedback.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.save("feedbacks", feedback);
            return BackendServer.ok("success", true);
        });
    }

    /**
     * Publishes a release of the named software one version above its newest: the row that
     * /doctor/duc/gns then answers, its APK served by GET at softPath.
     */
    public static void publish(BackendServer server, String softName, String versionName, String updateLog, byte[] apk) {
        long version = 0;
        for (JSONObject soft : server.store.filter("softwares", new JSONObject().fluentPut("softName", softName), "softName")) {
            version = Math.max(version, soft.getLongValue("version"));
        }
        JSONObject soft = new JSONObject(true)
                .fluentPut("softName", softName)
                .fluentPut("version", version + 1)
                .fluentPut("versionName", versionName)
                .fluentPut("softPath", "/download/" + softName + "-" + versionName + ".apk")
                .fluentPut("softUpdateLog", updateLog)
                .fluentPut("downTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .fluentPut("apk", Base64.getEncoder().encodeToString(apk));
        server.store.save("softwares", soft);
        String path = soft.getString("softPath");
        server.route(path, BackendServer.Secret.NO, r -> BackendServer.raw(
                Base64.getDecoder().decode(server.store.findFirst("softwares", "softPath", path).getString("apk"))));
    }
}
