package id.go.briratra.myceisa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the LHP Ekspor backend (url_lhpekspor): the tables of the device's lhpekspor.db
 * for one office (LoadData getDataLhpEkspor), the PFP/3D request look-up and report (LoadData
 * getTigaDData, SaveData simpanLhp3D), the PEB examination report (SaveData simpanLhp), the photo
 * upload (SaveFoto, multipart), the request documents (dok3d/NAME) and the attendance of examining
 * officers (LoadData getAbsenPetugas, SaveData simpanAbsenPetugas). Officers, PEBs with their
 * documents and goods, reference lists, drafts, requests, documents and earlier attendance come
 * from the "LhpEksporService" section of seed.json; what the app sends is kept in memory, and the
 * reads show it. Replies are {"success": "success" | "failed", "message": …, "detail": …}, the
 * form the screens check.
 */
public class LhpEksporService implements Service {

    private static final String BASE = "/lhpekspor/";

    // the fields of the app's send model (LhpEksporSendModel, sent as LHPEksporFinal) in the order
    // Gson writes them; seqPeb goes as its own parameter
    private static final String[] LHP_FIELDS = {"jnsPeriksa", "nipPeriksa", "wkMulaiPeriksa", "wkSelesaiPeriksa",
            "lokasiPeriksa", "kdLokasi", "kdKantor", "nipRekam", "nipUpd", "uraian", "wkMulaiRekam", "noNpe", "tglNpe"};

    private final JsonArray pegawai;
    private final JsonArray permohonan;
    private final JsonObject dokumen;
    private final JsonObject tabel;
    private final List<JsonObject> absen = new ArrayList<>();
    private final List<JsonObject> lhp3D = new ArrayList<>();
    private final List<JsonObject> lhp = new ArrayList<>();
    private final List<JsonObject> foto = new ArrayList<>();

    public LhpEksporService(JsonObject seed) {
        pegawai = seed.has("pegawai") ? seed.getAsJsonArray("pegawai") : new JsonArray();
        permohonan = seed.has("permohonan3D") ? seed.getAsJsonArray("permohonan3D") : new JsonArray();
        dokumen = seed.has("dokumen3D") ? seed.getAsJsonObject("dokumen3D") : new JsonObject();
        tabel = seed.has("lhpEkspor") ? seed.getAsJsonObject("lhpEkspor") : new JsonObject();
        if (seed.has("absenPetugas")) {
            for (JsonElement e : seed.getAsJsonArray("absenPetugas")) {
                absen.add(e.getAsJsonObject());
            }
        }
    }

    @Override
    public Reply handle(Call call) throws Exception {
        if (!call.path.startsWith(BASE)) {
            return null;
        }
        if (call.is("POST", BASE + "LoadData")) {
            String content = String.valueOf(call.param("content"));
            if (content.equals("getDataLhpEkspor")) {
                return dataLhp(call.param("kdKantor"));
            } else if (content.equals("getTigaDData")) {
                return tigaD(call.param("noMohon"));
            } else if (content.equals("getAbsenPetugas")) {
                return daftarAbsen(call.param("nip"));
            }
            return failed("Content tidak dikenal");
        }
        if (call.is("POST", BASE + "SaveData")) {
            String content = String.valueOf(call.param("content"));
            if (content.equals("simpanLhp3D")) {
                return simpanLhp3D(call);
            } else if (content.equals("simpanLhp")) {
                return simpanLhp(call.param("seqPeb"), call.param("detail"));
            } else if (content.equals("simpanAbsenPetugas")) {
                return simpanAbsen(call.param("nip"), call.param("kdKantor"), call.param("grupGudang"));
            }
            return failed("Content tidak dikenal");
        }
        if (call.is("POST", BASE + "SaveFoto")) {
            return simpanFoto(call);
        }
        if (call.method.equals("GET") && call.path.startsWith(BASE + "dok3d/")) {
            String name = call.path.substring((BASE + "dok3d/").length());
            if (!dokumen.has(name)) {
                return Reply.status(404, "Dokumen tidak ada: " + name);
            }
            return Reply.bytes(dokumen.get(name).getAsString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        }
        return Reply.status(404, "no such path " + call.path);
    }

    /** the 3D reports stored for one request number (for tests to look at) */
    public List<JsonObject> lhp3D(String noMohon) {
        return find(lhp3D, "noMohon", noMohon);
    }

    /** the PEB reports stored for one seqPeb */
    public List<JsonObject> lhp(String seqPeb) {
        return find(lhp, "seqPeb", seqPeb);
    }

    /** the photos uploaded for one seqPeb */
    public List<JsonObject> foto(String seqPeb) {
        return find(foto, "seqPeb", seqPeb);
    }

    /** the attendance records of one officer */
    public List<JsonObject> absen(String nip) {
        return find(absen, "nip", nip);
    }

    // the office's PEBs with their documents and goods, its warehouses and top packages; the
    // packages, units and regions of every office; the drafts. Each table's rows are keyed by its
    // column names.
    private Reply dataLhp(String kdKantor) {
        if (empty(kdKantor)) {
            return failed("Kode kantor kosong");
        }
        JsonArray peb = rows("peb", "kdKantorPeriksa", kdKantor);
        List<String> seqPeb = new ArrayList<>();
        for (JsonElement e : peb) {
            seqPeb.add(text(e.getAsJsonObject(), "seqPeb"));
        }
        JsonObject detail = new JsonObject();
        detail.add("peb", peb);
        for (String table : new String[]{"dok_pelengkap", "ref_barang"}) {
            JsonArray ofPeb = new JsonArray();
            for (JsonElement e : rows(table, null, null)) {
                if (seqPeb.contains(text(e.getAsJsonObject(), "seqPeb"))) {
                    ofPeb.add(e);
                }
            }
            detail.add(table, ofPeb);
        }
        detail.add("gudang", rows("gudang", "kdKantor", kdKantor));
        detail.add("top_kemasan", rows("top_kemasan", "kdKantor", kdKantor));
        for (String table : new String[]{"kemasan", "satuan", "daerah", "draft_db"}) {
            detail.add(table, rows(table, null, null));
        }
        JsonObject reply = success(null);
        reply.add("detail", detail);
        return Reply.json(reply);
    }

    // the seeded rows of one table, those whose key holds the value (all of them for a null key)
    private JsonArray rows(String table, String key, String value) {
        JsonArray out = new JsonArray();
        if (tabel.has(table)) {
            for (JsonElement e : tabel.getAsJsonArray(table)) {
                if (key == null || value.equals(text(e.getAsJsonObject(), key))) {
                    out.add(e.deepCopy());
                }
            }
        }
        return out;
    }

    // the request, its detail as JSON text inside the reply
    private Reply tigaD(String noMohon) {
        if (empty(noMohon)) {
            return failed("Nomor permohonan kosong");
        }
        JsonObject found = permohonan(noMohon.trim());
        if (found == null) {
            return failed("Nomor permohonan " + noMohon + " tidak ditemukan");
        }
        JsonObject reply = success(null);
        reply.addProperty("detail", found.toString());
        return Reply.json(reply);
    }

    private Reply simpanLhp3D(Call call) {
        String noMohon = call.param("noMohon");
        if (empty(noMohon) || permohonan(noMohon) == null) {
            return failed("Nomor permohonan tidak ditemukan");
        }
        if (officer(call.param("nipPeriksa")) == null) {
            return failed("NIP pemeriksa tidak dikenal");
        }
        if (!time(call.param("wkMulaiPeriksa"), "dd-MM-yyyy HH:mm") || !time(call.param("wkSelesaiPeriksa"), "dd-MM-yyyy HH:mm")) {
            return failed("Waktu pemeriksaan tidak sah");
        }
        String lokasi = call.param("lokasi");
        if (!"0".equals(lokasi) && !"1".equals(lokasi) || empty(call.param("kdGudang"))) {
            return failed("Lokasi pemeriksaan tidak sah");
        }
        if (empty(call.param("uraianLhp"))) {
            return failed("Uraian pemeriksaan kosong");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"noMohon", "uraianLhp", "wkMulaiPeriksa", "wkSelesaiPeriksa", "nipPeriksa",
                "hsCode", "jenis", "jumlah", "satuan", "lokasi", "kdGudang"}) {
            row.addProperty(key, call.param(key));
        }
        row.addProperty("wkRekam", now());
        lhp3D.add(row);
        return Reply.json(success("LHP 3D tersimpan"));
    }

    // one report per seqPeb and jnsPeriksa, sent again it replaces the earlier one
    private Reply simpanLhp(String seqPeb, String detailText) {
        if (empty(seqPeb)) {
            return failed("seqPeb kosong");
        }
        JsonObject detail = quoteFree(detailText);
        if (detail == null) {
            return failed("Detail LHP tidak terbaca");
        }
        for (String key : new String[]{"jnsPeriksa", "wkMulaiPeriksa", "wkSelesaiPeriksa", "lokasiPeriksa", "kdLokasi",
                "uraian", "noNpe", "tglNpe"}) {
            if (empty(text(detail, key))) {
                return failed("Detail LHP tidak lengkap: " + key);
            }
        }
        if (officer(text(detail, "nipPeriksa")) == null) {
            return failed("NIP pemeriksa tidak dikenal");
        }
        if (!time(text(detail, "wkMulaiPeriksa"), "dd-MM-yyyy HH:mm:ss") || !time(text(detail, "wkSelesaiPeriksa"), "dd-MM-yyyy HH:mm:ss")
                || !time(text(detail, "tglNpe"), "dd-MM-yyyy")) {
            return failed("Format waktu tidak sah");
        }
        JsonObject row = detail.deepCopy();
        row.addProperty("seqPeb", seqPeb);
        row.addProperty("wkKirim", now());
        for (int i = 0; i < lhp.size(); i++) {
            JsonObject old = lhp.get(i);
            if (old.get("seqPeb").getAsString().equals(seqPeb) && text(old, "jnsPeriksa").equals(text(row, "jnsPeriksa"))) {
                lhp.set(i, row);
                return Reply.json(success("LHP diperbarui"));
            }
        }
        lhp.add(row);
        return Reply.json(success("LHP tersimpan"));
    }

    // text parts seqPeb and detail, the picture in the part imageFile
    private Reply simpanFoto(Call call) {
        String seqPeb = call.param("seqPeb");
        if (empty(seqPeb)) {
            return failed("seqPeb kosong");
        }
        JsonObject detail = object(call.param("detail"));
        if (detail == null) {
            return failed("Detail foto bukan JSON");
        }
        if (officer(text(detail, "nipRekam")) == null) {
            return failed("NIP perekam tidak dikenal");
        }
        byte[] image = call.files.get("imageFile");
        if (image == null || image.length == 0) {
            return failed("Berkas foto kosong");
        }
        JsonObject row = detail.deepCopy();
        row.addProperty("seqPeb", seqPeb);
        row.addProperty("ukuran", image.length);
        foto.add(row);
        return Reply.json(success("Foto tersimpan"));
    }

    private Reply daftarAbsen(String nip) {
        if (officer(nip) == null) {
            return failed("NIP tidak dikenal");
        }
        List<JsonObject> rows = absen(nip);
        JsonArray list = new JsonArray();
        // newest first
        for (int i = rows.size() - 1; i >= 0; i--) {
            list.add(rows.get(i));
        }
        JsonObject reply = success(null);
        reply.add("detail", list);
        return Reply.json(reply);
    }

    // the officer reports present today; a second check-in on the same day is refused
    private Reply simpanAbsen(String nip, String kdKantor, String grupGudang) {
        JsonObject officer = officer(nip);
        if (officer == null) {
            return failed("NIP tidak dikenal");
        }
        if (empty(grupGudang)) {
            return failed("Grup gudang kosong");
        }
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        int lastId = 0;
        for (JsonObject row : absen) {
            if (row.get("nip").getAsString().equals(nip) && today.equals(text(row, "tanggalTugas"))) {
                return failed("Anda sudah absen hari ini");
            }
            lastId = Math.max(lastId, Integer.parseInt(row.get("idAbsenPetugas").getAsString()));
        }
        String now = now();
        JsonObject row = new JsonObject();
        row.addProperty("idAbsenPetugas", String.valueOf(lastId + 1));
        row.addProperty("nip", nip);
        row.addProperty("kodeKantor", empty(kdKantor) ? text(officer, "kdKantor") : kdKantor);
        row.addProperty("kodeOtoritas", text(officer, "kodeOtoritas"));
        row.addProperty("tanggalTugas", today);
        row.addProperty("grupGudang", grupGudang);
        row.addProperty("flagTunjuk", "N");
        row.addProperty("flagHadir", "Y");
        row.addProperty("jumlahTugas", "0");
        row.addProperty("waktuAbsenMasuk", now);
        row.addProperty("nipRekam", nip);
        row.addProperty("waktuRekam", now);
        absen.add(row);
        return Reply.json(success("Absen masuk tersimpan"));
    }

    private JsonObject permohonan(String noMohon) {
        for (JsonElement e : permohonan) {
            if (e.getAsJsonObject().get("nomohon").getAsString().equals(noMohon)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject officer(String nip) {
        for (JsonElement e : pegawai) {
            if (e.getAsJsonObject().get("nip").getAsString().equals(nip)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> find(List<JsonObject> rows, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (value != null && value.equals(text(row, key))) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject object(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * simpanLhp's detail: the send model's Gson text with every double quote removed, e.g.
     * {jnsPeriksa:1,nipPeriksa:1980…,uraian:Diperiksa 2 koli, sesuai,noNpe:NPE-0099,…}. Values hold
     * commas and colons, so each field's name (",name:") marks where its value starts, and the value
     * runs to the next field present; Gson leaves out null fields. Gson's escapes (of = < > & ' and
     * line breaks) are undone where they still read.
     */
    private static JsonObject quoteFree(String text) {
        if (text == null || !text.startsWith("{") || !text.endsWith("}")) {
            return null;
        }
        String body = "," + text.substring(1, text.length() - 1);
        List<String> names = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        for (String field : LHP_FIELDS) {
            int at = body.indexOf("," + field + ":", starts.isEmpty() ? 0 : starts.get(starts.size() - 1) + 1);
            if (at >= 0) {
                names.add(field);
                starts.add(at);
            }
        }
        if (starts.isEmpty() || starts.get(0) != 0) {
            return null;
        }
        JsonObject detail = new JsonObject();
        for (int i = 0; i < names.size(); i++) {
            String value = body.substring(starts.get(i) + names.get(i).length() + 2, i + 1 < names.size() ? starts.get(i + 1) : body.length());
            try {
                value = JsonParser.parseString("\"" + value + "\"").getAsString();
            } catch (RuntimeException e) {
                // a quote typed in the value left a lone backslash: the text stays as sent
            }
            detail.addProperty(names.get(i), value);
        }
        return detail;
    }

    private static boolean time(String value, String pattern) {
        if (value == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.format(format.parse(value)).equals(value);
        } catch (ParseException e) {
            return false;
        }
    }

    private static String now() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "success");
        if (message != null) {
            o.addProperty("message", message);
        }
        return o;
    }

    private static Reply failed(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "failed");
        o.addProperty("message", message);
        return Reply.json(o);
    }
}
