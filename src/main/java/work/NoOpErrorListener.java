/*
 * Volley error listener that does nothing with any error, so a failed request has no effect.
 */
package work;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
