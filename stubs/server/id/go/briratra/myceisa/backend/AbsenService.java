package id.go.briratra.myceisa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the attendance service (AbsenService): apiabsenv1 (startActivity, the app's start
 * registration) and apiabsenv2 (record a check-in/break/check-out, today's times, history, one
 * day's records, alarm times). Officers, offices and earlier records come from the "AbsenService"
 * section of seed.json; records sent by the app are kept in memory, so the reads show them.
 */
public class AbsenService implements Service {

    private static final String V1 = "/absen/apiabsenv1";
    private static final String V2 = "/absen/apiabsenv2";
    private static final String[] JENIS = {"masuk", "istirahat", "pulang"};

    private final JsonArray pegawai;
    private final JsonArray kantor;
    private final List<JsonObject> rekam = new ArrayList<>();
    private final SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat tgl = new SimpleDateFormat("dd-MM-yyyy");
    private final SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");

    public AbsenService(JsonObject seed) {
        pegawai = seed.has("pegawai") ? seed.getAsJsonArray("pegawai") : new JsonArray();
        kantor = seed.has("kantor") ? seed.getAsJsonArray("kantor") : new JsonArray();
        if (seed.has("rekam")) {
            for (JsonElement e : seed.getAsJsonArray("rekam")) {
                rekam.add(e.getAsJsonObject());
            }
        }
    }

    @Override
    public Reply handle(Call call) throws Exception {
        if (!call.path.startsWith("/absen/")) {
            return null;
        }
        if (call.is("POST", V1)) {
            return v1(call);
        }
        if (call.is("POST", V2)) {
            String key = call.header("briratra-api-key");
            if (key == null || key.isEmpty()) {
                return Reply.status(401, "api key missing");
            }
            return v2(call);
        }
        return Reply.status(404, "no such path " + call.path);
    }

    /** the records stored for one officer (for tests to look at) */
    public List<JsonObject> rekam(String nip) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rekam) {
            if (r.get("nip").getAsString().equals(nip)) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    private Reply v1(Call call) {
        if (!"startActivity".equals(call.param("content"))) {
            return error("Content tidak dikenal");
        }
        String nip = call.param("txtEmail");
        if (nip == null || call.param("txtDeviceId") == null) {
            return error("Parameter tidak lengkap");
        }
        JsonObject p = pegawai(nip);
        if (p == null) {
            return error("NIP tidak terdaftar");
        }
        JsonObject o = ok();
        o.addProperty("kdKantor", p.get("kdKantor").getAsString());
        o.addProperty("nip", nip);
        o.addProperty("token", UUID.randomUUID().toString());
        return Reply.json(o);
    }

    private Reply v2(Call call) throws ParseException {
        String content = String.valueOf(call.param("content"));
        String nip = call.param("txtNip");
        if (nip == null || nip.isEmpty()) {
            return error("Parameter tidak lengkap");
        }
        JsonObject p = pegawai(nip);
        if (p == null) {
            return error("NIP tidak terdaftar");
        }
        switch (content) {
            case "rekam-absen":
                return rekamAbsen(call, p);
            case "resume-harian": {
                List<JsonObject> records = hariIni(nip, call.param("txtTgl"));
                if (records == null) {
                    return error("Parameter tidak lengkap");
                }
                JsonObject o = ok();
                resume(o, records);
                return Reply.json(o);
            }
            case "history-absen":
                return history(nip);
            case "history-detail":
                return detail(nip, call.param("txtTgl"));
            case "load-alarm": {
                JsonObject k = kantor(p.get("kdKantor").getAsString());
                if (k == null || !k.has("jamAlarm")) {
                    return error("Alarm absen belum diatur");
                }
                JsonArray jams = new JsonArray();
                for (JsonElement jam : k.getAsJsonArray("jamAlarm")) {
                    JsonObject j = new JsonObject();
                    j.addProperty("jam", jam.getAsString());
                    jams.add(j);
                }
                JsonObject o = ok();
                o.add("jams", jams);
                return Reply.json(o);
            }
            default:
                return error("Content tidak dikenal");
        }
    }

    private Reply rekamAbsen(Call call, JsonObject p) {
        String jenis = call.param("txtJenis");
        String lat = call.param("txtLat");
        String lng = call.param("txtLng");
        String jamDevice = call.param("txtJamDevice");
        if (jenis == null || !Arrays.asList(JENIS).contains(jenis) || jamDevice == null
                || !angka(lat) || !angka(lng)) {
            return error("Parameter tidak lengkap");
        }
        if ("true".equals(call.param("txtIsMockLoc"))) {
            return error("Presensi ditolak: lokasi palsu (mock location) aktif di perangkat");
        }
        JsonObject r = new JsonObject();
        r.addProperty("nip", p.get("nip").getAsString());
        r.addProperty("jenis", jenis);
        r.addProperty("jamServer", full.format(new Date()));
        r.addProperty("jamKantor", jamDevice);
        r.addProperty("lat", lat);
        r.addProperty("lng", lng);
        r.addProperty("via", "Mobile");
        r.addProperty("mockLoc", call.param("txtIsMockLoc"));
        r.addProperty("mockLocApp", call.param("txtMockLocApp"));
        rekam.add(r);
        JsonObject o = ok();
        o.addProperty("detail", "Presensi " + jenis + " tercatat pukul " + r.get("jamServer").getAsString().substring(11));
        return Reply.json(o);
    }

    private Reply history(String nip) throws ParseException {
        // days newest first
        TreeMap<String, List<JsonObject>> hari = new TreeMap<>(Collections.reverseOrder());
        for (JsonObject r : rekam(nip)) {
            hari.computeIfAbsent(r.get("jamServer").getAsString().substring(0, 10), d -> new ArrayList<>()).add(r);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : hari.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("tgl", tgl.format(iso.parse(e.getKey())));
            resume(d, e.getValue());
            data.add(d);
        }
        JsonObject o = ok();
        o.add("data", data);
        return Reply.json(o);
    }

    private Reply detail(String nip, String hari) throws ParseException {
        List<JsonObject> records = hariIni(nip, hari);
        if (records == null) {
            return error("Parameter tidak lengkap");
        }
        JsonArray data = new JsonArray();
        for (JsonObject r : records) {
            JsonObject d = new JsonObject();
            String jenis = r.get("jenis").getAsString();
            d.addProperty("nmAbsenVia", Character.toUpperCase(jenis.charAt(0)) + jenis.substring(1)
                    + " - " + r.get("via").getAsString());
            d.addProperty("jamServer", r.get("jamServer").getAsString());
            d.addProperty("jamKantor", r.get("jamKantor").getAsString());
            d.addProperty("addressOnMap", alamat(nip, r));
            d.addProperty("lat", r.get("lat").getAsString());
            d.addProperty("lng", r.get("lng").getAsString());
            // no photo is taken with a record
            d.addProperty("urlFotoAbsen", "");
            data.add(d);
        }
        JsonObject o = ok();
        o.add("data", data);
        return Reply.json(o);
    }

    /** the officer's records of one day (dd-MM-yyyy), in time order; null when hari is no such date */
    private List<JsonObject> hariIni(String nip, String hari) throws ParseException {
        if (hari == null || !hari.matches("\\d{2}-\\d{2}-\\d{4}")) {
            return null;
        }
        String day = iso.format(tgl.parse(hari));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rekam(nip)) {
            if (r.get("jamServer").getAsString().startsWith(day)) {
                out.add(r);
            }
        }
        out.sort((a, b) -> a.get("jamServer").getAsString().compareTo(b.get("jamServer").getAsString()));
        return out;
    }

    /** jamMasuk/jamIstirahat: the first of the day; jamPulang: the last; "" when none */
    private void resume(JsonObject into, List<JsonObject> records) {
        String masuk = "", istirahat = "", pulang = "";
        for (JsonObject r : records) {
            String jam = r.get("jamServer").getAsString();
            switch (r.get("jenis").getAsString()) {
                case "masuk":
                    masuk = masuk.isEmpty() ? jam : masuk;
                    break;
                case "istirahat":
                    istirahat = istirahat.isEmpty() ? jam : istirahat;
                    break;
                default:
                    pulang = jam;
            }
        }
        into.addProperty("jamMasuk", masuk);
        into.addProperty("jamIstirahat", istirahat);
        into.addProperty("jamPulang", pulang);
    }

    /** the officer's office when the record lies within its radius, else "Di luar area kantor" */
    private String alamat(String nip, JsonObject r) {
        JsonObject k = kantor(pegawai(nip).get("kdKantor").getAsString());
        if (k != null) {
            double dLat = Math.toRadians(Double.parseDouble(r.get("lat").getAsString()) - k.get("lat").getAsDouble());
            double dLng = Math.toRadians(Double.parseDouble(r.get("lng").getAsString()) - k.get("lng").getAsDouble())
                    * Math.cos(Math.toRadians(k.get("lat").getAsDouble()));
            double meter = 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
            if (meter <= k.get("radius").getAsDouble()) {
                return k.get("nama").getAsString();
            }
        }
        return "Di luar area kantor";
    }

    private JsonObject pegawai(String nip) {
        for (JsonElement e : pegawai) {
            if (e.getAsJsonObject().get("nip").getAsString().equals(nip)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject kantor(String kdKantor) {
        for (JsonElement e : kantor) {
            if (e.getAsJsonObject().get("kdKantor").getAsString().equals(kdKantor)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean angka(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        return o;
    }

    private static Reply error(String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "error");
        o.addProperty("detail", detail);
        return Reply.json(o);
    }
}
