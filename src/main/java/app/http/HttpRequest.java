/*
 * Holds one URL for HttpCall; the builder is the way to make one from outside the package, since
 * the constructor is package-private.
 */
package app.http;

/** A GET request for one URL. */
public final class HttpRequest {
    public final String url;

    HttpRequest(String url) {
        this.url = url;
    }

    public static final class HttpRequestBuilder {
        private String url;

        public HttpRequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(url);
        }
    }
}
