package id.go.briratra.myceisa.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** An HTTP reply of the backend stand-in. */
public class Reply {

    /** keeps JSON nulls: the app reads absent values as null */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final byte[] body;
    final String contentType;

    Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** 200 with the object (a JsonElement, a map, a list, …) as JSON */
    public static Reply json(Object value) {
        return status(200, value);
    }

    public static Reply status(int status, Object value) {
        String text = value instanceof String ? jsonMessage((String) value) : GSON.toJson(value);
        return new Reply(status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    public static Reply bytes(byte[] body, String contentType) {
        return new Reply(200, body, contentType);
    }

    private static String jsonMessage(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return GSON.toJson(o);
    }
}
