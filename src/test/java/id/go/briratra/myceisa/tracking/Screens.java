/*
 * Static helpers the tracking tests use to drive and read screens: choose selects a spinner item,
 * page finds a fragment by type, texts gathers the visible text of a view tree, ftz posts a form
 * and parses the JSON reply, and toast reads the latest toast. The lookup helpers throw
 * AssertionError instead of returning null, so a missing item or page fails the test at the call.
 */
package id.go.briratra.myceisa.tracking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowToast;

/** What the tracking tests share: picking spinner items, finding pages, reading texts and the FTZ service. */
final class Screens {

    private Screens() {
    }

    /**
     * Compares item with each adapter entry using equals, so the entries must be equal strings. It
     * selects the first match and returns, and fails the test if nothing matches.
     */
    static void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + item + " in the spinner");
    }

    /** the fragment of the given type among the activity's pages */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        // Returns the first match in the fragment manager's list order, and a subclass of type
        // also matches.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** every text shown in the view and its children, one per line */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree, so text inside a
        // collapsed box never appears.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each TextView adds its text plus a newline in depth-first order, which lets tests
            // match strings like "A\nB" across neighbouring views.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** what the FTZ gate service answers to the form (key=value&...), read the way the app's requests are */
    static JsonObject ftz(String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/tracking/ftz").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The UTF-8 body is written and the stream closed before the reply is read.
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // The whole reply is read and parsed as a single JSON object.
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
