package id.go.briratra.myceisa.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request to the backend stand-in: method, path, query, form fields, JSON body, uploaded files, headers. */
public class Call {

    public final String method;
    public final String path;
    /** query parameters of the URL */
    public final Map<String, String> query = new LinkedHashMap<>();
    /** form fields (url-encoded or multipart text parts) */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** files of a multipart body, by field name */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final String body;

    private Call(String method, String path, String body) {
        this.method = method;
        this.path = path;
        this.body = body;
    }

    static Call read(HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                new String(raw, StandardCharsets.UTF_8));
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        decode(exchange.getRequestURI().getRawQuery(), call.query);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            decode(call.body, call.form);
        } else if (contentType.startsWith("multipart/form-data")) {
            Multipart.parse(raw, contentType, call.form, call.files);
        }
        return call;
    }

    /** a query parameter, else a form field, else null */
    public String param(String name) {
        return query.containsKey(name) ? query.get(name) : form.get(name);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** the body as JSON, or null when it is empty */
    public JsonElement json() {
        return body.isEmpty() ? null : JsonParser.parseString(body);
    }

    public boolean is(String method, String path) {
        return this.method.equals(method) && this.path.equals(path);
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
