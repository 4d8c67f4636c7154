/*
 * Turns percent-encoded UTF-8 text back into plain text; for example "a%20b" and "a+b" both become
 * "a b".
 */
package net;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** Sniffed addresses come percent-encoded. */
public class UrlHelper {

    public static String decode(String url) throws UnsupportedEncodingException {
        return URLDecoder.decode(url, "UTF-8");
    }
}
