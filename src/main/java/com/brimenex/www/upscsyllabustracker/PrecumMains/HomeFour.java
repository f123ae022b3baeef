/*
 * Shows the titles stored under one subject, sub-subject and main title, all taken from the
 * launching Intent's extras, as a list in which each row holds its own nested list of subtitle
 * rows. The same two-query build runs in onCreate, onResume, loadItems and after a rename or add
 * in showEditDialog. One repository query returns title rows and a second returns subtitle rows,
 * and each title collects the subtitles whose subject, sub-subject, main title and title all equal
 * its own. The fields are shared state: queryArgs is rebuilt before every store call, items backs
 * the outer adapter, and selectedIndex picks the row that onTimeSet edits after onDateSet has
 * built the date part of dateText. Leaving the screen writes the average progress of all rows back
 * under the main title.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

import app.syllabus2.SyllabusRepository;
import model.EntryRecord;
import model.ProgressEntry;
import model.TaskItem;
import util.TimePickerFragment;
import app.ads.TaskStore;
import database.NoteStore;
import tasks.TaskWriter;
import app.ui.ToastUtils;
import app.support.NetworkUtils;
import app.support.TextSanitizer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeFour extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener
{
    /**
     * Set by the rename path to whether any row carried the old title; only then is the list
     * reloaded.
     */
    public boolean hasItems;
    public TaskStore taskStore;
    /**
     * Position in items whose end date onTimeSet writes and which onResume asks the adapter to
     * redraw. It starts at 0 and must be a valid index into items when onTimeSet runs, or
     * items.get throws.
     */
    public int selectedIndex;
    public TaskWriter taskWriter;
    /**
     * Current adapter of the outer list. loadItems and both dialog reload paths replace it with a
     * new ItemAdapter over a new list, so code should read this field rather than keep its own
     * reference.
     */
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    /**
     * Compared against the AdsFree string resource to decide whether the banner is loaded or
     * hidden and whether the offline dialog can appear.
     */
    public String adsStatus;
    public ArrayList<ProgressEntry> progressEntries;
    /**
     * Rows of the outer list. onCreate and onResume fill this list object in place, while
     * loadItems and showEditDialog assign a new list, so the adapter must be rebuilt whenever the
     * field is reassigned.
     */
    public ArrayList<TaskItem> items;
    public ArrayList<EntryRecord> entries = new ArrayList<>();
    public ArrayList<EntryRecord> subEntries;
    public SyllabusRepository repository;
    /**
     * Reused scratch list passed to every store and repository call: column names come first, then
     * the values that go with them, in the order each call site builds them.
     */
    public ArrayList<String> queryArgs;
    /**
     * Format for showing end dates in a row, day first, for example 05/03/yyyy.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Format of the stored end-date text: year, month, day, hour, minute and second separated by
     * slashes, then a numeric zone offset such as +0530. onBindViewHolder parses with it and
     * onTimeSet both parses and formats with it.
     */
    public SimpleDateFormat dateTimeFormat;
    /**
     * Built across two callbacks: onDateSet writes the date part and onTimeSet appends time,
     * seconds and offset before parsing it.
     */
    public String dateText;
    public AlertDialog.Builder alertBuilder;

    public AdView adView;


    /**
     * Sets every field before onCreate runs, so the lists are never null even when the Intent is
     * missing. adsStatus starts as "UNKNOWN" and is overwritten from the Intent extra.
     */
    public HomeFour() {
        items = new ArrayList<>();
        entries = new ArrayList<>();
        progressEntries = new ArrayList<>();
        subEntries = new ArrayList<>();
        repository = new SyllabusRepository();
        queryArgs = new ArrayList<>();
        taskStore = new TaskStore();
        dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        adsStatus = "UNKNOWN";
        hasItems = false;
        dateText = " ";
        selectedIndex = 0;
        taskWriter = new TaskWriter();
    }

    /**
     * Builds the toolbar, ads and first list contents from the Intent, then attaches the adapter.
     * All data work sits inside the null check on the Intent, while the RecyclerView is set up
     * either way, over an empty list when there is no Intent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_toolbar_ads);
        Intent intent = getIntent();
        if (intent != null) {
            // Five column names followed by the three key values from the extras; every reload
            // path in this class builds this same shape for the title query.
            queryArgs = new ArrayList<>();
            queryArgs.add("Tag");
            queryArgs.add("Subject");
            queryArgs.add("SubSubject");
            queryArgs.add("MainTitle");
            queryArgs.add("Title");
            queryArgs.add(intent.getStringExtra("Subject"));
            queryArgs.add(intent.getStringExtra("SubSubject"));
            queryArgs.add(intent.getStringExtra("MainTitle"));
            adsStatus = intent.getStringExtra("AdsStatus");

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setTitle(intent.getStringExtra("MainTitle"));
            }
            // Repeats the progress write of onBackPressed, then calls the superclass back handling
            // directly, which skips this class's own onBackPressed so the store is updated only
            // once.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    queryArgs = new ArrayList<>();
                    queryArgs.add("Tag");
                    queryArgs.add("Subject");
                    queryArgs.add("SubSubject");
                    queryArgs.add("MainTitle");
                    queryArgs.add("MainTitle");
                    queryArgs.add(intent.getStringExtra("Subject"));
                    queryArgs.add(intent.getStringExtra("SubSubject"));
                    queryArgs.add(intent.getStringExtra("MainTitle"));
                    queryArgs.add("Progress");
                    int count = 0;
                    for (TaskItem subItem : items) {
                        count += subItem.progress;
                    }

                    // Integer average of all row progress values, with an empty list reported as 0
                    // so the division never runs on zero rows. For rows at 100, 60 and 0 the sum
                    // is 160 and 160 / 3 gives 53, the remainder being dropped.
                    queryArgs.add(String.valueOf(items.isEmpty() ? 0 : count / items.size()));
                    taskStore.update(getApplicationContext(), queryArgs);
                    HomeFour.super.onBackPressed();
                }
            });
            adView = findViewById(R.id.adView);

            // Ads are initialised and requested only when the status differs from the AdsFree
            // resource string; otherwise the banner view is removed from the layout with GONE.
            if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Each failed load starts a new request at once, with no delay or retry
                        // limit.
                        adView.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdOpened() {

                    }
                });

            } else {
                adView.setVisibility(View.GONE);
            }
            // Without a network connection, users who are not ad-free get a dialog that cannot be
            // dismissed by tapping outside or pressing back, so one of its two buttons has to be
            // chosen.
            if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {
                if (!NetworkUtils.isConnected(getApplicationContext())) {
                    alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setTitle("Information For User");
                    alertBuilder.setMessage("!!!!!!! " + "\uD83E\uDD16 " + " Internet Connection Reqd "
                            + " \uD83D\uDE45 " + "to Use Free Service " + "\uD83D\uDE4B ");
                    alertBuilder.setCancelable(false);
                    alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Retry closes the dialog only if the connection has come back in the
                            // meantime; otherwise a toast is shown and the screen is closed
                            // through the superclass back handling, so no progress is written.
                            if (NetworkUtils.isConnected(getApplicationContext())) {
                                dialog.cancel();
                            } else {
                                ToastUtils.show(HomeFour.this, "Connect to Internet and  try Again Later");
                                HomeFour.super.onBackPressed();

                            }
                        }
                    });
                    alertBuilder.setNegativeButton("BuyPlan", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Opens the purchase screen and closes this one, leaving only the new
                            // activity on top.
                            startActivity(new Intent(HomeFour.this, Razor_advance.class));
                            HomeFour.super.onBackPressed();
                        }
                    });
                    alertBuilder.show();
                }
            }

            // First query: the title rows for the three key values. Its result must be read before
            // queryArgs is rebuilt just below for the subtitle query.
            entries = repository.queryItems(getApplicationContext(), queryArgs);
            queryArgs = new ArrayList<>();
            queryArgs.add("Tag");
            queryArgs.add("Subject");
            queryArgs.add("SubSubject");
            queryArgs.add("MainTitle");
            queryArgs.add("SubTitle");
            queryArgs.add(intent.getStringExtra("Subject"));
            queryArgs.add(intent.getStringExtra("SubSubject"));
            queryArgs.add(intent.getStringExtra("MainTitle"));
            progressEntries = new ArrayList<>();
            subEntries = repository.queryItems(getApplicationContext(), queryArgs);
            // Pairs every title with its subtitles by comparing four fields, so the cost grows
            // with titles times subtitles. Each title gets a fresh list, so no two rows share
            // sub-entries; a title with no match gets an empty list, and its nested list shows no
            // rows.
            for (EntryRecord entry : entries) {
                progressEntries = new ArrayList<>();
                for (EntryRecord subEntry : subEntries) {
                    if (entry.subject.equals(subEntry.subject)
                            && entry.subSubject.equals(subEntry.subSubject)
                            && entry.mainTitle.equals(subEntry.mainTitle)
                            && entry.title.equals(subEntry.title)) {
                        progressEntries.add(new ProgressEntry(subEntry.user, subEntry.tag, subEntry.subject, subEntry.subSubject, subEntry.mainTitle, subEntry.title, subEntry.subTitle, subEntry.notes, subEntry.startTime, subEntry.revisionCount, subEntry.status, subEntry.hours, subEntry.taskEndTime, subEntry.progress, false, false, false));
                    }
                }
                // The three false values sit in the optionsVisible, editVisible and
                // subItemsVisible positions, as the copy in onTimeSet shows, so every row starts
                // with its option panels and sub-list hidden.
                items.add(new TaskItem(entry.user, entry.tag, entry.subject, entry.subSubject, entry.mainTitle, entry.title, entry.subTitle, entry.notes, entry.startTime, entry.revisionCount, entry.status, entry.hours, entry.taskEndTime, entry.progress, false, false, false, progressEntries));
            }

            System.out.println(items.size());
        }
        // A one-column grid lays rows out like a vertical list. The adapter holds the same items
        // object that onResume clears and refills, which keeps it in step without needing a new
        // adapter.
        recyclerView = findViewById(R.id.Recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        adapter = new ItemAdapter(items);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Runs after onCreate on first launch and again whenever the screen returns to the front, so
     * changes made on screens opened from a row show up here. On first launch this means the two
     * queries run twice.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            queryArgs = new ArrayList<>();
            queryArgs.add("Tag");
            queryArgs.add("Subject");
            queryArgs.add("SubSubject");
            queryArgs.add("MainTitle");
            queryArgs.add("Title");
            queryArgs.add(intent.getStringExtra("Subject"));
            queryArgs.add(intent.getStringExtra("SubSubject"));
            queryArgs.add(intent.getStringExtra("MainTitle"));
            adsStatus = intent.getStringExtra("AdsStatus");

            entries = repository.queryItems(getApplicationContext(), queryArgs);
            queryArgs = new ArrayList<>();
            queryArgs.add("Tag");
            queryArgs.add("Subject");
            queryArgs.add("SubSubject");
            queryArgs.add("MainTitle");
            queryArgs.add("SubTitle");
            queryArgs.add(intent.getStringExtra("Subject"));
            queryArgs.add(intent.getStringExtra("SubSubject"));
            queryArgs.add(intent.getStringExtra("MainTitle"));
            progressEntries = new ArrayList<>();
            subEntries = repository.queryItems(getApplicationContext(), queryArgs);
            // The list is emptied first, so the rows read here replace those shown, not add to them.
            items.clear();
            for (EntryRecord entry : entries) {
                progressEntries = new ArrayList<>();
                for (EntryRecord subEntry : subEntries) {
                    if (entry.subject.equals(subEntry.subject)
                            && entry.subSubject.equals(subEntry.subSubject)
                            && entry.mainTitle.equals(subEntry.mainTitle)
                            && entry.title.equals(subEntry.title)) {
                        progressEntries.add(new ProgressEntry(subEntry.user, subEntry.tag, subEntry.subject, subEntry.subSubject, subEntry.mainTitle, subEntry.title, subEntry.subTitle, subEntry.notes, subEntry.startTime, subEntry.revisionCount, subEntry.status, subEntry.hours, subEntry.taskEndTime, subEntry.progress, false, false, false));
                    }
                }
                items.add(new TaskItem(entry.user, entry.tag, entry.subject, entry.subSubject, entry.mainTitle, entry.title, entry.subTitle, entry.notes, entry.startTime, entry.revisionCount, entry.status, entry.hours, entry.taskEndTime, entry.progress, false, false, false, progressEntries));
            }

            System.out.println(items.size());
            System.out.println(items.size());

            // The full data-set notification that follows redraws every row, including the
            // selected one.
            adapter.notifyItemChanged(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list the same way onResume does, but assigns a new list and a new adapter
     * instead of clearing in place, then prints the query arguments and the row count.
     */
    public final void loadItems() {
        queryArgs = new ArrayList<>();
        queryArgs.add("Tag");
        queryArgs.add("Subject");
        queryArgs.add("SubSubject");
        queryArgs.add("MainTitle");
        queryArgs.add("Title");
        Intent intent = getIntent();
        queryArgs.add(intent.getStringExtra("Subject"));
        queryArgs.add(intent.getStringExtra("SubSubject"));
        queryArgs.add(intent.getStringExtra("MainTitle"));
        for (String s : queryArgs) {
            System.out.println(s);
        }
        entries = repository.queryItems(getApplicationContext(), queryArgs);
        queryArgs = new ArrayList<>();
        queryArgs.add("Tag");
        queryArgs.add("Subject");
        queryArgs.add("SubSubject");
        queryArgs.add("MainTitle");
        queryArgs.add("SubTitle");
        queryArgs.add(intent.getStringExtra("Subject"));
        queryArgs.add(intent.getStringExtra("SubSubject"));
        queryArgs.add(intent.getStringExtra("MainTitle"));
        progressEntries = new ArrayList<>();
        subEntries = repository.queryItems(getApplicationContext(), queryArgs);
        items = new ArrayList<>();
        for (EntryRecord entry : entries) {
            progressEntries = new ArrayList<>();
            for (EntryRecord subEntry : subEntries)                {
                if (entry.subject.equals(subEntry.subject)
                        && entry.subSubject.equals(subEntry.subSubject)
                        && entry.mainTitle.equals(subEntry.mainTitle)
                        && entry.title.equals(subEntry.title)) {
                    progressEntries.add(new ProgressEntry(subEntry.user, subEntry.tag, subEntry.subject, subEntry.subSubject, subEntry.mainTitle, subEntry.title, subEntry.subTitle, subEntry.notes, subEntry.startTime, subEntry.revisionCount, subEntry.status, subEntry.hours, subEntry.taskEndTime, subEntry.progress, false, false, false));
                }
            }

            items.add(new TaskItem(entry.user, entry.tag, entry.subject, entry.subSubject, entry.mainTitle, entry.title, entry.subTitle, entry.notes, entry.startTime, entry.revisionCount, entry.status, entry.hours, entry.taskEndTime, entry.progress, false, false, false, progressEntries));
        }

        System.out.println(items.size());
        adapter = new ItemAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //This Method is Used to Add or Rename a Title or SubTitle
    public final void showEditDialog(View v, final String Field_Name, final String text, final String operation_type) {
        // Shows a text dialog for either renaming a title (operation_type "RENAME", with text as
        // the old title) or adding one ("ADD"), where Field_Name "Title" adds a title and any
        // other value adds a subtitle under the title passed in text. Pressing OK writes the
        // change and, when something changed, reloads the list with a new adapter.
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Add Your Subject Here");

        final EditText alertEditText = new EditText(this);
        // For a rename the box is pre-filled with the old title and the cursor placed after its
        // last character; for an add it starts empty.
        if (operation_type.equals("RENAME")) {
            alertEditText.setText(text);
            alertEditText.requestFocus();
            alertEditText.setSelection(text.length());
        } else {
            alertEditText.setText("");
            alertEditText.requestFocus();
        }
        alertEditText.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        alertBuilder.setView(alertEditText);
        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                new NoteStore(v.getContext());

                Intent intent = getIntent();
                if (operation_type.equals("RENAME")) {

                    // Looks up the ids of rows under the current subject, sub-subject and main
                    // title whose title equals the old text.
                    queryArgs = new ArrayList<>();
                    queryArgs.add(intent.getStringExtra("Subject"));
                    queryArgs.add(intent.getStringExtra("SubSubject"));
                    queryArgs.add(intent.getStringExtra("MainTitle"));
                    queryArgs.add(text);
                    ArrayList<Long> ids = repository.queryIdsByTitle(getApplicationContext(), queryArgs);
                    if (ids.size() > 0) {
                        // Each matching id gets its own update: "_id", the id, "Title" and the
                        // trimmed, sanitised new text. This renames every row that carried the old
                        // title, subtitle rows included when they match.
                        for (Long id : ids) {
                            queryArgs = new ArrayList<>();
                            queryArgs.add("_id");
                            queryArgs.add(String.valueOf(id));
                            queryArgs.add("Title");
                            queryArgs.add(TextSanitizer.sanitize(alertEditText.getText().toString().trim()));
                            taskStore.updateEntries(getApplicationContext(), queryArgs);
                        }
                        queryArgs = new ArrayList<>();
                    }
                    // With no matching ids nothing was written, so the list is left as shown.
                    hasItems = ids.size() > 0;

                    if (hasItems) {

                        // Reload by building new lists and a new adapter, in the same two-query
                        // pattern as loadItems.
                        items = new ArrayList<>();
                        entries = new ArrayList<>();
                        queryArgs = new ArrayList<>();
                        queryArgs.add("Tag");
                        queryArgs.add("Subject");
                        queryArgs.add("SubSubject");
                        queryArgs.add("MainTitle");
                        queryArgs.add("Title");
                        queryArgs.add(intent.getStringExtra("Subject"));
                        queryArgs.add(intent.getStringExtra("SubSubject"));
                        queryArgs.add(intent.getStringExtra("MainTitle"));
                        for (String s : queryArgs) {
                            System.out.println(s);
                        }
                        entries = repository.queryItems(getApplicationContext(), queryArgs);
                        queryArgs = new ArrayList<>();
                        queryArgs.add("Tag");
                        queryArgs.add("Subject");
                        queryArgs.add("SubSubject");
                        queryArgs.add("MainTitle");
                        queryArgs.add("SubTitle");
                        queryArgs.add(intent.getStringExtra("Subject"));
                        queryArgs.add(intent.getStringExtra("SubSubject"));
                        queryArgs.add(intent.getStringExtra("MainTitle"));
                        progressEntries = new ArrayList<>();
                        subEntries = repository.queryItems(getApplicationContext(), queryArgs);
                        for (EntryRecord entry : entries)  {
                            progressEntries = new ArrayList<>();
                            for (EntryRecord subEntry : subEntries) {
                                if (entry.subject.equals(subEntry.subject)
                                        && entry.subSubject.equals(subEntry.subSubject)
                                        && entry.mainTitle.equals(subEntry.mainTitle)
                                        && entry.title.equals(subEntry.title)) {
                                    progressEntries.add(new ProgressEntry(subEntry.user, subEntry.tag, subEntry.subject, subEntry.subSubject, subEntry.mainTitle, subEntry.title, subEntry.subTitle, subEntry.notes, subEntry.startTime, subEntry.revisionCount, subEntry.status, subEntry.hours, subEntry.taskEndTime, subEntry.progress, false, false, false));
                                }
                            }
                            items.add(new TaskItem(entry.user, entry.tag, entry.subject, entry.subSubject, entry.mainTitle, entry.title, entry.subTitle, entry.notes, entry.startTime, entry.revisionCount, entry.status, entry.hours, entry.taskEndTime, entry.progress, false, false, false, progressEntries));
                        }

                        System.out.println(items.size());

                        adapter = new ItemAdapter(items);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else if (operation_type.equals("ADD")) {
                    // Both branches put seven entries before the shared tail, giving fourteen in
                    // all. Position six holds the title and position seven the subtitle: a new
                    // title gets "UNKNOWN" as its subtitle, while a new subtitle takes the parent
                    // title from text.
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (Field_Name.equals("Title")) {
                        arrayList = new ArrayList<>();
                        arrayList.add("Users");
                        arrayList.add("Title");
                        arrayList.add(intent.getStringExtra("Subject"));
                        arrayList.add(intent.getStringExtra("SubSubject"));
                        arrayList.add(intent.getStringExtra("MainTitle"));
                        arrayList.add(TextSanitizer.sanitize(alertEditText.getText().toString().trim()));
                        arrayList.add("UNKNOWN");
                    } else {
                        arrayList = new ArrayList<>();
                        arrayList.add("Users");
                        arrayList.add("SubTitle");
                        arrayList.add(intent.getStringExtra("Subject"));
                        arrayList.add(intent.getStringExtra("SubSubject"));
                        arrayList.add(intent.getStringExtra("MainTitle"));
                        arrayList.add(text);
                        arrayList.add(TextSanitizer.sanitize(alertEditText.getText().toString().trim()));
                    }
                    arrayList.add("UNKNOWN");
                    arrayList.add("UNKNOWN");
                    arrayList.add("0");
                    arrayList.add("UNKNOWN");
                    arrayList.add("0");
                    arrayList.add("UNKNOWN");
                    arrayList.add("0");
                    // The row is written before the emptiness check below, so an empty entry is
                    // still passed to addTitle; only the reload depends on the text being
                    // non-blank.
                    taskWriter.addTitle(alertBuilder.getContext(), arrayList);
                    if (!alertEditText.getText().toString().trim().isEmpty()) {
                        if (intent != null) {
                            items = new ArrayList<>();
                            entries = new ArrayList<>();
                            queryArgs = new ArrayList<>();
                            queryArgs.add("Tag");
                            queryArgs.add("Subject");
                            queryArgs.add("SubSubject");
                            queryArgs.add("MainTitle");
                            queryArgs.add("Title");
                            queryArgs.add(intent.getStringExtra("Subject"));
                            queryArgs.add(intent.getStringExtra("SubSubject"));
                            queryArgs.add(intent.getStringExtra("MainTitle"));
                            for (String s12 : queryArgs) {
                                System.out.println(s12);
                            }
                            entries = repository.queryItems(getApplicationContext(), queryArgs);
                            queryArgs = new ArrayList<>();
                            queryArgs.add("Tag");
                            queryArgs.add("Subject");
                            queryArgs.add("SubSubject");
                            queryArgs.add("MainTitle");
                            queryArgs.add("SubTitle");
                            queryArgs.add(intent.getStringExtra("Subject"));
                            queryArgs.add(intent.getStringExtra("SubSubject"));
                            queryArgs.add(intent.getStringExtra("MainTitle"));
                            progressEntries = new ArrayList<>();
                            subEntries = repository.queryItems(getApplicationContext(), queryArgs);
                            for (EntryRecord entry : entries)
                            {
                                progressEntries = new ArrayList<>();
                                for (EntryRecord subEntry : subEntries) {
                                    if (entry.subject.equals(subEntry.subject)
                                            && entry.subSubject.equals(subEntry.subSubject)
                                            && entry.mainTitle.equals(subEntry.mainTitle)
                                            && entry.title.equals(subEntry.title))
                                        progressEntries.add(new ProgressEntry(subEntry.user, subEntry.tag, subEntry.subject, subEntry.subSubject, subEntry.mainTitle, subEntry.title, subEntry.subTitle, subEntry.notes, subEntry.startTime, subEntry.revisionCount, subEntry.status, subEntry.hours, subEntry.taskEndTime, subEntry.progress, false, false, false));
                                }

                                items.add(new TaskItem(entry.user, entry.tag, entry.subject, entry.subSubject, entry.mainTitle, entry.title, entry.subTitle, entry.notes, entry.startTime, entry.revisionCount, entry.status, entry.hours, entry.taskEndTime, entry.progress, false, false, false, progressEntries));
                            }
                            System.out.println(items.size());
                        }
                        adapter = new ItemAdapter(items);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Toggles the soft keyboard again so that it is flipped back from the forced show
                // made when the dialog opened.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                dialog.dismiss();
            }
        });
        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                dialog.dismiss();
            }
        });
        alertBuilder.show();
        // Forces the keyboard up once the dialog is showing so the user can type straight away; OK
        // and Cancel each toggle it again on close.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


    }

    /**
     * Writes the average progress of all rows onto the main-title row before leaving, using the
     * same arithmetic and the same empty-list guard as the toolbar's up button.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = getIntent();
        queryArgs = new ArrayList<>();
        queryArgs.add("Tag");
        queryArgs.add("Subject");
        queryArgs.add("SubSubject");
        queryArgs.add("MainTitle");
        queryArgs.add("MainTitle");
        queryArgs.add(intent.getStringExtra("Subject"));
        queryArgs.add(intent.getStringExtra("SubSubject"));
        queryArgs.add(intent.getStringExtra("MainTitle"));
        queryArgs.add("Progress");
        int count = 0;
        for (TaskItem subItem : items) {
            count += subItem.progress;
        }

        queryArgs.add(String.valueOf(items.isEmpty() ? 0 : count / items.size()));
        taskStore.update(getApplicationContext(), queryArgs);
        super.onBackPressed();

    }


    /**
     * Binds title rows: each row shows its counts and end date, opens panels by its flags, and
     * hosts a nested list of its subtitle rows through a SubItemAdapter.
     */
    public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        /**
         * A single pool shared by every nested list, so subtitle views scrolled out of one row can
         * be reused by another.
         */
        public RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        public ArrayList<TaskItem> items;
        /**
         * Three names for the same enclosing activity, passed to the listeners created in
         * onBindViewHolder.
         */
        public final HomeFour activity = HomeFour.this, owner = HomeFour.this, screen = HomeFour.this;

        public ItemAdapter(ArrayList<TaskItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public final ItemAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item, parent, false);
            return new ItemAdapter.ItemViewHolder(itemView);
        }

        /**
         * Looks up and keeps the row's views once per inflation, so binding does not have to
         * search the layout again.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView revisionView;
            public TextView hoursView;
            public TextView taskEndView;
            public TextView countView;
            public TextView taskEndDsView;
            public TextView startPreparationView;
            public TextView addNotesView;
            public TextView addTopicView;
            public TextView addTimeLineView;
            public TextView addSubTopicView;
            public TextView deleteTopicView;
            public TextView renameTopicView;

            public ImageView addCountButton;
            public ImageView subtractCountButton;
            public TableLayout openA;
            public TableLayout openC;
            public RelativeLayout openD;
            public RelativeLayout rasrLayout;
            public RecyclerView subItemsRecycler;
            public CheckBox titleCheckBox;

            public ItemViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.MyTitles);
                ProgressBar progressBar = view.findViewById(R.id.progress);
                TextView percentageView = view.findViewById(R.id.percentage);
                revisionView = view.findViewById(R.id.NoOfRev);
                hoursView = view.findViewById(R.id.NoOfHour);
                taskEndView = view.findViewById(R.id.TaskEnd);
                countView = view.findViewById(R.id.MyCount);
                addCountButton = view.findViewById(R.id.AddingCount);
                subtractCountButton = view.findViewById(R.id.SubtractCount);
                openA = view.findViewById(R.id.OpenA);
                openD = view.findViewById(R.id.OpenD);
                rasrLayout = view.findViewById(R.id.RASR);
                openC = view.findViewById(R.id.OpenC);
                taskEndDsView = view.findViewById(R.id.TaskEndDs);
                startPreparationView = view.findViewById(R.id.StartMyPreparation);
                addNotesView = view.findViewById(R.id.AddingNotes);
                addTopicView = view.findViewById(R.id.AddTopic);
                addTimeLineView = view.findViewById(R.id.AddingTimeLine);
                addSubTopicView = view.findViewById(R.id.AddSubTopic);
                deleteTopicView = view.findViewById(R.id.DeleteTopic);
                renameTopicView = view.findViewById(R.id.RenameTopic);
                subItemsRecycler = view.findViewById(R.id.rv_sub_item);
                titleCheckBox = view.findViewById(R.id.Titlecheckbox);
            }
        }

        /**
         * Fills one row from items and attaches fresh listeners to it on every bind; each listener
         * is given the bind-time position, the adapter and the row's item.
         */
        @Override
        public final void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
            final TaskItem item = items.get(position);
            holder.titleView.setText(item.title);
            holder.revisionView.setText(String.valueOf(item.revisionCount));
            holder.hoursView.setText(String.valueOf(item.hours));
            holder.hoursView.setOnClickListener(new FourShowHoursPreparedListener(this, item));
            Date date = new Date();
            // Recreates the shared dateTimeFormat field with the same pattern it already holds, so
            // onTimeSet still parses and formats the same layout.
            dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
            try {
                // On a parse failure date keeps the current time from its initialiser, so the row
                // shows today's date rather than staying blank.
                date = dateTimeFormat.parse(item.taskEndTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                holder.taskEndView.setText(dateFormat.format(date));
            }
            holder.countView.setText(String.valueOf(item.revisionCount));
            // The item's three flags choose which panels and whether the nested list are shown;
            // every bind sets all of them, so a recycled view never keeps the state of a different
            // row.
            if (item.optionsVisible) {
                holder.openA.setVisibility(View.VISIBLE);
                holder.openC.setVisibility(View.VISIBLE);
            } else {
                holder.openA.setVisibility(View.GONE);
                holder.openC.setVisibility(View.GONE);
            }
            if (item.editVisible) {
                holder.openD.setVisibility(View.VISIBLE);
            } else {
                holder.openD.setVisibility(View.GONE);
            }
            if (item.subItemsVisible) {
                holder.subItemsRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.subItemsRecycler.setVisibility(View.GONE);
            }
            // The box is ticked only when progress has reached 100 or more; anything below,
            // including negative values, leaves it unticked.
            if (item.progress >= 100) {
                holder.titleCheckBox.setChecked(true);
            } else {
                holder.titleCheckBox.setChecked(false);
            }

            holder.rasrLayout.setOnLongClickListener(new ToggleCompletedLongClickListener(position, this, item));
            holder.rasrLayout.setOnClickListener(new ToggleSecondFlagClickListener(position, this, item));
            holder.taskEndView.setOnClickListener(new ShowTaskEndDateClickListener(this, item));

            // Revision count and hours are shown from the item; the click listeners on them
            // receive the item as it was at bind time.
            holder.revisionView.setOnClickListener(new ToggleThirdFlagClickListener(position, this, item));

            //THIS SECTION SETTINGS ADD, MINUS, OPEN, And DATE PICKER

            holder.addCountButton.setImageDrawable(repository.loadScaledDrawable(holder.countView.getContext(), R.drawable.ic_add,
                    (int) getResources().getDimension(R.dimen._40)));
            // Both count buttons get the same icon size from the _40 dimension, scaled by the
            // repository helper.
            holder.subtractCountButton.setImageDrawable(repository.loadScaledDrawable(holder.countView.getContext(), R.drawable.ic_minus,
                    (int) getResources().getDimension(R.dimen._40)));

            holder.addCountButton.setOnClickListener(new IncrementRevisionsClickListener(position, holder, this, item));
            holder.subtractCountButton.setOnClickListener(new DecrementRevisionsClickListener(position, holder, this, item));

            holder.addNotesView.setOnClickListener(new OpenTopicTitleClickListener(position, this, item));

            holder.taskEndDsView.setOnClickListener(new OpenDatePickerClickListener(this, position));

            // A view keeps only its last click listener, so this one replaces the listener set on
            // taskEndView a few lines earlier.
            holder.taskEndView.setOnClickListener(new FourTaskEndDateListener(this, item));

            holder.startPreparationView.setOnClickListener(new FourStartPreparationListener(position, this, item));

            holder.titleCheckBox.setOnClickListener(new FourProgressToggleListener(position, this, item));

            // Likewise replaces the hours listener set near the start of this method.
            holder.hoursView.setOnClickListener(new ShowTopicHoursClickListener(this, item));

            holder.addTopicView.setOnClickListener(new FourAddTitleListener(this));

            holder.addSubTopicView.setOnClickListener(new FourAddSubTitleListener(this, item));

            holder.addTimeLineView.setOnClickListener(new WorkInProgressListener(this));

            holder.deleteTopicView.setOnClickListener(new DeleteTopicClickListener(this, item));

            holder.renameTopicView.setOnClickListener(new RenameTopicClickListener(this, item));


            // A new layout manager per bind, with prefetch set to the sub-list length so the whole
            // nested list can be laid out ahead of scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    holder.subItemsRecycler.getContext()
            );
            layoutManager.setInitialPrefetchItemCount(item.subItems.size());
            SubItemAdapter adapter = new SubItemAdapter(item.subItems);
            holder.subItemsRecycler.setLayoutManager(layoutManager);
            holder.subItemsRecycler.setAdapter(adapter);
            holder.subItemsRecycler.setRecycledViewPool(recycledViewPool);
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    /**
     * Binds the subtitle rows inside one title row: each shows its subtitle text and a box ticked
     * at 100 progress or more.
     */
    public final class SubItemAdapter extends RecyclerView.Adapter<SubItemAdapter.SubItemViewHolder> {

        public ArrayList<ProgressEntry> items;
        public final HomeFour owner = HomeFour.this;

        public SubItemAdapter(ArrayList<ProgressEntry> subItems) {
            this.items = subItems;
        }

        @NonNull
        @Override
        public final SubItemAdapter.SubItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sub_item, parent, false);
            return new SubItemAdapter.SubItemViewHolder(itemView);
        }

        public final class SubItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public CheckBox checkBox;

            public SubItemViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.SubChildTitle);
                checkBox = view.findViewById(R.id.Subcheckbox);
                // On API 21 and below the checkbox gets a custom drawable; newer versions keep the
                // default look.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    checkBox.setButtonDrawable(R.drawable.custom_checkbox);
                }
            }
        }

        @Override
        public final void onBindViewHolder(@NonNull SubItemViewHolder holder, final int position) {
            final ProgressEntry item = items.get(position);
            holder.titleView.setText(item.subTitle);
            double progress = item.progress;
            // Ticked at 100 or more; the click listener gets the item and the position at bind
            // time.
            holder.checkBox.setChecked(progress >= 100);
            holder.checkBox.setOnClickListener(new ProgressClickListener(this, item, position));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    /**
     * First half of the end-date edit: turns the picked date into year/month/day text with
     * two-digit month and day, then opens the time picker, whose callback finishes the value.
     */
    @Override
    public final void onDateSet(DatePicker p1, int yearPicked, int monthOfYear, int dayOfMonth) {

        // DatePicker months count from zero, so one is added. For example, month index 2 and day 7
        // give "yyyy/03/07", each part padded below 10.
        int monthComparing = monthOfYear + 1;
        if (monthComparing < 10 && dayOfMonth < 10) {
            dateText = yearPicked + "/"
                    + "0" + monthComparing
                    + "/" + "0" + dayOfMonth;
        } else if (monthComparing < 10 && dayOfMonth >= 10) {
            dateText = yearPicked + "/"
                    + "0" + monthComparing
                    + "/" + dayOfMonth;
        } else if (monthComparing >= 10 && dayOfMonth < 10) {
            dateText = yearPicked + "/"
                    + monthComparing
                    + "/" + "0" + dayOfMonth;
        } else if (monthComparing >= 10 && dayOfMonth >= 10) {
            dateText = yearPicked + "/"
                    + monthComparing
                    + "/" + dayOfMonth;
        }
        // onTimeSet relies on dateText already holding this date part, so the time picker must
        // follow the date picker.
        DialogFragment newFragment = new TimePickerFragment();
        newFragment.show(getSupportFragmentManager(),
                "time picker");

    }

    // This Method Used as a Callback with Time Picker We had to Compose a Date
    // And Store to DateBase
    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Appends hour and minute, each padded to two digits; hour 9 and minute 5 add "/09/05".
        if (hourOfDay < 10 && minute < 10) {
            dateText = dateText + "/0" + hourOfDay + "/0" + minute;
        } else if (hourOfDay >= 10 && minute < 10) {
            dateText = dateText + "/" + hourOfDay + "/0" + minute;
        } else if (hourOfDay < 10 && minute >= 10) {
            dateText = dateText + "/0" + hourOfDay + "/" + minute;
        } else if (hourOfDay >= 10 && minute >= 10) {
            dateText = dateText + "/" + hourOfDay + "/" + minute;
        }
        // Seconds are fixed at 00 and the offset at +0530, which completes the text for
        // dateTimeFormat's pattern. Formatting the parsed value again uses the format's own time
        // zone, so the stored clock time equals the picked one only when that zone is five and a
        // half hours ahead of UTC.
        dateText = dateText + "/00/+0530";

        // If parsing fails, dateTime keeps the current moment, and that moment is what gets
        // stored.
        Date dateTime = new Date();
        try {
            dateTime = dateTimeFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Twelve entries: five column names, "Title", the selected row's four key values, then
        // "TaskEndTime" and the new formatted value.
        queryArgs = new ArrayList<>();
        queryArgs.add("Tag");
        queryArgs.add("Subject");
        queryArgs.add("SubSubject");
        queryArgs.add("MainTitle");
        queryArgs.add("Title");

        queryArgs.add("Title");
        queryArgs.add(items.get(selectedIndex).subject);
        queryArgs.add(items.get(selectedIndex).subSubject);
        queryArgs.add(items.get(selectedIndex).mainTitle);
        queryArgs.add(items.get(selectedIndex).title);

        queryArgs.add("TaskEndTime");

        queryArgs.add(dateTimeFormat.format(dateTime));
        taskStore.updateEntries(getApplicationContext(), queryArgs);

        System.out.println(dateTimeFormat.format(dateTime));
        // Replaces the selected row with a copy that differs only in its end time, keeping its
        // flags and sub-list, so the row shows the new date without a reload.
        items.set(selectedIndex, new TaskItem(
                items.get(selectedIndex).user,
                items.get(selectedIndex).tag,
                items.get(selectedIndex).subject,
                items.get(selectedIndex).subSubject,
                items.get(selectedIndex).mainTitle,
                items.get(selectedIndex).title,
                items.get(selectedIndex).subTitle,
                items.get(selectedIndex).notes,
                items.get(selectedIndex).startTime,
                items.get(selectedIndex).revisionCount,
                items.get(selectedIndex).status,
                items.get(selectedIndex).hours,
                dateTimeFormat.format(dateTime),
                items.get(selectedIndex).progress,
                items.get(selectedIndex).optionsVisible,
                items.get(selectedIndex).editVisible,
                items.get(selectedIndex).subItemsVisible, items.get(selectedIndex).subItems
        ));
        // Redraws just the edited row, which rebinds its end date from the new text.
        adapter.notifyItemChanged(selectedIndex);
    }

}
