package id.go.briratra.myceisa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the core services of the app: the SSO sign-in (apisso2/activate), the staff service
 * (cehris pegawai: an officer's detail, the staff search, the head of a unit, the officials below a
 * unit), the official notices sent to an officer, the notification inbox (unread count, pages, read
 * time), the public information feeds and the officers' photos. Officers, units, notifications and
 * feed items come from the "CoreService" section of seed.json; sign-ins, notices and read times are
 * kept in memory, so later reads show them.
 */
public class CoreService implements Service {

    private static final String ACTIVATE = "/core/apisso2/activate";
    private static final String PEGAWAI = "/core/cehris/pegawai";
    /** the notice service (url_cehris_notification) */
    private static final String NOTICE = "/core/cehris/notification";
    private static final String UNREAD = "/core/notification/unread";
    private static final String BROWSE = "/core/notification/browse";
    private static final String READ = "/core/notification/updateWktBaca";
    private static final String INFO = "/public/core/info";
    private static final String FOTO = "/core/foto-pegawai/";
    private static final int PAGE_SIZE = 10;

    private final List<JsonObject> units = new ArrayList<>();
    private final List<JsonObject> pegawai = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final JsonObject info;
    /** session token → nip, one per sign-in */
    private final Map<String, String> sessions = new HashMap<>();
    private final SimpleDateFormat waktu = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

    public CoreService(JsonObject seed) {
        addAll(seed, "units", units);
        addAll(seed, "pegawai", pegawai);
        addAll(seed, "notifications", notifications);
        info = seed.has("info") ? seed.getAsJsonObject("info") : new JsonObject();
    }

    private static void addAll(JsonObject seed, String key, List<JsonObject> into) {
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                into.add(e.getAsJsonObject());
            }
        }
    }

    @Override
    public Reply handle(Call call) throws Exception {
        if (!call.path.startsWith("/core/") && !call.path.startsWith("/public/core/")) {
            return null;
        }
        if (call.is("POST", ACTIVATE)) {
            return activate(call);
        }
        if (call.is("GET", PEGAWAI)) {
            return pegawaiGet(call);
        }
        if (call.is("POST", PEGAWAI)) {
            return pejabats(call);
        }
        if (call.is("POST", NOTICE)) {
            return notice(call);
        }
        if (call.is("GET", UNREAD)) {
            return unread(call);
        }
        if (call.is("GET", BROWSE)) {
            return browse(call);
        }
        if (call.is("POST", READ)) {
            return read(call);
        }
        if (call.is("POST", INFO)) {
            return info(call);
        }
        if (call.method.equals("GET") && call.path.startsWith(FOTO) && call.path.endsWith(".png")) {
            return foto(call.path.substring(FOTO.length(), call.path.length() - 4));
        }
        return Reply.status(404, "no such path " + call.method + " " + call.path);
    }

    /** the nip a session token was given to, null when none (for tests) */
    public synchronized String sessionNip(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** the notifications of one officer, newest first (for tests) */
    public synchronized List<JsonObject> notifications(String nip) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            if (notifications.get(i).get("idUser").getAsString().equals(nip)) {
                out.add(notifications.get(i).deepCopy());
            }
        }
        return out;
    }

    // ---- SSO sign-in

    private Reply activate(Call call) {
        JsonObject reply = new JsonObject();
        String nip = call.param("txtNip");
        String password = call.param("txtPassword");
        if (!"activate".equals(call.param("content"))) {
            return fail(reply, "Content tidak dikenal");
        }
        if (nip == null || nip.isEmpty() || password == null || password.isEmpty()) {
            return fail(reply, "NIP dan password harus diisi");
        }
        JsonObject p = find(pegawai, "nip", nip);
        if (p == null || !p.has("password") || !p.get("password").getAsString().equals(password)) {
            return fail(reply, "NIP atau password salah");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, nip);
        reply.addProperty("result", "ok");
        reply.addProperty("nip", nip);
        reply.addProperty("kdKantor", p.get("kdKantor").getAsString());
        reply.addProperty("nmPegawai", p.get("nmPegawai").getAsString());
        reply.addProperty("token", token);
        return Reply.json(reply);
    }

    private static Reply fail(JsonObject reply, String detail) {
        reply.addProperty("result", "gagal");
        reply.addProperty("detail", detail);
        return Reply.json(reply);
    }

    // ---- staff service (cehris pegawai)

    /** GET ?content=detail/{nip} | list/{page}/{term} | pejabat/{kdUnit} */
    private Reply pegawaiGet(Call call) {
        String content = call.param("content");
        if (content == null) {
            return Reply.status(400, "content kosong");
        }
        String[] part = content.split("/", -1);
        switch (part[0]) {
            case "detail": {
                JsonObject p = part.length > 1 ? find(pegawai, "nip", part[1]) : null;
                return p == null ? Reply.status(404, "Pegawai tidak ditemukan") : Reply.json(detail(p));
            }
            case "list": {
                int page;
                try {
                    page = Integer.parseInt(part[1]);
                } catch (RuntimeException e) {
                    return Reply.status(400, "halaman tidak valid");
                }
                String term = part.length > 2 ? part[2].trim().toLowerCase(Locale.ROOT) : "";
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject p : pegawai) {
                    if (term.isEmpty() || term.equals("all")
                            || p.get("nmPegawai").getAsString().toLowerCase(Locale.ROOT).contains(term)
                            || p.get("nip").getAsString().contains(term)) {
                        hits.add(p);
                    }
                }
                JsonArray rows = new JsonArray();
                for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < hits.size() && rows.size() < PAGE_SIZE; i++) {
                    JsonObject p = hits.get(i);
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"nip", "nmPegawai", "uraianJabatan", "uraianPangkat", "urlFoto"}) {
                        row.add(key, p.get(key));
                    }
                    rows.add(row);
                }
                return Reply.json(rows);
            }
            case "pejabat": {
                JsonObject unit = part.length > 1 ? find(units, "kdUnitOrganisasi", part[1]) : null;
                JsonObject head = unit == null ? null : head(part[1]);
                if (head == null) {
                    return Reply.status(404, "Unit tidak ditemukan");
                }
                JsonObject reply = new JsonObject();
                for (String key : new String[]{"nip", "nmPegawai", "uraianJabatan", "uraianPangkat", "urlFoto"}) {
                    reply.add(key, head.get(key));
                }
                reply.add("kdUnitOrganisasi", unit.get("kdUnitOrganisasi"));
                reply.add("nmUnitOrganisasi", unit.get("nmUnitOrganisasi"));
                return Reply.json(reply);
            }
            default:
                return Reply.status(400, "content tidak dikenal");
        }
    }

    /** an officer's detail: everything but the password */
    private static JsonObject detail(JsonObject p) {
        JsonObject d = p.deepCopy();
        d.remove("password");
        return d;
    }

    /** the head of a unit: its official with the highest eselon (lowest number above 0) */
    private JsonObject head(String kdUnit) {
        JsonObject head = null;
        for (JsonObject p : pegawai) {
            int eselon = Integer.parseInt(p.get("kdEselon").getAsString());
            if (p.get("kdUnitOrganisasi").getAsString().equals(kdUnit) && eselon > 0
                    && (head == null || eselon < Integer.parseInt(head.get("kdEselon").getAsString()))) {
                head = p;
            }
        }
        return head;
    }

    /**
     * POST content=pejabats: the officers of the units directly below txtKdUnitOrganisasi in the group
     * txtKdKantorGroup (eselon, bpib, pangsarop); a unit's head stands for the unit (its code), the
     * other officers (pelaksana) have eselon "0".
     */
    private Reply pejabats(Call call) {
        String kdUnit = call.param("txtKdUnitOrganisasi");
        String group = call.param("txtKdKantorGroup");
        if (!"pejabats".equals(call.param("content")) || kdUnit == null || group == null) {
            return Reply.status(400, "parameter tidak lengkap");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject unit : units) {
            if (!unit.get("kdUnitInduk").getAsString().equals(kdUnit)
                    || !unit.get("kdKantorGroup").getAsString().equals(group)) {
                continue;
            }
            String kd = unit.get("kdUnitOrganisasi").getAsString();
            JsonObject head = head(kd);
            List<JsonObject> members = new ArrayList<>();
            if (head != null) {
                members.add(head);
            }
            for (JsonObject p : pegawai) {
                if (p != head && p.get("kdUnitOrganisasi").getAsString().equals(kd)
                        && p.get("kdEselon").getAsString().equals("0")) {
                    members.add(p);
                }
            }
            for (JsonObject p : members) {
                JsonObject row = new JsonObject();
                row.add("urlFoto", p.get("urlFoto"));
                row.addProperty("kdUnitOrganisasi", kd);
                row.add("nmPegawai", p.get("nmPegawai"));
                row.add("uraianJabatan", p.get("uraianJabatan"));
                row.add("kdEselon", p.get("kdEselon"));
                rows.add(row);
            }
        }
        return Reply.json(rows);
    }

    // ---- official notices and the notification inbox

    /**
     * POST content=send-to-nip: an official notice from txtNIPAsal to txtNIPTujuan, signed with the
     * sender's session (headers txtCehrisId, txtTokenId). It lands in the addressee's inbox.
     */
    private Reply notice(Call call) {
        JsonObject reply = new JsonObject();
        String from = call.param("txtNIPAsal");
        String to = call.param("txtNIPTujuan");
        String title = call.param("txtNotification");
        String text = call.param("txtNotificationDetail");
        if (!"send-to-nip".equals(call.param("content"))) {
            reply.addProperty("result", "content tidak dikenal");
        } else if (from == null || !from.equals(call.header("txtCehrisId"))
                || !from.equals(sessions.get(call.header("txtTokenId")))) {
            reply.addProperty("result", "sesi tidak valid");
        } else if (to == null || find(pegawai, "nip", to) == null) {
            reply.addProperty("result", "pegawai tujuan tidak ditemukan");
        } else if (title == null || title.isEmpty()) {
            reply.addProperty("result", "judul harus diisi");
        } else {
            JsonObject n = new JsonObject();
            n.addProperty("idInboxNotificationUser", String.valueOf(nextNotificationId()));
            n.addProperty("idUser", to);
            n.addProperty("kodeJenisNotification", "3");
            n.addProperty("title", title);
            n.addProperty("detail", text == null ? "" : text);
            n.addProperty("idData", "");
            n.addProperty("kodeUrlNotification", "inbox");
            n.addProperty("nipRekam", from);
            n.addProperty("waktuRekam", waktu.format(new Date()));
            n.add("waktuBaca", JsonNull.INSTANCE);
            notifications.add(n);
            reply.addProperty("result", "Success");
        }
        return Reply.json(reply);
    }

    private int nextNotificationId() {
        int max = 0;
        for (JsonObject n : notifications) {
            max = Math.max(max, Integer.parseInt(n.get("idInboxNotificationUser").getAsString()));
        }
        return max + 1;
    }

    /** GET ?idUser: the number of unread notifications */
    private Reply unread(Call call) {
        JsonObject reply = new JsonObject();
        String nip = call.param("idUser");
        if (nip == null || find(pegawai, "nip", nip) == null) {
            reply.addProperty("message", "idUser tidak dikenal");
            return Reply.json(reply);
        }
        int count = 0;
        for (JsonObject n : notifications(nip)) {
            if (n.get("waktuBaca").isJsonNull()) {
                count++;
            }
        }
        reply.addProperty("message", "success");
        reply.addProperty("data", count);
        return Reply.json(reply);
    }

    /** GET ?idUser&size&page (page from 0): one page of notifications, newest first */
    private Reply browse(Call call) {
        JsonObject reply = new JsonObject();
        String nip = call.param("idUser");
        int size, page;
        try {
            size = Integer.parseInt(call.param("size"));
            page = Integer.parseInt(call.param("page"));
        } catch (RuntimeException e) {
            reply.addProperty("message", "size dan page harus angka");
            return Reply.json(reply);
        }
        if (nip == null || find(pegawai, "nip", nip) == null || size < 1 || page < 0) {
            reply.addProperty("message", "parameter tidak valid");
            return Reply.json(reply);
        }
        List<JsonObject> all = notifications(nip);
        JsonArray data = new JsonArray();
        for (int i = page * size; i < all.size() && data.size() < size; i++) {
            JsonObject n = all.get(i);
            n.remove("idUser");
            data.add(n);
        }
        reply.addProperty("message", "success");
        reply.add("data", data);
        return Reply.json(reply);
    }

    /** POST idInboxNotificationUser: stores the read time */
    private Reply read(Call call) {
        JsonObject reply = new JsonObject();
        JsonObject n = find(notifications, "idInboxNotificationUser", call.param("idInboxNotificationUser"));
        if (n == null) {
            reply.addProperty("message", "Notifikasi tidak ditemukan");
        } else {
            if (n.get("waktuBaca").isJsonNull()) {
                n.addProperty("waktuBaca", waktu.format(new Date()));
            }
            reply.addProperty("message", "success");
        }
        return Reply.json(reply);
    }

    // ---- information feeds

    /** POST content=info-umum|info-kepegawaian|info-download for a signed-in officer (txtNIP, txtToken) */
    private Reply info(Call call) {
        JsonObject reply = new JsonObject();
        String content = call.param("content");
        String nip = call.param("txtNIP");
        if (nip == null || !nip.equals(sessions.get(call.param("txtToken")))) {
            reply.addProperty("result", "false");
            reply.addProperty("detail", "Sesi tidak valid");
        } else if (content == null || !info.has(content)) {
            reply.addProperty("result", "false");
            reply.addProperty("detail", "Content tidak dikenal");
        } else {
            reply.addProperty("result", "true");
            reply.add("detail", info.getAsJsonArray(content).deepCopy());
        }
        return Reply.json(reply);
    }

    // ---- photos

    /** an officer's photo (or the one for "unknown-person"): a small PNG in a colour of its own */
    private Reply foto(String name) {
        if (!name.equals("unknown-person") && find(pegawai, "nip", name) == null) {
            return Reply.status(404, "foto tidak ditemukan");
        }
        return Reply.bytes(png(64, name.hashCode() | 0xFF000000), "image/png");
    }

    private static byte[] png(int size, int argb) {
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) (argb >> 16);
                raw[row + 2 + x * 3] = (byte) (argb >> 8);
                raw[row + 3 + x * 3] = (byte) argb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(name, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : rows) {
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }
}
