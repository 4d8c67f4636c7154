/*
 * Parses media type text into a lowercase type and subtype, rejecting anything that is not two
 * tokens joined by one slash; toString rebuilds the type/subtype form.
 */
package app.model;

import java.util.regex.Pattern;

/** A media type, type/subtype. */
public final class Content {
    public static final Companion Companion = new Companion();
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z0-9!#$&^_.+-]+");

    public final String type;
    public final String subtype;

    private Content(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }

    public static final class Companion {
        // 不是 type/subtype 时抛出 IllegalArgumentException
        public Content parse(String text) {
            // Anything after the first semicolon is dropped and the rest trimmed, so "Text/HTML;
            // charset=utf-8" gives text/html; the -1 limit keeps a trailing empty part, so "text/"
            // fails.
            String[] parts = text.split(";", 2)[0].trim().split("/", -1);
            if (parts.length != 2 || !TOKEN.matcher(parts[0]).matches() || !TOKEN.matcher(parts[1]).matches()) {
                throw new IllegalArgumentException("not a media type: " + text);
            }
            return new Content(parts[0].toLowerCase(), parts[1].toLowerCase());
        }
    }
}
