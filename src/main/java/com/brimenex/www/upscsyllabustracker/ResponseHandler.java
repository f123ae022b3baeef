/*
 * Handles the text body of a Volley string response for the owner's order lookup, and writes the
 * result into the owner's database and preferences. The body is sorted into four cases: it holds
 * an error marker, the "data" array is empty, the array has rows, or it cannot be parsed. Each
 * branch turns owner.loginState into an expiry string and stores it as the "AdsFree" entry of
 * "MyUserProfile", reusing owner.profileFields as the argument list. The data branches also set
 * "UserAdsData" to "UserUpdated". When owner.trackerStopped is set, an "UpdateInfo" broadcast
 * makes HomePage relaunch itself.
 */
package com.brimenex.www.upscsyllabustracker;

import android.content.Intent;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import com.android.volley.Response;

import model.OrderRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener<String> {

    /**
     * Supplies every value read and written here, including loginState, trackerDb, profileFields,
     * trackerRows and trackerStopped; all are changed in place.
     */
    public final BackGroundWork owner;

    @Override
    public final void onResponse(String obj) {
        String requiredData = (String) obj;
        try {
            // The error marker is tested before any JSON parsing, so such a body never reaches the
            // JSONObject constructor.
            if(requiredData.contains("some error occured")) {
                // "N" stands for no expiry found and is replaced by a fixed timestamp in the
                // slash-separated form that HomePage parses.
                if(owner.loginState.equals("N")) {
                    owner.loginState = "2019/06/15/22/05/30/+0530";
                }
                // An empty loginState skips every database write in this branch.
                if(!owner.loginState.isEmpty()) {
                    // A positive id means a "MyUserProfile" row whose "KeyWords" is "AdsFree"
                    // already exists. The update list is then column name, key and value.
                    boolean checkIsPaid = owner.trackerDb.queryId(owner.trackerDb, "MyUserProfile", "KeyWords", "AdsFree") > 0;
                    owner.profileFields.clear();
                    owner.profileFields.add("KeyWords");
                    owner.profileFields.add("AdsFree");
                    owner.profileFields.add(owner.loginState);
                    if(!checkIsPaid) {
                        boolean checkAdFree = owner.trackerDb.queryId(owner.trackerDb, "MyUserProfile", "KeyWords", "AdsFree") > 0;
                        owner.profileFields.clear();
                        // Insert lists hold only key and value, [AdsFree, loginState]. Update
                        // lists also start with the column name used to find the row.
                        if (!checkAdFree) {
                            owner.profileFields.add("AdsFree");
                            owner.profileFields.add(owner.loginState);
                            owner.trackerDb.insertRecord(owner.trackerDb, "MyUserProfile", owner.profileFields);
                        } else {
                            owner.profileFields.add("KeyWords");
                            owner.profileFields.add("AdsFree");
                            owner.profileFields.add(owner.loginState);
                            owner.trackerDb.updateRecord(owner.trackerDb, "MyUserProfile", owner.profileFields, 1);
                        }
                    } else {
                        owner.trackerDb.updateRecord(owner.trackerDb, "MyUserProfile", owner.profileFields, 1);
                    }
                }
                // Only the error branch posts OrderProfileDelayTask, run on the owner's UI thread
                // with this handler.
                owner.runOnUiThread(new OrderProfileDelayTask(this));

                if(owner.trackerStopped) {
                    Intent intent = new Intent();
                    intent.setAction("UpdateInfo");
                    owner.sendBroadcast(intent);
                }
            } else {
                // Drops a trailing comma before a closing bracket so the parser accepts it. For
                // example, {"data":[{…},]} becomes {"data":[{…}]}.
                JSONObject jsonObject = new JSONObject(requiredData.replace(",]", "]"));
                if (jsonObject.length() < 0) {
                    if (owner.loginState.equals("N")) {
                        owner.loginState = "2019/06/15/22/05/30/+0530";
                    }
                    if(!owner.loginState.isEmpty()) {
                        boolean checkIsPaid = owner.trackerDb.queryId(owner.trackerDb, "MyUserProfile", "KeyWords", "AdsFree") > 0;
                        owner.profileFields.clear();
                        owner.profileFields.add("KeyWords");
                        owner.profileFields.add("AdsFree");
                        owner.profileFields.add(owner.loginState);
                        if(!checkIsPaid) {
                            boolean checkAdFree = owner.trackerDb.queryId(owner.trackerDb, "MyUserProfile", "KeyWords", "AdsFree") > 0;
                            owner.profileFields.clear();
                            if (!checkAdFree) {
                                owner.profileFields.add("AdsFree");
                                owner.profileFields.add(owner.loginState);
                                owner.trackerDb.insertRecord(owner.trackerDb, "MyUserProfile", owner.profileFields);
                            } else {
                                owner.profileFields.add("KeyWords");
                                owner.profileFields.add("AdsFree");
                                owner.profileFields.add(owner.loginState);
                                owner.trackerDb.updateRecord(owner.trackerDb, "MyUserProfile", owner.profileFields, 1);
                            }
                        } else {
                            owner.trackerDb.updateRecord(owner.trackerDb, "MyUserProfile", owner.profileFields, 1);
                        }
                    }
                } else {
                    // getJSONArray throws when "data" is missing or not an array. The catch at the
                    // end then skips every write below.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // An empty array prints as "[]". It still counts as a completed lookup, so the
                    // profile entry and the "UserUpdated" flag are written.
                    if(jsonArray.toString().equals("[]")) {
                        if(owner.loginState.equals("N")) {
                            owner.loginState = "2019/06/15/22/05/30/+0530";
                        }
                        if(!owner.loginState.isEmpty()) {
                            boolean checkIsPaid = owner.trackerDb.queryId(owner.trackerDb, "MyUserProfile", "KeyWords", "AdsFree") > 0;
                            owner.profileFields.clear();
                            owner.profileFields.add("KeyWords");
                            owner.profileFields.add("AdsFree");
                            owner.profileFields.add(owner.loginState);
                            if(!checkIsPaid) {
                                boolean checkAdFree = owner.trackerDb.queryId(owner.trackerDb, "MyUserProfile", "KeyWords", "AdsFree") > 0;
                                owner.profileFields.clear();
                                if (!checkAdFree) {
                                    owner.profileFields.add("AdsFree");
                                    owner.profileFields.add(owner.loginState);
                                    owner.trackerDb.insertRecord(owner.trackerDb, "MyUserProfile", owner.profileFields);
                                } else {
                                    owner.profileFields.add("KeyWords");
                                    owner.profileFields.add("AdsFree");
                                    owner.profileFields.add(owner.loginState);
                                    owner.trackerDb.updateRecord(owner.trackerDb, "MyUserProfile", owner.profileFields, 1);
                                }
                            } else {
                                owner.trackerDb.updateRecord(owner.trackerDb, "MyUserProfile", owner.profileFields, 1);
                            }
                        }
                        // Once HomePage sees "UserUpdated" here, it stops sending the
                        // "OrderProfile" broadcast in onCreate.
                        SharedPreferences sharedPreferences = owner.getSharedPreferences("AdsDataHere", HomePage.defaultCode);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("UserAdsData", "UserUpdated");
                        editor.apply();
                        if (!owner.trackerStopped) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("UpdateInfo");
                        owner.sendBroadcast(intent);
                    } else {


                        int length = jsonArray.length();

                        // A fresh list for each response, so rows from an earlier response are
                        // never written again.
                        owner.trackerRows = new ArrayList();

                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject childJSONObject = jsonArray.getJSONObject(i);
                                // getString throws if any of these keys is missing from a row.
                                // That abandons the loop and every write after it, including the
                                // rows already collected.
                                String created = childJSONObject.getString("created");
                                String email = childJSONObject.getString("email");
                                String transactionid = childJSONObject.getString("transactionid");
                                String finalamount = childJSONObject.getString("finalamount");
                                String status = childJSONObject.getString("status");
                                String ended = childJSONObject.getString("ended");
                                String orderId = childJSONObject.getString("orderid");
                                // Only rows with this exact orderid, a non-empty "ended" and a
                                // status of "Successful" or "Success" can change loginState.
                                if (orderId.equals("200000")) {
                                    if (!ended.isEmpty()) {
                                        if (status.equals("Successful") || status.equals("Success")) {
                                            try {
                                                // A current or future end date always overwrites
                                                // loginState, while a past one is used only if
                                                // loginState is still "N". Example: a past order
                                                // followed by a future one leaves the future date. A
                                                // future order followed by a past one also keeps the
                                                // future date.
                                                owner.currentDate = owner.now.parse(ended);
                                                if (owner.currentDate.after(new Date()) || owner.currentDate.equals(new Date())) {
                                                    owner.loginState = owner.now.format(owner.currentDate);
                                                } else if (owner.loginState.equals("N")) {
                                                    owner.loginState = owner.now.format(owner.currentDate);
                                                }
                                            } catch (ParseException e) {
                                                // An unparsable "ended" is only logged, and
                                                // loginState keeps its previous value.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                // A row is stored only if created, email, transactionid,
                                // finalamount and orderid are all non-empty. Email is checked here
                                // but not kept in the record.
                                if (!created.isEmpty() && !email.isEmpty() && !transactionid.isEmpty() && !finalamount.isEmpty() && !orderId.isEmpty()) {
                                    owner.trackerRows.add(new OrderRecord(created, transactionid, finalamount, childJSONObject.toString(), orderId));
                                }

                            }
                            if (owner.loginState.equals("N")) {
                                owner.loginState = "2019/06/15/22/05/30/+0530";
                            }
                            if(!owner.loginState.isEmpty()) {
                                boolean checkIsPaid = owner.trackerDb.queryId(owner.trackerDb, "MyUserProfile", "KeyWords", "AdsFree") > 0;
                                owner.profileFields.clear();
                                owner.profileFields.add("KeyWords");
                                owner.profileFields.add("AdsFree");
                                owner.profileFields.add(owner.loginState);
                                if (!checkIsPaid) {
                                    boolean checkAdFree = owner.trackerDb.queryId(owner.trackerDb, "MyUserProfile", "KeyWords", "AdsFree") > 0;
                                    owner.profileFields.clear();
                                    if (!checkAdFree) {
                                        owner.profileFields.add("AdsFree");
                                        owner.profileFields.add(owner.loginState);
                                        owner.trackerDb.insertRecord(owner.trackerDb, "MyUserProfile", owner.profileFields);
                                    } else {
                                        owner.profileFields.add("KeyWords");
                                        owner.profileFields.add("AdsFree");
                                        owner.profileFields.add(owner.loginState);
                                        owner.trackerDb.updateRecord(owner.trackerDb, "MyUserProfile", owner.profileFields, 1);
                                    }
                                } else {
                                    owner.trackerDb.updateRecord(owner.trackerDb, "MyUserProfile", owner.profileFields, 1);
                                }
                            }
                            // Each row is upserted into "MyAdsFree", keyed by its "CreatedOn"
                            // value. An update passes the column name, createdOn, transactionId,
                            // finalAmount and rawJson. An insert passes createdOn, orderId,
                            // transactionId, finalAmount and rawJson, so orderId is written only
                            // for new rows.
                            for (OrderRecord orderRecord : owner.trackerRows) {

                                boolean checkId = owner.trackerDb.findIdByField(owner.trackerDb, "MyAdsFree", "CreatedOn", orderRecord.createdOn) > 0;

                                if (checkId) {
                                    owner.profileFields.clear();
                                    owner.profileFields.add("CreatedOn");
                                    owner.profileFields.add(orderRecord.createdOn);
                                    owner.profileFields.add(orderRecord.transactionId);
                                    owner.profileFields.add(orderRecord.finalAmount);
                                    owner.profileFields.add(orderRecord.rawJson);
                                    owner.trackerDb.updateRecord(owner.trackerDb, "MyAdsFree", owner.profileFields, 1);
                                } else {
                                    owner.profileFields.clear();
                                    owner.profileFields.add(orderRecord.createdOn);
                                    owner.profileFields.add(orderRecord.orderId);
                                    owner.profileFields.add(orderRecord.transactionId);
                                    owner.profileFields.add(orderRecord.finalAmount);
                                    owner.profileFields.add(orderRecord.rawJson);
                                    owner.trackerDb.insertRecord(owner.trackerDb, "MyAdsFree", owner.profileFields);
                                }

                            }
                            SharedPreferences sharedPreferences = owner.getSharedPreferences("AdsDataHere", HomePage.defaultCode);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("UserAdsData", "UserUpdated");
                            editor.apply();
                            // Without trackerStopped the method returns before the broadcast, and
                            // HomePage picks up the new data on its next onCreate.
                            if(!owner.trackerStopped) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction("UpdateInfo");
                            owner.sendBroadcast(intent);

                        } else {
                            if (!owner.trackerStopped) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction("UpdateInfo");
                            owner.sendBroadcast(intent);

                        }
                    }
                }
            }

        } catch (JSONException ex) {
            // Writes done before the exception stay in place. The "UserUpdated" flag and the
            // broadcast that follow them are skipped.
            ex.printStackTrace();
        }
    }



    /**
     * Keeps the owner whose fields every response mutates.
     */
    public ResponseHandler(final BackGroundWork owner) {
        super();
        this.owner = owner;
    }

}
