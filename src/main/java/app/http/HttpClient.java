package app.http;

/** Makes HTTP calls over HttpURLConnection (no settings of its own). */
public final class HttpClient {
}
