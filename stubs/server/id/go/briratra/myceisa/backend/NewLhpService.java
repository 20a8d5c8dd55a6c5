/*
 * Answers the /newlhp/ GET and POST routes from in-memory maps of documents, LHP headers and
 * photos, which reset() refills from a deep copy of the seed while restarting the id counters at
 * 1. A document moves through rekam-bap, rekam-detail-lhp and simpan-detail-lhp. With
 * kesiapanPeriksa T, rekam-bap stores the obstacle and drops the document from the officer's list;
 * with S it creates or updates the LHP header. rekam-detail-lhp adds items, replacing any with the
 * same idLhpBarang, and simpan-detail-lhp sets flagLhp to 1 and marks the document done.
 * browse-lhp lists only those closed LHPs, and the get-bap-, get-detil- and photo routes read the
 * stored parts back.
 */
package id.go.briratra.myceisa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the LHP (examination report) services of the New LHP screens, under /newlhp/:
 * the officer's documents and the reference tables, the instruction/memo/lorong, goods reference,
 * container and process-status reads of a document, photo upload and download, recording the BAP
 * and the examined items, the finished LHPs (history) with their BAP parts and item details, and
 * the supporting documents of PFPD. Seeded from the "NewLhpService" section of seed.json; what the
 * app sends is kept, and later reads give it back.
 *
 * Text values never hold the word "null": the app replaces it in the raw answer before parsing.
 */
public class NewLhpService implements Service {

    private static final String LHP = "/newlhp/lhp/";
    private static final String DITAMBAHKAN = "Data Berhasil Ditambahkan";
    private static final String DIUBAH = "Data Berhasil Diubah";
    private static final String DETIL_OK = "Data Berhasil Ditambahkan & Berhasil Diubah";

    private final JsonObject seed;
    private JsonObject referensi;
    /** documents by idHeader */
    private final Map<String, JsonObject> dokumen = new LinkedHashMap<>();
    /** LHP headers (BAP, items, state) by idLhpHeader */
    private final Map<String, JsonObject> lhp = new LinkedHashMap<>();
    /** uploaded photos by idLhpFoto: keterangan, lokasiRekamFoto, waktuRekamFoto, data (base64) */
    private final Map<String, JsonObject> foto = new LinkedHashMap<>();
    private int nextLhp, nextFoto, nextDetil, nextPendamping;

    public NewLhpService(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    /** Back to the seeded store (the tests start from it). */
    public synchronized void reset() {
        JsonObject copy = seed.deepCopy();
        referensi = copy.has("referensi") ? copy.getAsJsonObject("referensi") : new JsonObject();
        dokumen.clear();
        lhp.clear();
        foto.clear();
        nextLhp = nextFoto = nextDetil = nextPendamping = 1;
        for (JsonElement e : array(copy, "dokumen")) {
            JsonObject d = e.getAsJsonObject();
            dokumen.put(s(d, "idHeader"), d);
        }
        for (JsonElement e : array(copy, "lhp")) {
            JsonObject l = e.getAsJsonObject();
            lhp.put(s(l, "idLhpHeader"), l);
        }
        for (JsonElement e : array(copy, "foto")) {
            JsonObject f = e.getAsJsonObject();
            foto.put(s(f, "idLhpFoto"), f);
        }
    }

    /** The stored LHP (BAP and items) as the app sent it, or null. */
    public synchronized JsonObject lhp(String idLhpHeader) {
        return lhp.get(idLhpHeader);
    }

    /** The stored document, or null. */
    public synchronized JsonObject dokumen(String idHeader) {
        return dokumen.get(idHeader);
    }

    @Override
    public Reply handle(Call call) {
        String p = call.path;
        if (!p.startsWith("/newlhp/")) {
            return null;
        }
        if (call.method.equals("GET")) {
            if (p.startsWith(LHP + "get-referensi-lhp/")) {
                return referensi(tail(p, LHP + "get-referensi-lhp/"));
            }
            if (p.startsWith(LHP + "get-dokumen-periksa/")) {
                return dokumenPeriksa(tail(p, LHP + "get-dokumen-periksa/"));
            }
            if (p.startsWith("/newlhp/ip/") && p.endsWith("/items")) {
                return instruksi(between(p, "/newlhp/ip/", "/items"));
            }
            if (p.startsWith("/newlhp/ref-barang/") && p.endsWith("/items")) {
                return dokumenList(between(p, "/newlhp/ref-barang/", "/items"), "refBarang");
            }
            if (p.startsWith("/newlhp/kontainer-periksa/")) {
                return dokumenList(tail(p, "/newlhp/kontainer-periksa/"), "kontainer");
            }
            if (p.startsWith(LHP + "get-proses-status/")) {
                return dokumenList(tail(p, LHP + "get-proses-status/"), "prosesStatus");
            }
            if (p.startsWith(LHP + "get-bap-")) {
                String rest = tail(p, LHP + "get-bap-");
                int slash = rest.indexOf('/');
                return slash < 0 ? null : bapPart(rest.substring(0, slash), rest.substring(slash + 1));
            }
            if (p.startsWith(LHP + "get-daftar-detil-lhp/")) {
                String[] ids = tail(p, LHP + "get-daftar-detil-lhp/").split("/");
                return daftarDetil(ids[0], ids.length > 1 ? ids[1] : "");
            }
            if (p.startsWith(LHP + "get-detil-")) {
                return detil(tail(p, LHP + "get-detil-"));
            }
            if (p.startsWith(LHP + "download-foto/")) {
                return downloadFoto(tail(p, LHP + "download-foto/"));
            }
            if (p.startsWith("/newlhp/pfpd/pemeriksaan-dokumen/dokumen-pelengkap/")) {
                return dokumenPelengkap(tail(p, "/newlhp/pfpd/pemeriksaan-dokumen/dokumen-pelengkap/"));
            }
        } else if (call.method.equals("POST")) {
            if (p.equals(LHP + "upload-foto-hdfs")) {
                return uploadFoto(call);
            }
            if (p.equals(LHP + "rekam-bap")) {
                return rekamBap(call);
            }
            if (p.equals(LHP + "rekam-detail-lhp")) {
                return rekamDetil(call);
            }
            if (p.equals(LHP + "simpan-detail-lhp")) {
                return simpanDetil(call);
            }
            if (p.equals(LHP + "browse-lhp")) {
                return browseLhp(call);
            }
        }
        return Reply.status(404, failStatus("alamat tidak dikenal: " + p));
    }

    // ---- documents and references ------------------------------------------------------------

    private Reply referensi(String kodeKantor) {
        if (kodeKantor.isEmpty()) {
            return Reply.status(400, failStatus("kodeKantor wajib diisi"));
        }
        JsonObject out = success();
        for (Map.Entry<String, JsonElement> e : referensi.entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject().deepCopy();
                // warehouses belong to an office
                if (o.has("kodeKantor") && !s(o, "kodeKantor").equals(kodeKantor)) {
                    continue;
                }
                list.add(o);
            }
            out.add(e.getKey(), list);
        }
        return Reply.json(out);
    }

    private static final String[] DOKUMEN_FIELDS = {"jenisDokumen", "nomorDokumen", "tanggalDokumen", "npwp",
            "namaPerusahaan", "kodeProses", "idProses", "idHeader", "idLhpHeader", "seriPeriksa", "jumlahKontainer"};

    /** The documents the officer still has to examine. */
    private Reply dokumenPeriksa(String rest) {
        String[] ids = rest.split("/");
        if (ids.length < 2 || ids[0].isEmpty() || ids[1].isEmpty()) {
            return Reply.status(400, failStatus("kodeKantor dan nip wajib diisi"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject d : dokumen.values()) {
            if (s(d, "kodeKantor").equals(ids[0]) && s(d, "nipPemeriksa").equals(ids[1])
                    && !d.has("selesai")) {
                list.add(pick(d, DOKUMEN_FIELDS));
            }
        }
        JsonObject out = success();
        out.add("listData", list);
        return Reply.json(out);
    }

    private Reply instruksi(String idHeader) {
        JsonObject d = dokumen.get(idHeader);
        if (d == null) {
            return Reply.json(failStatus("dokumen tidak ditemukan"));
        }
        JsonObject out = success();
        for (String key : new String[]{"instruksiPemeriksaan", "perintahLorong", "memoDokumen", "memoBarang"}) {
            JsonObject body = new JsonObject();
            body.add("listData", array(d, key).deepCopy());
            JsonObject section = new JsonObject();
            section.add("body", body);
            out.add(key, section);
        }
        return Reply.json(out);
    }

    private Reply dokumenList(String idHeader, String key) {
        JsonObject d = dokumen.get(idHeader);
        if (d == null) {
            return Reply.json(failStatus("dokumen tidak ditemukan"));
        }
        JsonObject out = success();
        out.add("listData", array(d, key).deepCopy());
        return Reply.json(out);
    }

    /** PFPD's list of supporting documents: a bare JSON array. */
    private Reply dokumenPelengkap(String idHeader) {
        JsonObject d = dokumen.get(idHeader);
        if (d == null) {
            return Reply.status(404, failStatus("dokumen tidak ditemukan"));
        }
        return Reply.json(array(d, "dokumenPelengkap"));
    }

    // ---- photos --------------------------------------------------------------------------------

    private Reply uploadFoto(Call call) {
        byte[] data = call.files.get("file");
        if (data == null || data.length == 0) {
            return Reply.json(failStatus("File foto wajib diunggah"));
        }
        if (call.form.get("waktuRekamFoto") == null || call.form.get("waktuRekamFoto").isEmpty()) {
            return Reply.json(failStatus("waktuRekamFoto wajib diisi"));
        }
        String id = "FT" + (nextFoto++);
        JsonObject f = new JsonObject();
        f.addProperty("idLhpFoto", id);
        f.addProperty("namaFile", text(call.form.get("file")));
        f.addProperty("keterangan", text(call.form.get("keterangan")));
        f.addProperty("lokasiRekamFoto", text(call.form.get("lokasiRekamFoto")));
        f.addProperty("waktuRekamFoto", text(call.form.get("waktuRekamFoto")));
        f.addProperty("data", Base64.getEncoder().encodeToString(data));
        foto.put(id, f);

        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("message", DITAMBAHKAN);
        out.addProperty("idLhpFoto", id);
        return Reply.json(out);
    }

    private Reply downloadFoto(String id) {
        JsonObject f = foto.get(id);
        if (f == null) {
            return Reply.status(404, failStatus("foto tidak ditemukan"));
        }
        return Reply.bytes(Base64.getDecoder().decode(s(f, "data")), "image/jpeg");
    }

    private String keteranganFoto(String id) {
        JsonObject f = foto.get(id);
        return f == null ? "" : s(f, "keterangan");
    }

    // ---- BAP -----------------------------------------------------------------------------------

    private Reply rekamBap(Call call) {
        JsonObject bap = call.json() != null && call.json().isJsonObject() ? call.json().getAsJsonObject() : null;
        if (bap == null || s(bap, "idHeader").isEmpty()) {
            return Reply.status(400, failStatus("idHeader wajib diisi"));
        }
        JsonObject d = dokumen.get(s(bap, "idHeader"));
        if (d == null) {
            return Reply.status(404, failStatus("dokumen tidak ditemukan"));
        }
        String kesiapan = s(bap, "kesiapanPeriksa");
        if (kesiapan.equals("T")) {
            if (s(bap, "jenisKendala").isEmpty()) {
                return Reply.status(400, failStatus("jenisKendala wajib diisi"));
            }
            // not ready: the document leaves the officer's list with its obstacle
            d.add("kendala", bap.deepCopy());
            d.addProperty("selesai", "T");
            JsonObject out = new JsonObject();
            out.addProperty("status", "true");
            out.addProperty("message", DITAMBAHKAN);
            return Reply.json(out);
        }
        if (!kesiapan.equals("S")) {
            return Reply.status(400, failStatus("kesiapanPeriksa harus S atau T"));
        }
        for (String field : new String[]{"nomorDokumen", "kesimpulanPemeriksaan", "kondisiSegel", "nipPemeriksa"}) {
            if (s(bap, field).isEmpty()) {
                return Reply.status(400, failStatus(field + " wajib diisi"));
            }
        }
        for (JsonElement e : array(bap, "fotoLhpPemeriksaan")) {
            if (!foto.containsKey(s(e.getAsJsonObject(), "idLhpFotoPemeriksaan"))) {
                return Reply.status(400, failStatus("foto pemeriksaan tidak dikenal"));
            }
        }

        String idLhpHeader = s(bap, "idLhpHeader");
        boolean baru = !lhp.containsKey(idLhpHeader);
        JsonObject l;
        if (baru) {
            idLhpHeader = "LHP" + s(d, "idHeader") + "-" + (nextLhp++);
            l = new JsonObject();
            l.addProperty("idLhpHeader", idLhpHeader);
            l.addProperty("idHeader", s(d, "idHeader"));
            l.addProperty("flagLhp", "0");
            l.add("detil", new JsonArray());
            lhp.put(idLhpHeader, l);
        } else {
            l = lhp.get(idLhpHeader);
        }
        bap.addProperty("idLhpHeader", idLhpHeader);
        for (JsonElement e : array(bap, "pendamping")) {
            if (s(e.getAsJsonObject(), "idLhpPendamping").isEmpty()) {
                e.getAsJsonObject().addProperty("idLhpPendamping", "PD" + (nextPendamping++));
            }
        }
        l.add("bap", bap);
        l.addProperty("nipPemeriksa", s(bap, "nipPemeriksa"));
        l.addProperty("kodeKantor", s(d, "kodeKantor"));
        l.addProperty("flagBap", "2");
        l.addProperty("seriPeriksa", bap.has("seriPeriksa") ? bap.get("seriPeriksa").getAsString() : "0");
        l.addProperty("waktuRekamLhp", now());
        d.addProperty("idLhpHeader", idLhpHeader);
        d.addProperty("seriPeriksa", s(l, "seriPeriksa"));

        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("message", baru ? DITAMBAHKAN : DIUBAH);
        out.addProperty("idLhpHeader", idLhpHeader);
        return Reply.json(out);
    }

    /** One part of the recorded BAP, as the draft, preview and history screens read it. */
    private Reply bapPart(String part, String idLhpHeader) {
        JsonObject l = lhp.get(idLhpHeader);
        if (l == null || !l.has("bap")) {
            return Reply.json(failStatus("BAP tidak ditemukan"));
        }
        JsonObject bap = l.getAsJsonObject("bap");
        JsonObject d = dokumen.get(s(l, "idHeader"));
        JsonArray list = new JsonArray();
        switch (part) {
            case "contoh-barang":
                list.add(pick(bap, "jenisContohBarang", "jumlahContohBarang", "dimintaKembali"));
                break;
            case "jumlah-jenis":
                list.add(pick(bap, "jumlahPartaiBarang", "jumlahBarangDiperiksa", "jumlahJenisBarangDiperiksa"));
                break;
            case "tempat-pemeriksaan":
                list.add(pick(bap, "kodeGudang", "lokasiPerekamanBap", "kodeLokasi", "tempatPemeriksaan"));
                break;
            case "memo-jenis": {
                JsonObject o = pick(bap, "kondisiSegel", "realisasiIp", "seriPeriksa", "kodeJenisKemasan",
                        "realisasiMemo", "keteranganRealisasiMemo", "kesimpulanPemeriksaan", "catatanKesimpulan",
                        "jenisKendala", "uraianKendala", "penggunaanPalet", "nomorKemasan", "jumlahKemasan",
                        "kesiapanPeriksa");
                if (s(o, "seriPeriksa").isEmpty()) {
                    o.addProperty("seriPeriksa", "0");
                }
                o.addProperty("alasanPkb", namaReferensi("alasanpkb", "idAlasanPkb", s(bap, "idAlasanPkb"), "alasanPkb"));
                list.add(o);
                break;
            }
            case "pendamping":
                for (JsonElement e : array(bap, "pendamping")) {
                    JsonObject o = pick(e.getAsJsonObject(), "idLhpPendamping", "namaPendamping", "unitPendamping",
                            "bdgPendamping");
                    o.addProperty("idLhpHeader", idLhpHeader);
                    list.add(o);
                }
                break;
            case "foto-utama":
                for (JsonElement e : array(bap, "fotoLhpPemeriksaan")) {
                    String id = s(e.getAsJsonObject(), "idLhpFotoPemeriksaan");
                    JsonObject o = new JsonObject();
                    o.addProperty("idLhpFoto", id);
                    o.addProperty("idLhpHeader", idLhpHeader);
                    o.addProperty("urlFoto", "lhp/foto/" + id + ".jpg");
                    o.addProperty("keterangan", keteranganFoto(id));
                    list.add(o);
                }
                break;
            case "perintah-lorong":
                for (JsonElement e : array(bap, "perintahLorong")) {
                    JsonObject lorong = e.getAsJsonObject();
                    JsonObject o = pick(lorong, "idLhpKontainer", "nomorKontainer", "ukuranKontainer",
                            "idLhpPerintahLorong", "idKontainer", "pelaksanaanPerintahLorong", "alasanTidakPerintah",
                            "perintahLorong", "waktuMulai", "waktuSelesai");
                    JsonArray fotos = new JsonArray();
                    for (JsonElement k : array(bap, "kontainer")) {
                        JsonObject kontainer = k.getAsJsonObject();
                        if (!s(kontainer, "idLhpKontainer").equals(s(lorong, "idLhpKontainer"))) {
                            continue;
                        }
                        for (JsonElement fk : array(kontainer, "fotoLhpKontainer")) {
                            String id = s(fk.getAsJsonObject(), "idLhpFotoKontainer");
                            JsonObject f = new JsonObject();
                            f.addProperty("idLhpFotoKontainer", id);
                            f.addProperty("idLhpFoto", id);
                            f.addProperty("idLhpHeader", idLhpHeader);
                            f.addProperty("idLhpKontainer", s(kontainer, "idLhpKontainer"));
                            f.addProperty("keterangan", keteranganFoto(id));
                            fotos.add(f);
                        }
                    }
                    o.add("tupleLhpFotoKontainer", fotos);
                    list.add(o);
                }
                break;
            case "waktu-periksa":
                for (JsonElement e : array(bap, "prosesStatus")) {
                    JsonObject o = pick(e.getAsJsonObject(), "kodeProses", "waktuMulai", "waktuSelesai");
                    o.addProperty("idLhpHeader", idLhpHeader);
                    list.add(o);
                }
                break;
            default:
                return Reply.status(404, failStatus("bagian BAP tidak dikenal: " + part));
        }
        JsonObject out = success();
        out.add("listData", list);
        return Reply.json(out);
    }

    private String namaReferensi(String table, String key, String value, String name) {
        for (JsonElement e : array(referensi, table)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return s(e.getAsJsonObject(), name);
            }
        }
        return "";
    }

    // ---- examined items --------------------------------------------------------------------------

    private Reply rekamDetil(Call call) {
        JsonObject item = call.json() != null && call.json().isJsonObject() ? call.json().getAsJsonObject() : null;
        if (item == null) {
            return Reply.status(400, failStatus("data barang wajib diisi"));
        }
        JsonObject l = lhp.get(s(item, "idLhpHeader"));
        if (l == null || !s(l, "idHeader").equals(s(item, "idHeader"))) {
            return Reply.json(failStatus("LHP tidak ditemukan, rekam BAP terlebih dahulu"));
        }
        if (s(item, "uraianBarang").isEmpty() || s(item, "idLhpBarang").isEmpty()) {
            return Reply.json(failStatus("uraianBarang wajib diisi"));
        }
        for (JsonElement e : array(item, "fotoLhpBarang")) {
            if (!foto.containsKey(s(e.getAsJsonObject(), "idLhpFotoBarang"))) {
                return Reply.json(failStatus("foto barang tidak dikenal"));
            }
        }
        JsonArray detil = l.getAsJsonArray("detil");
        String idLhpDetail = "";
        for (int i = 0; i < detil.size(); i++) {
            // the same local item sent again replaces the earlier copy
            if (s(detil.get(i).getAsJsonObject(), "idLhpBarang").equals(s(item, "idLhpBarang"))) {
                idLhpDetail = s(detil.get(i).getAsJsonObject(), "idLhpDetail");
                detil.remove(i);
                break;
            }
        }
        item.addProperty("idLhpDetail", idLhpDetail.isEmpty() ? "DT" + (nextDetil++) : idLhpDetail);
        detil.add(item);

        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("message", DETIL_OK);
        out.addProperty("idLhpHeader", s(l, "idLhpHeader"));
        return Reply.json(out);
    }

    /** Closes the LHP: it moves to the history and the document leaves the officer's list. */
    private Reply simpanDetil(Call call) {
        JsonObject body = call.json() != null && call.json().isJsonObject() ? call.json().getAsJsonObject() : null;
        JsonObject l = body == null ? null : lhp.get(s(body, "idLhpHeader"));
        if (l == null || !s(l, "idHeader").equals(s(body, "idHeader"))) {
            return Reply.json(failStatus("LHP tidak ditemukan"));
        }
        if (l.getAsJsonArray("detil").size() == 0) {
            return Reply.json(failStatus("LHP belum memiliki hasil pemeriksaan barang"));
        }
        l.addProperty("flagLhp", "1");
        l.addProperty("waktuRekamLhp", now());
        JsonObject d = dokumen.get(s(l, "idHeader"));
        if (d != null) {
            d.addProperty("selesai", "Y");
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("message", DETIL_OK);
        return Reply.json(out);
    }

    /** The officer's finished LHPs. No "message" when there are none: the app then shows no data. */
    private Reply browseLhp(Call call) {
        JsonObject body = call.json() != null && call.json().isJsonObject() ? call.json().getAsJsonObject() : null;
        if (body == null || s(body, "nip").isEmpty() || s(body, "kodeKantor").isEmpty()) {
            return Reply.status(400, failStatus("nip dan kodeKantor wajib diisi"));
        }
        int limit = body.has("limit") ? Integer.parseInt(s(body, "limit")) : 200;
        int offset = body.has("offset") ? Integer.parseInt(s(body, "offset")) : 0;
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonObject l : lhp.values()) {
            if (!s(l, "flagLhp").equals("1") || !s(l, "nipPemeriksa").equals(s(body, "nip"))
                    || !s(l, "kodeKantor").equals(s(body, "kodeKantor"))) {
                continue;
            }
            if (!s(body, "idHeader").isEmpty() && !s(l, "idHeader").equals(s(body, "idHeader"))) {
                continue;
            }
            JsonObject d = dokumen.get(s(l, "idHeader"));
            if (d == null || (!s(body, "nomorDokumen").isEmpty() && !s(d, "nomorDokumen").equals(s(body, "nomorDokumen")))) {
                continue;
            }
            if (n++ < offset || list.size() >= limit) {
                continue;
            }
            JsonObject o = pick(d, "idHeader", "idProses", "kodeProses", "jenisDokumen", "nomorDokumen",
                    "tanggalDokumen", "nipPfpd", "npwp", "namaPerusahaan", "jumlahKontainer");
            o.addProperty("idLhpHeader", s(l, "idLhpHeader"));
            o.addProperty("seriPeriksa", s(l, "seriPeriksa"));
            o.addProperty("waktuRekamLhp", s(l, "waktuRekamLhp"));
            o.addProperty("flagBap", s(l, "flagBap"));
            o.addProperty("flagLhp", s(l, "flagLhp"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        if (list.size() > 0) {
            out.addProperty("message", "success");
        }
        out.add("listData", list);
        return Reply.json(out);
    }

    private Reply daftarDetil(String idLhpHeader, String idHeader) {
        JsonObject l = lhp.get(idLhpHeader);
        if (l == null || !s(l, "idHeader").equals(idHeader)) {
            return Reply.json(failStatus("LHP tidak ditemukan"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("detil")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject o = pick(item, "idLhpDetail", "uraianBarang", "jumlahSatuan", "kodeJenisSatuan", "asalBarang",
                    "asalNegaraBarang", "kondisiBarang", "keteranganTambahan", "merk", "model", "type", "kesesuaianBarang");
            o.addProperty("seriBarangAsal", s(item, "seriBarang"));
            o.addProperty("namaNegara", s(item, "asalNegaraUraian"));
            o.addProperty("namaAsalBarang", s(item, "asalBarangUraian"));
            list.add(o);
        }
        JsonObject out = success();
        out.add("listData", list);
        return Reply.json(out);
    }

    /** foto-pemeriksaan/{idLhpHeader}/{idLhpDetail}, kapasitas-lhp/, kemasan-lhp/, unsur-barang-lhp/{idLhpDetail} */
    private Reply detil(String rest) {
        String[] parts = rest.split("/");
        String idLhpDetail = parts[parts.length - 1];
        JsonObject item = null;
        for (JsonObject l : lhp.values()) {
            if (parts[0].equals("foto-pemeriksaan") && (parts.length < 3 || !s(l, "idLhpHeader").equals(parts[1]))) {
                continue;
            }
            for (JsonElement e : l.getAsJsonArray("detil")) {
                if (s(e.getAsJsonObject(), "idLhpDetail").equals(idLhpDetail)) {
                    item = e.getAsJsonObject();
                }
            }
        }
        if (item == null) {
            return Reply.json(failStatus("detil LHP tidak ditemukan"));
        }
        JsonArray list = new JsonArray();
        switch (parts[0]) {
            case "foto-pemeriksaan":
                for (JsonElement e : array(item, "fotoLhpBarang")) {
                    String id = s(e.getAsJsonObject(), "idLhpFotoBarang");
                    JsonObject o = new JsonObject();
                    o.addProperty("idLhpFoto", id);
                    o.addProperty("urlFoto", "lhp/foto/" + id + ".jpg");
                    o.addProperty("keterangan", keteranganFoto(id));
                    list.add(o);
                }
                break;
            case "kapasitas-lhp": {
                JsonObject o = new JsonObject();
                o.addProperty("kapasitas", s(item, "kapasitas"));
                o.addProperty("namaKapasitas", s(item, "uraianKapasitas"));
                list.add(o);
                break;
            }
            case "kemasan-lhp": {
                JsonObject o = pick(item, "jumlahKemasan", "ukuranKemasan", "panjangKemasan", "lebarKemasan", "tinggiKemasan");
                o.addProperty("namaKemasan", s(item, "uraianJenisKemasan"));
                list.add(o);
                break;
            }
            case "unsur-barang-lhp": {
                JsonObject o = new JsonObject();
                o.addProperty("asalBarang", s(item, "asalBarang"));
                o.addProperty("namaAsalBarang", s(item, "asalBarangUraian"));
                o.addProperty("namaNegara", s(item, "asalNegaraUraian"));
                o.addProperty("namaKondisiBarang", s(item, "kondisiBarangUraian"));
                list.add(o);
                break;
            }
            default:
                return Reply.status(404, failStatus("detil tidak dikenal: " + parts[0]));
        }
        JsonObject out = success();
        out.add("listData", list);
        return Reply.json(out);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("message", "success");
        return o;
    }

    /** An answer with status "false" and the reason. */
    private static JsonObject failStatus(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("message", message);
        return o;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A text value, "" when absent or null (never the word "null"). */
    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String text(String value) {
        return value == null || value.equals("null") ? "" : value;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, text(s(from, key)));
        }
        return o;
    }

    private static String tail(String path, String prefix) {
        return path.substring(prefix.length());
    }

    private static String between(String path, String prefix, String suffix) {
        return path.substring(prefix.length(), path.length() - suffix.length());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
