/*
 * Fetches a URL with the app's HTTP classes and parses the response body as a JSON object. On an
 * I/O or parse failure it logs the message and returns null.
 */
package app.support;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpCall;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpRequest.HttpRequestBuilder;
import app.http.HttpResponse;

public final class JsonFetcher {


  /**
   * A new client and request are built on every call. A body that is a JSON array or not JSON at
   * all causes a JSONException, which also yields null.
   */
  public static JSONObject fetchJson(String url) {
    try {
      HttpClient client = new HttpClient();
      HttpRequestBuilder builder = new HttpRequestBuilder();
      builder.url(url);
      HttpRequest request = builder.build();
      HttpResponse response = new HttpCall(client, request).execute();
      return new JSONObject(response.content.string());
    } catch (IOException | JSONException e) {
      Log.e("JSO", "" + e.getLocalizedMessage());
    }
    return null;
  }

}
