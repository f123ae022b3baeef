/*
 * Runs the app's background syncing inside an Android activity that listens for four in-app
 * broadcasts and acts on each one. Profile broadcasts drive syncProfile, which posts the signed-in
 * Firebase email to the profile endpoint and stores the returned fields in UserZoneDatabase. It
 * then hands any extra account ids to retireEmailAt before posting the order profile, and retries
 * ten seconds after a network error. Syllabus update broadcasts start SyllabusUpdateTask, a chain
 * of AsyncTasks in which each step's result picks the next step, to either swap the stored
 * optional or literature papers or merge a spreadsheet's rows into four SyllabusDatabase tables
 * and recompute progress. Micro topic broadcasts start RawSyllabusLoader, which turns a
 * tab-indented raw resource into rows through TaskWriter. Most state lives in public fields shared
 * by the receiver, the Volley callbacks and the tasks, so each step reads what the step before it
 * left there.
 */
package com.brimenex.www.upscsyllabustracker;

import com.brimenex.www.upscsyllabustracker.Dummy.SelectOptionLiterature;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.syllabus.SyllabusDatabase;

import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

import tasks.TaskWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import model.MainsSubjectEntry;
import model.NoteRecord;
import model.OrderRecord;
import model.SavedItem;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.firebase.auth.FirebaseUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.support.ApiConfig;
import app.support.JsonFetcher;
import app.support.NetworkUtils;

import app.ui.ToastUtils;

import app.userzone.UserZoneDatabase;

import work.DelayedPost;
import work.DelayedWorkPoster;
import work.EmailArtRequest;
import work.ErrorHandler;
import work.IncrementListener;
import work.NoOpErrorListener;
import work.SyllabusResponseHandler;

/**
 * Activity whose lifecycle holds the receiver, the request queue and the database handle. onCreate
 * must run before any sync, because syncProfile, retireEmailAt and syncSubjectNames all add to
 * requestQueue, and the update task's onPostExecute uses dbHelper for its id lookups.
 */
public class BackGroundWork extends AppCompatActivity {

    public static final int NO_DELAY = 0;

    /**
     * Ids of the current subject, title, description and sub-description rows while step 2504
     * walks the sheet. They start at -1, and a findId result of 0 is taken to mean that no row was
     * found, which leads to an insert.
     */
    public long subjectId;
    public long idTile;
    public long idName;
    public long idType;
    public SharedPreferences syllabusPrefs;
    /**
     * Mean status last computed by step 2505. It only passes the value from setProgressPercent to
     * the value that is written to the database.
     */
    public double progressPercent;
    public SharedPreferences activityStagePrefs;
    public SyllabusDatabase dbHelper;
    public RequestQueue requestQueue;
    public UserZoneDatabase trackerDb;
    public Date currentDate;
    public ApiConfig apiConfig = ApiConfig.create(new byte[16]);
    public FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    /**
     * Set when onCreate finds no connection, so the next broadcast handled while connected
     * schedules the deferred sheet sync.
     */
    public boolean netFound = false;
    public long lastTime = 0L;
    public ArrayList<String> uniqueTitle = new ArrayList<>();
    /**
     * Set once when the activity object is created, and used as the current time in onCreate's
     * elapsed-time check.
     */
    public Date d1 = new Date();
    public long millis = 0L;
    public String formattedDate = " ";
    public String sheetUrl = " ";
    /**
     * Set when a profile sync is requested while offline. The receiver's connectivity check clears
     * it and resumes from whichever of the two profile stages is not yet marked UserUpdated.
     */
    public boolean pendingNumber = false;
    public boolean retryNeeded = false;

    /**
     * One receiver serves all four actions. After handling an action it checks connectivity and
     * replays the work that was deferred while offline.
     */
    public final BroadcastReceiver broadCastNewMessage = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // onStart registers this receiver for the four actions tested below, and the action is
            // compared with equals on this value.
            String check = intent.getAction();
            trackerDb = new UserZoneDatabase(BackGroundWork.this);

            // The sender must include a TrackerStop extra, because a missing extra returns null
            // and the equals call throws. Any value other than "false" counts as stopped.
            if (check.equals("UserProfile")) {
                if (intent.getStringExtra("TrackerStop").equals("false")) {
                    trackerStopped = false;

                } else {
                    trackerStopped = true;

                }

                // Both local profile tables are emptied before the fetch, so the stored profile
                // and ad-free data are absent until the response is stored again.
                UserZoneDatabase.clearTable(trackerDb, "MyUserProfile");
                UserZoneDatabase.clearTable(trackerDb, "MyAdsFree");

                // With no connection, no request is queued at all; pendingNumber marks the stage
                // for the replay further down.
                if (ToastUtils.hasInternet(getApplicationContext())) {

                    syncProfile("UserProfile");
                } else {
                    pendingNumber = true;

                }
            } else if (check.equals("OrderProfile")) {
                if (intent.getStringExtra("TrackerStop").equals("false")) {
                    trackerStopped = false;

                } else {
                    trackerStopped = true;

                }

                // Only MyAdsFree is cleared here, which keeps the stored Userid row that the order
                // request reads its id from.
                UserZoneDatabase.clearTable(trackerDb, "MyAdsFree");
                if (ToastUtils.hasInternet(getApplicationContext())) {

                    syncProfile("OrderProfile");
                } else {
                    pendingNumber = true;
                }

            } else if (check.equals("SyllabusUpdate")) {

                Log.d("TAG", new StringBuilder("Background Entered  SYLLABUS_UPDATE ....").append(syncPending).append('\t').append("p6xYa7hkNAXRHLhQwwCJUJo24uNjzc5rVl6Goq09lqWWkBt32qi6Cz6vR3VMhxqfvT6icsVvVoWewf/xE4/crN9rrvClEe2iU6sXareK7dR4lM30QajPFCObVKkQJDTM9aGXytvmM6azcc8qrPQoAx0n0xhMHwMT4g/n1lfq+6gaBnq0vRwvISydPm/c/wTGz6d9sM1BtpQMINJyzmGTlQ==").toString());
                String Check = intent.getStringExtra("Check");
                // Only Update and AddData start a run, and the Check extra must be present because
                // equals is called on it. The extras are copied into fields before the task starts
                // because doInBackground and the later steps read them from there: TableName picks
                // the table family, and MyOperation selects optional swapping, literature swapping
                // or the sheet merge.
                if (Check.equals("Update") || Check.equals("AddData")) {
                    syncPending = true;

                    selectedSubject = intent.getStringExtra("Subject");
                    examType = intent.getStringExtra("TableName");
                    operationType = intent.getStringExtra("MyOperation");
                    updatedUid = intent.getStringExtra("MyUpdatedUid");
                    updatedValue = intent.getStringExtra("MyUpdated");
                    new SyllabusUpdateTask(BackGroundWork.this).execute(0);

                }

            } else if (check.equals("AskMicroTopics")) {
                // Both TaskWriter tables are reset before the loader starts writing the raw file's
                // rows into them.
                activityStagePrefs = getSharedPreferences("Syllabus", Context.MODE_PRIVATE);
                TaskWriter.resetTable(BackGroundWork.this, "UpscSyllabusShow");
                TaskWriter.resetTable(BackGroundWork.this, "UpscSyllabussa");
                // The Title flag chooses both the stored MicroLanguage and the raw file that
                // RawSyllabusLoader reads. The Description flag chooses the broadcast sent when
                // loading ends. Both default to true when the extra is absent.
                titleEnabled = intent.getBooleanExtra("Title", true);
                descriptionEnabled = intent.getBooleanExtra("Description", true);
                SharedPreferences.Editor editor = activityStagePrefs.edit();
                if (titleEnabled) {

                    editor.putString("MicroLanguage", "MicroSyllabusEnglish");
                } else {

                    editor.putString("MicroLanguage", "MicroSyllabusHindi");
                }
                editor.apply();

                // 4000 is the line count the loader divides by to report progress, so 40 lines
                // read give 1 percent and a file with more than 4000 lines reports more than 100.
                new RawSyllabusLoader(BackGroundWork.this).execute(4000);
            }

            // Retry work that was postponed while the device was offline
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, and that is
            // treated as offline. This check runs at the end of every broadcast this receiver
            // handles, not on connectivity changes, so deferred work waits for the next of the
            // four actions.
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                // Each flag is cleared before its work starts, so a later broadcast does not
                // schedule the same work a second time.
                if (netFound) {
                    netFound = false;
                    runSyncAfter(2000L);
                }
                if (pendingNumber) {
                    pendingNumber = false;
                    // The two AdsDataHere markers record which stage finished. The user profile is
                    // retried first, and the order profile only when the user profile is marked
                    // UserUpdated but the ads marker is not. Example: UserProfileData is
                    // UserUpdated and UserAdsData is LoginIssuse, so only the order profile sync
                    // runs.
                    SharedPreferences sharedPref = getSharedPreferences("AdsDataHere", Context.MODE_PRIVATE);
                    String getUserStatus = sharedPref.getString("UserProfileData", "Unsucessful");
                    if (!getUserStatus.equals("UserUpdated")) {

                        syncProfile("UserProfile");
                    } else {
                        getUserStatus = sharedPref.getString("UserAdsData", "Unsucessful");
                        if (!getUserStatus.equals("UserUpdated")) {
                            syncProfile("OrderProfile");
                        }
                    }
                }
            }
        }
    };

    public String url = "N";
    public String userEmail = "";
    public ArrayList<String> profileFields = new ArrayList<>();
    public ArrayList<SavedItem> profileHistoryDate = new ArrayList<>();
    public ArrayList<OrderRecord> trackerRows = new ArrayList<>();
    public FirebaseAuth userAuth = FirebaseAuth.getInstance();
    public String loginState = "N";
    public SimpleDateFormat now = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/+0530");
    /**
     * Last TrackerStop state seen by the receiver. When it is true, a syncProfile call with a
     * stage name other than the two profile stages broadcasts UpdateInfo.
     */
    public boolean trackerStopped = false;
    public String id = "0";
    public String device_Id = "N";
    /**
     * Ids of the extra accounts from the profile response, read by retireEmailAt one index at a
     * time.
     */
    public ArrayList<String> pendingEmails = new ArrayList<>();
    public boolean found = false;
    public ArrayList<SavedItem> mainDbSubjectList = new ArrayList<>();
    public ArrayList<SavedItem> mainDatabaseList = new ArrayList<>();
    public ArrayList<SavedItem> mainDbList = new ArrayList<>();
    public ArrayList<String> ourColumns = new ArrayList<>();
    public ArrayList<NoteRecord> mainSubjectList = new ArrayList<>();
    public ArrayList<NoteRecord> tempList = new ArrayList<>();
    public ArrayList<NoteRecord> subList = new ArrayList<>();
    /**
     * Id of the subject row that steps 501 and 502 delete. It is set on the UI thread just before
     * the task that reads it starts.
     */
    public long showResult = 0L;
    public ArrayList<String> myArgs = new ArrayList<>();
    public double hello = 0.0;
    public int after = 0;
    /**
     * Scratch flag shared by many loops below, meaning "not yet seen in the list".
     */
    public boolean eofound = false;
    public ArrayList<MainsSubjectEntry> optionalSubjectList = new ArrayList<>();
    public ArrayList<Long> nmIdlist = new ArrayList<>();
    public ArrayList<Long> idIsme = new ArrayList<>();
    /**
     * Title, description and sub-description of the previous sheet row. Step 2504 compares each
     * row with these values so that a run of equal values is looked up only once.
     */
    public String lastName = " ";
    public String lastFname = " ";
    public String lastType = " ";
    public String selectedSubject = "N";
    public String examType = "N";
    public String operationType = "MyOperation";
    /**
     * Name of the optional or literature subject found among the stored papers in step 500. It
     * stays at its earlier value when nothing matches.
     */
    public String optionalFirst = "MyOperation";
    public ArrayList<String> mainsvector = new ArrayList<>();
    public boolean FoundStatus = false;
    public String updatedUid = "N";
    public String updatedValue = "N";
    /**
     * The four table names of the chosen exam family, in hierarchy order: subject, title,
     * description, sub-description.
     */
    public ArrayList<String> our_columns_two = new ArrayList<>();
    public int snum = 1000;
    /**
     * True from the SyllabusUpdate broadcast until a paper swap or a step ending in
     * RestoringTitlePages clears it.
     */
    public boolean syncPending = false;
    public boolean titleEnabled = true;
    public boolean descriptionEnabled = false;

    /**
     * Sends one retire request for the pending account id at index and passes that index to the
     * listener. Once index reaches the end of pendingEmails, the list is replaced with an empty
     * one and the order profile sync starts. With three pending ids, indexes 0, 1 and 2 each send
     * one request and index 3 moves on.
     */
    public static void retireEmailAt(BackGroundWork work, int index) {

        // The endpoint is stored in the shared url field, which EmailArtRequest receives together
        // with the activity.
        work.url = work.apiConfig.getBaseUrl() + "BrimeNex/UserProfile/UserProfile_Delete_Email_ID.php";

        if (index < work.pendingEmails.size()) {
            EmailArtRequest stringRequest = new EmailArtRequest(work, work.url, new IncrementListener(work, index), new NoOpErrorListener(), index);
            work.requestQueue.add(stringRequest);
        } else {
            work.pendingEmails = new ArrayList<>();
            work.syncProfile("OrderProfile");
        }
    }

    // Collects the distinct title names of the given sheet rows
    public static ArrayList<String> uniqueTitles(BackGroundWork work, ArrayList<NoteRecord> list) {
        // Keeps each distinct first value in order of first appearance, using eofound as a scratch
        // flag. Example: records with first values A, A, B, A give [A, B]. The result is also left
        // in ourColumns, so the caller and the field share one list object. An empty input gives
        // an empty list.
        work.ourColumns = new ArrayList<>();
        for (NoteRecord record : list) {
            work.eofound = true;
            for (String name : work.ourColumns) {
                if (name.equals(record.first)) {
                    work.eofound = false;
                    break;
                }
            }
            if (work.eofound) {
                work.ourColumns.add(record.first);
            }
        }
        return work.ourColumns;
    }

    /**
     * Handles one profile stage per call. "UserProfile" posts the signed-in email and stores the
     * returned profile, and "OrderProfile" posts the email, the stored user id and the device id.
     * Any other value only broadcasts UpdateInfo when tracking is stopped. With no signed-in user,
     * or an email without @, both AdsDataHere markers are set to LoginIssuse, so the receiver's
     * retry treats both stages as unfinished.
     */
    public final void syncProfile(String set) {

        FirebaseUser tUser = userAuth.getCurrentUser();
        if (tUser != null) {
            String email = tUser.getEmail();
            // getParams reads userEmail when Volley builds the request body, so the server
            // receives whatever value the field holds at send time.
            userEmail = email;
            if (email != null && email.contains("@")) {
                StringRequest stringRequest;

                if (set.equals("UserProfile")) {

                    // A fresh database handle and history list are made for each request. The
                    // response callback fills profileHistoryDate and walks it right after.
                    trackerDb = new UserZoneDatabase(this);
                    profileHistoryDate = new ArrayList<>();
                    url = apiConfig.getBaseUrl() + "BrimeNex/UserProfile/UserProfileDual.php";

                    stringRequest = new StringRequest(Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public final void onResponse(String result) {
                                    String response = (String) result;
                                    // A body that contains the server's error text is dropped with
                                    // no retry and no marker change, so UserProfileData keeps its
                                    // previous value.
                                    if (!response.contains("some error occured")) {

                                        // An empty array means the server has no profile for this
                                        // email. Both stages are then marked done and no order
                                        // request is sent.
                                        if (response.equals("[]")) {
                                            SharedPreferences sharePref = getSharedPreferences("AdsDataHere", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharePref.edit();
                                            editor.putString("UserProfileData", "UserUpdated");
                                            editor.putString("UserAdsData", "UserUpdated");
                                            editor.apply();

                                        } else {
                                            try {

                                                // A trailing comma before the closing bracket is
                                                // removed so that a body such as [{...},] still
                                                // parses. An array of length 0 falls through without
                                                // marking anything.
                                                JSONArray jaRecord = new JSONArray(response.replace(",]", "]"));
                                                JSONObject joRecord;

                                                int recordLen = jaRecord.length();
                                                if (recordLen > 0) {
                                                    // Only the first object is stored as the profile.
                                                    // Its id becomes the user id for later order
                                                    // requests, and the email it carries replaces
                                                    // userEmail.
                                                    joRecord = jaRecord.getJSONObject(0);
                                                    String uid = joRecord.getString("id");
                                                    String created = joRecord.getString("created");
                                                    String modified = joRecord.getString("modified");
                                                    String firstname = joRecord.getString("firstname");
                                                    String lastname = joRecord.getString("lastname");
                                                    String mobile = joRecord.getString("mobile");
                                                    String email = joRecord.getString("email");
                                                    String city = joRecord.getString("city");
                                                    String state = joRecord.getString("state");
                                                    String address = joRecord.getString("address");
                                                    String pincode = joRecord.getString("pincode");
                                                    userEmail = email;
                                                    id = uid;

                                                    // Each field becomes a key and value pair. Userid is
                                                    // the key that loadProfiles looks up in the order
                                                    // stage.
                                                    profileHistoryDate.add(new SavedItem("Userid", uid));
                                                    profileHistoryDate.add(new SavedItem("created", created));
                                                    profileHistoryDate.add(new SavedItem("modified", modified));
                                                    profileHistoryDate.add(new SavedItem("firstname", firstname));
                                                    profileHistoryDate.add(new SavedItem("lastname", lastname));
                                                    profileHistoryDate.add(new SavedItem("mobile", mobile));
                                                    profileHistoryDate.add(new SavedItem("email", userEmail));
                                                    profileHistoryDate.add(new SavedItem("city", city));
                                                    profileHistoryDate.add(new SavedItem("state", state));
                                                    profileHistoryDate.add(new SavedItem("address", address));
                                                    profileHistoryDate.add(new SavedItem("pincode", pincode));

                                                    // Empty values are skipped, so a field the server
                                                    // sends blank keeps whatever is stored. A key
                                                    // already found in the KeyWords column of
                                                    // MyUserProfile is updated in place; otherwise a new
                                                    // key and value row is inserted.
                                                    for (SavedItem getList : profileHistoryDate) {
                                                        if (!getList.value.isEmpty()) {
                                                            if (trackerDb.findIdByField(trackerDb, "MyUserProfile", "KeyWords", getList.key) > 0L) {

                                                                profileFields.clear();
                                                                profileFields.add("KeyWords");
                                                                profileFields.add(getList.key);
                                                                profileFields.add(getList.value);
                                                                trackerDb.updateRecord(trackerDb, "MyUserProfile", profileFields, 1);

                                                            } else {

                                                                if (trackerDb.findIdByField(trackerDb, "MyUserProfile", "KeyWords", getList.key) > 0L) {

                                                                    profileFields.clear();
                                                                    profileFields.add("KeyWords");
                                                                    profileFields.add(getList.key);
                                                                    profileFields.add(getList.value);
                                                                    trackerDb.updateRecord(trackerDb, "MyUserProfile", profileFields, 1);

                                                                } else {
                                                                    profileFields.clear();
                                                                    profileFields.add(getList.key);

                                                                    if (!getList.value.isEmpty()) {
                                                                        profileFields.add(getList.value);
                                                                    } else {

                                                                        profileFields.add("Unknown");
                                                                    }

                                                                    trackerDb.insertRecord(trackerDb, "MyUserProfile", profileFields);

                                                                }

                                                            }
                                                        }
                                                    }

                                                    // The user stage is marked done as soon as the first
                                                    // object is stored, before any extra ids are
                                                    // handled.
                                                    SharedPreferences sharePref = getSharedPreferences("AdsDataHere", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = sharePref.edit();
                                                    editor.putString("UserProfileData", "UserUpdated");
                                                    editor.apply();

                                                    // Further rows are duplicate accounts whose ids get retired
                                                    if (recordLen > 1) {
                                                        pendingEmails = new ArrayList<>();
                                                        // Ids start at index 1 because object 0 is the
                                                        // profile that was kept. Example: three objects put
                                                        // the ids of objects 1 and 2 into pendingEmails, and
                                                        // retireEmailAt starts at index 0. The order stage
                                                        // runs only when that chain reaches its end, so this
                                                        // callback returns instead of starting it.
                                                        for (int i = 1; i < recordLen; i++) {

                                                            joRecord = jaRecord.getJSONObject(i);
                                                            String emailId = joRecord.getString("id");

                                                            pendingEmails.add(emailId);

                                                        }
                                                        if (pendingEmails.size() > 0) {
                                                            retireEmailAt(BackGroundWork.this, 0);
                                                            return;
                                                        }

                                                    }
                                                    // With a single object there is nothing to retire,
                                                    // so the order stage follows at once.
                                                    syncProfile("OrderProfile");
                                                    return;
                                                }

                                            } catch (JSONException e) {
                                                // A malformed body is only logged. Neither marker
                                                // changes and no retry is scheduled.
                                                e.printStackTrace();

                                            }
                                        }

                                    }
                                }

                            }, new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {

                            // The retry is posted from the UI thread so that the no-argument
                            // Handler binds to the main looper. It runs ten seconds later, and it
                            // repeats as long as requests keep failing, one request at a time.
                            BackGroundWork.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {

                                            syncProfile("UserProfile");
                                        }
                                    }, 10000L);
                                }
                            });

                        }
                    }) {
                        @Override
                        public final Map<String, String> getParams() {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("email", userEmail);
                            return params;
                        }
                    };

                } else {
                    // Only OrderProfile continues past this point. Other values end here, with an
                    // UpdateInfo broadcast when the receiver last saw a TrackerStop value other
                    // than "false".
                    if (!set.equals("OrderProfile")) {
                        if (trackerStopped) {
                            Intent intent = new Intent();
                            intent.setAction("UpdateInfo");
                            sendBroadcast(intent);
                        }
                        return;
                    }

                    trackerDb = new UserZoneDatabase(getApplicationContext());

                    // The user id is the third field of the Userid row stored by the user stage.
                    // With no such row the id is -1 and no order request is sent.
                    ArrayList<NoteRecord> profiles = trackerDb.loadProfiles(trackerDb, "Userid");
                    if (profiles.size() > 0) {
                        id = profiles.get(0).third;
                    } else {
                        id = "-1";
                    }
                    // The device id is read before the -1 check, but it is only sent when a user
                    // id exists.
                    device_Id = NetworkUtils.getDeviceId(getApplicationContext());
                    if (id.equals("-1")) {
                        return;
                    }

                    trackerDb = new UserZoneDatabase(this);
                    profileHistoryDate = new ArrayList<>();

                    url = apiConfig.getBaseUrl() + "BrimeNex/Tracker/Tracker_retire_email_id.php";

                    // The response goes to ResponseHandler together with this activity. A failed
                    // request waits ten seconds and restarts from the user stage, not the order
                    // stage.
                    stringRequest = new StringRequest(Request.Method.POST, url,
                            new ResponseHandler(this), new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {

                            BackGroundWork.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {

                                            syncProfile("UserProfile");
                                        }
                                    }, 10000L);
                                }
                            });

                        }
                    }) {
                        @Override
                        public final Map<String, String> getParams() {
                            // Sends the email, the stored user id and the device id as form
                            // fields, all read from the fields at send time.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("email", userEmail);
                            params.put("id", id);
                            params.put("device", device_Id);
                            return params;
                        }
                    };
                }

                // Both stages enqueue here, on the queue created in onCreate.
                requestQueue.add(stringRequest);
                return;
            }
        }

        // Reached only when there is no signed-in user or the email has no @.
        SharedPreferences.Editor editor = getSharedPreferences("AdsDataHere", Context.MODE_PRIVATE).edit();
        editor.putString("UserProfileData", "LoginIssuse");
        editor.putString("UserAdsData", "LoginIssuse");
        editor.apply();
    }

    /**
     * Static accessors through which the update task reads and replaces myArgs. Replacing the list
     * leaves any earlier reference pointing at the old list.
     */
    public static ArrayList<String> getMyArgs(BackGroundWork work) {
        return work.myArgs;
    }

    public static void setMyArgs(BackGroundWork work, ArrayList<String> args) {
        work.myArgs = args;
    }

    // Returns the id negated when it is already in the list
    public static Long negateIfListed(BackGroundWork work, long value, ArrayList<Long> list) {
        // Callers add the id only when the result is positive, which keeps a list of positive ids
        // free of duplicates. Example: list [7] with value 7 gives -7, so 7 is not added again;
        // value 9 gives 9, which is added. A value of 0 is returned as 0 either way.
        for (Long listed : list) {
            if (value == listed.longValue()) {
                return value * -1L;
            }
        }
        return value;
    }

    public static double getProgressPercent(BackGroundWork work) {
        return work.progressPercent;
    }

    public static void setProgressPercent(BackGroundWork work, double percent) {
        work.progressPercent = percent;
    }

    /**
     * Hands a DelayedPost, built with this activity and the delay, to the UI thread. onCreate uses
     * 3000 ms and the receiver's replay uses 2000 ms.
     */
    public final void runSyncAfter(long delay) {
        runOnUiThread(new DelayedPost(this, delay));
    }

    // Reads the sheet of subject names and their last update into SyllabusMainNameDatabase
    public final void syncSubjectNames() {
        // The range starts at row 2, so row 1 is not read, and covers columns A to C.
        // SyllabusResponseHandler receives the JSON and ErrorHandler receives any failure, both
        // with this activity.
        sheetUrl = apiConfig.getBaseUrl() + "v4/spreadsheets/YOUR_SPREADSHEET_ID/values/SyllabusMainName!A2:C1000?alt=json&key=YOUR_API_KEY";
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, sheetUrl, null, new SyllabusResponseHandler(this), new ErrorHandler(this)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sets up the queue, preferences and database that the receiver, syncProfile and the
        // update task all use, then decides whether the sheet sync is due.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_work);
        requestQueue = Volley.newRequestQueue(this);
        syllabusPrefs = getSharedPreferences("Syllabus", Context.MODE_PRIVATE);
        dbHelper = new SyllabusDatabase(getApplicationContext());
        netFound = false;
        if (NetworkUtils.isOnline(getApplicationContext())) {
            // A stored LastCheckedData of exactly 1000, the default, is read as never checked and
            // triggers a sync. The second read uses a different default, but it only runs when a
            // value is stored.
            if (syllabusPrefs.getLong("LastCheckedData", 1000L) != 1000L) {
                millis = d1.getTime();
                long lastChecked = syllabusPrefs.getLong("LastCheckedData", 100000L);
                // millis is the time this activity object was created, because d1 is set when the
                // fields initialize. Example: a last check at 1,000,000 ms and a current time of
                // 87,400,000 ms give 86,400,000, exactly one day, so the sync is scheduled; 1,000
                // ms less would skip it.
                long elapsed = millis - lastChecked;
                // Check again once a day, or when the clock went back
                if ((elapsed >= 86400000L || elapsed < 0L) && NetworkUtils.isOnline(getApplicationContext())) {
                    runSyncAfter(3000L);
                }
            } else {
                runSyncAfter(3000L);
            }
        } else {
            // With no connection the sync is left to the receiver's replay, which fires on the
            // first handled broadcast that finds a connection.
            netFound = true;
        }
        // DelayedWorkPoster is posted whatever the network state, and onNewIntent posts it again
        // for each new intent.
        runOnUiThread(new DelayedWorkPoster(this));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        runOnUiThread(new DelayedWorkPoster(this));
    }

    /** Opens the screen saved under MainDatas/SplashGo, or the first-run choices. */
    public final void openStartScreen() {
        String next = getSharedPreferences("MainDatas", Context.MODE_PRIVATE)
                .getString("SplashGo", "com.brimenex.www.upscsyllabustracker.Dummy.SelectOptionLiterature");
        // A stored name that is not a loadable class falls back to SelectOptionLiterature. This
        // method does not finish the current activity.
        try {
            startActivity(new Intent(this, Class.forName(next)));
        } catch (ClassNotFoundException e) {
            startActivity(new Intent(this, SelectOptionLiterature.class));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unregisterReceiver removes the receiver from all four filters it was registered with in
        // onStart.
        unregisterReceiver(broadCastNewMessage);
    }

    /**
     * Prevents a second registration each time onStart runs, since onStart is called on every
     * return to the foreground while the first registration stays in place until onDestroy.
     */
    private boolean receiverRegistered = false;

    @Override
    public final void onStart() {
        super.onStart();
        if (!receiverRegistered) {
            registerAppReceiver(new IntentFilter("UserProfile"));
            registerAppReceiver(new IntentFilter("OrderProfile"));
            registerAppReceiver(new IntentFilter("SyllabusUpdate"));

            registerAppReceiver(new IntentFilter("AskMicroTopics"));
            receiverRegistered = true;
        }

    }

    private void registerAppReceiver(IntentFilter filter) {
        // From API level 33 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it. On older levels, senders must hold this package's
        // INTERNAL_BROADCAST permission instead.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadCastNewMessage, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadCastNewMessage, filter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * AsyncTask that reads one raw text resource line by line in the background, writes a row for
     * each non-empty tab-separated level through TaskWriter, and broadcasts when done. Its Integer
     * parameter is the expected line count used for progress.
     */
    public final class RawSyllabusLoader extends AsyncTask<Integer, Integer, String> {

        public int lineCount = 0;

        /**
         * The activity is held weakly so that it can be collected while the task runs. The
         * lifecycle callbacks return early when it is gone or finishing.
         */
        public WeakReference<BackGroundWork> activityReference;

        public RawSyllabusLoader(BackGroundWork context) {

            activityReference = new WeakReference<>(context);

        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            BackGroundWork activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }

        @Override
        public final String doInBackground(Integer... params) {

            InputStream is;
            // titleEnabled is read from the enclosing activity when the task runs, and it chooses
            // between the two raw resources.
            if (titleEnabled) {
                is = activityReference.get().getApplicationContext().getResources().openRawResource(R.raw.sunny);
            } else {
                is = activityReference.get().getApplicationContext().getResources().openRawResource(R.raw.wholesunny);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            // An IOException on the first read leaves line null, so the loop is skipped and no
            // rows are written.
            lineCount = 0;
            String line = null;

            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // s1 to s4 carry the last seen value of each level across lines, so a line with
            // leading tabs adds children under the levels set by earlier lines.
            String s1 = "";
            String s2 = "";
            String s3 = "";
            String s4 = "";
            ArrayList<String> Columns;
            // Each line holds up to five tab separated levels of the syllabus tree
            while (line != null) {
                // split drops trailing empty strings, so a line of A followed by two tabs gives
                // one token, while leading empty tokens are skipped. Example: after a line
                // Economy, a line made of a tab, Growth, a tab and GDP writes a SubSubject row
                // (Economy, Growth) and a MainTitle row (Economy, Growth, GDP).
                String[] Tokens = line.split("\t");
                if (Tokens.length >= 1) {
                    if (!Tokens[0].equals("") && !Tokens[0].isEmpty()) {
                        s1 = Tokens[0];

                        // Subject, SubSubject and MainTitle rows have twelve values: the Admins
                        // tag, the level name, the path so far, UNKNOWN for the deeper levels, and
                        // fixed trailing fields. They are written through addSubjectRow.
                        Columns = new ArrayList<>();
                        Columns.add("Admins");
                        Columns.add("Subject");
                        Columns.add(s1);
                        Columns.add("UNKNOWN");
                        Columns.add("UNKNOWN");
                        Columns.add("UNKNOWN");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("2021/06/01/00/00/01/+0530");
                        Columns.add("0");
                        TaskWriter.addSubjectRow(activityReference.get().getApplicationContext(), Columns);
                        // A new subject clears the lower levels so that later lines cannot attach
                        // to the previous subject's branches.
                        s2 = "";
                        s3 = "";
                        s4 = "";

                    }
                }
                if (Tokens.length >= 2) {

                    if (!(Tokens[1].equals("")) && (!Tokens[1].isEmpty())) {
                        s2 = Tokens[1];

                        Columns = new ArrayList<>();
                        Columns.add("Admins");
                        Columns.add("SubSubject");
                        Columns.add(s1);
                        Columns.add(s2);
                        Columns.add("UNKNOWN");
                        Columns.add("UNKNOWN");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("2021/06/01/00/00/01/+0530");
                        Columns.add("0");

                        TaskWriter.addSubjectRow(activityReference.get().getApplicationContext(), Columns);
                        // The same reset one level down: a new sub-subject clears the main title
                        // and the title.
                        s3 = "";
                        s4 = "";

                    }
                }
                if (Tokens.length >= 3) {
                    if (!(Tokens[2].equals("")) && (!Tokens[2].isEmpty())) {

                        s3 = Tokens[2];

                        Columns = new ArrayList<>();
                        Columns.add("Admins");
                        Columns.add("MainTitle");
                        Columns.add(s1);
                        Columns.add(s2);
                        Columns.add(s3);
                        Columns.add("UNKNOWN");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("2021/06/01/00/00/01/+0530");
                        Columns.add("0");
                        TaskWriter.addSubjectRow(activityReference.get().getApplicationContext(), Columns);
                        s4 = "";

                    }
                }
                if (Tokens.length >= 4) {
                    if (!(Tokens[3].equals("")) && (!Tokens[3].isEmpty())) {

                        s4 = Tokens[3];

                        // Title and SubTitle rows have thirteen values and are written through
                        // addTitleRow.
                        Columns = new ArrayList<>();
                        Columns.add("Admins");
                        Columns.add("Title");
                        Columns.add(s1);
                        Columns.add(s2);
                        Columns.add(s3);
                        Columns.add(s4);
                        Columns.add("UNKNOWN");
                        Columns.add("UNKNOWN");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("2021/06/01/00/00/01/+0530");

                        TaskWriter.addTitleRow(activityReference.get().getApplicationContext(), Columns);

                    }
                }
                if (Tokens.length >= 5) {

                    if (!(Tokens[4].equals("")) && (!Tokens[4].isEmpty())) {

                        // s5 is not carried across lines, since no level sits below it.
                        String s5 = Tokens[4];

                        Columns = new ArrayList<>();
                        Columns.add("Admins");
                        Columns.add("SubTitle");
                        Columns.add(s1);
                        Columns.add(s2);
                        Columns.add(s3);
                        Columns.add(s4);
                        Columns.add(s5);
                        Columns.add("UNKNOWN");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("UNKNOWN");
                        Columns.add("0");
                        Columns.add("2021/06/01/00/00/01/+0530");

                        TaskWriter.addTitleRow(activityReference.get().getApplicationContext(), Columns);

                    }
                }
                lineCount++;

                publishProgress(lineCount * 100 / params[0]);

                try {
                    line = reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                // Closing the BufferedReader also closes the raw resource stream it wraps.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String task_description = "Task Sucessful....! \n  Plz wait and dont press backbutton";
            return task_description;
        }

        @Override
        public final void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            BackGroundWork activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            BackGroundWork activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            Intent intent;
            // descriptionEnabled, set from the broadcast's Description extra, chooses which of two
            // actions announces that loading has finished. The returned text is only passed to
            // super.
            if (descriptionEnabled) {
                intent = new Intent();
                intent.setAction("UpdatePrecumMains");
            } else {
                intent = new Intent();
                intent.setAction("UpdateSettingSyllabus");
            }
            sendBroadcast(intent);

        }

    }

    // Runs the syllabus update as a chain of steps; each result names the next step
    public final class SyllabusUpdateTask extends AsyncTask<Integer, String, Integer> {

        /**
         * Each step runs in a new task, because an AsyncTask can execute only once. The step
         * number is passed to execute and comes back from doInBackground.
         */
        public WeakReference<BackGroundWork> activityReference;

        public SyllabusUpdateTask(BackGroundWork context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        public final void onPostExecute(Integer result) {
            super.onPostExecute(result);
            BackGroundWork activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            int step = result.intValue();
            if (step == 500) {
                new SyllabusUpdateTask(BackGroundWork.this).execute(500);
            } else if (step == 501) {
                // The id is looked up here on the UI thread and left in showResult, which the next
                // task's step 501 reads as the subject row to delete.
                myArgs = new ArrayList<>();
                myArgs.add("Tag");
                myArgs.add("Admin");
                myArgs.add("Subject");
                myArgs.add(optionalFirst + " - I");
                showResult = dbHelper.queryId(dbHelper, our_columns_two.get(0), myArgs);
                new SyllabusUpdateTask(BackGroundWork.this).execute(501);
            } else if (step == 502) {
                // The same lookup for paper II, run after paper I's rows were deleted in step 501.
                myArgs = new ArrayList<>();
                myArgs.add("Tag");
                myArgs.add("Admin");
                myArgs.add("Subject");
                myArgs.add(optionalFirst + " - II");
                showResult = dbHelper.queryId(dbHelper, our_columns_two.get(0), myArgs);
                new SyllabusUpdateTask(BackGroundWork.this).execute(502);
            } else {
                Intent intent;
                String action;
                if (step == 503) {
                    // The new subject name comes from LiteratureSubject for a literature change
                    // and from OptionalSubject otherwise. N means none was chosen; it leaves
                    // myArgs empty, so nothing is inserted.
                    syllabusPrefs = getSharedPreferences("Syllabus", Context.MODE_PRIVATE);
                    if (operationType.equals("ChangeLiterature")) {
                        optionalFirst = syllabusPrefs.getString("LiteratureSubject", "N").trim();
                    } else {
                        optionalFirst = syllabusPrefs.getString("OptionalSubject", "N").trim();
                    }
                    myArgs = new ArrayList<>();
                    if (!optionalFirst.equals("N")) {
                        myArgs.add(optionalFirst + " - I");
                        myArgs.add(optionalFirst + " - II");
                    }
                    for (String paper : myArgs) {
                        uniqueTitle = new ArrayList<>();
                        uniqueTitle.clear();
                        uniqueTitle.add("Subject");
                        uniqueTitle.add(paper);
                        showResult = dbHelper.queryId(dbHelper, "MainsSubject", uniqueTitle);
                        if (showResult == 0L) {
                            uniqueTitle = new ArrayList<>();
                            uniqueTitle.add("Admin");
                            uniqueTitle.add(paper);
                            uniqueTitle.add("0");
                            uniqueTitle.add("[{}]");
                            uniqueTitle.add("[{}]");
                            uniqueTitle.add("[{}]");
                            uniqueTitle.add(String.valueOf(0.0));
                            uniqueTitle.add("Work");
                            dbHelper.insertRow(dbHelper, "MainsSubject", uniqueTitle);
                        }
                    }
                    // The swap is over, so syncPending is cleared before RestoringTitlePages is
                    // broadcast.
                    syncPending = false;
                    intent = new Intent();
                    action = "RestoringTitlePages";
                } else if (step == 5000) {
                    intent = new Intent();
                    // 5000 comes from step 2505 after the progress values are written.
                    action = "BC_OP_Syllabus_UPDATE";
                } else {
                    if (step == 99) {
                        // A failed sheet read hands off to SheetFailureRunnable on the UI thread
                        // and ends the chain without a broadcast here.
                        BackGroundWork.this.runOnUiThread(new SheetFailureRunnable(this));
                        return;
                    }
                    // Steps in these ranges run again as a new task with the same number.
                    // doInBackground produces 2504 after the sheet read and 2505 after the merge.
                    // A step handled by no branch, such as 6366 after a number parse failure, ends
                    // the chain without a broadcast.
                    if (step == 2500 || step == 2501 || step == 2502
                            || step == 2503 || step == 2504
                            || step == 2505) {
                        new SyllabusUpdateTask(BackGroundWork.this).execute(result);
                        return;
                    }
                    if (step >= 2510 && step <= 2999) {
                        new SyllabusUpdateTask(BackGroundWork.this).execute(result);
                        return;
                    }
                    if (step != 2503) {
                        return;
                    }
                    myArgs = new ArrayList<>();
                    myArgs.add("_id");
                    myArgs.add(updatedUid);
                    myArgs.add("SelfUpdated");
                    myArgs.add(updatedValue);
                    dbHelper.updateRows(dbHelper, "SyllabusMainNameDatabase", 1, myArgs);
                    syncPending = false;
                    intent = new Intent();
                    action = "RestoringTitlePages";
                }
                intent.setAction(action);
                sendBroadcast(intent);
            }
        }

        @Override
        public final Integer doInBackground(Integer... params) {
            try {
                // params[0] is the step chosen by onPostExecute; step 0 comes from the receiver.
                int step = params[0];
                // The table names are set again on every step. The steps that index this list need
                // examType to contain Prelims, Mains or Books; otherwise the list stays empty.
                our_columns_two.clear();
                if (examType.contains("Prelims")) {
                    our_columns_two.add("PrelimsSubject");
                    our_columns_two.add("PrelimsTitle");
                    our_columns_two.add("PrelimsDescription");
                    our_columns_two.add("PrelimsSubDescription");
                } else if (examType.contains("Mains")) {
                    our_columns_two.add("MainsSubject");
                    our_columns_two.add("MainsTitle");
                    our_columns_two.add("MainsDescription");
                    our_columns_two.add("MainsSubDescription");
                } else if (examType.contains("Books")) {
                    our_columns_two.add("BooksSubject");
                    our_columns_two.add("BooksTitle");
                    our_columns_two.add("BooksDescription");
                    our_columns_two.add("BooksSubDescription");
                }

                // Step 0 also opens a new SyllabusDatabase. A ChangeOptional or ChangeLiterature
                // operation loads the names that step 500 searches for inside the stored subject
                // names, and every other operation goes to the sheet merge at 2500.
                if (step == 0) {
                    dbHelper = new SyllabusDatabase(getApplicationContext());
                    our_columns_two.clear();
                    if (examType.contains("Prelims")) {
                        our_columns_two.add("PrelimsSubject");
                        our_columns_two.add("PrelimsTitle");
                        our_columns_two.add("PrelimsDescription");
                        our_columns_two.add("PrelimsSubDescription");
                    } else if (examType.contains("Mains")) {
                        our_columns_two.add("MainsSubject");
                        our_columns_two.add("MainsTitle");
                        our_columns_two.add("MainsDescription");
                        our_columns_two.add("MainsSubDescription");
                    } else if (examType.contains("Books")) {
                        our_columns_two.add("BooksSubject");
                        our_columns_two.add("BooksTitle");
                        our_columns_two.add("BooksDescription");
                        our_columns_two.add("BooksSubDescription");
                    }
                    if (operationType.equals("ChangeOptional")) {
                        mainsvector.clear();
                        mainsvector.add("Agriculture");
                        mainsvector.add("ANIMAL HUSBANDRY AND VETERINARY SCIENCE");
                        mainsvector.add("ANTHROPOLOGY");
                        mainsvector.add("BOTANY");
                        mainsvector.add("CHEMISTRY");
                        mainsvector.add("CIVIL ENGINEERING");
                        mainsvector.add("COMMERCE AND ACCOUNTANCY");
                        mainsvector.add("ECONOMICS");
                        mainsvector.add("ELECTRICAL ENGINEERING");
                        mainsvector.add("GEOGRAPHY");
                        mainsvector.add("GEOLOGY");
                        mainsvector.add("HISTORY");
                        mainsvector.add("LAW");
                        mainsvector.add("MANAGEMENT");
                        mainsvector.add("MATHEMATICS");
                        mainsvector.add("MECHANICAL ENGINEERING");
                        mainsvector.add("MEDICAL SCIENCE");
                        mainsvector.add("PHILOSOPHY");
                        mainsvector.add("PHYSICS");
                        mainsvector.add("POLITICAL SCIENCE AND INTERNATIONAL RELATIONS");
                        mainsvector.add("PSYCHOLOGY");
                        mainsvector.add("PUBLIC ADMINISTRATION");
                        mainsvector.add("SOCIOLOGY");
                        mainsvector.add("STATISTICS");
                        mainsvector.add("ZOOLOGY");
                        return 500;
                    }
                    if (operationType.equals("ChangeLiterature")) {
                        mainsvector.clear();
                        mainsvector.add("ASSAMESE");
                        mainsvector.add("BENGALI");
                        mainsvector.add("BODO");
                        mainsvector.add("DOGRI");
                        mainsvector.add("ENGLISH");
                        mainsvector.add("GUJARATI");
                        mainsvector.add("HINDI");
                        mainsvector.add("KANNADA");
                        mainsvector.add("KASHMIRI");
                        mainsvector.add("KONKANI");
                        mainsvector.add("MAITHILI");
                        mainsvector.add("MALAYALAM");
                        mainsvector.add("MANIPURI");
                        mainsvector.add("MARATHI");
                        mainsvector.add("NEPALI");
                        mainsvector.add("ORIYA");
                        mainsvector.add("PUNJABI");
                        mainsvector.add("SANSKRIT");
                        mainsvector.add("SANTHALI");
                        mainsvector.add("SINDHI");
                        mainsvector.add("TAMIL");
                        mainsvector.add("TELUGU");
                        mainsvector.add("URDU");
                        return 500;
                    }
                    return 2500;
                }

                // Find the currently stored optional subject
                if (step == 500) {
                    optionalSubjectList = new ArrayList<>();
                    optionalSubjectList = dbHelper.loadMainsSubjects(dbHelper);
                    FoundStatus = true;
                    for (MainsSubjectEntry entry : optionalSubjectList) {
                        if (!entry.getName().startsWith("GS ")) {
                            if (FoundStatus) {
                                for (String subjectName : mainsvector) {
                                    if (entry.getName().contains(subjectName)) {
                                        optionalFirst = subjectName;
                                        FoundStatus = false;
                                    }
                                }
                            }
                        }
                    }
                    // 501 always follows, and onPostExecute looks up paper I's id before the
                    // delete runs.
                    return 501;
                }

                // Delete the old paper with all its titles and descriptions
                if (step == 501 || step == 502) {
                    tempList = new ArrayList<>();
                    // Children are found by their LongIds parent id and deleted from the bottom
                    // up: the sub-descriptions of each description, then the descriptions, then
                    // the title, and finally the subject row whose id is in showResult. The first
                    // field of each record is parsed as a long id, and a value that is not a
                    // number ends the task with 6366. Step 501 returns 502 and step 502 returns
                    // 503.
                    tempList = dbHelper.queryTagsByLongIds(dbHelper, our_columns_two.get(1), String.valueOf(showResult));
                    uniqueTitle = new ArrayList<>();
                    for (NoteRecord record : tempList) {
                        uniqueTitle.add(record.getFirst());
                    }
                    for (String titleId : uniqueTitle) {
                        tempList = new ArrayList<>();
                        tempList = dbHelper.queryTagsByLongIds(dbHelper, our_columns_two.get(2), titleId);
                        for (NoteRecord description : tempList) {
                            subList = new ArrayList<>();
                            subList = dbHelper.queryTagsByLongIds(dbHelper, our_columns_two.get(3), description.getFirst());
                            for (NoteRecord subDescription : subList) {
                                dbHelper.deleteById(dbHelper, our_columns_two.get(3), Long.parseLong(subDescription.getFirst()));
                            }
                        }
                        for (NoteRecord description : tempList) {
                            dbHelper.deleteById(dbHelper, our_columns_two.get(2), Long.parseLong(description.getFirst()));
                        }
                        dbHelper.deleteById(dbHelper, our_columns_two.get(1), Long.parseLong(titleId));
                    }
                    dbHelper.deleteById(dbHelper, our_columns_two.get(0), showResult);
                    return step + 1;
                }

                // Read the subject's rows from the spreadsheet
                if (step == 2500) {
                    mainSubjectList = new ArrayList<>();
                    // The sheet tab is named by selectedSubject, and up to 10000 rows of columns A
                    // to AZ are requested.
                    sheetUrl = apiConfig.getBaseUrl() + "v4/spreadsheets/YOUR_SPREADSHEET_ID/values/"
                            + selectedSubject
                            + "!A1:AZ10000?alt=json&key=YOUR_API_KEY";
                    // A null or empty reply ends the chain at step 99.
                    JSONObject object = JsonFetcher.fetchJson(sheetUrl);
                    try {
                        if (object == null) {
                            return 99;
                        }
                        if (object.length() <= 0) {
                            return 99;
                        }
                        JSONArray rows = object.getJSONArray("values");
                        int length = rows.length();
                        // Row 0 of the sheet is the header and is skipped. Data is read only when
                        // there is at least one row after the header.
                        if (length > 1) {
                            for (int i = 1; i < length; i++) {
                                // Columns B, C and D become the title, description and
                                // sub-description; column A is not read. A row with fewer than
                                // four cells makes get throw JSONException, so the whole read ends
                                // at 99 even when earlier rows parsed.
                                JSONArray row = new JSONArray(rows.get(i).toString());
                                String s1 = row.get(1).toString();
                                String s2 = row.get(2).toString();
                                String s3 = row.get(3).toString();
                                Log.d("UPD", " TIT " + s1 + "\t" + s2 + "\t" + s3);
                                mainSubjectList.add(new NoteRecord(s1, s2, s3));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return 99;
                    }
                    // 2504 runs in a new task, which reads mainSubjectList from the field filled
                    // here.
                    return 2504;
                }

                // Insert missing rows and archive admin rows no longer in the sheet
                if (step == 2504) {
                    // nmIdlist collects title ids, and idIsme description ids, that gained a new
                    // child, for use in step 2505. lastName, lastFname and lastType start at 0, so
                    // a first row with any other values triggers its lookups.
                    nmIdlist = new ArrayList<>();
                    idIsme = new ArrayList<>();
                    lastName = "0";
                    lastFname = "0";
                    lastType = "0";
                    subjectId = -1L;
                    idTile = -1L;
                    idName = -1L;
                    idType = -1L;
                    setMyArgs(BackGroundWork.this, new ArrayList<>());
                    mainDatabaseList = new ArrayList<>();
                    mainDbSubjectList = new ArrayList<>();
                    publishProgress("Updating Title data");
                    setMyArgs(BackGroundWork.this, new ArrayList<>());
                    getMyArgs(BackGroundWork.this).add("Tag");
                    getMyArgs(BackGroundWork.this).add("Admin");
                    getMyArgs(BackGroundWork.this).add("Subject");
                    getMyArgs(BackGroundWork.this).add(selectedSubject);
                    // The subject row must already exist under the Admin tag. Its id is the parent
                    // of every title looked up or inserted below.
                    subjectId = dbHelper.findId(dbHelper, our_columns_two.get(0), getMyArgs(BackGroundWork.this));
                    // Each row is compared only with the previous row, so the rows of one title or
                    // description must be consecutive. Example: the rows (A, x, p), (A, x, q) and
                    // (B, y, 0) look up A once, x once, p and q once each, then B and y, and skip
                    // the sub-description 0.
                    for (NoteRecord row : mainSubjectList) {
                        String title = row.getFirst().trim();
                        String description = row.getSecond().trim();
                        String subDescription = row.getThird().trim();
                        try {
                            // Every row and every lookup waits 50 ms, so a sheet of 200 rows takes
                            // at least 10 seconds in this step.
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (!lastName.equals(title)) {
                            lastName = title;
                            lastFname = "0";
                            lastType = "0";
                            setMyArgs(BackGroundWork.this, new ArrayList<>());
                            getMyArgs(BackGroundWork.this).add("Tag");
                            getMyArgs(BackGroundWork.this).add("Admin");
                            getMyArgs(BackGroundWork.this).add("Title");
                            getMyArgs(BackGroundWork.this).add(lastName);
                            getMyArgs(BackGroundWork.this).add("LongIds");
                            getMyArgs(BackGroundWork.this).add(String.valueOf(subjectId));
                            idTile = dbHelper.findId(dbHelper, our_columns_two.get(1), getMyArgs(BackGroundWork.this));
                            try {
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // A missing title is looked up a second time after another 50 ms
                            // pause, and only then is a new row inserted under the subject id.
                            if (idTile == 0L) {
                                idTile = dbHelper.findId(dbHelper, our_columns_two.get(1), getMyArgs(BackGroundWork.this));
                                try {
                                    Thread.sleep(50L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (idTile == 0L) {
                                    uniqueTitle.clear();
                                    uniqueTitle.add("Admin");
                                    uniqueTitle.add(selectedSubject);
                                    uniqueTitle.add(String.valueOf(subjectId));
                                    uniqueTitle.add(lastName);
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add("0");
                                    uniqueTitle.add("0");
                                    uniqueTitle.add("0001/01/01/01/01/00/+0530");
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add(String.valueOf(0.0));
                                    uniqueTitle.add("Work");
                                    // The new title's id goes into nmIdlist once, since
                                    // negateIfListed returns a negative number for an id already
                                    // present.
                                    idTile = dbHelper.insertRow(dbHelper, our_columns_two.get(1), uniqueTitle);
                                    if (idTile > 0L) {
                                        long titleId = negateIfListed(BackGroundWork.this, idTile, nmIdlist);
                                        if (titleId > 0L) {
                                            nmIdlist.add(Long.valueOf(titleId));
                                        }
                                    }
                                }
                            }
                        }
                        // Description lookups use the current title id as their parent, so the
                        // same description text under two titles gives two rows.
                        if (!lastFname.equals(description)) {
                            lastFname = description;
                            lastType = "0";
                            getMyArgs(BackGroundWork.this).clear();
                            getMyArgs(BackGroundWork.this).add("Tag");
                            getMyArgs(BackGroundWork.this).add("Admin");
                            getMyArgs(BackGroundWork.this).add("Title");
                            getMyArgs(BackGroundWork.this).add(description);
                            getMyArgs(BackGroundWork.this).add("LongIds");
                            getMyArgs(BackGroundWork.this).add(String.valueOf(idTile));
                            idName = dbHelper.findId(dbHelper, our_columns_two.get(2), getMyArgs(BackGroundWork.this));
                            try {
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (idName == 0L) {
                                idName = dbHelper.findId(dbHelper, our_columns_two.get(2), getMyArgs(BackGroundWork.this));
                                try {
                                    Thread.sleep(50L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (idName == 0L) {
                                    uniqueTitle.clear();
                                    uniqueTitle.add("Admin");
                                    uniqueTitle.add(selectedSubject);
                                    uniqueTitle.add(String.valueOf(idTile));
                                    uniqueTitle.add(description);
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add("0001/01/01/01/01/00/+0530");
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add(String.valueOf(0.0));
                                    uniqueTitle.add("Work");
                                    idName = dbHelper.insertRow(dbHelper, our_columns_two.get(2), uniqueTitle);
                                    if (idName > 0L) {
                                        // Inserting a description marks both its title and the new
                                        // description for recomputation in step 2505.
                                        long titleId = negateIfListed(BackGroundWork.this, idTile, nmIdlist);
                                        if (titleId > 0L) {
                                            nmIdlist.add(Long.valueOf(titleId));
                                        }
                                        long descriptionId = negateIfListed(BackGroundWork.this, idName, idIsme);
                                        if (descriptionId > 0L) {
                                            idIsme.add(Long.valueOf(descriptionId));
                                        }
                                    }
                                }
                            }
                        }
                        // A sub-description of 0 in the sheet means the row has none, so no lookup
                        // or insert is done for it.
                        if (!lastType.equals(subDescription) && !subDescription.equals("0")) {
                            lastType = subDescription;
                            getMyArgs(BackGroundWork.this).clear();
                            getMyArgs(BackGroundWork.this).add("Tag");
                            getMyArgs(BackGroundWork.this).add("Admin");
                            getMyArgs(BackGroundWork.this).add("Title");
                            getMyArgs(BackGroundWork.this).add(subDescription);
                            getMyArgs(BackGroundWork.this).add("LongIds");
                            getMyArgs(BackGroundWork.this).add(String.valueOf(idName));
                            idType = dbHelper.findId(dbHelper, our_columns_two.get(3), getMyArgs(BackGroundWork.this));
                            try {
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (idType == 0L) {
                                idType = dbHelper.findId(dbHelper, our_columns_two.get(3), getMyArgs(BackGroundWork.this));
                                try {
                                    Thread.sleep(50L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (idType == 0L) {
                                    uniqueTitle.clear();
                                    uniqueTitle.add("Admin");
                                    uniqueTitle.add(selectedSubject);
                                    uniqueTitle.add(String.valueOf(idName));
                                    uniqueTitle.add(subDescription);
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add("[{}]");
                                    uniqueTitle.add(String.valueOf(0.0));
                                    uniqueTitle.add("Work");
                                    idType = dbHelper.insertRow(dbHelper, our_columns_two.get(3), uniqueTitle);
                                    // A new sub-description marks its title and its description
                                    // for recomputation.
                                    if (idType > 0L) {
                                        long titleId = negateIfListed(BackGroundWork.this, idTile, nmIdlist);
                                        if (titleId > 0L) {
                                            nmIdlist.add(Long.valueOf(titleId));
                                        }
                                        long descriptionId = negateIfListed(BackGroundWork.this, idName, idIsme);
                                        if (descriptionId > 0L) {
                                            idIsme.add(Long.valueOf(descriptionId));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // After the inserts, Admin-tagged rows whose names no longer appear in the
                    // sheet are archived level by level. Rows with any other tag are left
                    // untouched.
                    uniqueTitle = uniqueTitles(BackGroundWork.this, mainSubjectList);
                    Log.d("DOG", "TYPE DATA OK HERE....................");
                    publishProgress("Removing Existing Unsed Admin Tags");
                    setMyArgs(BackGroundWork.this, new ArrayList<>());
                    getMyArgs(BackGroundWork.this).add("LongIds");
                    getMyArgs(BackGroundWork.this).add(String.valueOf(subjectId));
                    // This subject's title rows are loaded by parent id. An Admin title whose name
                    // is not among the sheet's titles gets FileAccess set to Archive; the others
                    // are kept, with id and name, for the description pass.
                    ArrayList<OrderRecord> titleRecords = dbHelper.querySubjects(dbHelper, our_columns_two.get(1), getMyArgs(BackGroundWork.this));
                    mainDatabaseList = new ArrayList<>();
                    for (OrderRecord record : titleRecords) {
                        if (record.getTag().equals("Admin")) {
                            eofound = true;
                            for (String title : uniqueTitle) {
                                if (title.equals(record.getName())) {
                                    eofound = false;
                                }
                            }
                            if (eofound) {
                                eofound = true;
                                for (String title : uniqueTitle) {
                                    if (title.equals(record.getName())) {
                                        eofound = false;
                                    }
                                }
                                if (eofound) {
                                    getMyArgs(BackGroundWork.this).clear();
                                    getMyArgs(BackGroundWork.this).add("_id");
                                    getMyArgs(BackGroundWork.this).add(record.getId());
                                    getMyArgs(BackGroundWork.this).add("FileAccess");
                                    getMyArgs(BackGroundWork.this).add("Archive");
                                    dbHelper.updateRows(dbHelper, our_columns_two.get(1), 1, getMyArgs(BackGroundWork.this));
                                    continue;
                                }
                                mainDatabaseList.add(new SavedItem(record.getId(), record.getName()));
                            } else {
                                mainDatabaseList.add(new SavedItem(record.getId(), record.getName()));
                            }
                        }
                    }
                    publishProgress("Updating Sub Description");
                    uniqueTitle = new ArrayList<>();
                    for (SavedItem item : mainDatabaseList) {
                        uniqueTitle.add(item.getValue());
                    }
                    Log.d("TILE", uniqueTitle.toString());
                    uniqueTitle = new ArrayList<>();
                    // For each kept title, the sheet rows under it are gathered: description and
                    // sub-description pairs go into mainDbSubjectList and distinct descriptions
                    // into uniqueTitle.
                    for (SavedItem title : mainDatabaseList) {
                        mainDbSubjectList = new ArrayList<>();
                        found = false;
                        uniqueTitle.clear();
                        uniqueTitle = new ArrayList<>();
                        mainDbSubjectList = new ArrayList<>();
                        // Sheet rows of one title are consecutive
                        for (NoteRecord row : mainSubjectList) {
                            if (row.getFirst().equals(title.getValue())) {
                                found = true;
                                mainDbSubjectList.add(new SavedItem(row.getSecond(), row.getThird()));
                                eofound = true;
                                for (String name : uniqueTitle) {
                                    if (name.equals(row.getSecond())) {
                                        eofound = false;
                                    }
                                }
                                if (eofound) {
                                    uniqueTitle.add(row.getSecond());
                                }
                                continue;
                            }
                            // The scan stops at the first non-matching row after a match, so only
                            // the first run of this title's rows is read.
                            if (found) {
                                break;
                            }
                        }
                        mainDbList = new ArrayList<>();
                        setMyArgs(BackGroundWork.this, new ArrayList<>());
                        getMyArgs(BackGroundWork.this).add("LongIds");
                        getMyArgs(BackGroundWork.this).add(title.getKey());
                        // Description rows under the title's id are loaded. Admin descriptions
                        // missing from this title's sheet descriptions are archived, and the rest
                        // are kept in mainDbList for the sub-description pass.
                        ArrayList<OrderRecord> descriptionRecords = dbHelper.querySubjects(dbHelper, our_columns_two.get(2), getMyArgs(BackGroundWork.this));
                        ArrayList<String> descriptionNames = new ArrayList<>();
                        for (OrderRecord record : descriptionRecords) {
                            descriptionNames.add(record.getName());
                        }
                        for (OrderRecord record : descriptionRecords) {
                            if (record.getTag().equals("Admin")) {
                                eofound = true;
                                for (String name : uniqueTitle) {
                                    if (name.equals(record.getName())) {
                                        eofound = false;
                                    }
                                }
                                if (eofound) {
                                    eofound = true;
                                    for (String name : uniqueTitle) {
                                        if (name.equals(record.getName())) {
                                            eofound = false;
                                        }
                                    }
                                    if (eofound) {
                                        setMyArgs(BackGroundWork.this, new ArrayList<>());
                                        getMyArgs(BackGroundWork.this).add("_id");
                                        getMyArgs(BackGroundWork.this).add(record.getId());
                                        getMyArgs(BackGroundWork.this).add("FileAccess");
                                        getMyArgs(BackGroundWork.this).add("Archive");
                                        dbHelper.updateRows(dbHelper, our_columns_two.get(2), 1, getMyArgs(BackGroundWork.this));
                                        Log.d("CHECK ME ",
                                                title.getKey() + "\t" + title.getValue() + "\t\t" + record.getName() + "\t\t"
                                                + uniqueTitle.toString() + "\t\t"
                                                + our_columns_two.get(2) + "\t"
                                                + getMyArgs(BackGroundWork.this).toString());
                                        continue;
                                    }
                                    mainDbList.add(new SavedItem(record.getId(), record.getName()));
                                } else {
                                    mainDbList.add(new SavedItem(record.getId(), record.getName()));
                                }
                            }
                        }
                        uniqueTitle = new ArrayList<>();
                        subList = new ArrayList<>();
                        // For each kept description, the distinct sheet sub-descriptions paired
                        // with it form the allowed set. Admin sub-description rows under it that
                        // are not in that set are archived.
                        for (SavedItem description : mainDbList) {
                            setMyArgs(BackGroundWork.this, new ArrayList<>());
                            getMyArgs(BackGroundWork.this).add("LongIds");
                            getMyArgs(BackGroundWork.this).add(description.getKey());
                            ArrayList<OrderRecord> subRecords = dbHelper.querySubjects(dbHelper, our_columns_two.get(3), getMyArgs(BackGroundWork.this));
                            uniqueTitle = new ArrayList<>();
                            for (SavedItem pair : mainDbSubjectList) {
                                if (pair.getKey().equals(description.getValue())) {
                                    eofound = true;
                                    for (String name : uniqueTitle) {
                                        if (name.equals(pair.getValue())) {
                                            eofound = false;
                                        }
                                    }
                                    if (eofound) {
                                        uniqueTitle.add(pair.getValue());
                                    }
                                }
                            }
                            for (OrderRecord record : subRecords) {
                                if (record.getTag().equals("Admin")) {
                                    eofound = true;
                                    for (String name : uniqueTitle) {
                                        if (name.equals(record.getName())) {
                                            eofound = false;
                                        }
                                    }
                                    if (eofound) {
                                        eofound = true;
                                        for (String name : uniqueTitle) {
                                            if (name.equals(record.getName())) {
                                                eofound = false;
                                            }
                                        }
                                        if (eofound) {
                                            setMyArgs(BackGroundWork.this, new ArrayList<>());
                                            getMyArgs(BackGroundWork.this).clear();
                                            getMyArgs(BackGroundWork.this).add("_id");
                                            getMyArgs(BackGroundWork.this).add(record.getId());
                                            getMyArgs(BackGroundWork.this).add("FileAccess");
                                            getMyArgs(BackGroundWork.this).add("Archive");
                                            dbHelper.updateRows(dbHelper, our_columns_two.get(3), 1, getMyArgs(BackGroundWork.this));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // 2505 runs as a new task to recompute progress.
                    return 2505;
                }
                if (step != 2505) {
                    return step;
                }

                // Recompute the progress of changed descriptions, then of changed titles
                for (Long descriptionId : idIsme) {
                    setMyArgs(BackGroundWork.this, new ArrayList<>());
                    getMyArgs(BackGroundWork.this).add("LongIds");
                    getMyArgs(BackGroundWork.this).add(String.valueOf(descriptionId));
                    // A description's status becomes the mean Status of its sub-description rows,
                    // ignoring rows whose access is Delete or Archive. Example: statuses 100, 50
                    // and 0 give 150 over 3 rows, so 50.0; no counted rows give 0.0. A Status that
                    // is not a number ends the task with 6366.
                    ArrayList<OrderRecord> records = dbHelper.querySubjects(dbHelper, our_columns_two.get(3), getMyArgs(BackGroundWork.this));
                    hello = 0.0;
                    after = 0;
                    for (OrderRecord record : records) {
                        if (record.getAccess().equals("Delete") || record.getAccess().equals("Archive")) {
                            continue;
                        }
                        hello += Double.parseDouble(record.getStatus());
                        after++;
                    }
                    uniqueTitle.clear();
                    uniqueTitle.add("_id");
                    uniqueTitle.add(String.valueOf(descriptionId));
                    uniqueTitle.add("Status");
                    if (hello == 0.0 && after == 0) {
                        setProgressPercent(BackGroundWork.this, 0.0);
                    } else if (hello == after * 100) {
                        setProgressPercent(BackGroundWork.this, 100.0);
                    } else {
                        setProgressPercent(BackGroundWork.this, hello / (double) after);
                    }
                    uniqueTitle.add(String.valueOf(getProgressPercent(BackGroundWork.this)));
                    dbHelper.updateRows(dbHelper, our_columns_two.get(2), 1, uniqueTitle);
                }
                // Titles are recomputed after descriptions, so their mean uses the description
                // statuses just written.
                for (Long titleId : nmIdlist) {
                    setMyArgs(BackGroundWork.this, new ArrayList<>());
                    getMyArgs(BackGroundWork.this).add("LongIds");
                    getMyArgs(BackGroundWork.this).add(String.valueOf(titleId));
                    ArrayList<OrderRecord> records = dbHelper.querySubjects(dbHelper, our_columns_two.get(2), getMyArgs(BackGroundWork.this));
                    hello = 0.0;
                    after = 0;
                    for (OrderRecord record : records) {
                        if (record.getAccess().equals("Delete") || record.getAccess().equals("Archive")) {
                            continue;
                        }
                        hello += Double.parseDouble(record.getStatus());
                        after++;
                    }
                    uniqueTitle.clear();
                    uniqueTitle.add("_id");
                    uniqueTitle.add(String.valueOf(titleId));
                    uniqueTitle.add("Status");
                    if (hello == 0.0 && after == 0) {
                        setProgressPercent(BackGroundWork.this, 0.0);
                    } else if (hello == after * 100) {
                        setProgressPercent(BackGroundWork.this, 100.0);
                    } else {
                        setProgressPercent(BackGroundWork.this, hello / (double) after);
                    }
                    uniqueTitle.add(String.valueOf(getProgressPercent(BackGroundWork.this)));
                    dbHelper.updateRows(dbHelper, our_columns_two.get(1), 1, uniqueTitle);
                }
                // The SyllabusMainNameDatabase row whose name equals selectedSubject gets
                // LastUpdated set to that record's access value. Only the first match is updated.
                for (OrderRecord record : dbHelper.loadMainNames(dbHelper)) {
                    if (!record.getName().equals(selectedSubject)) {
                        continue;
                    }
                    ArrayList<String> values = new ArrayList<>();
                    values.add("_id");
                    values.add(record.getId());
                    values.add("LastUpdated");
                    values.add(record.getAccess());
                    dbHelper.updateRecord(dbHelper, "SyllabusMainNameDatabase", values);
                    break;
                }
                Log.d("TAG", "My Subject .........." + selectedSubject);
                // 5000 makes onPostExecute broadcast the finished update.
                return 5000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 6366;
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Only checks whether the activity is still there; nothing is shown before the step
            // runs.
            BackGroundWork activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }

        @Override
        public final void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Progress messages such as Updating Title data arrive here but are not displayed.
            BackGroundWork activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
    }
}
