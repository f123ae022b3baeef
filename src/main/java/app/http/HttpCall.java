package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Runs one request on the calling thread; an error status throws IOException (from getInputStream). */
public final class HttpCall {
    private final HttpRequest request;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        // Spaces in a sheet name are encoded, as a URL may not hold them.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url.replace(" ", "%20")).openConnection();
        try {
            // Asking for the code sends the request first.
            int code = connection.getResponseCode();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, and with a non-empty buffer it never returns
                // 0.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new HttpResponse(code, out.toString("UTF-8"));
        } finally {
            // This runs after a failed read too.
            connection.disconnect();
        }
    }
}
