/*
 * An activity that lists the rows of one level of a four-level syllabus hierarchy and tracks their
 * progress. onCreate picks a Prelims, Mains or Books family of four tables from the intent's table
 * name. It loads the rows whose LongIds and Subject match the incoming sub-description id and
 * subject, shows them in a RecyclerView with per-row expansion, and animates their average
 * progress. Adding and renaming go through a full-screen input dialog, which free-tier users can
 * use for only a few rows of their own. Deleting or restoring runs in DeleteRestoreTask, and
 * updateProgressStatus rewrites each ancestor's Status percent up the chain. Both share the
 * activity's scratch fields progressSum, count, percent and values.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

import app.core.AppUtils;
import listeners.TitleInputClickListener;
import model.AdRecord;
import model.NoteRecord;
import model.OrderRecord;
import app.support.NetworkUtils;
import app.syllabus.SyllabusDatabase;
import app.ui.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Activity holding all screen state as public fields so the inner adapter, the task, the static
 * updateProgressStatus and external click listeners can read and change it directly.
 */
@SuppressWarnings("ALL")
public class SubDescription extends androidx.appcompat.app.AppCompatActivity {

    // Lets AppCompat load vector drawables from resources on older platforms.
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Rows reread from a parent table while the delete or restore task recomputes an ancestor's
     * percentage.
     */
    public ArrayList<NoteRecord> childRows = new ArrayList<>();
    /**
     * Scratch argument list for database.updateRows: the strings _id, a row id, Status and the new
     * percent, in that order, rebuilt before each call.
     */
    public ArrayList<String> values = new ArrayList<>();
    public TextView progressText;
    /**
     * Step the progress animation has reached; written by the background thread in refreshProgress
     * and reset to 0 on each call.
     */
    public int progress = 0;
    /**
     * Running total and result of each percent calculation, reused by every level of every
     * recalculation, so one calculation must finish before the next starts.
     */
    public double progressSum = 0, percent = 0;
    /**
     * Truncated average of the visible rows' progress; the animation stops updating the bar once
     * it passes this value.
     */
    public int averageProgress = 0;
    /**
     * Result of deleteById in the delete task; the cascade only runs when it is zero or more.
     */
    public long deleteResult = 0;
    /**
     * Row id, as a string, that DeleteRestoreTask deletes or restores; it must be set to a numeric
     * id before the task runs, because Long.parseLong("N") would throw.
     */
    public String tag = "N";
    public ProgressBar progressBar;
    public Dialog dialog;
    public ProgressDialog progressDialog;

    public String progressLabel = "0";
    /**
     * Rows shown on screen; the adapter holds this same list, so removing from it here changes
     * what the adapter shows.
     */
    public ArrayList<AdRecord> titles = new ArrayList<>();
    /**
     * Set by updateProgressStatus to the same list object as titles, not a separate copy.
     */
    public ArrayList<AdRecord> titlesCopy = new ArrayList<>();
    public String subjectName = "";
    public ArrayList<NoteRecord> rows = new ArrayList<>();
    public String tableName;


    /**
     * Ids of the ancestor rows, read from the intent. subDescriptionId is written into
     * tableNames.get(2), descriptionId into tableNames.get(1), and titleId into tableNames.get(0).
     */
    public String titleId = "-1", descriptionId = "-1", subDescriptionId = "-1";
    public ArrayList<String> queryArgs = new ArrayList<>();
    public ArrayList<OrderRecord> children = new ArrayList<>();

    public TitleAdapter adapter;
    public RecyclerView recyclerView;

    public boolean allExpanded = false, checked = false;
    public SyllabusDatabase database;
    /**
     * Four table names in fixed order: subject, title, description and sub-description. Every
     * database call indexes this list by position 0 to 3.
     */
    public ArrayList<String> tableNames = new ArrayList<>();
    public AdView adView;
    public String adsStatus = "UnKnown";

    public TitleInputClickListener inputListener;

    public androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    /**
     * count is the scratch row counter for percent calculations. deletePosition is the adapter
     * position the delete task removes from titles in onPostExecute.
     */
    public int count = 0, deletePosition = 0;
    /**
     * Gate for opening the input dialog, recomputed by the menu handler and by showTitleDialog on
     * every request.
     */
    public boolean canAdd = false;


    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    /**
     * One flag per row in titles, by position, telling the adapter whether that row's details
     * table is shown.
     */
    public ArrayList<Boolean> expandedStates = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_page);
        progressBar = findViewById(R.id.OptionalSubjectsProgress);
        LinearLayout llCompleted = findViewById(R.id.LLPending);
        database = new SyllabusDatabase(getApplicationContext());
        Intent intent = getIntent();
        // Any AdsStatus value other than the AdsFree string counts as the free tier in the rest of
        // this activity.
        if (intent != null) {
            adsStatus = intent.getStringExtra("AdsStatus");
            tableName = intent.getStringExtra("MyTableName");
            subjectName = intent.getStringExtra("Subject");
            titleId = intent.getStringExtra("UHID001");
            descriptionId =intent.getStringExtra("UHID002");
            subDescriptionId= intent.getStringExtra("UHID003");
            Log.d("TAG",tableName +"\t"+" SubjectName "+"\t"+titleId+"\t"+descriptionId +"\t"+subDescriptionId);

            tableNames.clear();

            // The family is chosen by substring, checked in this order, so a name containing both
            // Prelims and Mains gets the Prelims tables. If none of the three match, tableNames
            // stays empty and tableNames.get(3) below throws.
            if (tableName.contains("Prelims")) {

                tableNames.add("PrelimsSubject");
                tableNames.add("PrelimsTitle");
                tableNames.add("PrelimsDescription");
                tableNames.add("PrelimsSubDescription");

            } else if(tableName.contains("Mains")) {
                tableNames.add("MainsSubject");
                tableNames.add("MainsTitle");
                tableNames.add("MainsDescription");
                tableNames.add("MainsSubDescription");

            }else if(tableName.contains("Books")){
                tableNames.add("BooksSubject");
                tableNames.add("BooksTitle");
                tableNames.add("BooksDescription");
                tableNames.add("BooksSubDescription");
            }

        } else {
            onBackPressed();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Enable the Up button
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String app_title = subjectName;
            // Titles longer than 15 characters are cut. A 20-character subject shows its first 15
            // characters plus "...", 18 in all.
            if (subjectName.length() > 15)
                app_title = subjectName.substring(0, 15) + "...";

            actionBar.setTitle(app_title);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, so the Up arrow behaves like the
                // system back button.
                SubDescription.super.onBackPressed();
            }
        });

        adView = findViewById(R.id.adView);
        // Ads are only initialised and requested on the free tier. Paid users get the ad view
        // hidden instead.
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {
            com.google.android.gms.ads.MobileAds.initialize(this, new NoOpCallback());


            final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    // On a failed load, another request is handed to AppUtils.loadAd for the same
                    // view.
                    AppUtils.loadAd(new com.google.android.gms.ads.AdRequest.Builder(), adView);
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }
            });

        } else {
            adView.setVisibility(View.GONE);
        }


        // The free tier needs a connection. When offline, a dialog that cannot be dismissed by
        // touching outside offers to retry or to buy a plan.
        if (!(adsStatus.equals(getResources().getString(R.string.AdsFree)))) {
            if (!NetworkUtils.isConnected(getApplicationContext())) {
                dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                dialogBuilder.setTitle("Information For User");
                dialogBuilder.setMessage("!!!!!!! \uD83E\uDD16  Internet Connection Reqd  \uD83D\uDE45 to Use Free Service \uD83D\uDE4B ");
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Retry only closes the dialog if the connection is back. Otherwise the
                        // user is told and the screen is left.
                        if (NetworkUtils.isConnected(getApplicationContext())) {
                            dialogInterface.cancel();
                        } else {
                            ToastUtils.show(SubDescription.this, "Connect to Internet and  try Again Later");

                            SubDescription.super.onBackPressed();
                        }
                    }
                });
                dialogBuilder.setNegativeButton("BuyPlan", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        // Opens the plan purchase screen and closes this one, so returning does
                        // not land back on the offline dialog.
                        startActivity(new Intent(SubDescription.this, Razor_advance.class));
                        SubDescription.super.onBackPressed();
                    }
                });
                dialogBuilder.show();
            }
        }

        // Four entries mean two conditions: LongIds must equal the sub-description id and Subject
        // must equal the subject name.
        queryArgs = new ArrayList<>();
        queryArgs.add("LongIds");
        queryArgs.add(subDescriptionId);
        queryArgs.add("Subject");
        queryArgs.add(subjectName);

        // Query the sub-description rows through the database helper's shared query state
        String queryTable = tableNames.get(3);
        database.items = new ArrayList<>();
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        Cursor cursor;
        // The number of query arguments decides the WHERE clause: names sit at even positions and
        // values at odd positions. With the four entries built above, the two-condition branch
        // always runs here.
        if (queryArgs.size() == 2) {
            database.whereArgs = new String[]{queryArgs.get(1)};
            cursor = writableDatabase.query(queryTable, null, queryArgs.get(0) + " =? ",
                    database.whereArgs, null, null, null);
        } else if (queryArgs.size() == 4) {
            database.whereArgs = new String[]{queryArgs.get(1), queryArgs.get(3)};
            cursor = writableDatabase.query(queryTable, null,
                    queryArgs.get(0) + " =? AND " + queryArgs.get(2) + " =? ",
                    database.whereArgs, null, null, null);
        } else if (queryArgs.size() == 6) {
            database.whereArgs = new String[]{queryArgs.get(1), queryArgs.get(3), queryArgs.get(5)};
            cursor = writableDatabase.query(queryTable, null,
                    queryArgs.get(0) + " =? AND " + queryArgs.get(2) + " =? AND " + queryArgs.get(4) + " =? ",
                    database.whereArgs, null, null, null);
        } else {
            cursor = writableDatabase.query(queryTable, null, null, null, null, null, null);
        }
        // The cursor is kept on the database helper, and each column is copied into helper fields
        // before it is used.
        database.currentCursor = cursor;
        while (database.currentCursor.moveToNext()) {
            // Columns are read by position 0, 1 and 4 to 8, so this depends on the column order of
            // the sub-description table.
            database.rowId = database.currentCursor.getString(0);
            database.tag = database.currentCursor.getString(1);
            database.subject = database.currentCursor.getString(4);
            database.title = database.currentCursor.getString(5);
            database.booksRecomm = database.currentCursor.getString(6);
            database.webUrl = database.currentCursor.getString(7);
            database.webPost = database.currentCursor.getString(8);
            // A row is shown only if all seven columns read are non-empty; rows with any empty
            // value are skipped.
            if (!database.rowId.isEmpty() && !database.tag.isEmpty()
                    && !database.subject.isEmpty() && !database.title.isEmpty()
                    && !database.booksRecomm.isEmpty() && !database.webUrl.isEmpty()
                    && !database.webPost.isEmpty()) {
                "Ignore".equals(database.subject);
                database.items.add(new AdRecord(database.rowId, database.tag,
                        database.subject, database.title, database.booksRecomm,
                        database.webUrl, database.webPost));
            }
        }
        // titles becomes the helper's items list itself, not a copy.
        titles = database.items;

        // Every row starts collapsed, with one flag per loaded row.
        expandedStates = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {

            expandedStates.add(false);
        }


        // Computes and animates the average before the list is attached; it reads the titles just
        // loaded.
        refreshProgress();


        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setHasFixedSize(false);
        // The adapter gets the same titles list, so later removals from titles show up after a
        // notify call.
        adapter = new TitleAdapter(titles, expandedStates);


        recyclerView.setAdapter(adapter);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addme, menu);

        // Returning true makes the addme menu visible in the action bar.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_Adding) {

            // On the free tier, adding also needs a connection. Paid users may always open the
            // dialog here, and showTitleDialog then applies the row limit.
            if (!(adsStatus.equals(getResources().getString(R.string.AdsFree)))) {

                if (NetworkUtils.isConnected(getApplicationContext())) {
                    canAdd = true;
                } else {
                    canAdd = false;
                    ToastUtils.show(
                            SubDescription.this,
                            "Required Internet Connection to Use Free Service"
                    );
                }
            } else {
                canAdd = true;
            }
            if (canAdd) {
                // New rows are added under the current sub-description id, with empty starting
                // text.
                showTitleDialog(subDescriptionId, "", "ADD");
            }

            return true;
        }
        if (id == R.id.menu_expand) {
            // The menu item toggles between all rows expanded and all collapsed, replacing any
            // per-row choice.
            if (allExpanded) {
                allExpanded = false;
                expandedStates = new ArrayList<>();
                for (int i = 0; i < titles.size(); i++) {
                    expandedStates.add(false);
                }
            } else {
                allExpanded = true;
                expandedStates = new ArrayList<>();
                for (int i = 0; i < titles.size(); i++) {
                    expandedStates.add(true);
                }
            }


            // A new adapter is attached so every visible row rebinds with the new flags; the old
            // adapter still points at the previous flag list.
            adapter = new TitleAdapter(titles, expandedStates);
            recyclerView.setAdapter(adapter);

            return true;
        }


        return super.onOptionsItemSelected(item);
    }





    /**
     * Binds each AdRecord to a row showing its name, a completion checkbox, and delete and rename
     * actions. It hands the click handling to listener classes that receive this adapter and the
     * row's position.
     */
    public final class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {

        public ArrayList<AdRecord> titles;
        public ArrayList<Boolean> expanded;
        /**
         * Lets the listener classes reach the owning activity through the adapter.
         */
        public final SubDescription subDescription = SubDescription.this;

        // List<Boolean> is responsible for Expansion
        public TitleAdapter(ArrayList<AdRecord> titles, ArrayList<Boolean> expanded) {
            this.titles = titles;
            this.expanded = expanded;
        }

        @Override
        public final TitleViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {

            View listItem = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.subdescriptionlayout,
                    parent,
                    false);

            return new TitleViewHolder(
                    listItem
            );
        }

        @Override
        public final void onBindViewHolder(
                final TitleViewHolder holder,
                final int position) {
            AdRecord title = titles.get(position);
            Boolean isExpanded = expanded.get(position);

            holder.titleText.setText(title.name);
            // Clicking the name toggles this row's expansion; the listener gets the current flag
            // and position.
            holder.titleText.setOnClickListener(new ToggleCheckedClickListener(this, position, isExpanded));

            holder.detailsTable.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            // Rows marked Delete are shown in the accent colour.
            if (title.status.equals("Delete")) {

                holder.titleText.setTextColor(
                        holder
                                .titleText
                                .getResources()
                                .getColor(R.color.colorAccent)
                );
            }


            // The checkbox is ticked when progress is 100 or more. progress must be a parseable
            // number, or parseDouble throws; the result is also stored in the activity's checked
            // field.
            checked = Double.parseDouble(title.progress) >= 100;
            holder.selectCheckBox.setChecked(
                    checked
            );
            // Each row's checkbox, delete and rename buttons get their own listener, built with
            // the row position and, where needed, the record.
            holder.selectCheckBox.setOnClickListener(new StatusUpdateClickListener(position, this, title));
            holder.deleteButton.setOnClickListener(new DeleteSubSyllabusClickListener(this, position));
            holder.renameButton.setOnClickListener(new SyllabusItemClickListener(position, this, title));

        }

        @Override
        public final int getItemCount() {
            // The row count comes from the titles list; the expanded list is not checked against
            // it.
            return titles.size();

        }

        public final class TitleViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public CheckBox selectCheckBox;
            public TableLayout detailsTable;
            public TextView deleteButton;
            public TextView renameButton;

            /**
             * Looks up the row's views once per holder so onBindViewHolder only sets values.
             */
            public TitleViewHolder(View itemView) {

                super(itemView);

                titleText = itemView.findViewById(R.id.MyTitles);
                selectCheckBox = itemView.findViewById(R.id.Titlecheckbox);

                // On API level 21 and below, the checkbox is given a custom button drawable.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {

                    selectCheckBox.setButtonDrawable(R.drawable.custom_checkbox);
                }
                deleteButton = itemView.findViewById(R.id.Delete);
                renameButton = itemView.findViewById(R.id.Rename);

                // Table of row details, shown or hidden by the expansion flag.
                detailsTable = itemView.findViewById(R.id.OpenE);
            }


        }




    }


    /**
     * Opens the add or rename input dialog. rowID is passed to the input listener with the tag
     * ("ADD" or "RENAME"), and record is the current text when renaming.
     */
    public final void showTitleDialog(
            final String rowID,
            String record,
            String tag
    ) {
        // Renaming and the paid tier skip the limit. Only free-tier adds go on to count existing
        // rows.
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree)) &&
                !tag.equals("RENAME")) {
            canAdd = false;
        } else {
            canAdd = true;
        }
        if (!canAdd) {

            int adddedTitles = 0;
            if (!tag.equals("RENAME")) {
                // Counts rows not tagged Admin. With 2 such rows the add goes ahead; with 3 or
                // more it is blocked and the purchase prompt appears.
                for (AdRecord title :
                        titles) {
                    if (!title.tag.equals("Admin")) {
                        adddedTitles++;
                    }
                }
            }
            if (adddedTitles >= 3) {
                canAdd = false;
                dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                dialogBuilder.setTitle("Buy Plan to Add More Titles");
                dialogBuilder.setMessage("!!!!!!! \uD83E\uDD16  YOu can add unlimited  in Paid version    \uD83D\uDE4B ");
                dialogBuilder.setCancelable(false);
                // Retry only closes the prompt; it does not check the count again or open the
                // input dialog.
                dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                dialogBuilder.setNegativeButton("BuyPlan", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        startActivity(new Intent(SubDescription.this, Razor_advance.class));


                    }
                });
                dialogBuilder.show();

            } else {
                canAdd = true;
            }
        }
        if (canAdd) {
            // Any earlier input dialog is dismissed first, so only one is open and the field
            // always refers to the one shown.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            this.dialog = new Dialog(SubDescription.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);


            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.getAttributes().windowAnimations = R.anim.zoom_in;
                dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Asks for the soft keyboard to show when the dialog opens.
                dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }

            this.dialog.setContentView(R.layout.ssergorp);
            this.dialog.setCancelable(false);
            EditText editText = this.dialog.findViewById(R.id.TextViews);
            TextView titletext = this.dialog.findViewById(R.id.TitleName);

            // Input is limited to 50 characters.
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(50)
            });

            if (tag.equals("RENAME")) {
                editText.setText(record);
                editText.requestFocus();
                // Puts the cursor at the end of the rename text, but no further than 50, the most
                // the length filter lets into the field. A 60-character record gets its cursor at
                // 50.
                if (record.length() <= 50) {
                    editText.setSelection(record.length());
                } else {
                    editText.setSelection(50);
                }
                titletext.setText("Rename Your Topic Here");
            } else {
                editText.setText("");
                editText.requestFocus();
                titletext.setText("Add Your Topic Here");
            }
            // One listener serves both buttons. It gets the field, the tag and the row id so it
            // can tell add from rename and cancel from save.
            inputListener = new TitleInputClickListener(this, editText, tag, rowID);
            Button cancel = this.dialog.findViewById(R.id.Cancel);
            Button save = this.dialog.findViewById(R.id.Submit);
            cancel.setOnClickListener(inputListener);
            save.setOnClickListener(inputListener);




            this.dialog.show();
        }


    }

    /**
     * Background job for one row: operation 100 deletes and 101 restores. It then recalculates the
     * Status percent of the parent rows three levels up. It reads tag as the row id and
     * deletePosition as the list position, so both must be set before execute. The work uses the
     * activity's shared fields, not its own copies.
     */
    public final class DeleteRestoreTask extends AsyncTask<Integer, Integer, Integer> {

        /**
         * A weak reference, so a pending task does not keep a finished activity in memory; each UI
         * callback checks it before doing anything.
         */
        public WeakReference<SubDescription> activityRef;

        public DeleteRestoreTask(SubDescription context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            SubDescription activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }

        @Override
        public final Integer doInBackground(Integer... params) {
            int operation = params[0];
            // The row is removed from titles in onPostExecute, on the main thread, whatever the
            // delete result, so the list shrinks even when the delete fails.
            if (operation == 100) {

                // Deletes the sub-description row whose id is in tag. The cascade below runs only
                // if the result is zero or more.
                deleteResult = database.deleteById(database, tableNames.get(3), Long.parseLong(tag));
                if (deleteResult >= 0) {
                    rows = new ArrayList<>();
                    // Rereads the remaining rows under the same parent and sums their progress,
                    // skipping rows whose status is Delete.
                    rows = database.queryTagsByLongIds(database, tableNames.get(3), subDescriptionId);

                    progressSum = 0;
                    count = 0;
                    for (NoteRecord row :
                            rows) {

                        if (!row.status.equals("Delete")) {
                            progressSum = progressSum + Double.parseDouble(row.progress);
                            count++;
                        }
                    }
                    values.clear();

                    values.add("_id");
                    values.add(subDescriptionId);
                    values.add("Status");

                    // Percent rule used at every level: the mean of the counted rows, or exactly
                    // 100 when all are at 100, or 100 when no row counts. With rows at 40, 60 and
                    // 80, the sum is 180 and the count is 3, so the percent is 60; the division by
                    // count over count is a factor of 1.
                    if (progressSum != 0 || count != 0) {
                        if (progressSum != 0 && count != 0) {
                            if (progressSum == count * 100) {
                                percent = 100;
                            } else {
                                percent = (progressSum / count) / ((double) count / (double) count);
                            }
                        } else {
                            percent = progressSum;
                        }
                    } else {
                        percent = 100;
                    }

                    values.add(String.valueOf(percent));
                    // Writes the new percent into the Status of the parent row (id
                    // subDescriptionId) in the description table.
                    database.updateRows(database, tableNames.get(2), 1, values);

                    /*for percent counts for complete total count should be deducting total deleted false counts*/


                    childRows = new ArrayList<>();
                    // Next level up: rows under descriptionId in the description table give the
                    // percent written to that row in the title table.
                    childRows = database.queryTagsByLongIds(database, tableNames.get(2), descriptionId);


                    progressSum = 0;
                    count = 0;
                    for (NoteRecord childRow :
                            childRows) {

                        if (!childRow.status.equals("Delete")) {
                            progressSum = progressSum + Double.parseDouble(childRow.progress);
                            count++;
                        }
                    }
                    values.clear();

                    values.add("_id");
                    values.add(descriptionId);
                    values.add("Status");

                    if (progressSum != 0 || count != 0) {
                        if (progressSum != 0 && count != 0) {
                            if (progressSum == count * 100) {
                                percent = 100;
                            } else {
                                percent = (progressSum / count) / ((double) count / (double) count);
                            }
                        } else {
                            percent = progressSum;
                        }
                    } else {
                        percent = 100;
                    }

                    values.add(String.valueOf(percent));
                    database.updateRows(database, tableNames.get(1), 1, values);
                    childRows = new ArrayList<>();
                    // Top level: rows under titleId in the title table give the percent written to
                    // that row in the subject table.
                    childRows = database.queryTagsByLongIds(database, tableNames.get(1), titleId);


                    progressSum = 0;
                    count = 0;
                    for (NoteRecord childRow :
                            childRows) {

                        if (!childRow.status.equals("Delete")) {
                            progressSum = progressSum + Double.parseDouble(childRow.progress);
                            count++;
                        }
                    }

                    values.clear();

                    values.add("_id");
                    values.add(titleId);
                    values.add("Status");

                    if (progressSum != 0 || count != 0) {
                        if (progressSum != 0 && count != 0) {
                            if (progressSum == count * 100) {
                                percent = 100;
                            } else {
                                percent = (progressSum / count) / ((double) count / (double) count);
                            }
                        } else {
                            percent = progressSum;
                        }
                    } else {
                        percent = 100;
                    }

                    values.add(String.valueOf(percent));
                    database.updateRows(database, tableNames.get(0), 1, values);

                    Log.d("TAG", "Success to Delete Element" + "..................");
                } else {
                    Log.d("TAG", "Failed to Delete Element" + "..................");
                }
            } else if (operation == 101) {

                // Restore sets the row's Tag column to User. It then runs the same three-level
                // recalculation as a delete, without checking whether the update succeeded.
                values.clear();
                values.add("_id");
                values.add(tag);
                values.add("Tag");
                values.add("User");

                database.updateRows(database, tableNames.get(3), 1, values);

                rows = new ArrayList<>();
                rows = database.queryTagsByLongIds(database, tableNames.get(3), subDescriptionId);

                progressSum = 0;

                count = 0;
                for (NoteRecord row :
                        rows) {

                    if (!row.status.equals("Delete")) {
                        progressSum = progressSum + Double.parseDouble(row.progress);
                        count++;
                    }
                }
                values.clear();

                values.add("_id");
                values.add(subDescriptionId);
                values.add("Status");

                if (progressSum != 0 || count != 0) {
                    if (progressSum != 0 && count != 0) {
                        if (progressSum == count * 100) {
                            percent = 100;
                        } else {
                            percent = (progressSum / count) / ((double) count / (double) count);
                        }
                    } else {
                        percent = progressSum;
                    }
                } else {
                    percent = 100;
                }

                values.add(String.valueOf(percent));
                database.updateRows(database, tableNames.get(2), 1, values);

                childRows = new ArrayList<>();
                childRows = database.queryTagsByLongIds(database, tableNames.get(2), descriptionId);

                progressSum = 0;
                count = 0;
                for (NoteRecord childRow :
                        childRows) {

                    if (!childRow.status.equals("Delete")) {
                        progressSum = progressSum + Double.parseDouble(childRow.progress);
                        count++;
                    }
                }
                values.clear();

                values.add("_id");
                values.add(descriptionId);
                values.add("Status");

                if (progressSum != 0 || count != 0) {
                    if (progressSum != 0 && count != 0) {
                        if (progressSum == count * 100) {
                            percent = 100;
                        } else {
                            percent = (progressSum / count) / ((double) count / (double) count);
                        }
                    } else {
                        percent = progressSum;
                    }
                } else {
                    percent = 100;
                }

                values.add(String.valueOf(percent));
                database.updateRows(database, tableNames.get(1), 1, values);

                childRows = new ArrayList<>();
                childRows = database.queryTagsByLongIds(database, tableNames.get(1), titleId);

                progressSum = 0;
                count = 0;
                for (NoteRecord childRow :
                        childRows) {

                    if (!childRow.status.equals("Delete")) {
                        progressSum = progressSum + Double.parseDouble(childRow.progress);
                        count++;
                    }
                }

                values.clear();

                values.add("_id");
                values.add(titleId);
                values.add("Status");

                if (progressSum != 0 || count != 0) {
                    if (progressSum != 0 && count != 0) {
                        if (progressSum == count * 100) {
                            percent = 100;
                        } else {
                            percent = (progressSum / count) / ((double) count / (double) count);
                        }
                    } else {
                        percent = progressSum;
                    }
                } else {
                    percent = 100;
                }

                values.add(String.valueOf(percent));
                database.updateRows(database, tableNames.get(0), 1, values);
            }
            // The operation code is returned so onPostExecute knows which branch ran.
            return operation;
        }


        @Override
        public final void onProgressUpdate(Integer[] progress) {
            super.onProgressUpdate(progress);
            SubDescription activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }

        @Override
        public final void onPostExecute(Integer result) {
            super.onPostExecute(result);
            SubDescription activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Log.d("TAG", "Exist Entered .......Dele......." + result);
            // Only a delete removes the row from titles, at deletePosition, whatever the delete
            // result was. A restore leaves the list as it is.
            if (result == 100) {

                titles.remove(deletePosition);
                // The full data-set notify that follows makes every visible row rebind, so
                // positions after the removed row are right.
                adapter.notifyItemChanged(deletePosition);
                adapter.notifyDataSetChanged();

                // The on-screen average is recomputed from the list after the removal.
                refreshProgress();

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.show(
                        SubDescription.this,
                        "Deleted Sucessful"
                );
            } else if (result == 101) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.show(
                        SubDescription.this,
                        "Restoring Sucessful"
                );
            }

        }
    }

    /**
     * Recomputes the Status percent of the ancestor rows from the activity's current rows and
     * writes them into tables 2, 1 and 0 in turn. Unlike the delete task, it skips rows marked
     * Archive as well as Delete. The titles parameter is only logged; the sums come from
     * subDescription.titles. It touches the adapter and views at the end, so it must run on the
     * main thread.
     */
    public static void updateProgressStatus(SubDescription subDescription, ArrayList<AdRecord> titles) {
        for (AdRecord task :
                subDescription.titles) {
            Log.d("TAG", " Retire Me 02  " + task.tag + "\t" + task.name + '\t' + task.progress + "\t" + task.status);
        }
        for (AdRecord task :
                titles) {
            Log.d("TAG", " Retire Me 04 " + task.tag + "\t" + task.name + '\t' + task.progress + "\t" + task.status);
        }

        // Both fields now refer to the same list, so the loop below reads the activity's titles.
        subDescription.titlesCopy = subDescription.titles;

        subDescription.progressSum = 0;
        subDescription.count = 0;
        for (AdRecord row :
                subDescription.titlesCopy) {
            if (!row.status.equals("Delete") && !row.status.equals("Archive")) {
                subDescription.progressSum = subDescription.progressSum + Double.parseDouble(row.progress);
                subDescription.count++;
            }
        }

        subDescription.values.clear();

        subDescription.values.add("_id");
        subDescription.values.add(subDescription.subDescriptionId);
        subDescription.values.add("Status");

        // With no rows at all, the method only appends "0" to values and returns; nothing is
        // written, broadcast or refreshed.
        if (subDescription.titlesCopy.size() > 0) {
            if (subDescription.progressSum != 0 || subDescription.count != 0) {
                if (subDescription.progressSum != 0 && subDescription.count != 0) {
                    if (subDescription.progressSum == subDescription.count * 100) {
                        subDescription.percent = 100;
                    } else {
                        subDescription.percent = (subDescription.progressSum / subDescription.count) / ((double) subDescription.count / (double) subDescription.count);
                    }
                } else {
                    subDescription.percent = subDescription.progressSum;
                }
            } else {
                subDescription.percent = 100;
            }
        } else {
            subDescription.values.add("0");
            return;
        }

        subDescription.values.add(String.valueOf(subDescription.percent));
        // A failed write shows a toast and stops before any higher level is touched.
        if (!subDescription.database.updateRows(subDescription.database, subDescription.tableNames.get(2), 1, subDescription.values)) {
            Toast.makeText(subDescription, "Something went Wrong", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent updateIntent = new Intent();
        // The broadcast goes out only after the description-level write succeeds, before the
        // higher levels are recalculated.
        updateIntent.setAction("BC_OP_D_UPDATE");
        subDescription.sendBroadcast(updateIntent);

        // Siblings of the description row are selected by the description id and the subject name.
        subDescription.queryArgs = new ArrayList<>();
        subDescription.queryArgs.add("LongIds");
        subDescription.queryArgs.add(subDescription.descriptionId);
        subDescription.queryArgs.add("Subject");
        subDescription.queryArgs.add(subDescription.subjectName);

        subDescription.children = subDescription.database.querySubjects(subDescription.database, subDescription.tableNames.get(2), subDescription.queryArgs);


        subDescription.progressSum = 0;
        subDescription.count = 0;
        for (OrderRecord row :
                subDescription.children) {
            if (!row.status.equals("Delete") && !row.status.equals("Archive")) {

                subDescription.progressSum = subDescription.progressSum + Double.parseDouble(row.progress);
                subDescription.count++;

            }
        }
        subDescription.values.clear();

        subDescription.values.add("_id");
        subDescription.values.add(subDescription.descriptionId);
        subDescription.values.add("Status");

        // An empty sibling list stops the cascade here, as at the level below, after appending "0"
        // to values.
        if (subDescription.children.size() > 0) {
            if (subDescription.progressSum != 0 || subDescription.count != 0) {
                if (subDescription.progressSum != 0 && subDescription.count != 0) {
                    if (subDescription.progressSum == subDescription.count * 100) {
                        subDescription.percent = 100;
                    } else {
                        subDescription.percent = (subDescription.progressSum / subDescription.count) / ((double) subDescription.count / (double) subDescription.count);
                    }
                } else {
                    subDescription.percent = subDescription.progressSum;
                }
            } else {
                subDescription.percent = 100;
            }
        } else {
            subDescription.values.add("0");
            return;
        }

        subDescription.values.add(String.valueOf(subDescription.percent));
        // A failed write at this level or the next returns without a toast and without refreshing
        // the list.
        if (!subDescription.database.updateRows(subDescription.database, subDescription.tableNames.get(1), 1, subDescription.values)) {
            return;
        }
        // The top level is queried by titleId alone, without a subject condition.
        subDescription.queryArgs = new ArrayList<>();
        subDescription.queryArgs.add("LongIds");
        subDescription.queryArgs.add(subDescription.titleId);

        subDescription.children = subDescription.database.querySubjects(subDescription.database, subDescription.tableNames.get(1), subDescription.queryArgs);


        subDescription.progressSum = 0;
        subDescription.count = 0;
        for (OrderRecord row :
                subDescription.children) {
            if (!row.status.equals("Delete") && !row.status.equals("Archive")) {

                subDescription.progressSum = subDescription.progressSum + Double.parseDouble(row.progress);
                subDescription.count++;

            }
        }

        subDescription.values.clear();

        subDescription.values.add("_id");
        subDescription.values.add(subDescription.titleId);
        subDescription.values.add("Status");

        // This level has no empty-list check, so with no counted siblings the percent falls to 100
        // by the shared rule.
        if (subDescription.progressSum != 0 || subDescription.count != 0) {
            if (subDescription.progressSum != 0 && subDescription.count != 0) {
                if (subDescription.progressSum == subDescription.count * 100) {
                    subDescription.percent = 100;
                } else {
                    subDescription.percent = (subDescription.progressSum / subDescription.count) / ((double) subDescription.count / (double) subDescription.count);
                }
            } else {
                subDescription.percent = subDescription.progressSum;
            }
        } else {
            subDescription.percent = 100;
        }

        subDescription.values.add(String.valueOf(subDescription.percent));
        if (!subDescription.database.updateRows(subDescription.database, subDescription.tableNames.get(0), 1, subDescription.values)) {
            return;
        }
        // The list and the animated average are refreshed only after all three writes succeed.
        subDescription.adapter.notifyDataSetChanged();
        subDescription.refreshProgress();
    }

    /**
     * Averages the progress of rows not marked Delete, colours the summary panel, and animates the
     * bar from 0 up to that average.
     */
    public final void refreshProgress() {
        progress = 0;

        progressSum = 0;
        int rowCount = 0;

        for (AdRecord row :
                titles) {

            // Rows marked Delete count neither in the sum nor in the divisor.
            if (!row.status.equals("Delete")) {
                rowCount++;
                progressSum = progressSum + Double.parseDouble(row.progress);
            }
        }

        if (rowCount > 0) {
            // The average is truncated toward zero. Rows at 40 and 75 give 115 / 2 = 57.5, so 57
            // is shown; with no countable rows the average is 0.
            averageProgress = (int) ((progressSum / (double) rowCount));
        } else {

            averageProgress = 0;
        }

        progressText = findViewById(R.id.TxPrelimsProgress);

        // The panel turns sky blue only when the truncated average reaches 100; otherwise it uses
        // the accent colour.
        if (averageProgress >= 100) {
            findViewById(R.id.LLCompleted).setBackgroundColor(getResources().getColor(R.color.skyblue));

        } else {
            findViewById(R.id.LLCompleted).setBackgroundColor(getResources().getColor(R.color.colorAccent));

        }

        // The bar and label start at 0 on every call, before the animation thread starts.
        progress = 0;
        progressBar.setProgress(progress);
        progressLabel = progress + "%";
        progressText.setText(progressLabel);


        // A background thread counts progress from 1 to 100, one step every 30 ms, so it runs
        // about 3 seconds regardless of the average. Each step is posted to the main thread,
        // because views may only be changed there.
        new Thread(new Runnable() {
            public void run() {
                while (progress < 100) {
                    progress = progress + 1;
                    // The step is copied into a final local so each posted update uses its own
                    // value, not the shared field that keeps changing.
                    final int step = progress;
                    // Update the progress bar
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {

                            // Steps above the average are skipped, so the bar stops at the
                            // average. For an average of 57, steps 58 to 100 change nothing on
                            // screen.
                            if (step <= averageProgress) {
                                progressBar.setProgress(step);

                                progressLabel = step + "%";
                                progressText.setText(progressLabel);
                            }

                        }
                    });
                    try {
                        // The pause between steps sets the animation speed: roughly
                        // averageProgress × 30 ms until the bar reaches its final value.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


    }

}
