/*
 * Volley POST request that sends an art id and the user's email as form fields. Both are read from
 * BackGroundWork when Volley builds the request body.
 */
package work;

import com.brimenex.www.upscsyllabustracker.BackGroundWork;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public final class EmailArtRequest extends StringRequest {

    public final BackGroundWork work;

    public final int index;

    public EmailArtRequest(final BackGroundWork work,
                           final java.lang.String url,
                           final IncrementListener listener,
                           final NoOpErrorListener errorListener,
                           final int index) {
        super(Request.Method.POST, url, listener, errorListener);
        this.work = work;
        this.index = index;
    }

    @Override
    public final Map<String, String> getParams() {
        // The map is built anew on each call, so it holds the values of pendingEmails and
        // userEmail at send time. index chooses which pendingEmails entry is sent.
        final Map<String, String> params = new HashMap<>();
        params.put("art_id", work.pendingEmails.get(index));
        params.put("email", work.userEmail);
        return params;
    }

}
