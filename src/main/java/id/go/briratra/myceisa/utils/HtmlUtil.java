package id.go.briratra.myceisa.utils;

/**
 * Prepares HTML text for WebView.loadData: characters outside ASCII become numeric entities, and
 * '%' and '#' too, which loadData would otherwise read as URL escapes and as the end of the data.
 * The markup itself is kept.
 */
public class HtmlUtil {

    public static String htmlEntitiesEncode(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 127 || c == '%' || c == '#') {
                out.append("&%23").append((int) c).append(';');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
