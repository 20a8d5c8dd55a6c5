/*
 * Splits a multipart/form-data body at the content type's boundary: a part with filename= in its
 * headers puts its bytes in files and its file name in form; other parts put their UTF-8 text in
 * form.
 */
package id.go.briratra.myceisa.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/** Reads a multipart/form-data body: text parts into the form, file parts into the files. */
final class Multipart {

    private Multipart() {
    }

    static void parse(byte[] raw, String contentType, Map<String, String> form, Map<String, byte[]> files) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                files.put(name, content);
                form.put(name, attribute(headers, "filename"));
            } else {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(key + "=\"");
        if (i < 0) {
            return "";
        }
        int from = i + key.length() + 2;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
