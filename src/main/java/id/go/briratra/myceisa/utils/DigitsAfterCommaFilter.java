/*
 * Lets the base digit listener drop unaccepted characters first, then rebuilds the full text the
 * edit would produce and rejects the whole edit when that text would hold a second separator or
 * more than two digits after its separator.
 */
package id.go.briratra.myceisa.utils;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Key listener for amount fields: digits with one decimal separator ("." or ",") and at most
 * two digits after it.
 */
public class DigitsAfterCommaFilter extends DigitsKeyListener {

    private static final int DIGITS_AFTER_COMMA = 2;
    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ','};

    public DigitsAfterCommaFilter() {
        // No sign, decimal allowed; the characters themselves come from getAcceptedChars below.
        super(false, true);
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // A null from the base filter means the typed text is kept unchanged, so that text is what
        // gets checked.
        CharSequence typed = out != null ? out : source.subSequence(start, end);
        // Example: dest "12,3", typing "45" at the end gives "12,345", three digits after the
        // comma, so "" is returned and nothing is inserted.
        String result = dest.subSequence(0, dstart).toString() + typed + dest.subSequence(dend, dest.length());

        int comma = -1;
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == '.' || c == ',') {
                if (comma >= 0) {
                    // only one separator
                    return "";
                }
                comma = i;
            }
        }
        if (comma >= 0 && result.length() - comma - 1 > DIGITS_AFTER_COMMA) {
            return "";
        }
        // Returning the base result (null keeps the typed text) applies the base listener's own
        // changes when the checks pass.
        return out;
    }
}
