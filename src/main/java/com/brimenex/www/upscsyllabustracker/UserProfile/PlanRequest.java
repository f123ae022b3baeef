package com.brimenex.www.upscsyllabustracker.UserProfile;

import java.util.HashMap;
import java.util.Map;

import m2.k_2;

public final class PlanRequest extends k_2 {
    public PlanRequest(String url, PlanFetchListener fts, PlanErrorListener etf) {
        super(url, fts, etf);
    }

    @Override
    public final Map<String, String> p() {
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("orderid", "200000");
        return map;
    }
}
