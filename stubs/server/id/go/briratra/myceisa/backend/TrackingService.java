/*
 * Routes each call by path prefix to a handler that answers from the seeded store, a single
 * JsonObject of named arrays, and returns null for any path outside /public/tracking/ and
 * /tracking/, so other services can take it. Look-ups filter those arrays by the sent parameters
 * and reply with copies or newly built rows. The FTZ saves (packages, container, gate status)
 * write into the stored rows themselves, because byField and ftzDokumen return the live objects,
 * so later look-ups on the same instance show the change. The billing, SAPP and e-seal paths first
 * check the method and an API key, which is matched against any header value, or for e-seal
 * against one named header, and reply 405 or 401 before any look-up.
 */
package id.go.briratra.myceisa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the tracking area's backend services (tracking of customs, excise, TPB, FTZ and
 * manifest documents, FTZ gate, billing, SAPP and e-seal), which can't be had here. Answers from an
 * in-memory store seeded from the "TrackingService" section of seed.json: look-ups filter by the
 * parameters sent, saves change the store, and missing or wrong parameters get the error replies
 * the screens check for.
 *
 * Paths: /public/tracking/{pabean,cukai,tpb,manifes} (form posts joined to url_public),
 * /tracking/ftz (FTZ service, the form's "content" says what to do), /tracking/findKodeBilling,
 * /tracking/perben/... (billing, offices, SAPP PDFs), /tracking/sapp/... and /tracking/eseal-ws/...
 */
public class TrackingService implements Service {

    /** the API keys of res/values/strings_tracking.xml */
    static final String BILLING_KEY = "perben-billing-key";
    static final String SAPP_KEY = "perben-sapp-key";
    static final String ESEAL_KEY = "eseal-key";

    private final JsonObject store;

    public TrackingService(JsonObject seed) {
        this.store = seed;
    }

    @Override
    public Reply handle(Call call) throws Exception {
        String p = call.path;
        if (p.startsWith("/public/tracking/")) {
            return publicTracking(call, p.substring("/public/tracking/".length()));
        } else if (p.equals("/tracking/ftz")) {
            return ftz(call);
        } else if (p.equals("/tracking/findKodeBilling")) {
            return findKodeBilling(call);
        } else if (p.startsWith("/tracking/perben/")) {
            return perben(call, p.substring("/tracking/perben/".length()));
        } else if (p.startsWith("/tracking/sapp/")) {
            return sapp(call, p.substring("/tracking/sapp/".length()));
        } else if (p.startsWith("/tracking/eseal-ws/")) {
            return eseal(call, p.substring("/tracking/eseal-ws/".length()));
        } else if (p.startsWith("/tracking/")) {
            return Reply.status(404, "no such tracking path: " + p);
        }
        return null;
    }

    // ------------------------------------------------------------------ tracking (url_public)

    private Reply publicTracking(Call call, String what) {
        if (!call.method.equals("POST")) {
            return Reply.status(405, "POST only");
        }
        switch (what) {
            case "pabean":
                return pabean(call);
            case "cukai":
                return cukai(call);
            case "tpb":
                return trackingTpb(call, array("tpb"));
            case "manifes":
                return manifes(call);
            default:
                return Reply.status(404, "no such tracking service: " + what);
        }
    }

    /** PIB/PEB tracking: by document, NPWP, year, month and optionally CAR or registration number. */
    private Reply pabean(Call call) {
        String npwp = blank(call.param("npwp"));
        String doc = blank(call.param("doc"));
        if (!"trackingPabean".equals(call.param("content"))) {
            return failure("Parameter content tidak dikenal");
        }
        if (npwp.isEmpty()) {
            return failure("NPWP wajib diisi");
        }
        if (!doc.equals("PIB") && !doc.equals("PEB")) {
            return failure("Jenis dokumen tidak dikenal");
        }
        String tahun = blank(call.param("tahun"));
        String bulan = blank(call.param("bulan"));
        String cari = blank(call.param("cari"));
        String param = blank(call.param("param"));
        JsonArray detail = new JsonArray();
        for (JsonObject d : objects(array("pabean"))) {
            String tanggal = str(d, "tanggal");
            if (!doc.equals(str(d, "doc")) || !npwp.equals(str(d, "npwp")) || !tanggal.startsWith(tahun)
                    || (!bulan.isEmpty() && !tanggal.startsWith(tahun + "-" + bulan))) {
                continue;
            }
            if ((cari.equals("car") && !param.equals(str(d, "aju")))
                    || ((cari.equals("no_pib") || cari.equals("no_daftar")) && !param.equals(str(d, "noDaftar")))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"aju", "npwp", "perusahaan", "status"}) {
                row.add(k, d.get(k));
            }
            row.add("detil", d.get("detil"));
            detail.add(row);
        }
        return found(detail);
    }

    /** Excise process tracking by process id. */
    private Reply cukai(Call call) {
        if (!"pegawai".equals(call.param("txtAccess"))) {
            return failure("Akses tidak dikenal");
        }
        String idProses = blank(call.param("idProses")).trim();
        JsonArray detail = new JsonArray();
        for (JsonObject d : objects(array("cukai"))) {
            if (str(d, "idProses").equals(idProses)) {
                detail.add(d.deepCopy());
            }
        }
        return found(detail);
    }

    /** TPB and FTZ tracking: by NPWP, year and optionally aju ("No.Aju") or registration number. */
    private Reply trackingTpb(Call call, JsonArray documents) {
        if (!"trackingTpb".equals(call.param("content"))) {
            return failure("Parameter content tidak dikenal");
        }
        String npwp = blank(call.param("npwp"));
        if (npwp.isEmpty()) {
            return failure("NPWP wajib diisi");
        }
        String tahun = blank(call.param("tahun"));
        String cari = blank(call.param("cari"));
        String param = blank(call.param("param"));
        JsonArray detail = new JsonArray();
        for (JsonObject d : objects(documents)) {
            if (!npwp.equals(str(d, "npwp")) || !str(d, "tglDaftar").startsWith(tahun)) {
                continue;
            }
            if ((cari.equals("No.Aju") && !param.equals(str(d, "car")))
                    || (cari.equals("No.Daftar") && !param.equals(str(d, "noDaftar")))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"car", "kdDok", "nmPengusaha", "status", "noDaftar", "tglDaftar", "npwp", "detil"}) {
                row.add(k, d.get(k).deepCopy());
            }
            detail.add(row);
        }
        return found(detail);
    }

    /** doc 1: the responses of a voyage; doc 2: one B/L of a voyage by host B/L number. */
    private Reply manifes(Call call) {
        String noVoy = blank(call.param("noVoy"));
        String kdKantor = blank(call.param("kdKantor"));
        if (noVoy.isEmpty() || kdKantor.isEmpty()) {
            return failure("Nomor voyage dan kantor wajib diisi");
        }
        if ("1".equals(call.param("doc"))) {
            String tglVoy = blank(call.param("tglVoy"));
            JsonArray respon = new JsonArray();
            for (JsonObject d : objects(array("manifesStatus"))) {
                if (noVoy.equals(str(d, "noVoy")) && kdKantor.equals(str(d, "kdKantor"))
                        && (tglVoy.isEmpty() || tglVoy.equals(str(d, "tglVoy")))) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"aju", "nomor", "wkRespon", "status", "kapal", "uraian"}) {
                        row.add(k, d.get(k));
                    }
                    respon.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", respon.size() > 0);
            reply.add("respon", respon);
            return Reply.json(reply);
        } else if ("2".equals(call.param("doc"))) {
            String noBl = blank(call.param("noBl"));
            String tglBl = blank(call.param("tglBl"));
            JsonArray detail = new JsonArray();
            for (JsonObject d : objects(array("manifesBl"))) {
                if (noVoy.equals(str(d, "noVoyage")) && kdKantor.equals(str(d, "kdKantor")) && noBl.equals(str(d, "noHostBl"))
                        && (tglBl.isEmpty() || tglBl.equals(str(d, "tglHostBl")))) {
                    detail.add(d.deepCopy());
                }
            }
            return found(detail);
        }
        return failure("Parameter doc tidak dikenal");
    }

    // ------------------------------------------------------------------ FTZ gate service

    private Reply ftz(Call call) {
        if (!call.method.equals("POST")) {
            return Reply.status(405, "POST only");
        }
        String content = blank(call.param("content"));
        switch (content) {
            case "trackingTpb":
                JsonArray documents = new JsonArray();
                for (JsonObject d : objects(array("ftzDokumen"))) {
                    documents.add(ftzTracking(d));
                }
                return trackingTpb(call, documents);
            case "getFtzGateIn":
                return ftzGateIn(call);
            case "cekKontainer": {
                JsonObject dokumen = ftzDokumen(call.param("idHeader"));
                if (dokumen == null) {
                    return failure("Dokumen tidak ditemukan");
                }
                JsonObject reply = succeeded();
                reply.addProperty("message", String.valueOf(byField(array("ftzKontainer"), "idHeader", call.param("idHeader")).size()));
                return Reply.json(reply);
            }
            case "getTpbKontainer":
                return withDetail(byField(array("ftzKontainer"), "idHeader", call.param("idHeader")));
            case "getFtzKontainer": {
                JsonArray kontainer = byField(array("ftzKontainer"), "idKontainer", call.param("idKontainer"));
                return kontainer.size() == 0 ? failure("Kontainer tidak ditemukan") : withDetail(kontainer);
            }
            case "getTpbKemasan":
                return withDetail(byField(array("ftzKemasan"), "idHeader", call.param("idHeader")));
            case "simpanKemasan":
                return simpanKemasan(call);
            case "simpanKontainer":
                return simpanKontainer(call);
            case "simpanStatusGate":
                return simpanStatusGate(call);
            default:
                return failure("Parameter content tidak dikenal");
        }
    }

    /** The FTZ documents of an office that have no gate-in yet, with the keys of the gate document rows. */
    private Reply ftzGateIn(Call call) {
        String kodeKantor = blank(call.param("kodeKantor"));
        if (kodeKantor.isEmpty()) {
            return failure("Kode kantor wajib diisi");
        }
        JsonArray detail = new JsonArray();
        for (JsonObject d : objects(array("ftzDokumen"))) {
            if (kodeKantor.equals(str(d, "kodeKantor")) && isNull(d, "waktuGateIn")) {
                JsonObject row = d.deepCopy();
                row.remove("detil");
                row.remove("waktuGateIn");
                row.remove("nipGateIn");
                detail.add(row);
            }
        }
        return withDetail(detail);
    }

    /** An FTZ document under the keys of the TPB tracking rows. */
    private JsonObject ftzTracking(JsonObject d) {
        JsonObject row = new JsonObject();
        row.add("car", d.get("nomorAju"));
        row.add("kdDok", d.get("kodeDokumen"));
        row.add("nmPengusaha", d.get("namaPerusahaan"));
        row.add("status", d.get("namaProses"));
        row.add("noDaftar", d.get("nomorDaftar"));
        row.add("tglDaftar", d.get("tanggalDaftar"));
        row.add("npwp", d.get("npwp"));
        row.add("detil", d.get("detil"));
        return row;
    }

    /** Gate-in of the packages: data holds {"detail": [Kemasan, ...]} with the form's time and remark. */
    private Reply simpanKemasan(Call call) {
        JsonArray detail;
        try {
            detail = JsonParser.parseString(call.param("data")).getAsJsonObject().getAsJsonArray("detail");
        } catch (RuntimeException e) {
            return failure("Parameter data tidak valid");
        }
        if (detail == null || detail.size() == 0) {
            return failure("Parameter data tidak valid");
        }
        JsonObject reply = succeeded();
        for (JsonObject sent : objects(detail)) {
            JsonObject kemasan = null;
            for (JsonObject k : objects(byField(array("ftzKemasan"), "idHeader", str(sent, "idHeader")))) {
                if (str(k, "idKemasan").equals(str(sent, "idKemasan"))) {
                    kemasan = k;
                }
            }
            if (kemasan == null) {
                reply.addProperty("message", "Kemasan " + str(sent, "idKemasan") + " tidak ditemukan");
                return Reply.json(reply);
            }
            kemasan.add("waktuIn", sent.get("waktuGateIn"));
            kemasan.add("keterangan", sent.get("keterangan"));
            kemasan.add("nipIn", sent.get("nipGateIn"));
            kemasan.add("kesesuaian", sent.has("kesesuaianDokumen") ? sent.get("kesesuaianDokumen") : JsonNull.INSTANCE);
        }
        reply.addProperty("message", "true");
        return Reply.json(reply);
    }

    /**
     * Gate-in of one container: time "dd/MM/yyyy HH:mm", remark and officer. The time is kept the
     * way the service gives its container times (waktuOut): "yyyy-MM-dd'T'HH:mm:ss.SSS".
     */
    private Reply simpanKontainer(Call call) {
        JsonArray found = byField(array("ftzKontainer"), "idKontainer", call.param("idKontainer"));
        Date waktu = date(blank(call.param("waktuGateIn")), "dd/MM/yyyy HH:mm");
        if (found.size() == 0) {
            return failure("Kontainer tidak ditemukan");
        }
        if (waktu == null) {
            return failure("Waktu gate in tidak valid");
        }
        JsonObject kontainer = found.get(0).getAsJsonObject();
        kontainer.addProperty("waktuIn", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT).format(waktu));
        kontainer.addProperty("keterangan", blank(call.param("keterangan")));
        kontainer.addProperty("nipIn", blank(call.param("nipGateIn")));
        JsonObject reply = succeeded();
        reply.addProperty("message", "true");
        return Reply.json(reply);
    }

    /** The gate status of a document: the process it moves to, by whom and when. */
    private Reply simpanStatusGate(Call call) {
        JsonObject dokumen = ftzDokumen(call.param("idHeader"));
        if (dokumen == null) {
            return failure("Dokumen tidak ditemukan");
        }
        String kodeProses = blank(call.param("kodeProses"));
        String nip = blank(call.param("nipMulai"));
        if (kodeProses.isEmpty() || nip.isEmpty()) {
            return failure("Kode proses dan NIP wajib diisi");
        }
        String waktu = blank(call.param("wkMulai")).trim();
        if (waktu.isEmpty()) {
            // container documents have no time row on the form: the gate time is the server's
            waktu = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(new Date());
        }
        dokumen.addProperty("prosesAwal", blank(call.param("prosesAwal")));
        dokumen.addProperty("kodeProses", kodeProses);
        dokumen.addProperty("namaProses", "GATE IN FTZ");
        dokumen.addProperty("waktuGateIn", waktu);
        dokumen.addProperty("nipGateIn", nip);
        JsonObject status = new JsonObject();
        status.addProperty("wkRespon", waktu);
        status.addProperty("namaRespon", "GATE IN FTZ");
        dokumen.getAsJsonArray("detil").add(status);
        return Reply.json(succeeded());
    }

    private JsonObject ftzDokumen(String idHeader) {
        JsonArray found = byField(array("ftzDokumen"), "idHeader", idHeader);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    // ------------------------------------------------------------------ billing

    /** Look-up by billing code (POST, the code in the query). */
    private Reply findKodeBilling(Call call) {
        String kode = blank(call.query.get("kodeBilling"));
        JsonArray list = new JsonArray();
        for (JsonObject b : objects(byField(array("billing"), "kodeBilling", kode))) {
            JsonObject row = new JsonObject();
            row.add("kodeBilling", b.get("kodeBilling"));
            row.add("tglExp", b.get("tanggalExpired"));
            row.add("npwp", b.get("idWajibBayar"));
            row.add("totalBayar", b.get("totalTagihan"));
            row.add("kantor", b.get("kantor"));
            row.add("kodeDokumen", b.get("jenisDokumen"));
            row.add("noDokumen", b.get("nomorDokumen"));
            row.add("tglDokumen", b.get("tanggalDokumen"));
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", list.size() > 0 ? "OK" : "NOT_FOUND");
        reply.addProperty("message", list.size() > 0 ? "success" : "Kode billing " + kode + " tidak ditemukan");
        reply.add("billingList", list);
        return Reply.json(reply);
    }

    private Reply perben(Call call, String what) {
        if (what.equals("jasper/get-file-jasper")) {
            return jasper(call);
        }
        if (!call.method.equals("GET")) {
            return Reply.status(405, "GET only");
        }
        boolean billingKey = call.headers.containsValue(BILLING_KEY);
        if (what.equals("referensi/kantor")) {
            if (!billingKey && !call.headers.containsValue(SAPP_KEY)) {
                return Reply.status(401, "unauthorized");
            }
            return kantor(call);
        }
        if (!billingKey) {
            return Reply.status(401, "unauthorized");
        }
        if (what.equals("billing/browse")) {
            return browseBilling(call);
        } else if (what.equals("billing/detail")) {
            return detailBilling(call);
        }
        return Reply.status(404, "no such perben path: " + what);
    }

    /** Offices whose code starts with the search text. */
    private Reply kantor(Call call) {
        String search = blank(call.param("search"));
        if (blank(call.param("kantor")).isEmpty()) {
            return message("Parameter kantor wajib diisi");
        }
        JsonArray data = new JsonArray();
        for (JsonObject k : objects(array("kantor"))) {
            if (str(k, "kodeKantor").startsWith(search)) {
                data.add(k.deepCopy());
            }
        }
        return success(data);
    }

    /** Billings of an office between two dates (dd-MM-yyyy, both included). */
    private Reply browseBilling(Call call) {
        Date start = date(call.param("start"), "dd-MM-yyyy");
        Date end = date(call.param("end"), "dd-MM-yyyy");
        if (start == null || end == null) {
            return Reply.status(400, "tanggal tidak valid");
        }
        String kodeKantor = blank(call.param("kodeKantor"));
        JsonArray data = new JsonArray();
        for (JsonObject b : objects(array("billing"))) {
            Date tanggal = date(str(b, "tanggalBilling"), "dd-MM-yyyy");
            if (kodeKantor.equals(str(b, "kodeKantor")) && !tanggal.before(start) && !tanggal.after(end)) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"idBilling", "kodeBilling", "tanggalBilling", "status", "idWajibBayar",
                        "namaWajibBayar", "kantor", "tanggalExpired"}) {
                    row.add(k, b.get(k));
                }
                data.add(row);
            }
        }
        return success(data);
    }

    /** One billing with its levies and history. */
    private Reply detailBilling(Call call) {
        JsonArray found = byField(array("billing"), "idBilling", call.param("idBilling"));
        if (found.size() == 0) {
            return message("Billing tidak ditemukan");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "success");
        reply.add("data", found.get(0).deepCopy());
        return Reply.json(reply);
    }

    // ------------------------------------------------------------------ SAPP

    private Reply sapp(Call call, String what) {
        if (!call.method.equals("GET")) {
            return Reply.status(405, "GET only");
        }
        if (!call.headers.containsValue(SAPP_KEY)) {
            return Reply.status(401, "unauthorized");
        }
        if (what.equals("browse")) {
            return browseSapp(call);
        }
        JsonArray found = byField(array("sapp"), "idHeader", call.param("idHeader"));
        if (!what.equals("mutasi") && !what.equals("history")) {
            return Reply.status(404, "no such sapp path: " + what);
        }
        if (found.size() == 0) {
            return message("Dokumen tidak ditemukan");
        }
        return success(found.get(0).getAsJsonObject().getAsJsonArray(what).deepCopy());
    }

    /** SAPP documents of a monitoring and an issuing office, dated between two dates; none gives data null. */
    private Reply browseSapp(Call call) {
        Date start = date(call.param("start"), "dd-MM-yyyy");
        Date end = date(call.param("end"), "dd-MM-yyyy");
        if (!"ALL".equals(call.param("browse")) || start == null || end == null) {
            return Reply.status(400, "parameter tidak valid");
        }
        JsonArray data = new JsonArray();
        for (JsonObject s : objects(array("sapp"))) {
            Date tanggal = date(str(s, "tanggalDokumen"), "dd-MM-yyyy");
            if (blank(call.param("kodeKantor")).equals(str(s, "kodeKantorMonitor"))
                    && blank(call.param("kodeKantorPenerbit")).equals(str(s, "kodeKantorPenerbit"))
                    && !tanggal.before(start) && !tanggal.after(end)) {
                JsonObject row = s.deepCopy();
                row.remove("mutasi");
                row.remove("history");
                data.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "success");
        reply.add("data", data.size() == 0 ? JsonNull.INSTANCE : data);
        return Reply.json(reply);
    }

    /** The PDF of a SAPP document or one of its mutations, made from the stored document. */
    private Reply jasper(Call call) {
        if (!call.headers.containsValue(SAPP_KEY)) {
            return Reply.status(401, "unauthorized");
        }
        JsonArray found = byField(array("sapp"), "idHeader", call.param("idHeader"));
        String fileName = blank(call.param("fileName"));
        if (found.size() == 0 || fileName.isEmpty()) {
            return Reply.status(404, "dokumen tidak ditemukan");
        }
        JsonObject s = found.get(0).getAsJsonObject();
        return Reply.bytes(pdf(fileName + " " + str(s, "nomorDokumen") + " " + str(s, "namaPerusahaan")), "application/pdf");
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 12 Tf 50 780 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ e-seal

    private Reply eseal(Call call, String what) {
        if (!call.method.equals("GET")) {
            return Reply.status(405, "GET only");
        }
        if (!ESEAL_KEY.equals(call.header("briratra-api-key"))) {
            JsonObject reply = new JsonObject();
            reply.addProperty("detail", "unauthorized");
            return Reply.status(401, reply);
        }
        if (what.equals("eseal/no-aju-list-dx")) {
            return esealList(call);
        } else if (what.equals("position/list-dx")) {
            return alertList();
        } else if (what.startsWith("position/history-no-aju/")) {
            return history(what.substring("position/history-no-aju/".length()));
        } else if (what.equals("eseal/get-dok-pabean/")) {
            JsonArray found = byField(array("dokPabean"), "nomorAju", call.param("nomor_aju"));
            JsonObject reply = new JsonObject();
            reply.add("item", found.size() == 0 ? JsonNull.INSTANCE : found.get(0).deepCopy());
            if (found.size() == 0) {
                reply.addProperty("detail", "Dokumen tidak ditemukan");
            }
            return Reply.json(reply);
        }
        return Reply.status(404, "no such e-seal path: " + what);
    }

    /** The e-seal shipments with their latest position, filtered by the query and paged. */
    private Reply esealList(Call call) {
        JsonArray items = new JsonArray();
        for (JsonObject e : objects(array("eseal"))) {
            JsonObject item = header(e);
            JsonElement latest = item.get("latestPosition");
            JsonObject position = latest.isJsonNull() ? new JsonObject() : latest.getAsJsonObject();
            if (contains(item, "tpsAsal", call.param("tpsAsal")) && contains(item, "tpsTujuan", call.param("tpsTujuan"))
                    && contains(item, "nomorAju", call.param("nomorAju")) && contains(item, "noKontainer", call.param("noKontainer"))
                    && contains(item, "noEseal", call.param("noEseal")) && contains(position, "statusAlert", call.param("statusAlert"))
                    && contains(position, "kota", call.param("kota"))) {
                items.add(item);
            }
        }
        int size = call.param("size") == null ? items.size() : Integer.parseInt(call.param("size"));
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            paged.add(items.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("items", paged);
        return Reply.json(reply);
    }

    /** The latest positions that carry an alert, with the seal and the shipment nested. */
    private Reply alertList() {
        JsonArray items = new JsonArray();
        for (JsonObject e : objects(array("eseal"))) {
            JsonElement latest = header(e).get("latestPosition");
            if (latest.isJsonNull() || latest.getAsJsonObject().get("statusAlert").isJsonNull()) {
                continue;
            }
            JsonObject item = latest.getAsJsonObject().deepCopy();
            item.add("idEseal", e.get("idEseal"));
            JsonObject seal = new JsonObject();
            for (String k : new String[]{"idEseal", "noEseal", "idVendor"}) {
                seal.add(k, e.get(k));
            }
            seal.add("vendor", e.get("namaVendor"));
            item.add("td_eseal", seal);
            JsonObject start = new JsonObject();
            for (String k : new String[]{"idEseal", "noKontainer", "jnsKontainer", "ukKontainer", "noPolisi", "tpsAsal", "tpsTujuan", "idVendor"}) {
                start.add(k, e.get(k));
            }
            start.add("noAju", e.get("nomorAju"));
            item.add("td_tracking_start", start);
            JsonObject vendor = new JsonObject();
            vendor.add("idVendor", e.get("idVendor"));
            vendor.add("namaVendor", e.get("namaVendor"));
            item.add("tr_eseal_vendor", vendor);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        return Reply.json(reply);
    }

    /** The route of one shipment, path "{nomorAju}/{noEseal}/{idVendor}", oldest point first. */
    private Reply history(String path) {
        int last = path.lastIndexOf('/');
        int middle = last < 0 ? -1 : path.lastIndexOf('/', last - 1);
        JsonArray items = new JsonArray();
        if (middle > 0) {
            String aju = path.substring(0, middle);
            String noEseal = path.substring(middle + 1, last);
            String idVendor = path.substring(last + 1);
            for (JsonObject e : objects(array("eseal"))) {
                if (str(e, "nomorAju").equals(aju) && str(e, "noEseal").equals(noEseal) && str(e, "idVendor").equals(idVendor)) {
                    for (JsonObject point : objects(e.getAsJsonArray("route"))) {
                        JsonObject item = new JsonObject();
                        for (String k : new String[]{"latitude", "longitude", "statusAlert", "wkRekam"}) {
                            item.add(k, point.get(k));
                        }
                        items.add(item);
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        if (items.size() == 0) {
            reply.addProperty("detail", "Data tidak ditemukan");
        }
        return Reply.json(reply);
    }

    /** A shipment as the list gives it: its fields and the last point of its route (or null). */
    private static JsonObject header(JsonObject e) {
        JsonObject item = e.deepCopy();
        item.remove("route");
        JsonArray route = e.getAsJsonArray("route");
        item.add("latestPosition", route.size() == 0 ? JsonNull.INSTANCE : route.get(route.size() - 1).deepCopy());
        return item;
    }

    /** an empty or absent filter matches everything; else the field contains it, any case */
    private static boolean contains(JsonObject o, String key, String filter) {
        return filter == null || filter.isEmpty()
                || str(o, key).toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT));
    }

    // ------------------------------------------------------------------ helpers

    private JsonArray array(String name) {
        return store.getAsJsonArray(name);
    }

    private static Iterable<JsonObject> objects(JsonArray array) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** the rows whose field equals the value (the rows themselves, not copies) */
    private static JsonArray byField(JsonArray array, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonObject o : objects(array)) {
            if (value != null && value.equals(str(o, field))) {
                found.add(o);
            }
        }
        return found;
    }

    /** a field as text, "" when absent or null */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isNull(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().isEmpty();
    }

    private static String blank(String s) {
        return s == null ? "" : s;
    }

    private static Date date(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** {success: true, message: ""} */
    private static JsonObject succeeded() {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", "");
        return reply;
    }

    /** {success: true, detail: [...]}, also for no rows */
    private static Reply withDetail(JsonArray rows) {
        JsonObject reply = succeeded();
        reply.add("detail", rows.deepCopy());
        return Reply.json(reply);
    }

    /** {success: true, detail: [...]} or, for no rows, {success: false, message: "Data tidak ditemukan"} */
    private static Reply found(JsonArray detail) {
        return detail.size() == 0 ? failure("Data tidak ditemukan") : withDetail(detail);
    }

    private static Reply failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return Reply.json(reply);
    }

    private static Reply success(JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "success");
        reply.add("data", data);
        return Reply.json(reply);
    }

    private static Reply message(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        return Reply.json(reply);
    }
}
