/*
 * Shows the tasks of the notebook named by the NoteBookName intent extra in a single-column list,
 * and lets the user add tasks and set a task's end-by date and time. onCreate loads tasks from
 * NoteStore, sets up ads and an offline dialog for users without ad-free status, and wires the add
 * button to toggleTaskPanel. toggleTaskPanel slides the entry panel in and out. When the panel
 * closes, rightOutAnimation's end handler saves the typed task and rewrites the notebook's average
 * progress. onDateSet and then onTimeSet build dateString for the selected row. With syncOnExit
 * set, leaving writes the notebook's hour and resume totals.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;

import com.google.android.gms.ads.AdView;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

import model.TaskItem2;

import oc.PanelCloseRunnable;

import database.NoteStore;

import app.support.NetworkUtils;
import app.support.TextSanitizer;
import util.TimePickerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import app.ui.ToastUtils;

/**
 * Activity whose fields are shared by toggleTaskPanel, the animation listeners, the picker
 * callbacks and the inner adapter, so each of these reads values another one wrote.
 */
public class NoteBookTitle extends AppCompatActivity implements DatePickerDialog.OnDateSetListener,TimePickerDialog.OnTimeSetListener {
    /**
     * Replaced by a new NoteBookAdapter each time tasks is reloaded, so do not hold a reference to
     * an old one.
     */
    public RecyclerView.Adapter adapter;
    public EditText taskNameEdit;
    /**
     * True while toggleTaskPanel considers the entry panel open; it flips on each allowed toggle.
     */
    public boolean expanded;
    /**
     * Angle given to the kola view when a panel animation ends: 0 after opening, 45 after closing.
     */
    public int rotation;
    public Animation rightOutAnimation;
    public Animation leftOutAnimation;
    /**
     * Panel made visible before leftOutAnimation and hidden at the end of rightOutAnimation when a
     * name was accepted.
     */
    public RelativeLayout soularsLayout;
    /**
     * Scratch list rebuilt before every NoteStore insert or update to hold that call's arguments.
     */
    public ArrayList<String> tagList;
    public RecyclerView recyclerView;
    /**
     * Rows of this notebook as last read from NoteStore; a changed row gets a new TaskItem2 in its
     * slot rather than edits to the old one.
     */
    public ArrayList<TaskItem2> tasks;
    /**
     * Query arguments for NoteStore.getTasks: three fixed tags followed by the notebook name.
     */
    public ArrayList<String> filterTags;
    public AlertDialog.Builder alertBuilder;
    public NoteStore noteStore;
    /**
     * Result of the case-insensitive duplicate-name check in rightOutAnimation's end handler.
     */
    public boolean nameAvailable;
    public String noteBookName;
    public AdView adView;
    /**
     * Compared with the R.string.AdsFree resource to choose between the free-service limits and
     * the ad-free path; stays UNKNOWN until onCreate reads the AdsStatus extra.
     */
    public String adsStatus;
    /**
     * Recomputed by every toggleTaskPanel call, so the value set in onCreate only lasts until the
     * first toggle.
     */
    public boolean serviceAllowed;

    /**
     * Starts collapsed, with no notebook name and the service not allowed; the real values arrive
     * in onCreate.
     */
    public NoteBookTitle(){
        rotation = 0;
        expanded = false;
        SimpleDateFormat inDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
        tagList = new ArrayList<>();
        tasks = new ArrayList<>();
        filterTags = new ArrayList<>();
        Date weekAgo = new Date(System.currentTimeMillis()-604800000L);
        Pattern pattern = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
        Date lastWeekDate = new Date(System.currentTimeMillis()-604800000L);
        nameAvailable = true;
        noteBookName = "";
        adsStatus = "UNKNOWN";
        serviceAllowed = false;
    }

    private ArrayList<String> taskNamesList   = new ArrayList<>();
    private ArrayList<String> taskStartsOList = new ArrayList<>();
    private ArrayList<String> taskEndedOList  = new ArrayList<>();
    private ArrayList<String> taskEndsOList   = new ArrayList<>();
    /**
     * Set by the add button and cleared by the Enter key, so Enter only closes the panel after the
     * button has opened it.
     */
    public boolean addRequested = false ;
    /**
     * Tells toggleTaskPanel that the close came from the button, in which case it also posts a
     * PanelCloseRunnable.
     */
    public boolean openedFromButton = false;

    /**
     * Storage layout for task dates; onDateSet followed by onTimeSet produce strings in this form,
     * such as yyyy/09/03/14/05/00/+0530.
     */
    public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Display format for the date cells of each row.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Scratch dates overwritten while binding rows; startDate also receives the parsed end-by
     * value.
     */
    public Date startDate = new Date();
    public Date endDate = new Date();


    /**
     * Built in two steps: onDateSet writes the date part, then onTimeSet appends time, seconds and
     * offset.
     */
    public String dateString = " ";

    /**
     * Row that onTimeSet and a refreshing onResume act on; it must be a valid index into tasks
     * when they run.
     */
    public int selectedIndex = 0;


    /**
     * Overwritten on each bind to record whether that row's progress has reached 100.
     */
    public boolean completed =false;
    /**
     * When true, leaving the screen writes the notebook's hour and resume totals; onResume sets
     * it.
     */
    public boolean syncOnExit =false;
    /**
     * Asks the next onResume to reload the tasks and reopen the selected row; cleared once that is
     * done.
     */
    public boolean refreshOnResume = false;

    // Free users need a connection and may hold at most five tasks per notebook.
    public static void toggleTaskPanel(NoteBookTitle call){
        // Any status other than the ad-free resource string goes through the free checks. For
        // example, a connected user with four tasks is allowed, while one with five is refused
        // with a toast.
        if(!call.adsStatus.equals(call.getResources().getString(R.string.AdsFree))){
            if(NetworkUtils.isConnected(call.getApplicationContext())){
                if(call.tasks.size()<5){
                    call.serviceAllowed = true;
                }else{
                    call.serviceAllowed = false;
                    ToastUtils.show(call, "You cant create More Than Five Tasks in one Notebook in Free Service");
                }
            }else{
                // An offline free user is refused whatever the task count.
                call.serviceAllowed = false;
                ToastUtils.show(call, "Required Internet Connection to Use Free Service");
            }
        }else{
            // Ad-free status skips both the connection check and the five-task check.
            call.serviceAllowed = true;
        }
        // When refused, nothing else changes: expanded, rotation and the panel keep their values.
        if(call.serviceAllowed){
            // Close path: the panel only animates out if it is still visible, and the new task is
            // saved at the end of that animation.
            if(call.expanded){
                if(call.openedFromButton){
                    call.runOnUiThread(new PanelCloseRunnable(call));
                }
                // Set before the animation starts so its end handler can apply this angle to kola.
                call.rotation = 45;
                call.expanded = false;
                if(call.soularsLayout.getVisibility()==View.VISIBLE){
                    call.soularsLayout.startAnimation(call.rightOutAnimation);
                }
            }else{
                // Open path: the panel is only shown and animated when it is GONE, so opening
                // twice does not restart the animation.
                call.rotation = 0;
                call.expanded = true;
                if(call.soularsLayout.getVisibility()==View.GONE){
                    call.soularsLayout.setVisibility(View.VISIBLE);
                    call.soularsLayout.startAnimation(call.leftOutAnimation);
                }
            }
        }
    }

    /**
     * When syncOnExit is set, re-reads the notebook's tasks and writes two totals to NoteStore
     * before leaving: the sum of hours as NoOfHours and the sum of resumes as NoOfResumes. Each
     * update list holds the three tags, the key column, the notebook name, UNKNOWN in the task
     * slot, the field and the value. Hours of 3 and 5 store 8.
     */
    @Override
    public void onBackPressed() {
        if(syncOnExit){
            Intent intent = getIntent();
            filterTags = new ArrayList<>();
            filterTags.add("Tags");
            filterTags.add("NoteBookName");
            filterTags.add("TaskName");
            filterTags.add(intent.getStringExtra("NoteBookName"));
            // Reloaded so the totals include changes made while the screen was open, not only the
            // list loaded in onCreate.
            tasks = noteStore.getTasks(getApplicationContext(), filterTags);
            tagList = new ArrayList<>();
            tagList.add("Tags");
            tagList.add("NoteBookName");
            tagList.add("TaskName");
            tagList.add("NoteBookName");
            tagList.add(intent.getStringExtra("NoteBookName"));
            tagList.add("UNKNOWN");
            tagList.add("NoOfHours");
            double sumMinutes = 0;
            // An hours value that is not a whole number throws NumberFormatException before any
            // update is written.
            for(TaskItem2 info:tasks){
                sumMinutes+=Integer.parseInt(info.hours);
            }
            // The double sum is cast back to int, so the stored total is a plain integer string.
            tagList.add(String.valueOf((int)sumMinutes));
            noteStore.update(getApplicationContext(), tagList);
            tagList = new ArrayList<>();
            tagList.add("Tags");
            tagList.add("NoteBookName");
            tagList.add("TaskName");
            tagList.add("NoteBookName");
            tagList.add(intent.getStringExtra("NoteBookName"));
            tagList.add("UNKNOWN");
            tagList.add("NoOfResumes");
            double sumResumes = 0;
            // Same summing pattern for resumes, written as a second, separate update.
            for(TaskItem2 info:tasks){
                sumResumes+=Integer.valueOf(info.resumes);
            }
            tagList.add(String.valueOf((int)sumResumes));
            noteStore.update(getApplicationContext(), tagList);

        }
        // Runs after the writes, so both totals are stored before the activity finishes.
        super.onBackPressed();
    }

    /**
     * Completes dateString with the picked time, stores it as the selected task's SetEndDate value
     * and refreshes that one row. Hour and minute are zero-padded to two digits, then seconds 00
     * and the fixed offset +0530 are added. Hour 9 and minute 30 append /09/30/00/+0530, which
     * matches isoDateFormat.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int i, int i1) {
        if((i<10)&&(i1<10)){
            dateString = dateString + "/0" + i + "/0" + i1;
        }else if((i<10)&&(i1>=10)){
            dateString = dateString + "/0" + i + "/" + i1;
        }else if((i>=10)&&(i1>=10)){
            dateString = dateString + "/" + i + "/" + i1;
        }else if((i>=10)&&(i1<10)){
            dateString = dateString + "/" + i + "/0" + i1;
        }
        dateString = dateString + "/00" + "/+0530";

        // Update list: three tags, key column TaskName, notebook name, the selected task's name,
        // field SetEndDate, then the value.
        tagList = new ArrayList<>();
        tagList.add("Tags");
        tagList.add("NoteBookName");
        tagList.add("TaskName");
        tagList.add("TaskName");
        tagList.add(noteBookName);
        tagList.add(tasks.get(selectedIndex).taskName);
        tagList.add("SetEndDate");
        tagList.add(dateString);
        // A fresh NoteStore is created before this write.
        noteStore = new NoteStore(getApplicationContext());
        noteStore.update(getApplicationContext(), tagList);
        // Copies every field of the old TaskItem2 except the sixth argument, which takes
        // dateString; onResume passes endsOn in that slot.
        tasks.set(selectedIndex, new TaskItem2(tasks.get(selectedIndex).noteBookName, tasks.get(selectedIndex).taskName, tasks.get(selectedIndex).extraDate, tasks.get(selectedIndex).startedOn, tasks.get(selectedIndex).endedOn, dateString, tasks.get(selectedIndex).hours, tasks.get(selectedIndex).resumes, tasks.get(selectedIndex).revisions, tasks.get(selectedIndex).progress, tasks.get(selectedIndex).expanded, tasks.get(selectedIndex).extraOpen));
        // Rebinding one row is enough because the adapter was built over the same tasks list that
        // was just changed.
        adapter.notifyItemChanged(selectedIndex);
    }

    /**
     * Turns the picker's year, month and day into the date part of dateString, then opens the time
     * picker. dateString is reset first so an earlier pick is not carried over. DatePicker months
     * start at 0, hence the +1: month index 8 and day 3 give /09/03 after the year.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        dateString = " ";
        int month = i1 +1;
        if((month<10)&&(i2<10)){
            dateString = i + "/0" + month + "/0" + i2;
        }else if((month<10)&&(i2>=10)){
            dateString = i + "/0" + month + "/" + i2;
        }else if((month>=10)&&(i2>=10)){
            dateString = i + "/" + month + "/" + i2 ;
        }else if((month>=10)&&(i2<10)){
            dateString = i + "/" + month + "/0" + i2 ;
        }
        // Nothing is stored yet; the value is only written once onTimeSet has appended the time.
        new TimePickerFragment().show(getSupportFragmentManager(), "time picker");
    }

    /**
     * Builds the screen in this order: toolbar with a syncing up button, ad status from the
     * intent, banner or hidden ad view, offline dialog for free users, task list, the two panel
     * animations, and finally the add button. The animations exist before the add button is wired,
     * since toggleTaskPanel starts them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_book_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs the same total sync as onBackPressed, then calls the base onBackPressed directly so
        // the override does not sync a second time.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(syncOnExit){
                    Intent intent = getIntent();
                    filterTags = new ArrayList<>();
                    filterTags.add("Tags");
                    filterTags.add("NoteBookName");
                    filterTags.add("TaskName");
                    filterTags.add(intent.getStringExtra("NoteBookName"));
                    tasks = noteStore.getTasks(getApplicationContext(), filterTags);
                    tagList = new ArrayList<>();
                    tagList.add("Tags");
                    tagList.add("NoteBookName");
                    tagList.add("TaskName");
                    tagList.add("NoteBookName");
                    tagList.add(intent.getStringExtra("NoteBookName"));
                    tagList.add("UNKNOWN");
                    tagList.add("NoOfHours");
                    double sumMinutes = 0;
                    for(TaskItem2 info:tasks){
                        sumMinutes+=Integer.parseInt(info.hours);
                    }
                    tagList.add(String.valueOf((int)sumMinutes));
                    noteStore.update(getApplicationContext(), tagList);
                    tagList = new ArrayList<>();
                    tagList.add("Tags");
                    tagList.add("NoteBookName");
                    tagList.add("TaskName");
                    tagList.add("NoteBookName");
                    tagList.add(intent.getStringExtra("NoteBookName"));
                    tagList.add("UNKNOWN");
                    tagList.add("NoOfResumes");
                    double sumResumes = 0;
                    for(TaskItem2 info:tasks){
                        sumResumes+=Integer.parseInt(info.resumes);
                    }
                    tagList.add(String.valueOf((int)sumResumes));
                    noteStore.update( getApplicationContext(), tagList);
                    NoteBookTitle.super.onBackPressed();
                }else{
                    NoteBookTitle.super.onBackPressed();
                }
            }
        });
        Intent intent = getIntent();
        // Without an intent the screen leaves at once; otherwise the AdsStatus extra decides the
        // ad path below.
        if(intent==null){
            onBackPressed();
        }else{
            adsStatus = intent.getStringExtra("AdsStatus");
            // AdsFree and AdsPromo allow the service up front; toggleTaskPanel still recomputes it
            // on each toggle.
            if(adsStatus.equals("AdsFree")||adsStatus.equals("AdsPromo")){
                serviceAllowed = true;
            }
        }
        adView = findViewById(R.id.adView);
        // The ad path tests against the R.string.AdsFree resource, not the literal strings checked
        // above.
        if(!adsStatus.equals(getResources().getString(R.string.AdsFree))){
            // Initializes the Mobile Ads SDK and loads the banner; AdsInitListener ignores the
            // initialization result.
            com.google.android.gms.ads.MobileAds.initialize(this, new AdsInitListener());
            com.google.android.gms.ads.AdRequest.Builder adBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest adRequest = adBuilder.build();
            adView.loadAd(adRequest);
            adView.setAdListener(new com.google.android.gms.ads.AdListener(){
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adLoadError) {
                    // On a failed load, a fresh request builder is handed to AppUtils.loadAd
                    // together with adView.
                    com.google.android.gms.ads.AdRequest.Builder adBuilderFailed = new com.google.android.gms.ads.AdRequest.Builder();
                    AppUtils.loadAd(adBuilderFailed,adView);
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
            });
        }else{
            // Ad-free users get no banner at all.
            adView.setVisibility(View.GONE);
        }
        if(!adsStatus.equals(getResources().getString(R.string.AdsFree))){
            // Free users without a connection get a dialog that back and outside taps cannot
            // dismiss, so they must pick Retry or BuyPlan.
            if(!NetworkUtils.isConnected(getApplicationContext())){
                this.alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle("Information For User");
                alertBuilder.setMessage("!!!!!!! \ud83e\udd16  Internet Connection Reqd  \ud83d\ude45 to Use Free Service \ud83d\ude4b ");
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Retry only dismisses the dialog if a connection now exists; otherwise it
                        // shows a toast and leaves through the base onBackPressed, which skips the
                        // total sync.
                        if((NetworkUtils.isConnected(getApplicationContext()))){
                            dialog.cancel();
                        }else{
                            ToastUtils.show(NoteBookTitle.this, "Connect to Internet and  try Again Later");
                            NoteBookTitle.super.onBackPressed();
                        }
                    }});
                alertBuilder.setNegativeButton("BuyPlan", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                        // Opens Razor_advance and closes this screen behind it.
                        Intent adAdvanceIntent = new Intent(NoteBookTitle.this, Razor_advance.class);
                        startActivity(adAdvanceIntent);
                        NoteBookTitle.super.onBackPressed();
                    }
                });
                alertBuilder.show();
            }
        }
        noteStore = new NoteStore(getApplicationContext());
        taskNameEdit = findViewById(R.id.EditMyText);
        taskNameEdit.setHint(getResources().getString(R.string.CreateMyTaskName));
        // Enter on key-down is always consumed. It only closes the panel when addRequested shows
        // the button opened it, and it clears both flags first so toggleTaskPanel skips the
        // PanelCloseRunnable.
        taskNameEdit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode)
                    {

                        case KeyEvent.KEYCODE_ENTER:
                            if(addRequested){
                                addRequested = false;
                                openedFromButton = false;
                                toggleTaskPanel(NoteBookTitle.this);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // Loads this notebook's tasks using the three fixed tags and the notebook name.
        tasks = new ArrayList<>();
        filterTags = new ArrayList<>();
        filterTags.add("Tags");
        filterTags.add("NoteBookName");
        filterTags.add("TaskName");
        filterTags.add(intent.getStringExtra("NoteBookName"));
        tasks = noteStore.getTasks(getApplicationContext(), filterTags);
        // The notebook name is kept for later updates and shown as the toolbar title.
        noteBookName = intent.getStringExtra("NoteBookName");
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(noteBookName);
        }
        recyclerView = findViewById(R.id.Recyclers);
        // A single column, so the grid behaves as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new NoteBookAdapter(tasks);
        recyclerView.setAdapter(adapter);
        // Closing animation of 500 ms; its end handler is where a typed task name is checked and
        // saved.
        rightOutAnimation = AnimationUtils.loadAnimation(NoteBookTitle.this, R.anim.rightout);
        rightOutAnimation.setDuration(500);
        rightOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }
            public void onAnimationEnd(Animation animation) {
                // The duplicate check trims and upper-cases the typed text and compares it with
                // each upper-cased stored name, so "math " clashes with "Math".
                nameAvailable = true;
                for(TaskItem2 info:tasks){
                    if((taskNameEdit.getText().toString().trim().toUpperCase()).equals(info.taskName.toUpperCase())){
                        nameAvailable = false;
                    }
                }
                if(nameAvailable){
                    // Empty text only shows a toast, but the panel still closes and the list
                    // reloads.
                    if(!(taskNameEdit.getText().toString().trim().isEmpty())){
                        // New task row: the TaskName tag, the notebook name, the sanitized name,
                        // four UNKNOWN values and four zeros.
                        String taskName = TextSanitizer.sanitize(taskNameEdit.getText().toString().trim());
                        tagList = new ArrayList<>();
                        tagList.add("TaskName");
                        tagList.add(intent.getStringExtra("NoteBookName"));
                        tagList.add(taskName);
                        tagList.add("UNKNOWN");
                        tagList.add("UNKNOWN");
                        tagList.add("UNKNOWN");
                        tagList.add("UNKNOWN");
                        tagList.add("0");
                        tagList.add("0");
                        tagList.add("0");
                        tagList.add("0");
                        noteStore.insert(getApplicationContext(), tagList);
                        // The progress sum covers only the tasks loaded before this insert,
                        // because tasks has not been reloaded yet.
                        int sumProgress = 0;
                        for(TaskItem2 info:tasks){
                            sumProgress+=Integer.parseInt(info.progress);
                        }
                        // Writes the notebook's average progress with integer division: existing
                        // progress of 100 and 50 plus the new task gives 150 / 3 = 50.
                        tagList = new ArrayList<>();
                        tagList.add("Tags");
                        tagList.add("NoteBookName");
                        tagList.add("TaskName");
                        tagList.add("NoteBookName");
                        tagList.add(noteBookName);
                        tagList.add("UNKNOWN");
                        tagList.add("Progress");
                        // The new task starts at zero progress, so it counts in the average.
                        tagList.add(String.valueOf((int)(sumProgress/(tasks.size()+1))));
                        noteStore = new NoteStore(getApplicationContext());
                        noteStore.update(getApplicationContext(), tagList);

                    }else{
                        Toast.makeText(NoteBookTitle.this, "No NoteBook Name Formed", Toast.LENGTH_SHORT).show();
                    }
                    // Hides the panel and applies the rotation that toggleTaskPanel set before the
                    // animation.
                    soularsLayout.setVisibility(View.GONE);
                    findViewById(R.id.kola).setRotation(rotation);
                    filterTags = new ArrayList<>();
                    filterTags.add("Tags");
                    filterTags.add("NoteBookName");
                    filterTags.add("TaskName");
                    filterTags.add(intent.getStringExtra("NoteBookName"));
                    // Reloads from NoteStore and builds a new adapter so the new row appears.
                    tasks = noteStore.getTasks(getApplicationContext(), filterTags);
                    adapter = new NoteBookAdapter(tasks);
                    recyclerView.setAdapter(adapter);
                }else{
                    // A duplicate name writes nothing and leaves the panel's visibility unchanged.
                    Toast.makeText(NoteBookTitle.this, "Already you have Existing Task Name", Toast.LENGTH_SHORT).show();
                }
            }
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Opening animation: when it starts, it clears the text field and shows the panel.
        leftOutAnimation = AnimationUtils.loadAnimation(NoteBookTitle.this, R.anim.leftout);
        leftOutAnimation.setDuration(500);
        leftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                taskNameEdit.setText("");
                soularsLayout.setVisibility(View.VISIBLE);
            }
            public void onAnimationEnd(Animation animation) {
                // After it ends, kola takes the open rotation, and 100 ms later the text field
                // takes focus and the soft keyboard is requested.
                findViewById(R.id.kola).setRotation(rotation);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            public void run() {
                                taskNameEdit.requestFocus();
                                InputMethodManager keyBoardManager = (InputMethodManager) NoteBookTitle.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                keyBoardManager.showSoftInput(taskNameEdit, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }, 100 );
                    }
                });
            }
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Looked up after the animations are built; it is first used when the add button runs
        // toggleTaskPanel.
        soularsLayout = findViewById(R.id.Soulars);
        // The add button marks the request as button-driven before toggling, which enables the
        // Enter shortcut and the PanelCloseRunnable on close.
        findViewById(R.id.kola).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addRequested = true;
                openedFromButton = true;
                toggleTaskPanel(NoteBookTitle.this);
            }
        });
    }
    /**
     * Binds each TaskItem2 to a datastile row. It keeps its own reference to the list it was built
     * with, so a reload needs a new adapter.
     */
    public final class NoteBookAdapter extends RecyclerView.Adapter {
        public NoteBookTitle noteBookTitle = NoteBookTitle.this;
        public ArrayList<TaskItem2> tasks;
        /**
         * Holds the row's views, looked up once per inflated row so binding does not search the
         * view tree again.
         */
        public final class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView taskNameText;
            public TableLayout openA;
            public TableLayout openB;
            public TableLayout openC;
            public RelativeLayout openD;
            public TableLayout openE;
            public ImageView addingCount;
            public ImageView subtractCount;
            public TextView myCount;
            public TextView noOfRev;
            public TextView taskStarted;
            public TextView taskEnded;
            public TextView taskEndsOn;
            public TextView taskProgress;
            public TextView preparation;
            public TextView timeLine;
            public TextView noOfHour;
            public TextView taskResume;
            public CheckBox titleCheckBox;
            public TextView deleteText;
            public TextView renameText;
            public RelativeLayout rasrLayout;
            public TaskViewHolder(View view) {
                super(view);
                taskNameText   =  view.findViewById(R.id.Textsa);
                openA          =  view.findViewById(R.id.OpenA);
                openB          =  view.findViewById(R.id.OpenB);
                openC          =  view.findViewById(R.id.OpenC);
                openD          =  view.findViewById(R.id.OpenD);
                openE          =  view.findViewById(R.id.OpenE);
                addingCount    =  view.findViewById(R.id.AddingCount);
                subtractCount  =  view.findViewById(R.id.SubtractCount);
                myCount        =  view.findViewById(R.id.MyCount);
                noOfRev        =  view.findViewById(R.id.NoOfRev);
                taskStarted    =  view.findViewById(R.id.TaskStarted);
                taskEnded      =  view.findViewById(R.id.TaskEnded);
                taskEndsOn    =   view.findViewById(R.id.TaskEndsOn);
                taskProgress   =  view.findViewById(R.id.TaskProgress);
                preparation    =  view.findViewById(R.id.Preparation);
                taskResume     =  view.findViewById(R.id.TaskResume);
                timeLine     =  view.findViewById(R.id.TimeLine);
                noOfHour       =  view.findViewById(R.id.NoOfHour);
                titleCheckBox  =  view.findViewById(R.id.Titlecheckbox);
                deleteText     =  view.findViewById(R.id.Delete);
                renameText     =  view.findViewById(R.id.Rename);
                rasrLayout     =  view.findViewById(R.id.RASR);
            }
        }
        public NoteBookAdapter(ArrayList<TaskItem2> tasks) {this.tasks = tasks;}
        /**
         * Inflates datastile without attaching it, because RecyclerView attaches rows itself.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.datastile, parent, false);
            return new TaskViewHolder(view);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            TaskViewHolder holder = (TaskViewHolder) viewHolder;
            final TaskItem2 task = tasks.get(position);
            holder.taskNameText.setText(task.taskName);
            // expanded shows sections A, B, C and E, while extraOpen controls D on its own, so D
            // can show on a collapsed row.
            if(task.expanded){
                holder.openA.setVisibility(View.VISIBLE);
                holder.openB.setVisibility(View.VISIBLE);
                holder.openC.setVisibility(View.VISIBLE);
                holder.openE.setVisibility(View.VISIBLE);
            }else{
                holder.openA.setVisibility(View.GONE);
                holder.openB.setVisibility(View.GONE);
                holder.openC.setVisibility(View.GONE);
                holder.openE.setVisibility(View.GONE);
            }
            if(task.extraOpen){
                holder.openD.setVisibility(View.VISIBLE);
            }else{
                holder.openD.setVisibility(View.GONE);
            }
            // The revisions value appears in two views of the row.
            holder.myCount.setText(task.revisions);
            holder.noOfRev.setText(task.revisions);
            // Progress is a numeric string, and 100 or more ticks the checkbox; a non-numeric
            // value throws NumberFormatException.
            completed = (Integer.valueOf(task.progress)>=100);
            if(completed){
                holder.titleCheckBox.setChecked(true);
            }else{
                holder.titleCheckBox.setChecked(false);
            }
            // UNKNOWN marks a date not set yet and shows as "-"; any other value is parsed with
            // isoDateFormat and shown as dd/MM/yyyy.
            if(!task.startedOn.equals("UNKNOWN")){
                try {
                    startDate = isoDateFormat.parse(task.startedOn);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.taskStarted.setText(dateFormat.format(startDate));
            }else{
                holder.taskStarted.setText("-");
            }
            if(!task.endedOn.equals("UNKNOWN")){
                try {
                    endDate = isoDateFormat.parse(task.endedOn);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.taskEnded.setText(dateFormat.format(endDate));
            }else{
                holder.taskEnded.setText("-");
            }
            // Here setText sits inside the try, so an end-by value that fails to parse also shows
            // "-".
            if(!task.endsOn.equals("UNKNOWN")){
                try {
                    startDate = isoDateFormat.parse(task.endsOn);
                    holder.taskEndsOn.setText(dateFormat.format(startDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.taskEndsOn.setText("-");
                }
            }else{
                holder.taskEndsOn.setText("-");
            }
            // Listeners are created on each bind, so a recycled row does not keep the previous
            // task's handlers.
            holder.taskStarted.setOnClickListener(new StartDateClickListener(this, task, holder));

            holder.taskEnded.setOnClickListener(new EndDateClickListener(this, task, holder));
            holder.noOfRev.setOnClickListener(new ToggleFirstFlagClickListener(position, task, this));
            holder.addingCount.setOnClickListener(new IncrementRevisionClickListener(this, holder,position, task));
            holder.subtractCount.setOnClickListener(new DecrementRevisionClickListener(this, holder,position, task));
            holder.rasrLayout.setOnClickListener(new ToggleSecondFlagClickListener(position,task,this));
            holder.noOfRev.setOnClickListener(new ToggleThirdFlagClickListener(position,task,this));
            holder.taskEndsOn.setOnLongClickListener(new OpenDatePickerLongClickListener(this, position));
            holder.taskEndsOn.setOnClickListener(new ReviewDateClickListener(this, task, holder));
            holder.preparation.setOnClickListener(new StartTaskClickListener(position, task, NoteBookAdapter.this));
            holder.timeLine.setOnClickListener(new TestingModeClickListener());

            // Counters are shown exactly as stored, with no number formatting.
            holder.taskProgress.setText(task.progress);
            holder.taskProgress.setOnClickListener(new CompletedToastListener(task));
            holder.taskResume.setText(task.resumes);
            holder.taskResume.setOnClickListener(new ResumesToastListener(task));
            holder.noOfHour.setText(task.hours);
            holder.noOfHour.setOnClickListener(new HoursToastListener(task));
            holder.titleCheckBox.setOnClickListener(new ProgressUpdateListener(position, task, NoteBookAdapter.this));
            holder.deleteText.setOnClickListener(new DeleteTaskListener(this, task));
            holder.renameText.setOnClickListener(new RenameTaskClickListener(this, task));
        }
        /**
         * Counts the adapter's own list, not the activity's current tasks field.
         */
        @Override public int getItemCount() {return tasks.size();}
    }

    /**
     * Handles a return with refreshOnResume set. It marks the notebook for a total sync on exit,
     * reloads the tasks and rebuilds the selected row with expanded true and extraOpen false, so
     * that row comes back open. The flag is then cleared so later resumes do not reload again.
     */
    @Override
    public void onResume() {
        if(refreshOnResume){
            syncOnExit = true;
            Intent intent = getIntent();
            filterTags = new ArrayList<>();
            filterTags.add("Tags");
            filterTags.add("NoteBookName");
            filterTags.add("TaskName");
            filterTags.add(intent.getStringExtra("NoteBookName"));
            tasks = noteStore.getTasks(getApplicationContext(), filterTags);
            // Only the last two arguments change and the other ten are copied as stored;
            // selectedIndex must still fall within the reloaded list.
            tasks.set(selectedIndex, new TaskItem2(tasks.get(selectedIndex).noteBookName, tasks.get(selectedIndex).taskName, tasks.get(selectedIndex).extraDate, tasks.get(selectedIndex).startedOn, tasks.get(selectedIndex).endedOn, tasks.get(selectedIndex).endsOn,tasks.get(selectedIndex).hours, tasks.get(selectedIndex).resumes, tasks.get(selectedIndex).revisions, tasks.get(selectedIndex).progress, true, false));
            adapter = new NoteBookAdapter(tasks);
            recyclerView.setAdapter(adapter);
            refreshOnResume = false;
        }
        super.onResume();
    }

}
