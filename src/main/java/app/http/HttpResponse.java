/*
 * Pairs a status code with body text already read in full; Body.string returns that same text on
 * every call, with no stream to close.
 */
package app.http;

/** A response: its status code and body. */
public final class HttpResponse {
    public final int code;
    public final Body content;

    HttpResponse(int code, String text) {
        this.code = code;
        this.content = new Body(text);
    }

    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }
}
