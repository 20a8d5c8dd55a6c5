/*
 * Serves the gate and CK5 HTTP paths from in-memory lists of JSON objects, which reset fills with
 * copies taken from a private copy of the seed object. handle routes each call by method and path:
 * the CK5 look-up is answered before the briratra-api-key header is checked, and every other
 * /gate/ path needs that header. The list paths filter documents, containers or packages and page
 * the result through halaman. A PUT rekam call writes the gate time, officer and sent fields onto
 * the matching container or package. A POST to the status path stores a status record and moves
 * the document's kodeProses to the next step that berikut finds in ALUR_TPB for its document code,
 * or to "0" when no step is left.
 */
package id.go.briratra.myceisa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the gate service (TPS and TPB gates) and the CK5 look-up of the public excise
 * service. Gate officers and their roles, gate documents with their containers and packages, and
 * CK5 documents come from the "GateService" section of seed.json. Container and package records
 * (PUT) and document status records (POST) change the store: the gate times and officer are kept
 * on the item, and a recorded status moves the document on to its next process (TPB: gate-in,
 * unloading, stuffing, area transit, gate-out, those its document code goes through; TPS: done),
 * so the lists show the new state.
 *
 * Paths (strings_gate.xml): /gate/api/gate-type, /gate/mobile/qr, /gate/api/dokumen/tpb,
 * /gate/api/dokumen/{gate-in|gate-out}, /gate/api/dokumen/kontainer/{no},
 * /gate/api/dokumen/daftar/{no}/{yyyy-MM-dd}, /gate/api/kontainer, /gate/api/kemasan,
 * /gate/api/kontainer/rekam, /gate/api/kemasan/rekam, /gate/api/status, /public/gate/ck5.
 * Every /gate/ request must carry the header briratra-api-key: gate-mobile.
 */
public class GateService implements Service {

    private static final String API = "/gate/api/";
    private static final String API_KEY = "gate-mobile";
    private static final String SUKSES = "Sukses, Data Berhasil Diupdate";

    private static final String[] DOKUMEN_FIELDS = {"idHeader", "idProses", "kodeDokumen", "namaDokumen", "kodeKantor",
            "kodeJalur", "nomorAju", "nomorDaftar", "idPerusahaan", "kodeProses", "namaProses", "npwp", "nip",
            "namaPerusahaan", "jumlahKontainer", "nomorKontainer", "tanggalDaftar", "waktuAreaTransit", "waktuBongkar",
            "waktuStuffing", "waktuMulaiPfpd", "waktuTerimaHardcopy"};
    private static final String[] KONTAINER_FIELDS = {"idKontainer", "idHeader", "kesesuaianDokumen", "keterangan",
            "kodeTipeKontainer", "latitude", "longitude", "nomorKontainer", "nomorPolisi", "nomorPolisiGateMandiri",
            "nomorSegel", "nomorSegelGateMandiri", "seriKontainer", "urlImage", "nipGateIn", "waktuGateIn", "nipGateOut",
            "waktuGateOut", "nipNotifTpb", "waktuNotifTpb", "waktuRekamGateMandiri", "namaTipeKontainer",
            "namaUkuranKontainer", "kodeUkuranKontainer", "kodeJenisKontainer"};
    private static final String[] KEMASAN_FIELDS = {"idKemasan", "idHeader", "jumlahKemasan", "kesesuaianDokumen",
            "keterangan", "kodeJenisKemasan", "latitude", "longitude", "merkKemasan", "nomorPolisi",
            "nomorPolisiGateMandiri", "nomorSegel", "nomorSegelGateMandiri", "seriKemasan", "urlImage", "nipGateIn",
            "waktuGateIn", "nipGateOut", "waktuGateOut", "nipNotifTpb", "waktuNotifTpb", "waktuRekamGateMandiri",
            "namaKemasan"};

    /** the TPB gate steps in the order a document goes through them */
    private static final String[] ALUR_TPB = {"510", "511", "512", "513", "514"};
    /** process code → process name (the names Utils.getGateProsesType knows); "0": the gate steps are done */
    private static final Map<String, String> NAMA_PROSES = new HashMap<>();
    /** document code → the gate processes it goes through (the app's own table, Utils.getGateProsesType) */
    private static final Map<String, List<String>> PROSES_DOKUMEN = new HashMap<>();

    static {
        NAMA_PROSES.put("500", "gate-in");
        NAMA_PROSES.put("510", "gate-in");
        NAMA_PROSES.put("501", "gate-out");
        NAMA_PROSES.put("514", "gate-out");
        NAMA_PROSES.put("511", "pembongkaran");
        NAMA_PROSES.put("512", "stuffing");
        NAMA_PROSES.put("513", "area-transit");
        NAMA_PROSES.put("0", "selesai");
        proses("gate-in", "30", "33", "331", "16", "23", "27", "40", "262");
        proses("pembongkaran", "33", "16", "23", "27", "40", "262");
        proses("stuffing", "331", "25", "27", "41", "261");
        proses("area-transit", "28");
        proses("gate-out", "331", "20", "28", "16", "23", "25", "27", "41", "261");
    }

    private static void proses(String nama, String... kodeDokumen) {
        for (String kode : kodeDokumen) {
            PROSES_DOKUMEN.computeIfAbsent(kode, k -> new ArrayList<>()).add(nama);
        }
    }

    /** the process a document goes to once the current one is recorded ("0" when none is left) */
    private static String berikut(String kodeProses, String kodeDokumen) {
        List<String> proses = PROSES_DOKUMEN.getOrDefault(kodeDokumen, new ArrayList<>());
        boolean lewat = false;
        for (String kode : ALUR_TPB) {
            if (lewat && proses.contains(NAMA_PROSES.get(kode))) {
                return kode;
            }
            lewat = lewat || kode.equals(kodeProses);
        }
        return "0";
    }

    private final JsonObject seed;
    private final List<JsonObject> petugas = new ArrayList<>();
    private final List<JsonObject> dokumen = new ArrayList<>();
    private final List<JsonObject> kontainer = new ArrayList<>();
    private final List<JsonObject> kemasan = new ArrayList<>();
    private final List<JsonObject> ck5 = new ArrayList<>();
    private final List<JsonObject> status = new ArrayList<>();

    public GateService(JsonObject seed) {
        this.seed = seed.deepCopy();
        reset();
    }

    /** Back to the seeded state (tests start from it). */
    public synchronized void reset() {
        petugas.clear();
        dokumen.clear();
        kontainer.clear();
        kemasan.clear();
        ck5.clear();
        status.clear();
        load(petugas, "petugas");
        load(dokumen, "dokumen");
        load(kontainer, "kontainer");
        load(kemasan, "kemasan");
        load(ck5, "ck5");
    }

    private void load(List<JsonObject> into, String key) {
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                into.add(e.getAsJsonObject().deepCopy());
            }
        }
    }

    @Override
    public Reply handle(Call call) throws Exception {
        if (call.is("POST", "/public/gate/ck5")) {
            return ck5(call);
        }
        if (!call.path.startsWith("/gate/")) {
            return null;
        }
        if (!API_KEY.equals(call.header("briratra-api-key"))) {
            return Reply.status(401, "api key tidak dikenal");
        }
        String p = call.path;
        if (call.is("GET", API + "gate-type")) {
            return gateType(call);
        }
        if (call.is("GET", "/gate/mobile/qr")) {
            return qr(call);
        }
        if (call.is("GET", API + "dokumen/tpb")) {
            return daftarDokumen(call, call.param("kodeProses"), null, null);
        }
        if (call.method.equals("GET") && p.startsWith(API + "dokumen/kontainer/")) {
            return daftarDokumen(call, call.param("kodeProses"), p.substring((API + "dokumen/kontainer/").length()), null);
        }
        if (call.method.equals("GET") && p.startsWith(API + "dokumen/daftar/")) {
            String[] part = p.substring((API + "dokumen/daftar/").length()).split("/");
            if (part.length != 2) {
                return gagalDokumen("Nomor dan tanggal daftar wajib diisi");
            }
            return daftarDokumen(call, call.param("kodeProses"), null, part);
        }
        if (call.method.equals("GET") && p.startsWith(API + "dokumen/")) {
            return dokumenPerProses(call, p.substring((API + "dokumen/").length()));
        }
        if (call.is("GET", API + "kontainer")) {
            return daftarItem(call, kontainer, KONTAINER_FIELDS);
        }
        if (call.is("GET", API + "kemasan")) {
            return daftarItem(call, kemasan, KEMASAN_FIELDS);
        }
        if (call.is("PUT", API + "kontainer/rekam")) {
            return rekamItem(call, kontainer, "idKontainer");
        }
        if (call.is("PUT", API + "kemasan/rekam")) {
            return rekamItem(call, kemasan, "idKemasan");
        }
        if (call.is("POST", API + "status")) {
            return rekamStatus(call);
        }
        return Reply.status(404, "no such path " + call.method + " " + p);
    }

    /** The gate role of the officer at the office. */
    private Reply gateType(Call call) {
        String nip = call.param("nip");
        String kodeKantor = call.param("kodeKantor");
        JsonObject reply = new JsonObject();
        for (JsonObject o : petugas) {
            if (o.get("nip").getAsString().equals(nip) && o.get("kodeKantor").getAsString().equals(kodeKantor)) {
                reply.addProperty("message", "success");
                // the key as the app reads it
                reply.addProperty("dataRolePegawai: ", o.get("role").getAsString());
                return Reply.json(reply);
            }
        }
        reply.addProperty("message", "Pegawai tidak terdaftar sebagai petugas gate di kantor ini");
        return Reply.json(reply);
    }

    /** The document a scanned QR names. */
    private Reply qr(Call call) {
        String idHeader = call.param("idHeader");
        JsonObject reply = new JsonObject();
        if (idHeader == null || idHeader.isEmpty()) {
            reply.addProperty("message", "idHeader wajib diisi");
            return Reply.json(reply);
        }
        reply.addProperty("message", "success");
        reply.addProperty("status", "Ok");
        JsonObject doc = find(dokumen, "idHeader", idHeader);
        reply.add("data", doc == null ? JsonNull.INSTANCE : dokumenView(doc));
        return Reply.json(reply);
    }

    /**
     * The documents of an office in one process, optionally by registration date range,
     * registration number, container number or registration number and date.
     */
    private Reply daftarDokumen(Call call, String kodeProses, String nomorKontainer, String[] daftar) {
        String kodeKantor = call.param("kodeKantor");
        if (kodeKantor == null || kodeKantor.isEmpty() || kodeProses == null || kodeProses.isEmpty()) {
            return gagalDokumen("Parameter kodeKantor dan kodeProses wajib diisi");
        }
        String awal = call.param("tanggalAwal");
        String akhir = call.param("tanggalAkhir");
        String nomorDaftar = call.param("nomorDaftar");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : dokumen) {
            if (!text(d, "kodeKantor").equals(kodeKantor) || !text(d, "kodeProses").equals(kodeProses)) {
                continue;
            }
            String tanggal = text(d, "tanggalDaftar");
            if (awal != null && !awal.isEmpty() && tanggal.compareTo(awal) < 0) {
                continue;
            }
            if (akhir != null && !akhir.isEmpty() && tanggal.compareTo(akhir) > 0) {
                continue;
            }
            if (nomorDaftar != null && !nomorDaftar.isEmpty() && !text(d, "nomorDaftar").contains(nomorDaftar)) {
                continue;
            }
            if (nomorKontainer != null && !punyaKontainer(text(d, "idHeader"), nomorKontainer)) {
                continue;
            }
            if (daftar != null && !(text(d, "nomorDaftar").equals(daftar[0]) && tanggal.equals(daftar[1]))) {
                continue;
            }
            out.add(dokumenView(d));
        }
        return halaman(call, out);
    }

    /** The documents of an office in one gate direction (gate-in / gate-out). */
    private Reply dokumenPerProses(Call call, String namaProses) {
        String kodeKantor = call.param("kodeKantor");
        if (kodeKantor == null || kodeKantor.isEmpty()) {
            return gagalDokumen("Parameter kodeKantor wajib diisi");
        }
        if (!namaProses.equals("gate-in") && !namaProses.equals("gate-out")) {
            return Reply.status(404, "no such path " + call.path);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : dokumen) {
            if (text(d, "kodeKantor").equals(kodeKantor) && namaProses.equals(NAMA_PROSES.get(text(d, "kodeProses")))) {
                out.add(dokumenView(d));
            }
        }
        return halaman(call, out);
    }

    /** one page of a list, by the "page" and "size" parameters */
    private Reply halaman(Call call, List<JsonObject> all) {
        int page = number(call.param("page"), 0);
        int size = number(call.param("size"), 100);
        JsonArray data = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
            data.add(all.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "success");
        reply.addProperty("status", "OK");
        reply.addProperty("total", all.size());
        reply.add("data", data);
        return Reply.json(reply);
    }

    private Reply gagalDokumen(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        reply.addProperty("status", "BAD_REQUEST");
        return Reply.json(reply);
    }

    /** The containers or packages of a document. */
    private Reply daftarItem(Call call, List<JsonObject> items, String[] fields) {
        String idHeader = call.param("idHeader");
        if (idHeader == null || idHeader.isEmpty()) {
            return gagalDokumen("idHeader wajib diisi");
        }
        JsonObject doc = find(dokumen, "idHeader", idHeader);
        String jenisGate = call.param("jenisGate");
        if (jenisGate != null && !jenisGate.equals("bongkar")) {
            return gagalDokumen("jenisGate tidak dikenal: " + jenisGate);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            if (!text(item, "idHeader").equals(idHeader)) {
                continue;
            }
            // to unload: what has passed the gate in
            if (jenisGate != null && text(item, "waktuGateIn").isEmpty()) {
                continue;
            }
            JsonObject view = view(item, fields);
            view.addProperty("kodeProses", doc == null ? null : text(doc, "kodeProses"));
            out.add(view);
        }
        return halaman(call, out);
    }

    /** A container or package passes the gate. */
    private Reply rekamItem(Call call, List<JsonObject> items, String idKey) {
        JsonObject body = body(call);
        if (body == null) {
            return gagalDokumen("Data rekam tidak terbaca");
        }
        String idHeader = text(body, "idHeader");
        String id = text(body, idKey);
        String jenisProses = text(body, "jenisProses");
        String waktuGate = text(body, "waktuGate");
        String nip = !text(body, "nipGate").isEmpty() ? text(body, "nipGate")
                : !text(body, "nipGateIn").isEmpty() ? text(body, "nipGateIn") : text(body, "nipGateOut");
        JsonObject item = null;
        for (JsonObject o : items) {
            if (text(o, idKey).equals(id) && text(o, "idHeader").equals(idHeader)) {
                item = o;
            }
        }
        if (item == null) {
            return gagalDokumen(idKey + " " + id + " tidak ada pada dokumen " + idHeader);
        }
        if (!jenisProses.equals("gate-in") && !jenisProses.equals("gate-out")) {
            return gagalDokumen("jenisProses harus gate-in atau gate-out");
        }
        if (waktuGate.isEmpty() || nip.isEmpty()) {
            return gagalDokumen("waktuGate dan nip wajib diisi");
        }
        String arah = jenisProses.equals("gate-in") ? "In" : "Out";
        item.addProperty("waktuGate" + arah, waktuGate);
        item.addProperty("nipGate" + arah, nip);
        for (String key : new String[]{"nomorPolisi", "nomorSegel", "kesesuaianDokumen", "keterangan", "jumlahTandaPengaman"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                item.addProperty(key, body.get(key).getAsString());
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        reply.addProperty("message", SUKSES);
        return Reply.json(reply);
    }

    /**
     * The document's current gate process is recorded and the document moves on. The callers
     * send the document under "idProses" (most send the idHeader value there) or "idheader".
     */
    private Reply rekamStatus(Call call) {
        JsonObject body = body(call);
        if (body == null) {
            return gagalStatus("Data status tidak terbaca");
        }
        String idProses = text(body, "idProses");
        JsonObject doc = find(dokumen, "idHeader", idProses);
        if (doc == null) {
            doc = find(dokumen, "idHeader", text(body, "idheader"));
        }
        if (doc == null) {
            doc = find(dokumen, "idProses", idProses);
        }
        if (doc == null) {
            return gagalStatus("Dokumen tidak ditemukan");
        }
        if (!text(body, "kodeDokumen").equals(text(doc, "kodeDokumen"))) {
            return gagalStatus("kodeDokumen tidak sesuai dengan dokumen");
        }
        String prosesType = text(body, "prosesType");
        if (prosesType.isEmpty() || prosesType.equals("-1")) {
            return gagalStatus("Proses " + text(doc, "namaProses") + " tidak berlaku untuk dokumen BC "
                    + text(doc, "kodeDokumen"));
        }
        String kodeProses = text(doc, "kodeProses");
        if (kodeProses.equals("0") || !NAMA_PROSES.containsKey(kodeProses)) {
            return gagalStatus("Dokumen tidak dalam proses gate");
        }
        String waktu = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date());
        if (kodeProses.equals("511")) {
            doc.addProperty("waktuBongkar", waktu);
        } else if (kodeProses.equals("512")) {
            doc.addProperty("waktuStuffing", waktu);
        } else if (kodeProses.equals("513")) {
            doc.addProperty("waktuAreaTransit", waktu);
        }
        JsonObject record = body.deepCopy();
        record.addProperty("idHeader", text(doc, "idHeader"));
        record.addProperty("kodeProses", kodeProses);
        record.addProperty("waktuRekam", waktu);
        status.add(record);
        String berikut = berikut(kodeProses, text(doc, "kodeDokumen"));
        doc.addProperty("kodeProses", berikut);
        doc.addProperty("namaProses", NAMA_PROSES.get(berikut));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "oke");
        reply.addProperty("message", SUKSES);
        return Reply.json(reply);
    }

    private Reply gagalStatus(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "gagal");
        reply.addProperty("message", message);
        return Reply.json(reply);
    }

    /** A CK5 document by its process id (typed or scanned), with its goods lines. */
    private Reply ck5(Call call) {
        String idProses = call.param("idProses");
        JsonObject reply = new JsonObject();
        JsonObject doc = idProses == null ? null : find(ck5, "idProses", idProses.trim());
        if (doc == null) {
            reply.addProperty("success", "false");
            reply.addProperty("message", "Dokumen CK5 " + idProses + " tidak ditemukan");
            return Reply.json(reply);
        }
        JsonObject header = doc.deepCopy();
        header.remove("detail");
        header.addProperty("idProses", Integer.parseInt(text(doc, "idProses")));
        JsonObject entry = new JsonObject();
        entry.add("ck5", header);
        entry.add("detail", doc.getAsJsonArray("detail").deepCopy());
        JsonArray detail = new JsonArray();
        detail.add(entry);
        reply.addProperty("success", "true");
        reply.add("detail", detail);
        return Reply.json(reply);
    }

    // ---- the store, for tests

    public synchronized JsonObject dokumen(String idHeader) {
        JsonObject d = find(dokumen, "idHeader", idHeader);
        return d == null ? null : dokumenView(d);
    }

    public synchronized JsonObject kontainer(String idKontainer) {
        JsonObject k = find(kontainer, "idKontainer", idKontainer);
        return k == null ? null : k.deepCopy();
    }

    public synchronized JsonObject kemasan(String idKemasan) {
        JsonObject k = find(kemasan, "idKemasan", idKemasan);
        return k == null ? null : k.deepCopy();
    }

    /** the status records of a document, oldest first */
    public synchronized List<JsonObject> status(String idHeader) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : status) {
            if (text(s, "idHeader").equals(idHeader)) {
                out.add(s.deepCopy());
            }
        }
        return out;
    }

    // ---- helpers

    private JsonObject dokumenView(JsonObject d) {
        JsonObject v = view(d, DOKUMEN_FIELDS);
        String idHeader = text(d, "idHeader");
        int jumlah = 0;
        String nomor = null;
        for (JsonObject k : kontainer) {
            if (text(k, "idHeader").equals(idHeader)) {
                if (jumlah == 0) {
                    nomor = text(k, "nomorKontainer");
                }
                jumlah++;
            }
        }
        v.addProperty("jumlahKontainer", String.valueOf(jumlah));
        v.addProperty("nomorKontainer", nomor);
        return v;
    }

    /** the object with every field the app reads, JSON null where it holds no value */
    private static JsonObject view(JsonObject o, String[] fields) {
        JsonObject v = new JsonObject();
        for (String f : fields) {
            v.add(f, o.has(f) ? o.get(f).deepCopy() : JsonNull.INSTANCE);
        }
        return v;
    }

    private boolean punyaKontainer(String idHeader, String nomorKontainer) {
        for (JsonObject k : kontainer) {
            if (text(k, "idHeader").equals(idHeader) && text(k, "nomorKontainer").equalsIgnoreCase(nomorKontainer)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : list) {
            if (text(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject body(Call call) {
        try {
            JsonElement json = call.json();
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
