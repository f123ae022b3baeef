/*
 * Posts a form request to the given URL whose only field is orderid, with the fixed value 200000.
 * Volley calls getParams to build the body and routes replies to the fetch and error listeners.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public final class PlanRequest extends StringRequest {
    public PlanRequest(String url, PlanFetchListener fts, PlanErrorListener etf) {
        super(Request.Method.POST, url, fts, etf);
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("orderid", "200000");
        return map;
    }
}
