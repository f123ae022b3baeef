/*
 * Handles the server reply to the plan fetch. It parses a JSON object whose "data" array lists
 * plans and keeps each entry whose seven fields are all non-empty as an AdRecord in the activity's
 * fetchedPlans. It then syncs each plan with the local PlanName table, updating changed rows and
 * inserting new ones. When an insert or a change raised the activity's refreshNeeded flag, the
 * fetched list replaces the displayed plans and the views are rebuilt. The loader started by
 * loadPlans is stopped on the error-text, empty and normal paths, but a JSONException skips that
 * step.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.view.View;

import java.util.ArrayList;

import com.android.volley.Response;

import model.AdRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.userzone.UserZoneDatabase;

public final class PlanFetchListener implements Response.Listener {
    public final Razor_advance activity;

    @Override
    public final void onResponse(Object response) {
        // Volley hands over the raw body, which the StringRequest built in PlanRequest delivers as
        // a String.
        String data = (String) response;
        // A body containing this server error text is not parsed; only the spinner is stopped, and
        // the cached plans stay on screen.
        if (data.contains("some error occured")) {
            activity.loader.setVisibility(View.GONE);
            activity.loader.stop();
        } else {
            int len;
            JSONArray array;
            JSONObject jsonResult;
            try {
                // Drops a trailing comma before a closing bracket, so a reply such as [{...},]
                // becomes [{...}] and parses.
                String serverString = data.replace(",]", "]");
                JSONObject jsonObj = new JSONObject(serverString);
                if (jsonObj.length() >= 0) {
                    array = jsonObj.getJSONArray("data");
                    // An empty "data" array leaves fetchedPlans and the displayed plans untouched
                    // and goes straight to stopping the loader.
                    if (array.toString().equals("[]")) {
                        activity.loader.setVisibility(View.GONE);
                        activity.loader.stop();
                    } else {
                        len = array.length();
                        // Reset on each reply so that entries from an earlier fetch never carry
                        // over.
                        activity.fetchedPlans = new ArrayList();
                        if (len > 0) {
                            for (int i = 0; i < len; ++i) {
                                // getString throws JSONException when a key is absent, which
                                // aborts the whole loop; the catch below only logs it, so the
                                // loader stays running.
                                jsonResult = array.getJSONObject(i);
                                String orderid = jsonResult.getString("orderid");
                                String plantype = jsonResult.getString("planname");
                                String originalamount = jsonResult.getString("originalamount");
                                String finalamount = jsonResult.getString("finalamount");
                                String started = jsonResult.getString("started");
                                String ended = jsonResult.getString("ended");
                                String promoname = jsonResult.getString("promotionalname");
                                // An entry with any empty field is skipped silently, so only
                                // complete plans are cached and shown.
                                if (!orderid.isEmpty() && !plantype.isEmpty() && !originalamount.isEmpty() && !finalamount.isEmpty() && !started.isEmpty() && !ended.isEmpty() && !promoname.isEmpty()) {
                                    AdRecord fetched = new AdRecord(orderid, plantype, originalamount, finalamount, started, ended, promoname);
                                    this.activity.fetchedPlans.add(fetched);
                                }
                            }

                            for (AdRecord fetched : activity.fetchedPlans) {
                                UserZoneDatabase db = activity.database;
                                // A positive result from queryId is taken to mean a row with this
                                // plan name is already stored.
                                int pos = db.queryId(db, "PlanName", "PlanName", fetched.planName) > 0 ? 1 : 0;
                                ArrayList values = new ArrayList();
                                if (pos == 1) {
                                    // This list holds nine entries: "OrderId", "200000" and
                                    // "PlanName" first, then plan name, the two amounts, the start
                                    // and end dates, and the promo name at indexes 3 to 8, which
                                    // is the layout isPlanChanged reads.
                                    values.clear();
                                    values.add("OrderId");
                                    values.add("200000");
                                    values.add("PlanName");
                                    values.add(fetched.planName);
                                    values.add(fetched.originalAmount);
                                    values.add(fetched.finalAmount);
                                    values.add(fetched.started);
                                    values.add(fetched.ended);
                                    values.add(fetched.promoName);
                                    // The row is rewritten only when a cached plan with the same
                                    // name differs, and isPlanChanged also raises refreshNeeded in
                                    // that case.
                                    if (Razor_advance.isPlanChanged(this.activity, values)) {
                                        activity.database.updateRecord(activity.database, "PlanName", values, 2);
                                    }
                                } else {
                                    values.clear();
                                    values.add(fetched.orderId);
                                    values.add(fetched.planName);
                                    values.add(fetched.originalAmount);
                                    values.add(fetched.finalAmount);
                                    values.add(fetched.started);
                                    values.add(fetched.ended);
                                    values.add(fetched.promoName);
                                    activity.database.insertRecord(activity.database, "PlanName", values);
                                    // A newly inserted plan always forces the display to be
                                    // rebuilt below.
                                    activity.refreshNeeded = true;
                                }
                            }

                            // loadPlans may also have set this flag earlier, when the local table
                            // gave no valid rows.
                            if (activity.refreshNeeded) {
                                activity.plans = activity.fetchedPlans;
                                if (activity.plans.size() > 0) {
                                    // setupViews runs selectPlan again and re-binds every click
                                    // listener against the new list.
                                    activity.setupViews();
                                    activity.binding.Proceed.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    activity.loader.setVisibility(View.GONE);
                    activity.loader.stop();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public PlanFetchListener(Razor_advance activity) {
        super();
        this.activity = activity;
    }
}
