package com.telvevio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * The backend stand-in's endpoints for creating a resident's archive (issue 8): the ID card's
 * status, the phone's uniqueness, a new archive stored as a row of "peoples" (its sections and
 * photo with it, its guardians in "guardians"), the dictionaries of the archive screens
 * ("dictionaries" rows by type, streets and communities in "streets" by parentId), and the
 * stand-in for the ID-card OCR web service behind IdCardProxy.
 */
final class ArchiveRoutes {

    /** A resident has an archive ("peoples" holds the filed residents; applications wait in "applies"). */
    private static final String FILED = "apply_03";
    /** No archive has this ID card or phone: a new one may be made. */
    private static final String FREE = "apply_00";
    private static final String[] SECTIONS = {"allergyExposed", "pastHistory", "familyHistory", "geneticDisability",
            "livingEnvironment", "complication", "lifeStyle", "physiologicalIndex", "location"};

    private ArchiveRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // an ID card or a phone is free unless a filed resident has it
        server.route("/doctor/cac/idcv", BackendServer.Secret.AES,
                r -> BackendServer.ok("success", store.findFirst("peoples", "idCard", r.params.getString("idCard")) == null ? FREE : FILED));
        server.route("/doctor/cac/cpp", BackendServer.Secret.AES,
                r -> BackendServer.ok("success", store.findFirst("peoples", "phone", r.params.getString("phone")) == null ? FREE : FILED));

        server.route("/doctor/cac/aai", BackendServer.Secret.AES, r -> addArchive(store, r));

        // dictionaries of the archive screens
        route(server, "/doctor/dsc/gnd", "Nation");
        route(server, "/doctor/dsc/ged", "Education");
        route(server, "/doctor/dsc/gmd", "Marital");
        route(server, "/doctor/dsc/gpd", "Professional");
        // the streets of a district, or the communities of a street
        server.route("/doctor/dsc/gsl", BackendServer.Secret.AES, r -> {
            String parentId = r.params.getString("parentId");
            return BackendServer.ok("dictionaries", parentId == null || parentId.isEmpty() ? Collections.emptyList()
                    : store.filter("streets", r.params, "parentId"));
        });

        // the ID-card OCR web service (IdCardProxy, config.properties idCardUrl)
        server.route("/ocr/idcard", BackendServer.Secret.NO, r -> readIdCard(r.params.getString("image")));
    }

    private static void route(BackendServer server, String path, String type) {
        server.route(path, BackendServer.Secret.AES, r -> {
            JSONObject filter = new JSONObject();
            filter.put("type", type);
            return BackendServer.ok("dictionaries", server.store.filter("dictionaries", filter, "type"));
        });
    }

    /**
     * Files the resident: the people info becomes a row of "peoples" (filed from an application,
     * it keeps the application's id), the other sections are kept in the row, the photo part
     * "f" in "images" (the row's headImg names it) and the guardians in "guardians".
     */
    private static JSONObject addArchive(Store store, BackendServer.Request r) {
        JSONObject people = r.params.getJSONObject("peopleInfo");
        if (store.findFirst("peoples", "idCard", people.getString("idCard")) != null) {
            return BackendServer.fail("400", "该居民已建档");
        }
        JSONObject row = new JSONObject();
        people.remove("localImagePath");
        row.putAll(people);
        for (String section : SECTIONS) {
            if (r.params.get(section) != null) {
                row.put(section, r.params.get(section));
            }
        }
        row.put("applyState", FILED);
        row.put("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        BackendServer.Part photo = r.files.get("f");
        if (photo != null && photo.data.length > 0) {
            String name = photo.fileName == null ? "photo.jpg" : photo.fileName;
            JSONObject image = new JSONObject();
            image.put("id", "usr/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/pic/" + System.nanoTime()
                    + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg"));
            image.put("data", Base64.getEncoder().encodeToString(photo.data));
            store.save("images", image);
            row.put("headImg", image.getString("id"));
        }
        store.save("peoples", row);
        JSONArray guardians = r.params.getJSONArray("guardianInfo");
        if (guardians != null) {
            for (int i = 0; i < guardians.size(); i++) {
                JSONObject guardian = guardians.getJSONObject(i);
                guardian.remove("id");
                guardian.put("peopleId", row.getString("id"));
                store.save("guardians", guardian);
            }
        }
        return BackendServer.ok("peopleId", row.getString("id"));
    }

    /**
     * Stands in for the OCR service: it cannot read printed text, so it finds the card's fields
     * (name, sex, address, birth, num) in a QR code in the photo, as JSON, and answers them in
     * the service's format. A photo without such a code is answered with HTTP 400, as the
     * service answers an image it cannot recognise.
     */
    private static JSONObject readIdCard(String image) {
        JSONObject card;
        try {
            BufferedImage photo = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
            int[] pixels = photo.getRGB(0, 0, photo.getWidth(), photo.getHeight(), null, 0, photo.getWidth());
            RGBLuminanceSource source = new RGBLuminanceSource(photo.getWidth(), photo.getHeight(), pixels);
            card = JSON.parseObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (Exception e) {
            return BackendServer.httpError(400, "Invalid Result - 未识别到身份证");
        }
        JSONObject data = new JSONObject(true);
        for (String field : new String[]{"name", "sex", "address", "birth", "num"}) {
            data.put(field, card.getString(field));
        }
        JSONObject output = new JSONObject();
        output.put("outputValue", Collections.singletonMap("dataValue", data.toJSONString()));
        JSONObject reply = new JSONObject();
        reply.put("outputs", Collections.singletonList(output.toJSONString()));
        return reply;
    }
}
