/*
 * Serves lab-result, leave and phone sign-in calls from in-memory data that load builds from a
 * JSON seed; reset rebuilds that data from the deep copy kept at construction. handle routes each
 * call by method and path, and the lab and leave branches then pick a handler by the "content"
 * parameter; leave calls first look up the officer by the "val" NIP. A leave request starts
 * recorded (1), becomes submitted (2) through ajukanCuti, and then ends approved, partly approved
 * or rejected. Only recorded requests can be changed or deleted, and only submitted ones can be
 * decided. The sign-in paths first check the api-key header, and device activation is checked
 * against the session NIP held by the core service.
 */
package id.go.briratra.myceisa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for three backend services of the app, from the "LabCutiService" section of seed.json:
 * <ul>
 * <li>lab results (POST /labcuti/lab/getListHeader): listHeader, the lab requests filtered by the fields
 * sent; detailHeader, one request with its samples, received samples and test results;</li>
 * <li>leave (POST /public/labcuti/cuti): the officers' leave requests, balances and approval tasks:
 * getCuti, getLamaCuti, rekamPengajuan, ajukanCuti, hapusPengajuan, getTaskCuti, rekamPersetujuan,
 * penolakanCuti;</li>
 * <li>CEISA Connect SSO (/labcuti/cehris2/apisso2...): sign-qr signs a waiting web login in with the
 * officer's phone, infoconnect, ceisatoken, activelogin and greeting.</li>
 * </ul>
 * What the app sends is kept in memory, so later reads show it.
 */
public class LabCutiService implements Service {

    private static final String LAB = "/labcuti/lab/getListHeader";
    private static final String CUTI = "/public/labcuti/cuti";
    private static final String SSO = "/labcuti/cehris2/apisso2";

    private static final int DIREKAM = 1, DIAJUKAN = 2, DISETUJUI = 3, DISETUJUI_SEBAGIAN = 4, DITOLAK = 5;
    private static final String[] PROSES = {"", "Cuti Sedang Direkam", "Menunggu Persetujuan Atasan",
            "Cuti Disetujui", "Cuti Disetujui Sebagian", "Cuti Ditolak"};
    /** the annual leave: the only kind that uses the balance (sisaCuti) */
    private static final int CUTI_TAHUNAN = 1;

    private final List<JsonObject> lab = new ArrayList<>();
    private final Map<String, JsonObject> pegawai = new LinkedHashMap<>();
    private final Map<Integer, String> jenisCuti = new LinkedHashMap<>();
    private final List<JsonObject> cuti = new ArrayList<>();
    private final Map<String, JsonObject> webLogin = new LinkedHashMap<>();
    private final JsonObject seed;
    private String apiKey;
    private JsonObject greeting;
    private String info;
    private int lastIdFlowData, lastIdFlowCuti;
    private final SecureRandom random = new SecureRandom();

    public LabCutiService(JsonObject seed) {
        this.seed = seed.deepCopy();
        load(seed);
    }

    /** back to the seed: the tests start each case from it */
    public synchronized void reset() {
        lab.clear();
        pegawai.clear();
        jenisCuti.clear();
        cuti.clear();
        webLogin.clear();
        lastIdFlowData = 0;
        lastIdFlowCuti = 0;
        load(seed.deepCopy());
    }

    private void load(JsonObject seed) {
        for (JsonElement e : array(seed, "lab")) {
            lab.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "pegawai")) {
            pegawai.put(e.getAsJsonObject().get("nip").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "jenisCuti")) {
            jenisCuti.put(e.getAsJsonObject().get("kd").getAsInt(), e.getAsJsonObject().get("nm").getAsString());
        }
        for (JsonElement e : array(seed, "cuti")) {
            JsonObject c = e.getAsJsonObject();
            cuti.add(c);
            lastIdFlowData = Math.max(lastIdFlowData, c.get("idFlowData").getAsInt());
            lastIdFlowCuti = Math.max(lastIdFlowCuti, c.get("idFlowCuti").getAsInt());
        }
        for (JsonElement e : array(seed, "webLogin")) {
            webLogin.put(e.getAsJsonObject().get("qr").getAsString(), e.getAsJsonObject());
        }
        apiKey = seed.has("apiKey") ? seed.get("apiKey").getAsString() : "";
        greeting = seed.has("greeting") ? seed.getAsJsonObject("greeting") : new JsonObject();
        info = seed.has("info") ? seed.get("info").getAsString() : "";
    }

    private static JsonArray array(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    @Override
    public Reply handle(Call call) throws Exception {
        if (call.is("POST", LAB)) {
            return lab(call);
        }
        if (call.is("POST", CUTI)) {
            return cuti(call);
        }
        if (call.path.equals(SSO + ".html") || call.path.startsWith(SSO + "/")) {
            return sso(call);
        }
        if (call.path.startsWith("/labcuti/") || call.path.startsWith("/public/labcuti/")) {
            return Reply.status(404, "no such path " + call.method + " " + call.path);
        }
        return null;
    }

    // ---------------------------------------------------------------- lab results

    private Reply lab(Call call) {
        String content = String.valueOf(call.param("content"));
        if (content.equals("listHeader")) {
            return listHeader(call);
        }
        if (content.equals("detailHeader")) {
            return detailHeader(call);
        }
        return Reply.status(400, "content tidak dikenal: " + content);
    }

    /** the requests that match every filter sent (parts of the text, NPWP compared by its digits), one page */
    private Reply listHeader(Call call) {
        String npwp = value(call, "npwp");
        if (!npwp.matches("[0-9.\\- ]*")) {
            return Reply.status(400, "NPWP tidak valid");
        }
        int page, load;
        try {
            page = Integer.parseInt(value(call, "page"));
            load = Integer.parseInt(value(call, "load"));
        } catch (NumberFormatException e) {
            return Reply.status(400, "page dan load harus angka");
        }
        String npwpDigits = npwp.replaceAll("[^0-9]", "");
        JsonArray detail = new JsonArray();
        int matched = 0;
        for (JsonObject r : lab) {
            if (!r.get("npwp").getAsString().replaceAll("[^0-9]", "").contains(npwpDigits)
                    || !contains(r, "nmPerusahaan", value(call, "nmPerusahaan"))
                    || !contains(r, "nmBarang", value(call, "nmBarang"))
                    || !contains(r, "jenisSediaan", value(call, "jnsSediaan"))
                    || !contains(r, "pendapatHs", value(call, "pendapatHs"))) {
                continue;
            }
            if (matched++ < page * load || detail.size() >= load) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"idPermohonan", "idBarang", "idBarangLhpib", "nmPerusahaan", "idPemohon",
                    "nmBarang", "pendapatHs", "jenisSediaan", "deskripsiHasil"}) {
                row.add(key, r.get(key));
            }
            detail.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "true");
        reply.add("detail", detail);
        return Reply.json(reply);
    }

    private Reply detailHeader(Call call) {
        String id = call.param("idPermohonan");
        if (id == null || id.isEmpty()) {
            return Reply.status(400, "idPermohonan harus diisi");
        }
        for (JsonObject r : lab) {
            if (r.get("idPermohonan").getAsString().equals(id)) {
                JsonObject header = new JsonObject();
                for (String key : new String[]{"nmKantorPendek", "nmLabLokasi", "nmDokumen", "noDokumen", "tglDokumen",
                        "idPemohon", "nmPerusahaan", "noPermohonan", "tglPermohonan", "dataYangDiinginkan"}) {
                    header.add(key, r.get(key));
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("success", "true");
                reply.add("labHeaderDetail", header);
                reply.add("listLabIdentitasContohBarang", r.get("contohBarang").deepCopy());
                reply.add("listLabIdentitasContohBarangDiterima", r.get("contohBarangDiterima").deepCopy());
                reply.add("listLabHasilPengujian", r.get("hasilPengujian").deepCopy());
                return Reply.json(reply);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "false");
        reply.addProperty("message", "Permohonan tidak ditemukan");
        return Reply.json(reply);
    }

    private static boolean contains(JsonObject r, String key, String part) {
        return r.get(key).getAsString().toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    private static String value(Call call, String name) {
        String v = call.param(name);
        return v == null ? "" : v;
    }

    // ---------------------------------------------------------------- leave

    private Reply cuti(Call call) {
        String content = String.valueOf(call.param("content"));
        JsonObject officer = pegawai.get(value(call, "val"));
        if (officer == null) {
            return result("false", "NIP tidak dikenal");
        }
        switch (content) {
            case "getCuti":
                return getCuti(officer);
            case "getLamaCuti":
                return getLamaCuti(call);
            case "rekamPengajuan":
                return rekamPengajuan(call, officer);
            case "ajukanCuti":
                return ajukanCuti(call, officer);
            case "hapusPengajuan":
                return hapusPengajuan(call, officer);
            case "getTaskCuti":
                return getTaskCuti(officer);
            case "rekamPersetujuan":
                return rekamPersetujuan(call, officer);
            case "penolakanCuti":
                return penolakanCuti(call, officer);
            default:
                return Reply.status(400, "content tidak dikenal: " + content);
        }
    }

    /** the officer's requests, newest first, and the annual leave balance */
    private Reply getCuti(JsonObject officer) {
        JsonArray list = new JsonArray();
        for (int i = cuti.size() - 1; i >= 0; i--) {
            JsonObject c = cuti.get(i);
            if (c.get("nip").getAsString().equals(officer.get("nip").getAsString())) {
                list.add(row(c, null));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "true");
        reply.addProperty("sisaCuti", officer.get("sisaCuti").getAsString());
        reply.add("listVdCuti", list);
        return Reply.json(reply);
    }

    /** the working days (Monday to Friday) from tglAwal to tglAkhir, as "N hari" */
    private Reply getLamaCuti(Call call) {
        if (value(call, "kdJnsCuti").isEmpty()) {
            return result("null", "Jenis cuti harus diisi");
        }
        Calendar awal = date(value(call, "tglAwal"));
        Calendar akhir = date(value(call, "tglAkhir"));
        if (awal == null || akhir == null || akhir.before(awal)) {
            return result("null", "Tanggal cuti tidak valid");
        }
        return result("success", hariKerja(awal, akhir) + " hari");
    }

    /** a new request (idFlowData "0") or a change of one still being recorded */
    private Reply rekamPengajuan(Call call, JsonObject officer) {
        JsonObject data;
        try {
            data = JsonParser.parseString(value(call, "data")).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return result("false", "Data pengajuan tidak valid");
        }
        String alamat = text(data, "alamat");
        String alasan = text(data, "alasan");
        Calendar awal = date(text(data, "tglAwal"));
        Calendar akhir = date(text(data, "tglAkhir"));
        int kdJenis = number(text(data, "kdCutiJenis"));
        int lama = number(text(data, "lamaCuti"));
        if (alamat.isEmpty() || alasan.isEmpty()) {
            return result("false", "Alamat dan alasan cuti harus diisi");
        }
        if (!jenisCuti.containsKey(kdJenis)) {
            return result("false", "Jenis cuti tidak dikenal");
        }
        if (awal == null || akhir == null || akhir.before(awal)) {
            return result("false", "Tanggal cuti tidak valid");
        }
        if (lama < 1 || lama != hariKerja(awal, akhir)) {
            return result("false", "Lama cuti tidak sesuai dengan tanggal cuti");
        }
        if (kdJenis == CUTI_TAHUNAN && lama > officer.get("sisaCuti").getAsInt()) {
            return result("false", "Sisa cuti tidak mencukupi");
        }
        JsonObject c;
        String idFlowData = text(data, "idFlowData");
        if (idFlowData.equals("0")) {
            c = new JsonObject();
            c.addProperty("idFlowData", ++lastIdFlowData);
            c.addProperty("idFlowCuti", 0);
            c.addProperty("nip", officer.get("nip").getAsString());
            c.addProperty("kdFlowProses", DIREKAM);
            cuti.add(c);
        } else {
            c = find(officer, number(idFlowData));
            if (c == null) {
                return result("false", "Pengajuan cuti tidak ditemukan");
            }
            if (c.get("kdFlowProses").getAsInt() != DIREKAM) {
                return result("false", "Pengajuan cuti sudah diajukan, tidak dapat diubah");
            }
        }
        c.addProperty("alamat", alamat);
        c.addProperty("alasan", alasan);
        c.addProperty("kdCutiJenis", kdJenis);
        c.addProperty("kdCutiPengajuan", Math.max(number(text(data, "kdCutiPengajuan")), 0));
        c.addProperty("kdCutiLokasi", text(data, "kdCutiLokasi"));
        c.addProperty("tglAwal", text(data, "tglAwal"));
        c.addProperty("tglAkhir", text(data, "tglAkhir"));
        c.addProperty("lamaCuti", lama);
        c.addProperty("lamaCutiDisetujui", 0);
        c.addProperty("tahunCuti", awal.get(Calendar.YEAR));
        c.addProperty("wkRekam", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        return result("success", idFlowData.equals("0") ? "Pengajuan cuti tersimpan" : "Perubahan pengajuan cuti tersimpan");
    }

    /** sends a recorded request to the officer's superior */
    private Reply ajukanCuti(Call call, JsonObject officer) {
        JsonObject c = find(officer, number(value(call, "idFlowData")));
        if (c == null) {
            return result("false", "Pengajuan cuti tidak ditemukan");
        }
        if (c.get("kdFlowProses").getAsInt() != DIREKAM) {
            return result("false", "Pengajuan cuti sudah diajukan");
        }
        c.addProperty("kdFlowProses", DIAJUKAN);
        c.addProperty("idFlowCuti", ++lastIdFlowCuti);
        return result("success", "Pengajuan cuti diajukan ke atasan");
    }

    private Reply hapusPengajuan(Call call, JsonObject officer) {
        JsonObject c = find(officer, number(value(call, "idFlowData")));
        if (c == null) {
            return result("false", "Pengajuan cuti tidak ditemukan");
        }
        if (c.get("kdFlowProses").getAsInt() != DIREKAM) {
            return result("false", "Pengajuan cuti sudah diajukan, tidak dapat dihapus");
        }
        cuti.remove(c);
        return result("success", "Pengajuan cuti dihapus");
    }

    /** the submitted requests of the officers whose superior this officer is */
    private Reply getTaskCuti(JsonObject atasan) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cuti) {
            JsonObject applicant = pegawai.get(c.get("nip").getAsString());
            if (c.get("kdFlowProses").getAsInt() == DIAJUKAN
                    && applicant.get("nipAtasan").getAsString().equals(atasan.get("nip").getAsString())) {
                list.add(row(c, atasan));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "true");
        reply.add("listVdCuti", list);
        return Reply.json(reply);
    }

    /**
     * The superior's approval of a submitted request: all of it (flag N) or part (flag Y); the approved
     * days must be the working days of the approved dates, inside the requested ones. Annual leave
     * takes the approved days off the balance.
     */
    private Reply rekamPersetujuan(Call call, JsonObject applicant) {
        JsonObject c = submitted(call, applicant);
        if (c == null) {
            return result("false", "Pengajuan cuti tidak ditemukan atau sudah diputuskan");
        }
        String flag = value(call, "flDisetujuiSebagaian");
        if (!flag.equals("Y") && !flag.equals("N")) {
            return result("false", "Jenis persetujuan tidak dikenal");
        }
        Calendar awal = date(value(call, "tglAwalDisetujui"));
        Calendar akhir = date(value(call, "tglAkhirDisetujui"));
        // the approved count is sent as shown: "3" or the day-count message "3 hari"
        int lama = number(value(call, "lamaCutiDisetujui").trim().split(" ")[0]);
        if (awal == null || akhir == null || akhir.before(awal)
                || awal.before(date(c.get("tglAwal").getAsString())) || akhir.after(date(c.get("tglAkhir").getAsString()))) {
            return result("false", "Tanggal yang disetujui harus di dalam tanggal pengajuan");
        }
        if (lama < 1 || lama != hariKerja(awal, akhir)) {
            return result("false", "Lama cuti disetujui tidak sesuai dengan tanggal");
        }
        c.addProperty("kdFlowProses", flag.equals("Y") ? DISETUJUI_SEBAGIAN : DISETUJUI);
        c.addProperty("lamaCutiDisetujui", lama);
        c.addProperty("tglAwalDisetujui", value(call, "tglAwalDisetujui"));
        c.addProperty("tglAkhirDisetujui", value(call, "tglAkhirDisetujui"));
        c.addProperty("catatan", value(call, "catatanPersetujuan"));
        if (c.get("kdCutiJenis").getAsInt() == CUTI_TAHUNAN) {
            applicant.addProperty("sisaCuti", applicant.get("sisaCuti").getAsInt() - lama);
        }
        return result("success", "Persetujuan cuti tersimpan");
    }

    private Reply penolakanCuti(Call call, JsonObject applicant) {
        JsonObject c = submitted(call, applicant);
        if (c == null) {
            return result("false", "Pengajuan cuti tidak ditemukan atau sudah diputuskan");
        }
        String catatan = value(call, "catatanPenolakan").trim();
        if (catatan.isEmpty()) {
            return result("false", "Catatan penolakan harus diisi");
        }
        c.addProperty("kdFlowProses", DITOLAK);
        c.addProperty("catatan", catatan);
        return result("success", "Penolakan cuti tersimpan");
    }

    private JsonObject submitted(Call call, JsonObject applicant) {
        JsonObject c = find(applicant, number(value(call, "idFlowData")));
        return c != null && c.get("kdFlowProses").getAsInt() == DIAJUKAN ? c : null;
    }

    private JsonObject find(JsonObject officer, int idFlowData) {
        for (JsonObject c : cuti) {
            if (c.get("idFlowData").getAsInt() == idFlowData
                    && c.get("nip").getAsString().equals(officer.get("nip").getAsString())) {
                return c;
            }
        }
        return null;
    }

    /** a request as the lists send it; a task row (atasan given) also carries the superior and the applicant's balance */
    private JsonObject row(JsonObject c, JsonObject atasan) {
        JsonObject p = pegawai.get(c.get("nip").getAsString());
        JsonObject r = new JsonObject();
        for (String key : new String[]{"idFlowData", "alamat", "alasan", "kdCutiJenis", "kdCutiPengajuan",
                "kdFlowProses", "lamaCuti", "lamaCutiDisetujui", "nip", "tahunCuti", "tglAkhir", "tglAwal", "wkRekam"}) {
            r.add(key, c.get(key));
        }
        r.addProperty("kdCutiSakit", 0);
        r.addProperty("persalinanKe", "");
        r.addProperty("nmCutiJenis", jenisCuti.get(c.get("kdCutiJenis").getAsInt()));
        r.addProperty("nmProses", PROSES[c.get("kdFlowProses").getAsInt()]);
        r.add("nmPegawai", p.get("nama"));
        r.add("kdKantor", p.get("kdKantor"));
        r.add("kdUnitOrganisasi", p.get("kdUnitOrganisasi"));
        r.add("nmUnitOrganisasi", p.get("nmUnitOrganisasi"));
        if (atasan != null) {
            r.add("idFlowCuti", c.get("idFlowCuti"));
            r.addProperty("sisaCuti", p.get("sisaCuti").getAsString());
            r.add("nipAtasan", atasan.get("nip"));
            r.add("nmAtasan", atasan.get("nama"));
            r.add("kdUnitOrganisasiAtasan", atasan.get("kdUnitOrganisasi"));
            r.add("nmUnitOrganisasiAtasan", atasan.get("nmUnitOrganisasi"));
        }
        return r;
    }

    private static int hariKerja(Calendar awal, Calendar akhir) {
        Calendar day = (Calendar) awal.clone();
        int n = 0;
        while (!day.after(akhir)) {
            int dow = day.get(Calendar.DAY_OF_WEEK);
            if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY) {
                n++;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return n;
    }

    /** a dd-MM-yyyy date, or null */
    private static Calendar date(String text) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        format.setLenient(false);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(text));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Reply result(String success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- CEISA Connect

    private Reply sso(Call call) {
        if (!apiKey.equals(call.header("briratra-api-key"))) {
            return refused("API key tidak valid");
        }
        if (call.is("POST", SSO + ".html")) {
            return "sign-qr".equals(call.param("content")) ? signQr(call) : refused("Content tidak dikenal");
        }
        String[] part = call.path.substring(SSO.length() + 1).split("/");
        if (!call.method.equals("GET")) {
            return Reply.status(405, "GET only");
        }
        if (part[0].equals("greeting")) {
            JsonObject reply = greeting.deepCopy();
            reply.addProperty("result", "ok");
            return Reply.json(reply);
        }
        JsonObject officer = part.length > 1 ? pegawai.get(part[1]) : null;
        if (part[0].equals("infoconnect")) {
            // the app shows "result" when it is not ok
            if (officer == null) {
                JsonObject reply = new JsonObject();
                reply.addProperty("result", "NIP tidak terdaftar");
                return Reply.json(reply);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "ok");
            reply.addProperty("title", "CEISA Connect - " + officer.get("nama").getAsString());
            reply.addProperty("isiInfo", info + "<p>Login web aktif: <b>" + active(officer).size() + "</b></p>");
            return Reply.json(reply);
        }
        if (!part[0].equals("ceisatoken") && !part[0].equals("activelogin")) {
            return Reply.status(404, "no such path " + call.path);
        }
        if (officer == null) {
            return refused("NIP tidak terdaftar");
        }
        if (!activated(officer, call.header("token"))) {
            return refused("Perangkat belum diaktivasi");
        }
        if (part[0].equals("activelogin")) {
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "ok");
            reply.add("listActive", active(officer));
            return Reply.json(reply);
        }
        if (part.length < 3 || !part[2].equals(officer.get("kdKantor").getAsString())) {
            return refused("Kantor tidak sesuai dengan NIP");
        }
        return token();
    }

    /** signs the waiting web login of the QR code in with the officer, office and device sent */
    private Reply signQr(Call call) {
        JsonObject officer = pegawai.get(value(call, "txtNip"));
        if (officer == null) {
            return refused("NIP tidak terdaftar");
        }
        if (!activated(officer, call.param("txtKeyCode"))) {
            return refused("Perangkat belum diaktivasi");
        }
        if (!officer.get("kdKantor").getAsString().equals(value(call, "txtKdkantor"))) {
            return refused("Kantor tidak sesuai dengan NIP");
        }
        JsonObject login = webLogin.get(value(call, "txtQr"));
        if (login == null) {
            return refused("QR Code tidak dikenal");
        }
        if (login.has("nip")) {
            return refused("QR Code sudah digunakan");
        }
        login.addProperty("nip", officer.get("nip").getAsString());
        login.addProperty("kdKantor", value(call, "txtKdkantor"));
        login.addProperty("deviceId", value(call, "txtDeviceId"));
        login.addProperty("deviceInfo", value(call, "txtDeviceOs"));
        login.addProperty("lat", value(call, "txtLat"));
        login.addProperty("lng", value(call, "txtLng"));
        login.addProperty("wkLogin", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        login.addProperty("loginWith", "QR Code");
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "ok");
        return Reply.json(reply);
    }

    /** a new one-time token of 8 characters for the officer and office, valid 5 minutes */
    private Reply token() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            token.append(chars.charAt(random.nextInt(chars.length())));
        }
        JsonObject t = new JsonObject();
        t.addProperty("result", "ok");
        t.addProperty("token", token.toString());
        t.addProperty("wkExpired", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + 5 * 60 * 1000)));
        return Reply.json(t);
    }

    /** the key is the session token that the core SSO sign-in (the activation) gave this officer */
    private static boolean activated(JsonObject officer, String key) {
        return officer.get("nip").getAsString().equals(Backend.start().service(CoreService.class).sessionNip(key));
    }

    private JsonArray active(JsonObject officer) {
        JsonArray list = new JsonArray();
        for (JsonObject login : webLogin.values()) {
            if (login.has("nip") && login.get("nip").getAsString().equals(officer.get("nip").getAsString())) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"wkLogin", "ipLogin", "kdKantor", "kdAplikasi", "idUserSession",
                        "deviceInfo", "loginWith"}) {
                    row.add(key, login.get(key));
                }
                list.add(row);
            }
        }
        return list;
    }

    private static Reply refused(String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "error");
        o.addProperty("detail", detail);
        return Reply.json(o);
    }
}
