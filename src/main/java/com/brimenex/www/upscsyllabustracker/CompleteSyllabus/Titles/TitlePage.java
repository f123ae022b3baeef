/*
 * Shows the titles under one syllabus subject as a list with an overall progress bar, and lets the
 * user add or rename titles and set an end date on each. onCreate reads the subject, parent row id
 * and table name from the launching intent, picks four table names into columnNames, and loads
 * rows through refreshTitles, which also animates the overall percentage. Longer database jobs run
 * in UpdateTask, keyed by an integer code whose returned code onPostExecute turns into list and
 * progress changes, while onTopicStatusChanged pushes a status down to child rows and recomputes
 * the parent's percentage. Broadcasts from elsewhere either mark the list stale for the next
 * onResume or end the loading spinner, and the adapter reads the shared titles and selections
 * lists, which must keep the same length and order.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.syllabus.SyllabusDatabase;
import state.ExpandState;
import app.syllabus2.SyllabusRepository;
import listeners.BuyPlanClickListener;
import listeners.RetryClickListener;
import app.ui.ToastUtils;
import model.AdRecord;
import model.DescriptionEntry;
import model.OrderRecord;
import model.NoteRecord;
import model.TaskRecord;
import app.support.NetworkUtils;
import util.TimePickerFragment;

import com.google.android.gms.ads.AdView;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;
import com.brimenex.www.upscsyllabustracker.simpleloader.supporter.SimpleArcLoader;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TitlePage extends androidx.appcompat.app.AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public static final int STATUS_NONE = 0;
    /**
     * Filled by UpdateTask code 101: parentItems from the description table under subjectId,
     * childItems from the sub-description table under each of those.
     */
    public ArrayList<NoteRecord> parentItems = new ArrayList<>();
    public ArrayList<NoteRecord> childItems = new ArrayList<>();

    /**
     * Scratch argument list for database calls, laid out as name/value strings: lookups get
     * LongIds plus a parent id, updates get _id plus a row id followed by column/value pairs. It
     * is cleared or replaced before each use.
     */
    public ArrayList<String> queryArgs = new ArrayList<>();
    public LinearLayout completedLayout;
    public ArrayList<DescriptionEntry> subItems = new ArrayList<>();
    /**
     * Same name/value layout as queryArgs; used by onTimeSet for the EndDateTime write and by
     * UpdateTask code 101 for its Tag and Status writes.
     */
    public ArrayList<String> updateParams = new ArrayList<>();
    public boolean completed = false;
    /**
     * Decided first by onOptionsItemSelected (network check) and then again by showTopicDialog
     * (title limit); the dialog only opens when it ends up true.
     */
    public boolean addAllowed = false;
    public ArrayList<AdRecord> pendingItems = new ArrayList<>();

    /**
     * progressPercent is the truncated integer average the bar animates to; totalPercent and
     * itemCount are running sums reused by every recomputation, including those in UpdateTask's
     * background thread, so each recomputation zeroes them first.
     */
    public int progressPercent = 0;
    public double totalPercent = 0.0;
    public int itemCount = 0;
    /**
     * Defaults are replaced in onCreate by the Subject, _id and TableName intent extras.
     */
    public String subject = "HJA";
    /**
     * Id of the parent subject row; its titles carry this value under LongIds, and its own
     * percentage is written back to the subject table.
     */
    public String itemId = "-1";
    public String tableName = "HJA";
    /**
     * Rows shown in the list, read from the title table (columnNames index 1) whose LongIds match
     * itemId; selections holds one ExpandState per entry at the same index.
     */
    public ArrayList<TaskRecord> titles = new ArrayList<>();

    /**
     * Filled in onCreate from loadMainNames; a record for this subject whose value differs from
     * originalValue sets needsUpdate and supplies updatedUid and updatedValue.
     */
    public ArrayList<OrderRecord> syllabusUpdates = new ArrayList<>();
    public boolean needsUpdate = false;
    public String updatedUid = "N";
    public String updatedValue = "N";
    public SyllabusDatabase database;
    /**
     * Set by the receiver when titles, descriptions or study time changed elsewhere; onResume then
     * reloads the list.
     */
    public boolean needsRefresh = false;
    /**
     * Compared with the AdsFree string resource; any other value, including this default, is
     * treated as the free tier with ads, a network requirement and the title limit.
     */
    public String adsStatus = "UnKnown";
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    /**
     * Registered in onStart for five actions and removed in onDestroy.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent2) {
            // Three actions only mark the list stale so the next onResume reloads it. The
            // syllabus-update action ends the spinner that onCreate left running and reloads at
            // once with refreshTitles(-1). The restore action only ends the spinner.
            String action = intent2.getAction();
            if (action.equals("BC_OP_D_UPDATE") || action.equals("BC_OP_TT_UPDATE") || action.equals("TpStudyTimmer")) {
                needsRefresh = true;
            } else if (action.equals("BC_OP_Syllabus_UPDATE")) {
                loader.setVisibility(View.GONE);
                loader.stop();
                loadingText.setVisibility(View.GONE);
                loadingText.clearAnimation();
                needsRefresh = true;
                refreshTitles(-1);
                Log.d("TAG", "Getting My Action......" + action + "\tTask Completed");
            } else if (action.equals("RestoringTitlePages")) {
                Log.d("TAG", "Getting My Action......" + action);

                loader.setVisibility(View.GONE);
                loader.stop();
                loadingText.setVisibility(View.GONE);
                loadingText.clearAnimation();
            }
        }
    };
    public Animation blinkAnimation;
    public RecyclerView.Adapter adapter;

    /**
     * Tracks the Expand/Collapse menu item; each press flips it and rebuilds selections.
     */
    public boolean expanded = false;
    public ArrayList<String> idList = new ArrayList<>();

    /**
     * Built in two steps: onDateSet writes year/month/day, then onTimeSet appends /HH/mm/ss/zone,
     * giving text in dateTimeFormat's pattern.
     */
    public String dateString = " ";
    public Date selectedDate = new Date();
    public long startTime = 0, endTime = 0;
    /**
     * Id of the title row that UpdateTask deletes with code 100 or retags with code 101.
     */
    public String subjectId = "0";
    public TextView progressText;
    public ProgressDialog progressDialog;

    public AdView adView;

    /**
     * Index into titles and selections that onTimeSet updates and that a 5000 result removes;
     * onPostExecute also scrolls to it after a reload.
     */
    public int selectedPosition = 0;
    public androidx.appcompat.app.AlertDialog.Builder alertBuilder;
    /**
     * Four table names picked in onCreate: index 0 subject, 1 title, 2 description, 3
     * sub-description. Each method passes the index for the level it reads or writes, so the order
     * of the adds matters.
     */
    public ArrayList<String> columnNames = new ArrayList<>();

    /**
     * Animation counter shared with the worker thread in refreshTitles; it is reset to 0 on the
     * main thread before each run.
     */
    public int loaderProgress = 0;
    public TextView loadingText;
    public SimpleArcLoader loader;

    /**
     * Scratch values written by the adapter for each bound row.
     */
    public double currentPercent;
    public String progressLabel = "0";
    public Dialog inputDialog;
    public String percentText = "N";
    public String hours = "0";
    public TopicDialogClickListener dialogClickListener;
    /**
     * One ExpandState per title, index-aligned with titles; the adapter keeps a reference to this
     * list, so replacing it needs a new adapter.
     */
    public ArrayList<ExpandState> selections = new ArrayList<>();
    public int selectedIndex = -1;
    public SyllabusRepository iconHelper = new SyllabusRepository();
    /**
     * Pattern of stored EndDateTime values; the adapter replaces this field with a fresh instance
     * on each bind.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    /**
     * Day/month/year form shown in each row's task-end view.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    /**
     * Result of the percentage rule shared by onTopicStatusChanged and UpdateTask codes 100, 101
     * and 500.
     */
    public double computedPercent = 0.0;

    /**
     * Writes status to every description row under longId and to every sub-description row beneath
     * those, then recomputes the subject row itemId from its titles. A successful subject write
     * calls refreshTitles(0), which averages the in-memory titles without reloading them.
     * BC_OP_MM_UPDATE is sent whether or not that write succeeded.
     */
    public static void onTopicStatusChanged(TitlePage page, String longId, String status) {
        page.totalPercent = 0.0;
        page.itemCount = 0;

        // navigate down to subject level
        page.queryArgs = new ArrayList<>();
        page.queryArgs.add("LongIds");
        page.queryArgs.add(longId);
        // Description rows (index 2) whose LongIds equal longId.
        page.subItems = page.database.queryDescriptions(page.database, page.columnNames.get(2), page.queryArgs);

        // propagate status to all subjects
        for (DescriptionEntry subject : page.subItems) {
            page.queryArgs = new ArrayList<>();
            page.queryArgs.add("LongIds");
            page.queryArgs.add(subject.id);
            // Sub-description rows (index 3) under this description; queryArgs is then cleared and
            // reused for each row's update.
            ArrayList<DescriptionEntry> subjectsList = page.database.queryDescriptions(page.database, page.columnNames.get(3), page.queryArgs);

            // for each subject
            for (DescriptionEntry item : subjectsList) {
                // Each update names one row by _id and sets Status to the new value.
                page.queryArgs.clear();
                page.queryArgs.add("_id");
                page.queryArgs.add(item.id);
                page.queryArgs.add("Status");
                page.queryArgs.add(status);
                page.database.updateRows(page.database, page.columnNames.get(3), 1, page.queryArgs);
            }
        }

        // The description rows themselves get the same status after all their children.
        for (DescriptionEntry subject : page.subItems) {
            page.queryArgs.clear();
            page.queryArgs.add("_id");
            page.queryArgs.add(subject.id);
            page.queryArgs.add("Status");
            page.queryArgs.add(status);
            page.database.updateRows(page.database, page.columnNames.get(2), 1, page.queryArgs);


        }


        // 2 step:-  Updating and  getting from database for Parents by status
        // ==================================================================

        page.totalPercent = 0.0;
        // Second stage: average the non-deleted, non-archived titles of the subject.
        page.itemCount = 0;
        page.queryArgs = new ArrayList<>();
        page.queryArgs.add("LongIds");
        page.queryArgs.add(page.itemId);

        page.subItems = page.database.queryDescriptions(page.database, page.columnNames.get(1), page.queryArgs);
        for (DescriptionEntry subject : page.subItems) {
            if (subject.status.equals("Delete") || subject.status.equals("Archive")) {
            } else {
                page.totalPercent = page.totalPercent + Double.parseDouble(subject.percent);
                page.itemCount = page.itemCount + 1;
            }
        }
        page.queryArgs.clear();
        page.queryArgs.add("_id");
        page.queryArgs.add(page.itemId);
        page.queryArgs.add("Status");

        // No countable titles counts as complete (100). A zero total over some titles stays 0. A
        // total of exactly 100 per title gives 100, otherwise the mean: titles at 50 and 100 give
        // 150 / 2 = 75.
        if (page.totalPercent == 0.0 && page.itemCount == 0) {
            page.computedPercent = 100.0;
        } else if (page.totalPercent == 0.0 || page.itemCount == 0) {
            page.computedPercent = page.totalPercent;
        } else if (page.totalPercent == page.itemCount * 100) {
            page.computedPercent = 100.0;
        } else {
            page.computedPercent = page.totalPercent / page.itemCount;
        }
        // The percentage is written under the Status key of the subject row.
        page.queryArgs.add(String.valueOf(page.computedPercent));

        // Index 0 is the subject table; only a successful write recomputes the on-screen bar.
        if (page.database.updateRows(page.database, page.columnNames.get(0), 1, page.queryArgs)) {
            page.refreshTitles(0);
        }


        // final internal broadcast
        Intent in = new Intent();
        // Sent after every call, so listeners refresh even when the subject write fails.
        in.setAction("BC_OP_MM_UPDATE");
        page.sendBroadcast(in);
    }

    /**
     * mode is ADD or RENAME, and prefill is read only for RENAME. AdsFree users and renames skip
     * the limit; free users may own at most three titles whose owner is not Admin.
     */
    public final void showTopicDialog(String prefill, String mode) {
        // Paid users and renames are never limited
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree)) && !mode.equals("RENAME")) {
            addAllowed = false;
        } else {
            addAllowed = true;
        }

        // Free version: at most 3 titles that were not added by the admin
        if (!addAllowed) {
            // Example: a free user with two own titles gets the dialog; with three, the buy-plan
            // alert shows instead and nothing opens.
            int userOwnedCount = 0;
            if (!mode.equals("RENAME")) {
                for (TaskRecord record : titles) {
                    if (!record.owner.equals("Admin")) {
                        userOwnedCount++;
                    }
                }
            }
            if (userOwnedCount >= 3) {
                addAllowed = false;
                alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(TitlePage.this);
                alertBuilder.setTitle("Buy Plan to Add More Titles");
                alertBuilder.setMessage("!!!!!!! \ud83e\udd16  YOu can add unlimited  in Paid version    \ud83d\ude4b ");
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("Retry", new RetryClickListener(this));
                alertBuilder.setNegativeButton("BuyPlan", new BuyPlanClickListener(this));
                alertBuilder.show();
            } else {
                addAllowed = true;
            }
        }

        // Show dialog for add/rename if allowed
        if (addAllowed) {
            // Dismisses any previous input dialog, so at most one is on screen.
            if (inputDialog != null) {
                inputDialog.dismiss();
            }
            // Full-screen theme with a transparent background leaves only the centred layout
            // visible.
            inputDialog = new Dialog(TitlePage.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            Window window = inputDialog.getWindow();

            if (window != null) {
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                // Zoom-in animation on show; the keyboard is opened along with the dialog.
                params.windowAnimations = R.anim.zoom_in;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            inputDialog.setContentView(R.layout.ssergorp);
            inputDialog.setCancelable(false);

            EditText topicInput = inputDialog.findViewById(R.id.TextViews);
            TextView dialogTitle = inputDialog.findViewById(R.id.TitleName);

            // Caps input at 50 characters; the filter also applies to setText, so a longer prefill
            // is shortened to 50, which is why the cursor position below is clamped to 50.
            topicInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            // Add or rename mode
            if (mode.equals("RENAME")) {
                topicInput.setText(prefill);
                topicInput.requestFocus();
                // Cursor goes to the end of the text: a 20-character prefill puts it at 20, a
                // 60-character prefill, cut to 50, at 50.
                if (prefill.length() <= 50) {
                    topicInput.setSelection(prefill.length());
                } else {
                    topicInput.setSelection(50);
                }
                dialogTitle.setText("Rename Your Topic Here");
            } else {
                topicInput.setText("");
                topicInput.requestFocus();
                dialogTitle.setText("Add Your Topic Here");
            }

            // One listener handles both buttons and receives the input field and mode.
            dialogClickListener = new TopicDialogClickListener(this, topicInput, mode);
            Button cancelBtn = inputDialog.findViewById(R.id.Cancel);
            Button okBtn = inputDialog.findViewById(R.id.Submit);
            cancelBtn.setOnClickListener(dialogClickListener);
            okBtn.setOnClickListener(dialogClickListener);

            inputDialog.show();
        }
    }


    // -1 reloads the titles from the database, 0 only recomputes the overall progress

    public final void refreshTitles(int position) {
        // Any position other than -1 or 0 does nothing. A reload rebuilds selections with one
        // entry per title, flagging Delete and Archive rows through the third ExpandState
        // argument, replaces the adapter, then sets position to 0 so the same call also recomputes
        // the bar.
        if (position == -1) {
            this.idList = new ArrayList<>();
            idList.add("LongIds");
            idList.add(itemId);
            // Requires columnNames to be filled and recyclerView set, so onCreate must have
            // reached the point where it calls this.
            titles = database.queryTitles(database, columnNames.get(1), idList);
            selections.clear();

            for (TaskRecord title : titles) {
                if (title.status.equals("Delete") || title.status.equals("Archive")) {
                    selections.add(new ExpandState(false, false, true));
                } else {
                    selections.add(new ExpandState(false, false, false));
                }
            }
            adapter = new TitleAdapter(titles, selections, TitlePage.this.getApplicationContext());
            recyclerView.setAdapter(adapter);
            position = 0;
        }

        if (position == 0) {
            // update completion
            totalPercent = 0.0;
            itemCount = 0;
            for (TaskRecord title : titles) {
                if (!title.status.equals("Delete") && !title.status.equals("Archive")) {
                    totalPercent = totalPercent + Double.parseDouble(title.percent);
                    itemCount = itemCount + 1;
                }
            }
            if (itemCount > 0) {
                // Truncated mean of countable titles: 50, 75 and 100 give 225 / 3 = 75; 33.3 and
                // 40 give 73.3 / 2 = 36.
                progressPercent = (int) (totalPercent / itemCount);
            } else {
                progressPercent = 0;
            }

            progressText = findViewById(R.id.TxPrelimsProgress);
            // The completed area turns skyblue once the average reaches 100 and colorAccent below
            // that.
            if (progressPercent >= 100) {
                completedLayout = findViewById(R.id.LLCompleted);
                completedLayout.setBackgroundColor(getResources().getColor(R.color.skyblue));
            } else {
                completedLayout = findViewById(R.id.LLCompleted);
                completedLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            }
            // Bar and label drop to 0 first, then the thread below climbs back to progressPercent.
            loaderProgress = 0;
            progressBar.setProgress(loaderProgress);
            progressLabel = loaderProgress + "%";
            progressText.setText(progressLabel);

            // Animate the progress bar up to the computed percentage
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    // Counts from 0 to 100 every 30 ms and posts each step to the main thread;
                    // steps above progressPercent are posted but ignored, so the bar stops at the
                    // target while the loop runs about 3 s in all. Example: progressPercent 42
                    // stops the bar at 42 after about 1.26 s.
                    while (loaderProgress < 100) {
                        loaderProgress++;
                        final int step = loaderProgress;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                // This runs on the main thread later than the increment, so it
                                // uses the value captured for this step.
                                if (step <= progressPercent) {
                                    progressBar.setProgress(step);
                                    progressLabel = step + "%";
                                    progressText.setText(progressLabel);
                                }
                            }
                        });
                        try {
                            // Sets the animation pace; an interrupt only logs and the loop goes
                            // on.
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).start();
        }
    }

    /**
     * Order matters: spinner and database first, then intent extras, then columnNames, which
     * depends on tableName, and the list views, since refreshTitles(-1) needs columnNames and
     * recyclerView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_page);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);


        database = new SyllabusDatabase(this.getApplicationContext());


        loadingText = findViewById(R.id.Textrs);
        loader = findViewById(R.id.loader);
        loader.setVisibility(View.VISIBLE);
        loader.start();
        loadingText.setVisibility(View.VISIBLE);
        loadingText.startAnimation(blinkAnimation);

        Intent intent2 = getIntent();
        if (intent2 != null) {
            // Later logic reads these four extras; adsStatus and tableName are compared as
            // strings.
            adsStatus = intent2.getStringExtra("AdsStatus");
            subject = intent2.getStringExtra("Subject");
            itemId = intent2.getStringExtra("_id");
            tableName = intent2.getStringExtra("TableName");
            Log.d("TAG", "Covering " + subject + "\t" + itemId + "\t" + tableName + "\t");
        } else {
            onBackPressed();
        }
        columnNames.clear();
        // tableName must contain Prelims, Mains or Books; otherwise columnNames stays empty and
        // the index lookups in refreshTitles fail.
        if (tableName.contains("Prelims")) {
            columnNames.add("PrelimsSubject");
            columnNames.add("PrelimsTitle");
            columnNames.add("PrelimsDescription");
            columnNames.add("PrelimsSubDescription");
        } else if (tableName.contains("Mains")) {
            columnNames.add("MainsSubject");
            columnNames.add("MainsTitle");
            columnNames.add("MainsDescription");
            columnNames.add("MainsSubDescription");
        } else if (tableName.contains("Books")) {
            columnNames.add("BooksSubject");
            columnNames.add("BooksTitle");
            columnNames.add("BooksDescription");
            columnNames.add("BooksSubDescription");
        }
        adView = findViewById(R.id.adView);
        // Free tier only: initialise the ads SDK and request a banner; AdsFree users get the
        // banner hidden.
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {
            com.google.android.gms.ads.MobileAds.initialize(this, new TitleAdsListener());
            AdView mAdView = adView;
            app.core.AppUtils.loadAd(new com.google.android.gms.ads.AdRequest.Builder(), mAdView);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public final void onAdClicked() {

                }

                @Override
                public final void onAdClosed() {

                }

                @Override
                public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    // A failed load requests another ad at once.
                    AdView mAdView = adView;
                    app.core.AppUtils.loadAd(new com.google.android.gms.ads.AdRequest.Builder(), mAdView);
                }

                @Override
                public final void onAdLoaded() {

                }

                @Override
                public final void onAdOpened() {

                }
            });

        } else {
            adView.setVisibility(View.GONE);
        }

        // A free user without a connection gets a blocking dialog: Retry closes it if now
        // connected, otherwise a toast is shown and the page closes; BuyPlan opens Razor_advance
        // and closes this page.
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {
            if (!NetworkUtils.isConnected(getApplicationContext())) {
                alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(TitlePage.this);
                alertBuilder.setTitle("Information For User");
                alertBuilder.setMessage("!!!!!!! \ud83e\udd16  Internet Connection Reqd  \ud83d\ude45 to Use Free Service \ud83d\ude4b ");
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int id) {
                        if (NetworkUtils.isConnected(getApplicationContext())) {
                            dialog.cancel();
                        } else {
                            ToastUtils.show(TitlePage.this, "Connect to Internet and  try Again Later");
                            // Calls AppCompatActivity's onBackPressed directly, bypassing any
                            // override in this class.
                            TitlePage.super.onBackPressed();
                        }
                    }
                });
                alertBuilder.setNegativeButton("BuyPlan", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        startActivity(new Intent(TitlePage.this, Razor_advance.class));
                        TitlePage.super.onBackPressed();
                    }
                });
                alertBuilder.show();
            }
        }
        this.progressBar = findViewById(R.id.OptionalSubjectsProgress);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(subject);
        }
        this.recyclerView = findViewById(R.id.recyclerView);
        // One span, so the grid behaves as a single-column list.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 1);
        this.recyclerView.setLayoutManager(mGridLayoutManager);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                TitlePage.super.onBackPressed();
            }
        });
        LinearLayout LLPending = findViewById(R.id.LLPending);
        // Loads titles before the update check below, which needs titles.size().
        refreshTitles(-1);
        loader.setVisibility(View.VISIBLE);
        loader.start();
        loadingText.setVisibility(View.VISIBLE);
        loadingText.startAnimation(blinkAnimation);
        // Reset before the check: only a mismatching record for this subject sets it.
        needsUpdate = false;

        syllabusUpdates = new ArrayList<>();
        // Each record for this subject whose value differs from originalValue means the stored
        // syllabus is out of date; the last matching record wins for updatedUid and updatedValue.
        syllabusUpdates = database.loadMainNames(database);
        if (tableName.contains("Prelims")) {
            for (OrderRecord update : syllabusUpdates) {
                if (update.subject.equals(subject) && !update.value.equals(update.originalValue)) {
                    updatedUid = update.uid;
                    updatedValue = update.value;
                    needsUpdate = true;
                }
            }
        } else if (tableName.contains("Mains")) {
            // For Mains, uid and value are taken from the last record of this subject even when
            // its value matches, while needsUpdate still requires a mismatch.
            for (OrderRecord update : syllabusUpdates) {
                if (update.subject.equals(subject)) {
                    updatedUid = update.uid;
                    updatedValue = update.value;
                    if (!update.value.equals(update.originalValue)) {
                        needsUpdate = true;
                    }
                }
            }
        }


        // With no titles yet and a connection, a SyllabusUpdate broadcast with Check=AddData
        // requests the data; with titles present it sends Check=Update. In both cases the spinner
        // stays on until the receiver gets BC_OP_Syllabus_UPDATE or RestoringTitlePages. Offline
        // with no titles only shows a toast.
        if (needsUpdate) {
            Intent intent;
            if (titles.size() == 0) {
                Log.d("TAG", "Background Entered  SYLLABUS_UPDATE ....MyEleven.size() " + titles.size());
                if (NetworkUtils.isConnected(this.getApplicationContext())) {
                    Log.d("TAG", "Upding data Here Temporay..........ASK UPDATE");
                    intent = new Intent();
                    intent.setAction("SyllabusUpdate");
                    intent.putExtra("Subject", subject);
                    intent.putExtra("_id", itemId);
                    intent.putExtra("TableName", tableName);
                    intent.putExtra("MyOperation", "AddingData");
                    intent.putExtra("MyUpdatedUid", updatedUid);
                    intent.putExtra("MyUpdated", updatedValue);
                    intent.putExtra("Check", "AddData");
                    sendBroadcast(intent);
                } else {
                    ToastUtils.show(this, "Failed to Load New Syllabus Due to No Internet Connection ");
                }
            } else {
                Log.d("TAG", "Background Entered  SYLLABUS_UPDATE ....MyEleven.size() > 0 " + titles.size());
                if (inputDialog != null) {
                    inputDialog.dismiss();
                }

                loader.setVisibility(View.VISIBLE);
                loader.start();
                loadingText.setVisibility(View.VISIBLE);
                loadingText.startAnimation(blinkAnimation);
                Log.d("TAG", "Background Entered " + subject + "\t" + tableName + "\t" + updatedUid + "\t" + updatedValue);
                intent = new Intent();
                intent.setAction("SyllabusUpdate");
                intent.putExtra("Subject", subject);
                intent.putExtra("_id", itemId);
                intent.putExtra("TableName", tableName);
                intent.putExtra("MyOperation", "AddingData");
                intent.putExtra("MyUpdatedUid", updatedUid);
                intent.putExtra("MyUpdated", updatedValue);
                intent.putExtra("Check", "Update");
                sendBroadcast(intent);
            }

        } else {
            // No update needed, so the spinner started above ends here.
            loader.setVisibility(View.GONE);
            loader.stop();
            loadingText.setVisibility(View.GONE);
            loadingText.clearAnimation();
        }

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.addme, menu);
        return true;
    }


    /**
     * Add requires AdsFree or a connection; the free-tier title limit is then checked inside
     * showTopicDialog. Expand/Collapse rebuilds every row state; unknown items go to the
     * superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_Adding: // "Add"
                // Free users need an internet connection
                if (adsStatus.equals(getResources().getString(R.string.AdsFree))
                        || NetworkUtils.isConnected(getApplicationContext())) {
                    addAllowed = true;
                } else {
                    addAllowed = false;
                    ToastUtils.show(this, "Required Internet Connection to Use Free Service");
                }
                // Start the add dialog if allowed
                if (addAllowed) {
                    showTopicDialog("", "ADD");
                }
                break;

            case R.id.menu_expand: // "Expand/Collapse"
                // Expand sets the first ExpandState flag on every row and collapse clears it; here
                // only Delete, not Archive, sets the third flag, unlike refreshTitles.
                if (expanded) {
                    // Collapse all
                    expanded = false;
                    selections = new ArrayList<>();
                    selections.clear();
                    for (TaskRecord title : titles) {
                        if (title.status.equals("Delete")) {
                            selections.add(new ExpandState(false, false, true));
                        } else {
                            selections.add(new ExpandState(false, false, false));
                        }
                    }
                } else {
                    // Expand all
                    expanded = true;
                    selections = new ArrayList<>();
                    selections.clear();
                    for (TaskRecord title : titles) {
                        if (title.status.equals("Delete")) {
                            selections.add(new ExpandState(true, false, true));
                        } else {
                            selections.add(new ExpandState(true, false, false));
                        }
                    }
                }
                // A new adapter is needed because selections now refers to a new list.
                adapter = new TitleAdapter(titles, selections, TitlePage.this.getApplicationContext());
                recyclerView.setAdapter(adapter);
                break;

            default:
                return super.onOptionsItemSelected(item); // Unknown menu item
        }
        return true;
    }


    /**
     * DatePicker months start at 0, hence month + 1; the four branches pad month and day to two
     * digits, e.g. month 2 and day 5 give year/03/05, month 11 and day 12 give year/12/12.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        dateString = " ";
        if (month + 1 < 10 && dayOfMonth < 10) {
            dateString = year + "/" + "0" + (month + 1) + "/0" + dayOfMonth;
        } else if (month + 1 < 10 && dayOfMonth >= 10) {
            dateString = year + "/" + "0" + (month + 1) + "/" + dayOfMonth;
        } else if (month + 1 >= 10 && dayOfMonth < 10) {
            dateString = year + "/" + (month + 1) + "/0" + dayOfMonth;
        } else if (month + 1 >= 10 && dayOfMonth >= 10) {
            dateString = year + "/" + (month + 1) + "/" + dayOfMonth;

        }
        // onTimeSet appends the time to dateString, so it depends on this method having run first.
        new TimePickerFragment().show(getSupportFragmentManager(), "time picker");
    }


    /**
     * Appends hour and minute padded to two digits, then seconds 00 and the fixed +0530 offset:
     * 9:07 adds /09/07/00/+0530, completing the yyyy/MM/dd/HH/mm/ss/Z form. The result is written
     * as the EndDateTime of the title at selectedPosition.
     */
    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (hourOfDay < 10 && minute < 10) {
            dateString = dateString + "/0" + hourOfDay + "/0" + minute;
        } else if (hourOfDay >= 10 && minute < 10) {
            dateString = dateString + "/" + hourOfDay + "/0" + minute;
        } else if (hourOfDay < 10 && minute >= 10) {
            dateString = dateString + "/0" + hourOfDay + "/" + minute;
        } else if (hourOfDay >= 10 && minute >= 10) {
            dateString = dateString + "/" + hourOfDay + "/" + minute;
        }
        dateString = dateString + "/00" + "/" + "+0530";
        // If parsing fails, the current time is kept as the end date.
        selectedDate = new Date();
        try {
            selectedDate = dateTimeFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The parsed date is formatted again before it is stored.
        updateParams.clear();
        updateParams.add("_id");
        updateParams.add(titles.get(selectedPosition).id);
        updateParams.add("EndDateTime");
        updateParams.add(dateTimeFormat.format(selectedDate));
        if (database.updateRows(database, columnNames.get(1), 1, updateParams)) {
            // All other TaskRecord fields are copied, with only the end date replaced, so the row
            // matches the database without a reload; on failure the list is left unchanged.
            titles.set(selectedPosition, new TaskRecord(titles.get(selectedPosition).owner, titles.get(selectedPosition).id,
                    titles.get(selectedPosition).title, titles.get(selectedPosition).topic, titles.get(selectedPosition).notes,
                    titles.get(selectedPosition).chapterId, titles.get(selectedPosition).revisionCount, dateTimeFormat.format(selectedDate),
                    titles.get(selectedPosition).createdAt,
                    titles.get(selectedPosition).hours, titles.get(selectedPosition).percent, titles.get(selectedPosition).status));
            adapter.notifyItemChanged(selectedPosition);
        } else {
            ToastUtils.show(this, TitlePage.this.getResources().getString(R.string.SomethingWentWrong));
        }

    }


    /**
     * Counterpart of the registration in onStart; the receiver stays registered until the activity
     * is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    /**
     * Reloads from the database after any broadcast that set needsRefresh.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (needsRefresh) {
            refreshTitles(-1);

        }
    }


    /**
     * Guards against registering again on later onStart calls; it is never cleared, so
     * registration lasts from the first onStart to onDestroy.
     */
    private boolean receiverRegistered = false;

    @Override
    public final void onStart() {
        super.onStart();
        if (!receiverRegistered) {
            // Each call adds one action to the same receiver.
            registerReceiver(updateReceiver, new IntentFilter("RestoringTitlePages"));
            registerReceiver(updateReceiver, new IntentFilter("BC_OP_D_UPDATE"));
            registerReceiver(updateReceiver, new IntentFilter("BC_OP_TT_UPDATE"));
            registerReceiver(updateReceiver, new IntentFilter("BC_OP_Syllabus_UPDATE"));
            registerReceiver(updateReceiver, new IntentFilter("TpStudyTimmer"));
            receiverRegistered = true;
        }
    }

    /**
     * Binds titles and their ExpandState entries by index; both lists come from the activity, and
     * binding writes activity fields (currentPercent, percentText, completed, dateTimeFormat) as
     * scratch.
     */
    public final class TitleAdapter extends RecyclerView.Adapter {
        public ArrayList<TaskRecord> items;
        public ArrayList<ExpandState> states;
        public Context context;
        public final TitlePage page = TitlePage.this, titlePage = TitlePage.this;

        public final void refresh() {
            notifyDataSetChanged();
        }

        /**
         * Sets text, progress, checkbox and panel visibility from the record and its state, then
         * attaches fresh click listeners that capture this position and record.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TitleHolder holder = (TitleHolder) viewHolder;
            TaskRecord record = items.get(position);
            ExpandState state = states.get(position);
            if (record.status.equals("Delete")) {
                holder.rowLayout.setBackground(holder.rowLayout.getResources().getDrawable(R.drawable.bg_unt_ant));
            } else {
                holder.rowLayout.setBackground(holder.rowLayout.getResources().getDrawable(R.drawable.bg_white));
            }
            holder.titleView.setText(record.title);
            // Percent is stored as text and truncated for display: 67.9 shows 67%.
            currentPercent = Double.parseDouble(record.percent);
            holder.progressView.setProgress((int) currentPercent);
            percentText = String.valueOf((int) currentPercent) + "%";
            holder.percentView.setText(percentText);
            holder.revisionView.setText(String.valueOf(record.revisionCount));
            // The hours view always shows 0 here.
            percentText = String.valueOf((int) 0L);
            holder.hoursView.setText(percentText);
            // The checkbox is ticked at 100 or more.
            completed = Double.parseDouble(record.percent) >= 100.0;
            holder.checkBox.setChecked(completed);
            Date date = new Date();
            dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
            // An UNKNOWN end date shows a fixed fallback date; a parse failure leaves date as the
            // current time.
            boolean unknownEnd = record.endDateTime.equals("UNKNOWN");
            try {
                if (unknownEnd) {
                    date = dateTimeFormat.parse("2021/06/01/00/00/01/+0530");
                } else {
                    date = dateTimeFormat.parse(record.endDateTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                holder.taskEndView.setText(dateFormat.format(date));
            }
            holder.countView.setText(String.valueOf(record.revisionCount));
            holder.hoursView.setOnClickListener(new ShowHoursClickListener(this));
            // Deleted rows show only openE, with the rename button labelled Restore. Other rows
            // show openA, openC and openE together when expanded, and openD only when
            // detailsVisible.
            if (state.deleted) {
                holder.openE.setVisibility(View.VISIBLE);
                holder.renameView.setText("Restore");
                holder.openA.setVisibility(View.GONE);
                holder.openC.setVisibility(View.GONE);
                holder.openD.setVisibility(View.GONE);
            } else {
                holder.renameView.setText("Rename");
                if (state.expanded) {
                    holder.openA.setVisibility(View.VISIBLE);
                    holder.openC.setVisibility(View.VISIBLE);
                    holder.openE.setVisibility(View.VISIBLE);
                } else {
                    holder.openA.setVisibility(View.GONE);
                    holder.openC.setVisibility(View.GONE);
                    holder.openE.setVisibility(View.GONE);
                }
                if (state.detailsVisible) {
                    holder.openD.setVisibility(View.VISIBLE);
                } else {
                    holder.openD.setVisibility(View.GONE);
                }
            }
            // Listeners are recreated on every bind and keep the position and record as they were
            // at bind time.
            holder.rowLayout.setOnLongClickListener(new ToggleSelectionLongClickListener(this, state, position));
            holder.rowLayout.setOnClickListener(new OpenDescriptionClickListener(this, position, record));
            holder.revisionView.setOnClickListener(new ToggleItemListener(this, state, position));
            // Both count icons are scaled to the _40 dimension.
            int addIconSize = (int) getResources().getDimension(R.dimen._40);
            holder.addCountView.setImageDrawable(SyllabusRepository.loadScaledDrawable(holder.countView.getContext(), R.drawable.ic_add, addIconSize));
            int minusIconSize = (int) getResources().getDimension(R.dimen._40);
            holder.subtractCountView.setImageDrawable(SyllabusRepository.loadScaledDrawable(holder.countView.getContext(), R.drawable.ic_minus, minusIconSize));
            holder.addCountView.setOnClickListener(new IncrementRevisionListener(this, holder, position, record));
            holder.subtractCountView.setOnClickListener(new DecrementRevisionListener(this, holder, position, record));
            holder.taskEndDsView.setOnClickListener(new DatePickerListener(this, position));
            holder.taskEndView.setOnClickListener(new TitleTaskEndClickListener(this, record));
            holder.startPreparationView.setOnClickListener(new OpenStudyCalculatorClickListener(this, position, record));
            holder.deleteView.setOnClickListener(new DeleteSyllabusClickListener(this, position));
            holder.renameView.setOnClickListener(new RestoreOrRenameClickListener(this, position, record));
            holder.checkBox.setOnClickListener(new UpdateStatusClickListener(this, position, record));
        }

        /**
         * Inflates titlelayout against the parent without attaching it; RecyclerView attaches the
         * row itself.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.titlelayout, parent, false);
            return new TitleHolder(itemView);
        }

        public TitleAdapter(ArrayList<TaskRecord> items, ArrayList<ExpandState> states, Context context) {
            this.items = items;
            this.states = states;
            this.context = context;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * Caches the row's views once per inflated layout.
         */
        public final class TitleHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ProgressBar progressView;
            public TextView percentView;
            public TextView revisionView;
            public TextView hoursView;
            public TextView taskEndView;
            public TextView countView;
            public ImageView addCountView;
            public ImageView subtractCountView;
            public TableLayout openA;
            public RelativeLayout openD;
            public RelativeLayout rowLayout;
            public TableLayout openC;
            public TableLayout openE;
            public TextView taskEndDsView;
            public TextView startPreparationView;
            public TextView deleteView;
            public TextView renameView;
            public CheckBox checkBox;

            public TitleHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.MyTitles);
                progressView = view.findViewById(R.id.progress);
                percentView = view.findViewById(R.id.percentage);
                revisionView = view.findViewById(R.id.NoOfRev);
                hoursView = view.findViewById(R.id.NoOfHour);
                taskEndView = view.findViewById(R.id.TaskEnd);
                countView = view.findViewById(R.id.MyCount);
                addCountView = view.findViewById(R.id.AddingCount);
                subtractCountView = view.findViewById(R.id.SubtractCount);
                openA = view.findViewById(R.id.OpenA);
                openD = view.findViewById(R.id.OpenD);
                rowLayout = view.findViewById(R.id.RASR);
                openC = view.findViewById(R.id.OpenC);
                openE = view.findViewById(R.id.OpenE);
                taskEndDsView = view.findViewById(R.id.TaskEndDs);
                startPreparationView = view.findViewById(R.id.StartMyPreparation);
                deleteView = view.findViewById(R.id.Delete);
                renameView = view.findViewById(R.id.Rename);
                checkBox = view.findViewById(R.id.Titlecheckbox);
                // Older platforms get a custom checkbox drawable
                if (Build.VERSION.SDK_INT <= 21) {
                    // API 21 and older get the custom checkbox drawable.
                    checkBox.setButtonDrawable(R.drawable.custom_checkbox);
                }
            }
        }
    }

    /**
     * Runs one database job per execute call, chosen by params[0]: 100 deletes title subjectId
     * with its children, 101 retags subjectId's children and recomputes percentages up to the
     * subject, 500 recomputes the subject's percentage. onPostExecute reads the returned code.
     */
    public final class UpdateTask extends AsyncTask<Integer, Integer, Integer> {
        public WeakReference<TitlePage> activityRef;

        public UpdateTask(TitlePage context) {
            activityRef = new WeakReference<>(context);
        }

        /**
         * The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute()
         */
        @Override
        public final Integer doInBackground(Integer... params) {
            // params must hold at least one code; codes without a case, such as 200, are returned
            // unchanged.
            int i = params[0].intValue();
            ArrayList<DescriptionEntry> subjectList;
            switch (i) {
                case 100:
                    ArrayList<DescriptionEntry> subject;
                    ArrayList<DescriptionEntry> meta;
                    ArrayList<String> paramList = new ArrayList<>();
                    totalPercent = 0.0;
                    itemCount = 0;
                    paramList.add("LongIds");
                    paramList.add(subjectId);
                    // Description rows (index 2) under the title being deleted.
                    meta = database.queryDescriptions(database, columnNames.get(2), paramList);
                    for (DescriptionEntry metaEntry : meta) {
                        paramList = new ArrayList<>();
                        paramList.add("LongIds");
                        paramList.add(metaEntry.id);
                        subject = database.queryDescriptions(database, columnNames.get(3), paramList);
                        for (DescriptionEntry subjectEntry : subject) {
                            // Deletion goes bottom-up: sub-descriptions, then descriptions, then
                            // the title row itself.
                            database.deleteById(database, columnNames.get(3), Long.parseLong(subjectEntry.id));
                        }
                    }
                    for (DescriptionEntry metaEntry : meta) {
                        database.deleteById(database, columnNames.get(2), Long.parseLong(metaEntry.id));
                    }
                    // deleteById returns a row count, and only a title that was actually deleted
                    // goes on to recompute the subject. Results: 5000 when the subject write
                    // succeeds, 4999 when it fails, 4998 when nothing was deleted.
                    if (database.deleteById(database, columnNames.get(1), Long.parseLong(subjectId)) > 0) {
                        paramList = new ArrayList<>();
                        paramList.add("LongIds");
                        paramList.add(itemId);

                        subjectList = database.queryDescriptions(database, columnNames.get(1), paramList);
                        totalPercent = 0.0;
                        itemCount = 0;
                        for (DescriptionEntry subjectEntry : subjectList) {
                            if (subjectEntry.status.equals("Delete") || subjectEntry.status.equals("Archive")) {
                            } else {
                                totalPercent = totalPercent + Double.parseDouble(subjectEntry.percent);
                                itemCount = itemCount + 1;
                            }
                        }
                        paramList.clear();
                        paramList.add("_id");
                        paramList.add(itemId);
                        paramList.add("Status");
                        // Same percentage rule as onTopicStatusChanged: no countable titles gives
                        // 100, an exact 100 per title gives 100, otherwise the mean.
                        if (totalPercent == 0.0 && itemCount == 0) {
                            computedPercent = 100.0;
                        } else if (totalPercent == 0.0 || itemCount == 0) {
                            computedPercent = totalPercent;
                        } else if (totalPercent == itemCount * 100) {
                            computedPercent = 100;
                        } else {
                            computedPercent = totalPercent / itemCount;
                        }
                        paramList.add(String.valueOf(computedPercent));
                        if (database.updateRows(database, columnNames.get(0), 1, paramList)) {
                            return 5000;
                        }
                        return 4999;
                    }
                    return 4998;
                case 101:
                    parentItems = new ArrayList<>();
                    // Description rows under subjectId; each one's children are retagged and then
                    // averaged into it.
                    parentItems = database.queryTagsByLongIds(database, columnNames.get(2), subjectId);
                    for (NoteRecord parentItem : parentItems) {
                        childItems = new ArrayList<>();
                        childItems = database.queryTagsByLongIds(database, columnNames.get(3), parentItem.id);
                        try {
                            // Pauses 50 ms per description row.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        for (NoteRecord childItem : childItems) {
                            // Every sub-description row is retagged as User.
                            updateParams.clear();
                            updateParams.add("_id");
                            updateParams.add(childItem.id);
                            updateParams.add("Tag");
                            updateParams.add("User");
                            database.updateRows(database, columnNames.get(3), 1, updateParams);
                        }

                        totalPercent = 0.0;
                        itemCount = 0;
                        // This average uses hours, not percent, and skips only Delete rows:
                        // children at 100 and 40 give 140 / 2 = 70.
                        for (NoteRecord childItem : childItems) {
                            if (!childItem.status.equals("Delete")) {
                                totalPercent = totalPercent + Double.parseDouble(childItem.hours);
                                itemCount = itemCount + 1;
                            }
                        }
                        // The description write carries two columns, Tag=User and Status=average.
                        updateParams.clear();
                        updateParams.add("_id");
                        updateParams.add(parentItem.id);
                        updateParams.add("Tag");
                        updateParams.add("User");
                        updateParams.add("Status");
                        if (totalPercent == 0.0 && itemCount == 0) {
                            computedPercent = 100.0;
                        } else if (totalPercent == 0.0 || itemCount == 0) {
                            computedPercent = totalPercent;
                        } else if (totalPercent != itemCount * 100) {
                            computedPercent = totalPercent / itemCount;
                        } else {
                            computedPercent = 100;
                        }
                        updateParams.add(String.valueOf(computedPercent));
                        database.updateRows(database, columnNames.get(2), 1, updateParams);
                    }

                    parentItems = new ArrayList<>();
                    // Re-reads the descriptions so the values just written feed the title's
                    // average.
                    parentItems = database.queryTagsByLongIds(database, columnNames.get(2), subjectId);
                    totalPercent = 0.0;
                    itemCount = 0;
                    for (NoteRecord item : parentItems) {
                        if (!item.status.equals("Delete")) {
                            totalPercent = totalPercent + Double.parseDouble(item.hours);
                            itemCount = itemCount + 1;
                        }
                    }
                    updateParams.clear();
                    updateParams.add("_id");
                    updateParams.add(subjectId);
                    updateParams.add("Tag");
                    updateParams.add("User");
                    updateParams.add("Status");
                    if (totalPercent == 0.0 && itemCount == 0) {
                        computedPercent = 100.0;
                    } else if (totalPercent == 0.0 || itemCount == 0) {
                        computedPercent = totalPercent;
                    } else if (totalPercent != itemCount * 100) {
                        computedPercent = totalPercent / itemCount;
                    } else {
                        computedPercent = 100;
                    }
                    updateParams.add(String.valueOf(computedPercent));
                    // Title row subjectId in table 1 gets Tag=User and the new average.
                    database.updateRows(database, columnNames.get(1), 1, updateParams);

                    parentItems = new ArrayList<>();
                    // Finally the subject row itemId in table 0 is averaged from its titles; this
                    // write sets only Status.
                    parentItems = database.queryTagsByLongIds(database, columnNames.get(1), itemId);
                    totalPercent = 0.0;
                    itemCount = 0;
                    for (NoteRecord item : parentItems) {
                        if (!item.status.equals("Delete")) {
                            totalPercent = totalPercent + Double.parseDouble(item.hours);
                            itemCount = itemCount + 1;
                        }
                    }
                    updateParams.clear();
                    updateParams.add("_id");
                    updateParams.add(itemId);
                    updateParams.add("Status");
                    if (totalPercent == 0.0 && itemCount == 0) {
                        computedPercent = 100.0;
                    } else if (totalPercent == 0.0 || itemCount == 0) {
                        computedPercent = totalPercent;
                    } else if (totalPercent != itemCount * 100) {
                        computedPercent = totalPercent / itemCount;
                    } else {
                        computedPercent = 100;
                    }
                    updateParams.add(String.valueOf(computedPercent));
                    database.updateRows(database, columnNames.get(0), 1, updateParams);

                    // Falls out of the switch, so 101 is returned and onPostExecute shows the
                    // restore toast.
                    break;

                // Result 1000 is returned whether or not the subject write succeeded; only the
                // broadcast depends on it.
                case 500: {
                    // Recompute the subject's progress from its titles
                    totalPercent = 0.0;
                    itemCount = 0;
                    // Titles of the current subject, matched by LongIds.
                    ArrayList<String> columns = new ArrayList<>();
                    columns.add("LongIds");
                    columns.add(itemId);

                    // Get all titles of the current subject
                    ArrayList<DescriptionEntry> descriptions = database.queryDescriptions(database, columnNames.get(1), columns);

                    for (DescriptionEntry desc : descriptions) {
                        // Only count entries not deleted or archived
                        if (!desc.status.equals("Delete") && !desc.status.equals("Archive")) {
                            totalPercent += Double.parseDouble(desc.percent);
                            itemCount++;
                        }
                    }

                    columns.clear();
                    columns.add("_id");
                    columns.add(itemId);
                    columns.add("Status");

                    // Compute completion percent as normalized value
                    if (totalPercent == 0.0 && itemCount == 0) {
                        computedPercent = 100.0;
                    } else if (totalPercent == 0.0 || itemCount == 0) {
                        computedPercent = totalPercent;
                    } else if (totalPercent == itemCount * 100) {
                        computedPercent = 100;
                    } else {
                        computedPercent = totalPercent / itemCount;
                    }
                    columns.add(String.valueOf(computedPercent));

                    // Index 0 is the subject table.
                    if (database.updateRows(database, columnNames.get(0), 1, columns)) {
                        // Refresh dashboard or parent page
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("BC_OP_MM_UPDATE");
                        sendBroadcast(broadcastIntent);
                    }
                    return 1000; // success code
                }
            }
            // Example: execute(200) returns 200, which onPostExecute turns into refreshTitles(0).
            return Integer.valueOf(i);
        }

        /**
         * Returns early when the activity is gone or finishing and does nothing otherwise.
         */
        @Override
        public final void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            TitlePage activity = (TitlePage) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }

        /**
         * Runs on the main thread and does nothing once the activity is gone or finishing. Each
         * code maps to one UI update: a full reload, a toast, removal of a deleted row, or a bar
         * recomputation.
         */
        @Override
        public final void onPostExecute(Integer result) {
            super.onPostExecute(result);
            TitlePage activity = (TitlePage) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Refresh UI and progress bar based on topic/subject completion status
            if (result == 100) {
                // 100: reload the titles from the database
                ProgressBar progress;
                // Any progress dialog is dismissed before the reload.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // (Re)load topics and set up recycler view
                selections.clear();
                // titles and selections are cleared together so their indexes stay paired; titles
                // is then replaced with a new list, so a new adapter is built.
                titles.clear();
                idList = new ArrayList<>();
                idList.add("LongIds");
                idList.add(itemId);

                titles = database.queryTitles(database, columnNames.get(1), idList);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                for (TaskRecord title : titles) {
                    if (title.status.equals("Delete")) {
                        selections.add(new ExpandState(false, false, true));
                    } else {
                        selections.add(new ExpandState(false, false, false));
                    }
                }
                adapter = new TitleAdapter(titles, selections, TitlePage.this.getApplicationContext());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Scrolls back to the row the user last worked on.
                recyclerView.scrollToPosition(selectedPosition);

                if (titles.size() > 0) {
                    // Update completion %
                    itemCount = 0;
                    totalPercent = 0.0;
                    for (TaskRecord title : titles) {
                        // Here only Delete rows are skipped; Archive rows count toward the
                        // average.
                        if (!title.status.equals("Delete")) {
                            totalPercent = totalPercent + Double.parseDouble(title.percent);
                            itemCount = itemCount + 1;
                        }
                    }
                    progress = findViewById(R.id.OptionalSubjectsProgress);
                    if (itemCount > 0) {
                        progressPercent = (int) (totalPercent / itemCount);

                    } else {
                        progressPercent = 0;
                    }
                    progress.setProgress(progressPercent);

                    progressText = findViewById(R.id.TxPrelimsProgress);
                    String percentLabel = progressPercent + "%";
                    progressText.setText(percentLabel);
                    if (progressPercent >= 100) {
                        completedLayout = findViewById(R.id.LLCompleted);
                        completedLayout.setBackgroundColor(getResources().getColor(R.color.skyblue));
                    } else {
                        completedLayout = findViewById(R.id.LLCompleted);
                        completedLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    }
                    loaderProgress = 0;
                    progressLabel = "0";
                    progress.setProgress(loaderProgress);
                    progressLabel = loaderProgress + "%";
                    progressText.setText(progressLabel);

                    // The bar is set to 0 first, then the animation thread starts.
                    new Thread(new ProgressUpdater(this, progress)).start();
                }
            } else if (result == 101) {
                // 101: restore finished
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Result of UpdateTask code 101.
                ToastUtils.show(TitlePage.this, "Restoring Sucessful");

            } else if ((result == 4998) || (result == 4999) || (result == 5000)) {
                // Results of deleting a title
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Only 5000 means the title was deleted and the subject written: the row leaves
                // titles and selections at the same index. All three codes then recompute the bar
                // from titles.
                if (result == 5000) {
                    titles.remove(selectedPosition);
                    selections.remove(selectedPosition);
                    adapter.notifyItemRemoved(selectedPosition);

                    Log.d("TAG", " Update POSITION SIZZE " + pendingItems.size());
                    // Broadcast update
                    Intent intent1 = new Intent();
                    intent1.setAction("BC_OP_MM_UPDATE");
                    sendBroadcast(intent1);
                    adapter.notifyDataSetChanged();

                }
                refreshTitles(0);
            } else if (result == 1000) {
                // 1000: progress was recomputed in the background
                totalPercent = 0.0;
                // Result of code 500: the same average as refreshTitles(0) over the in-memory
                // titles, then the bar animates with ProgressTicker.
                itemCount = 0;
                for (TaskRecord title : titles) {
                    if (!title.status.equals("Delete") && !title.status.equals("Archive")) {
                        totalPercent = totalPercent + Double.parseDouble(title.percent);
                        itemCount = itemCount + 1;
                    }
                }
                if (itemCount > 0) {
                    progressPercent = (int) (totalPercent / itemCount);
                } else {
                    progressPercent = 0;
                }

                progressText = findViewById(R.id.TxPrelimsProgress);
                if (progressPercent >= 100) {
                    completedLayout = findViewById(R.id.LLCompleted);
                    completedLayout.setBackgroundColor(getResources().getColor(R.color.skyblue));
                } else {
                    completedLayout = findViewById(R.id.LLCompleted);
                    completedLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                }
                loaderProgress = 0;
                progressBar.setProgress(loaderProgress);
                progressLabel = loaderProgress + "%";

                progressText.setText(progressLabel);
                new Thread(new ProgressTicker(this)).start();

            }

            // Separate from the chain above, so a 200 result only recomputes the overall bar.
            if (result == 200) {
                // 200: recompute the overall progress
                refreshTitles(0);
            }
        }

        // called before doInBackground() is called by the system
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Only checks the activity reference; no setup happens before the background job.
            TitlePage activity = (TitlePage) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
    }
}
