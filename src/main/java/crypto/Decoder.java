package crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/** The config is stored Base64-encoded. */
public class Decoder {

    // Base64 → UTF-8 文本；不是 Base64 时抛出 UnsupportedEncodingException
    public static String decode(String text) throws UnsupportedEncodingException {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (IllegalArgumentException e) {
            // Malformed input is rethrown as the declared checked type, so callers catch a single
            // exception.
            throw new UnsupportedEncodingException("not Base64: " + e.getMessage());
        }
    }
}
