/*
 * Lists the main-title rows of one subject and sub-subject, named by the Subject and SubSubject
 * intent extras. Rows come from syllabusRepository.querySubjects as FileRow objects and are turned
 * into SubTopicEntry items that the inner TaskAdapter binds. onCreate, onResume and the OK button
 * of showSubjectDialog each re-query and rebuild taskList; the later two carry each row's menu and
 * panel open flags over from the old list. Picking an end date runs onDateSet and then onTimeSet,
 * which share timeText and write the result for the row at selectedIndex. Leaving by the toolbar
 * arrow or the back key stores the average progress of all rows through taskStore.update.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import android.view.ViewGroup;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.EntryRecord;
import model.FileRow;
import model.SubTopicEntry;
import database.NoteStore;
import app.syllabus2.SyllabusRepository;
import app.ads.TaskStore;
import app.ui.ToastUtils;
import app.support.NetworkUtils;
import app.support.TextSanitizer;
import util.TimePickerFragment;
import tasks.TaskWriter;

public class HomeThird extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Set in onCreate; showSubjectDialog replaces adapter with a new TaskAdapter after each add or
     * rename.
     */
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Raw rows from the latest querySubjects call; each reload overwrites it before taskList is
     * rebuilt from it.
     */
    public ArrayList<FileRow> tasks = new ArrayList<>();
    public ArrayList<EntryRecord> entries = new ArrayList<>();
    /**
     * The list the adapter shows, indexed by adapter position; every reload assigns a new list
     * rather than clearing this one, so the adapter must be handed the new reference.
     */
    public ArrayList<SubTopicEntry> taskList = new ArrayList<>();
    /**
     * Keeps the list from before a reload so that open flags can be looked up by subject,
     * sub-subject and main title while the new list is built.
     */
    public ArrayList<SubTopicEntry> previousTaskList = new ArrayList<>();
    public SyllabusRepository syllabusRepository = new SyllabusRepository();
    /**
     * Positional argument list reused for every repository and store call; each call site builds
     * it again from empty, in the order that call expects.
     */
    public ArrayList<String> queryArgs = new ArrayList<>();
    public TaskStore taskStore = new TaskStore();
    /**
     * Format of the stored taskEndTime text, with a numeric zone offset at the end; onTimeSet
     * parses and formats with it, and onBindViewHolder assigns it again.
     */
    public SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    /**
     * Day/month/year format used only for showing the end date in a row.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    
    /**
     * Replaced in onCreate by the AdsStatus extra; ads and the no-network dialog run only when it
     * differs from the AdsFree string resource.
     */
    public String adsStatus = "UNKNOWN";
    
    public AdView adView;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Assembled in two steps: onDateSet writes the date part and onTimeSet appends time, seconds
     * and zone before parsing it.
     */
    public String timeText = " ";
    /**
     * Position of the row that onTimeSet updates and onResume scrolls to; onBindViewHolder
     * overwrites it on every bind.
     */
    public int selectedIndex = 0;
    public TaskWriter userDataWriter = new TaskWriter();
    /**
     * markedA and markedB carry the menuOpen and panelOpen flags of a matching old entry into the
     * entry being rebuilt during a reload.
     */
    public boolean markedA = false;
    public boolean markedB = false;


    /**
     * Loads the rows, sets up the toolbar, ads and connectivity prompt, then builds taskList and
     * attaches it to the RecyclerView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_toolbar_ads);

        Intent intent = getIntent(); 

        // The query takes exactly two values, subject then sub-subject, both taken from the
        // launching intent.
        queryArgs = new ArrayList<>();
        queryArgs.add(intent.getStringExtra("Subject"));
        queryArgs.add(intent.getStringExtra("SubSubject"));
        tasks = syllabusRepository.querySubjects(getApplicationContext(), queryArgs);
        // Must be set before the AdsFree comparisons below, since they call equals on this value.
        adsStatus = intent.getStringExtra("AdsStatus");


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only set when an action bar exists; the title is the subject being browsed.
            actionBar.setTitle(intent.getStringExtra("Subject"));
        }

        // The up arrow does the same progress save as onBackPressed before leaving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                // Average progress of all rows in integer math: progresses 100, 50 and 0 sum to
                // 150, and 150 / 3 gives 50; 100, 0 and 0 give 33 because the division truncates.
                // An empty list stores 0 and avoids dividing by zero.
                int acc = 0;
                for (SubTopicEntry entry : taskList) {
                    acc += entry.progress;
                }

                // Same argument order as in onBackPressed: four names, the Subject and SubSubject
                // extras, then the Progress name and the average.
                queryArgs = new ArrayList<>();
                queryArgs.add("Tag");
                queryArgs.add("Subject");
                queryArgs.add("SubSubject");
                queryArgs.add("SubSubject");
                queryArgs.add(intent.getStringExtra("Subject"));
                queryArgs.add(intent.getStringExtra("SubSubject"));
                queryArgs.add("Progress");
                queryArgs.add(String.valueOf(taskList.isEmpty() ? 0 : acc / taskList.size()));
                taskStore.update(getApplicationContext(), queryArgs);
               
                // Calls the superclass version directly so the overridden onBackPressed does not
                // run and save the average a second time.
                HomeThird.super.onBackPressed();
            }
        });

        adView = findViewById(R.id.adView);

        // Ads are set up only for users whose status is not AdsFree; otherwise the banner is
        // hidden.
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {

            // The completion listener is empty; loading the banner does not wait for it.
            com.google.android.gms.ads.MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                }
            });

            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailedToLoad(@NonNull com.google.android.gms.ads.LoadAdError error) {
                    
                    // On failure a fresh request is sent at once, so loading is retried after
                    // every failed attempt.
                    adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());


                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {

                }
            });

        } else {
            adView.setVisibility(View.GONE);
        }

        // Users on the ad-supported plan who are offline get a blocking prompt before they can use
        // the screen.
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree)) && !NetworkUtils.isConnected(getApplicationContext())) {

            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("Information For User");
            dialogBuilder.setMessage("!!!!!!! \uD83E\uDD16  Internet Connection Reqd  \uD83D\uDE45 to Use Free Service \uD83D\uDE4B ");
            // Not cancelable, so the dialog can only close through Retry or BuyPlan.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Retry checks the connection again: if it is up, the dialog closes and the
                    // screen stays; if not, a toast is shown and the screen is left without saving
                    // progress.
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        dialog.cancel();
                    } else {
                        ToastUtils.show(HomeThird.this,"Plz try Again Later");
                        HomeThird.super.onBackPressed();

                    }
                }
            });

            // BuyPlan opens Razor_advance and then closes this screen.
            dialogBuilder.setNegativeButton("BuyPlan", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    dialog.cancel();
                    Intent intent = new Intent(HomeThird.this, Razor_advance.class);
                    startActivity(intent);
                    HomeThird.super.onBackPressed();

                }
            });

            dialogBuilder.show();
        }


        // Each row becomes an entry with its completed flag set when progress is at least 100.0,
        // so 100.0 gives true and 99.5 gives false; the menu and panel flags start closed.
        for (FileRow row : tasks) {

            if (row.progress >= 100.0) {

                taskList.add(new SubTopicEntry(row.owner, row.tag, row.subject, row.subSubject, row.mainTitle, row.title,
                        row.remark, row.revisionCount, row.status, row.hours, row.taskEndTime, row.progress, true, false, false));
            } else {
                taskList.add(new SubTopicEntry(row.owner, row.tag, row.subject, row.subSubject, row.mainTitle, row.title,
                        row.remark, row.revisionCount, row.status, row.hours, row.taskEndTime, row.progress, false, false, false));

            }

        }

        recyclerView = findViewById(R.id.Recycler);
        recyclerView.setHasFixedSize(true);
        // A one-column grid, so rows stack as a single list.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        adapter = new TaskAdapter(taskList);
        recyclerView.setAdapter(adapter);
        // The fall-down layout animation plays when the list is laid out; onResume sets it again
        // after reloading.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);

    }


    /**
     * Saves the average progress of the shown rows for this subject and sub-subject, then leaves
     * the screen.
     */
    @Override
    public final void onBackPressed() {

        int acc = 0;
        Intent intent = getIntent();

        for (SubTopicEntry entry : taskList) {
            acc += entry.progress;
        }

        queryArgs = new ArrayList<>();
        queryArgs.add("Tag");
        queryArgs.add("Subject");
        queryArgs.add("SubSubject");
        queryArgs.add("SubSubject");
        queryArgs.add(intent.getStringExtra("Subject"));
        queryArgs.add(intent.getStringExtra("SubSubject"));
        queryArgs.add("Progress");
        queryArgs.add(String.valueOf(taskList.isEmpty() ? 0 : acc / taskList.size()));
        taskStore.update(getApplicationContext(), queryArgs);

        super.onBackPressed();

    }


    /**
     * Binds SubTopicEntry items to rows; it keeps the list it was given, so onResume assigns a new
     * list to its tasks field before notifying it.
     */
    public final class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

        public ArrayList<SubTopicEntry> tasks;
        public final HomeThird activity = HomeThird.this, owner = HomeThird.this, outer = HomeThird.this;

        public TaskAdapter(ArrayList<SubTopicEntry> tasks) {
            this.tasks = tasks;
        }

        @NonNull
        @Override
        public final HomeThird.TaskAdapter.TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Each row uses the sm_td_001 layout, attached to the parent only by RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sm_td_001, parent, false);
            return new HomeThird.TaskAdapter.TaskViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull final TaskViewHolder holder, final int position) {

            // Every bind writes its position here, so after scrolling this holds the most recently
            // bound row.
            selectedIndex = position;

            SubTopicEntry entry = tasks.get(position);

            holder.title.setText(entry.mainTitle);
            // The progress is cast to int for the bar and the label, so 66.7 shows as 66 and
            // "66%".
            holder.progressBar.setProgress((int) entry.progress);
            holder.percentageView.setText(String.valueOf((int) entry.progress) + "%");
            holder.myRevCount.setText(String.valueOf(entry.revisionCount));
            holder.myHour.setText(String.valueOf(entry.hours));
            holder.myHour.setOnClickListener(new HoursPreparedInfoClickListener(this,entry));

            // Starts as the current time; if parsing the stored end time throws, that current date
            // is what the row shows.
            Date tzMidnight = new Date();
            timestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
            try {
                tzMidnight = timestampFormat.parse(entry.taskEndTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // parse can return null without throwing; in that case the end date text is left
            // unchanged.
            if (tzMidnight != null) {
                holder.TaskEnd.setText(dateFormat.format(tzMidnight));
            }

            // The checkbox reflects completion: checked at progress 100 or more.
            if (entry.progress >= 100) {

                holder.myTitleCheckBox.setChecked(true);

            } else {

                holder.myTitleCheckBox.setChecked(false);
            }

            // menuOpen shows or hides OpenA and OpenC, and panelOpen does the same for OpenD;
            // these flags survive reloads through markedA and markedB.
            if (entry.menuOpen) {

                holder.OpenA.setVisibility(View.VISIBLE);
                holder.OpenC.setVisibility(View.VISIBLE);

            } else {

                holder.OpenA.setVisibility(View.GONE);
                holder.OpenC.setVisibility(View.GONE);
            }

            if (entry.panelOpen) {

                holder.OpenD.setVisibility(View.VISIBLE);
            } else {

                holder.OpenD.setVisibility(View.GONE);

            }

            // myCount and myRevCount both display revisionCount.
            holder.myCount.setText(String.valueOf(entry.revisionCount));
            // Listeners are created on every bind so each captures this row's position and entry;
            // a recycled holder would otherwise act on the row it showed before.
            holder.RowRasr.setOnLongClickListener(new ToggleNotesMakingLongClickListener(position,this,entry));
            holder.RowRasr.setOnClickListener(new OpenSubTopicClickListener(position,this,entry));


            holder.addNotes.setOnClickListener(new OpenTopicNotesClickListener(position,this,entry));

            holder.myRevCount.setOnClickListener(new ToggleStatusClickListener(position,this,entry));

            // Both icons are scaled to the _40 dimension, which getDimension returns in pixels and
            // the cast truncates to int.
            holder.addButton.setImageDrawable(syllabusRepository.loadScaledDrawable(holder.myCount.getContext(), R.drawable.ic_add, (int) getResources().getDimension(R.dimen._40)));
            holder.CountMinus.setImageDrawable(syllabusRepository.loadScaledDrawable(holder.myCount.getContext(), R.drawable.ic_minus, (int) getResources().getDimension(R.dimen._40)));
            holder.addButton.setOnClickListener(new IncrementRevisionClickListener(position,holder,this,entry));

            holder.CountMinus.setOnClickListener(new RevisionDecrementListener(position,holder,this,entry));

            // TaskEndDs gets the row position while TaskEnd gets the entry itself.
            holder.TaskEndDs.setOnClickListener(new DatePickerOpenListener(this,position));
            holder.TaskEnd.setOnClickListener(new TaskEndDateListener(this,entry));
            holder.StartPrep.setOnClickListener(new StartPreparationClickListener(position,this,entry));

            holder.myTitleCheckBox.setOnClickListener(new ToggleProgressClickListener(position,this,entry));
            
            // This replaces the myHour listener set earlier in this method; a View holds one click
            // listener, so this is the one that runs.
            holder.myHour.setOnClickListener(new ShowItemHoursClickListener(this,entry));
            holder.addTopicView.setOnClickListener(new AddMainTitleClickListener(this));
            holder.addSubTopicView.setOnClickListener(new AddTitleClickListener(this,entry));
            holder.addTimelineView.setOnClickListener(new WorkInProgressClickListener(this));
            holder.deleteTopicView.setOnClickListener(new DeleteItemsClickListener(this,entry));
            holder.RenameTopicView.setOnClickListener(new RenameTopicClickListener2(this,entry));


        }

        @Override
        public final int getItemCount() {
            // Row count follows whichever list the adapter currently holds.
            return tasks.size();
        }

        /**
         * Looks up each child view once per inflated row so binding does not search the layout
         * again.
         */
        public final class TaskViewHolder extends RecyclerView.ViewHolder {

            public TextView title, percentageView, myRevCount, myHour, myCount, TaskEnd, TaskEndDs, StartPrep ,addNotes ;
            public TextView addTopicView, addTimelineView, addSubTopicView, deleteTopicView,RenameTopicView ;
            public ProgressBar progressBar;
            public ImageView addButton, CountMinus;
            public TableLayout OpenA, OpenC;
            public RelativeLayout OpenD, RowRasr;
            public CheckBox myTitleCheckBox;

            public TaskViewHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.MyTitles);
                progressBar = itemView.findViewById(R.id.progress);
                percentageView = itemView.findViewById(R.id.percentage);
                myRevCount = itemView.findViewById(R.id.NoOfRev);
                myHour = itemView.findViewById(R.id.NoOfHour);
                TaskEnd = itemView.findViewById(R.id.TaskEnd);
                myCount = itemView.findViewById(R.id.MyCount);
                addButton = itemView.findViewById(R.id.AddingCount);
                CountMinus = itemView.findViewById(R.id.SubtractCount);
                OpenA = itemView.findViewById(R.id.OpenA);
                OpenD = itemView.findViewById(R.id.OpenD);
                RowRasr = itemView.findViewById(R.id.RASR);
                OpenC = itemView.findViewById(R.id.OpenC);
                TaskEndDs = itemView.findViewById(R.id.TaskEndDs);
                StartPrep = itemView.findViewById(R.id.StartMyPreparation);
                addNotes = itemView.findViewById(R.id.AddingNotes) ;
                 addTopicView = itemView.findViewById(R.id.AddTopic);
                 addTimelineView = itemView.findViewById(R.id.AddingTimeLine);
                 addSubTopicView = itemView.findViewById(R.id.AddSubTopic);
                 deleteTopicView = itemView.findViewById(R.id.DeleteTopic);
                RenameTopicView = itemView.findViewById(R.id.RenameTopic);
                myTitleCheckBox = itemView.findViewById(R.id.Titlecheckbox);

            }
        }
    }


    /**
     * Android calls onResume after onCreate as well, so on first start the list is queried a
     * second time right after the first build.
     */
    @Override
    public final void onResume() {
        super.onResume();

        Intent intent = getIntent();


        // Same two-value query as in onCreate.
        queryArgs = new ArrayList<>();
        queryArgs.add(intent.getStringExtra("Subject"));
        queryArgs.add(intent.getStringExtra("SubSubject"));

        tasks = syllabusRepository.querySubjects(getApplicationContext(), queryArgs);


        // The old list is kept only for the flag lookup below.
        previousTaskList = taskList;
        taskList = new ArrayList<>();


        for (FileRow row : tasks) {

            for (SubTopicEntry entry : previousTaskList) {

                /*
                 * Carry over the open state of the matching entry from the previous list.
                 * */

                if (row.subject.equals(entry.subject) && row.subSubject.equals(entry.subSubject) && row.mainTitle.equals(entry.mainTitle)) {
                    markedA = entry.menuOpen;
                    markedB = entry.panelOpen;

                }
            }

            // Entries are rebuilt with the completed flag from progress and with the open flags
            // found in the old list.
            if (row.progress >= 100.0) {

                taskList.add(new SubTopicEntry(row.owner, row.tag, row.subject, row.subSubject, row.mainTitle, row.title, row.remark,
                        row.revisionCount, row.status, row.hours, row.taskEndTime, row.progress, true, markedA, markedB));
            } else {
                taskList.add(new SubTopicEntry(row.owner, row.tag, row.subject, row.subSubject, row.mainTitle, row.title, row.remark,
                        row.revisionCount, row.status, row.hours, row.taskEndTime, row.progress, false, markedA, markedB));
            }


        }

        // The adapter is given the reloaded list; selectedIndex is the position most recently bound
        // or chosen, and its row is redrawn first, then every row, because the reload may have
        // changed the list.
        ((TaskAdapter) adapter).tasks = taskList;
        // selectedIndex was last written by binding or onResume, so this is the row that was most
        // recently bound or scrolled to.
        adapter.notifyItemChanged(selectedIndex);
        adapter.notifyDataSetChanged();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);

        // The scroll target steps back one row when it is above 2, so index 5 scrolls to 4 and
        // index 2 stays 2; the stored selectedIndex itself is lowered too.
        if (selectedIndex > 2 ){
            selectedIndex = selectedIndex - 1;
        }
        recyclerView.getLayoutManager().scrollToPosition(selectedIndex);

    }


    /**
     * Appends the chosen time to the date part left in timeText by onDateSet, stores the result as
     * the TaskEndTime of the row at selectedIndex and redraws that row.
     */
    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {

        // The four branches together cover every hour and minute pair and pad values below 10 with
        // a zero: hour 9 and minute 5 give "/09/05", and hour 14 and minute 30 give "/14/30".
        if (hour < 10 && minute < 10) {
            timeText = timeText + "/" + "0" + hour + "/" + "0" + minute;
        } else if (hour < 10 && minute >= 10) {
            timeText = timeText + "/" + "0" + hour + "/" + "" + minute;
        } else if (hour >= 10 && minute < 10) {
            timeText = timeText + "/" + "" + hour + "/" + "0" + minute;
        } else if (hour >= 10 && minute >= 10) {
            timeText = timeText + "/" + "" + hour + "/" + "" + minute;
        }


        // Seconds and a fixed offset are appended so the text matches the yyyy/MM/dd/HH/mm/ss/Z
        // pattern that parse below expects.
        timeText = timeText + "/" + "00" + "/" + "+0530";


        // If parsing throws, this current time is what gets stored and shown.
        Date tzMidnight = new Date();

        try {

            tzMidnight = timestampFormat.parse(timeText);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Five names, then subject, sub-subject and main title of the selected row, then the
        // TaskEndTime name and its new value; the values follow the names in the same order.
        queryArgs = new ArrayList<>();
        queryArgs.add("Tag");
        queryArgs.add("Subject");
        queryArgs.add("SubSubject");
        queryArgs.add("MainTitle");
        queryArgs.add("MainTitle");
        queryArgs.add(taskList.get(selectedIndex).subject);
        queryArgs.add(taskList.get(selectedIndex).subSubject);
        queryArgs.add(taskList.get(selectedIndex).mainTitle);
        queryArgs.add("TaskEndTime");
        queryArgs.add(timestampFormat.format(tzMidnight));
        taskStore.update(getApplicationContext(), queryArgs);


        System.out.println(timestampFormat.format(tzMidnight));


        // The entry is replaced with a copy that differs only in its end time, so the list matches
        // what was just stored.
        taskList.set(selectedIndex, new SubTopicEntry(taskList.get(selectedIndex).owner, taskList.get(selectedIndex).tag
                , taskList.get(selectedIndex).subject, taskList.get(selectedIndex).subSubject, taskList.get(selectedIndex).mainTitle, taskList.get(selectedIndex).title
                , taskList.get(selectedIndex).remark, taskList.get(selectedIndex).revisionCount, taskList.get(selectedIndex).status, taskList.get(selectedIndex).hours
                , timestampFormat.format(tzMidnight), taskList.get(selectedIndex).progress, taskList.get(selectedIndex).completed,taskList.get(selectedIndex).menuOpen,taskList.get(selectedIndex).panelOpen));


        // Only the changed row is redrawn.
        adapter.notifyItemChanged(selectedIndex);


    }

    /**
     * Starts a new end-date entry: writes the date part to timeText, replacing any earlier value,
     * and then opens the time picker.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        // The picker's month counts from zero, so 2 becomes 3 and is written as "03".
        month = month + 1;

        // Like onTimeSet, these branches pad month and day below 10 with a zero: day 7 becomes
        // "07" and day 21 stays "21".
        if (month < 10 && dayOfMonth < 10) {
            timeText = year + "/" + "0" + month + "/" + "0" + dayOfMonth;
        } else if (month < 10 && dayOfMonth >= 10) {
            timeText = year + "/" + "0" + month + "/" + "" + dayOfMonth;
        } else if (month >= 10 && dayOfMonth < 10) {
            timeText = year + "/" + "" + month + "/" + "0" + dayOfMonth;
        } else if (month >= 10 && dayOfMonth >= 10) {
            timeText = year + "/" + month + "/" + dayOfMonth;
        }

        // The date part alone is never saved; onTimeSet completes and stores it.
        new TimePickerFragment().show(getSupportFragmentManager(), "time picker");

    }


    /**
     * Shows a text dialog that either renames the main title titleName (mode RENAME) or adds a new
     * entry (mode ADD); in ADD, level MainTitle adds a main title, and any other level adds a
     * title under titleName.
     */
    public final void showSubjectDialog(final View view, String level, final String titleName, final String mode) {


        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setTitle("Add Your Subject Here");

        final EditText Input = new EditText(this);

        // For a rename the box starts with the current name and the cursor after its last
        // character; an add starts empty.
        if (mode.equals("RENAME")) {
            Input.setText(titleName);
            Input.requestFocus();
            Input.setSelection(titleName.length());
        } else {

            Input.setText("");
            Input.requestFocus();
        }

        Input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        );
        dialogBuilder.setView(Input);


        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                new NoteStore(view.getContext());

                // Only non-empty trimmed text is saved; otherwise a toast asks for text and the
                // dialog closes below.
                if (!Input.getText().toString().trim().isEmpty()) {

                    Intent intent = getIntent();

                    // Rename runs in two passes: ids found by queryIds are updated through
                    // taskStore.update, then ids found by queryIdsByTitle through
                    // taskStore.updateEntries, each with the sanitized new MainTitle.
                    if (mode.equals("RENAME")) {
                        queryArgs = new ArrayList<>();
                        queryArgs.add(intent.getStringExtra("Subject"));
                        queryArgs.add(intent.getStringExtra("SubSubject"));
                        queryArgs.add(titleName);
                        ArrayList<Long> ids = syllabusRepository.queryIds(getApplicationContext(), queryArgs);

                        if (ids.size() > 0) {
                            for (Long id : ids) {
                                queryArgs = new ArrayList<>();
                                // Each update names one row by _id, then gives the MainTitle name
                                // and the new sanitized value.
                                queryArgs.add("_id");
                                queryArgs.add(String.valueOf(id));
                                queryArgs.add("MainTitle");
                                queryArgs.add(TextSanitizer.sanitize(Input.getText().toString().trim()));
                                taskStore.update(getApplicationContext(), queryArgs);
                            }

                            queryArgs = new ArrayList<>();


                        }

                        // The same subject, sub-subject and old title are used again for the
                        // second id lookup.
                        queryArgs = new ArrayList<>();
                        queryArgs.add(intent.getStringExtra("Subject"));
                        queryArgs.add(intent.getStringExtra("SubSubject"));
                        queryArgs.add(titleName);


                        boolean criterion = ids.size() >= 0;

                        ArrayList<Long> idList = new ArrayList<>();

                        idList = syllabusRepository.queryIdsByTitle(getApplicationContext(), queryArgs);

                        if (idList.size() > 0) {
                            for (Long id : idList) {
                                queryArgs = new ArrayList<>();
                                queryArgs.add("_id");
                                queryArgs.add(String.valueOf(id));
                                queryArgs.add("MainTitle");
                                queryArgs.add(TextSanitizer.sanitize(Input.getText().toString().trim()));
                                taskStore.updateEntries(getApplicationContext(), queryArgs);
                            }

                            queryArgs = new ArrayList<>();


                        }


                        if (criterion) {

                            // Reload after a rename, rebuilt the same way as in onResume so open
                            // flags are kept for titles that still match.
                            queryArgs = new ArrayList<>();
                            queryArgs.add(intent.getStringExtra("Subject"));
                            queryArgs.add(intent.getStringExtra("SubSubject"));

                            tasks = syllabusRepository.querySubjects(getApplicationContext(), queryArgs);

                            previousTaskList = taskList;
                            taskList = new ArrayList<>();


                            for (FileRow row : tasks) {

                                for (SubTopicEntry entry : previousTaskList) {

                                    /*
                                     * Carry over the open state of the matching entry from the previous list.
                                     * */

                                    if (row.subject.equals(entry.subject) && row.subSubject.equals(entry.subSubject) && row.mainTitle.equals(entry.mainTitle)) {

                                        markedA = entry.menuOpen;
                                        markedB = entry.panelOpen;
                                    }
                                }
                                if (row.progress >= 100.0) {

                                    taskList.add(new SubTopicEntry(row.owner, row.tag, row.subject, row.subSubject, row.mainTitle, row.title, row.remark, row.revisionCount,
                                            row.status, row.hours, row.taskEndTime, row.progress, true, markedA, markedB));
                                } else {
                                    taskList.add(new SubTopicEntry(row.owner, row.tag, row.subject, row.subSubject, row.mainTitle, row.title, row.remark, row.revisionCount,
                                            row.status, row.hours, row.taskEndTime, row.progress, false, markedA, markedB));

                                }
                            }


                            // Here a new adapter is created and set, while onResume reuses the
                            // existing one and swaps its list.
                            adapter = new HomeThird.TaskAdapter(taskList);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } else {


                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                            dialog.dismiss();
                            return;
                        }


                    } else if (mode.equals("ADD")) {


                        /*
                         * Inserts either a new main title or a title under the given main title.
                         * */


                        ArrayList<String> topics = new ArrayList<>();

                        // The writers receive "Users" first and then the level name; the remaining
                        // positions hold the subject path, the new text and fixed defaults.
                        topics.add("Users");

                        if (level.equals("MainTitle")) {

                            // Twelve values in all: level, subject, sub-subject, the new main
                            // title and seven defaults of "UNKNOWN" or "0".
                            topics.add("MainTitle");
                            topics.add(intent.getStringExtra("Subject"));
                            topics.add(intent.getStringExtra("SubSubject"));

                            topics.add(TextSanitizer.sanitize(Input.getText().toString().trim()));

                            topics.add("UNKNOWN");
                            topics.add("UNKNOWN");
                            topics.add("0");
                            topics.add("UNKNOWN");
                            topics.add("0");

                            topics.add("UNKNOWN");
                            topics.add("0");


                            userDataWriter.write(dialogBuilder.getContext(), topics);
                        } else {


                            // Fourteen values in all: the Title level, subject, sub-subject, the
                            // parent main title titleName, the new title and eight defaults.
                            topics = new ArrayList<>();
                            topics.add("Users");
                            topics.add("Title");
                            topics.add(intent.getStringExtra("Subject"));
                            topics.add(intent.getStringExtra("SubSubject"));
                            topics.add(titleName);
                            topics.add(TextSanitizer.sanitize(Input.getText().toString().trim()));

                            topics.add("UNKNOWN");
                            topics.add("UNKNOWN");
                            topics.add("UNKNOWN");

                            topics.add("0");
                            topics.add("UNKNOWN");
                            topics.add("0");

                            topics.add("UNKNOWN");
                            topics.add("0");

                            userDataWriter.addTitle(dialogBuilder.getContext(), topics);


                        }

                        if (Input.getText().toString().trim().isEmpty()) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                            dialog.dismiss();
                            return;
                        }

                        // After writing, the list is reloaded so the new entry appears.
                        queryArgs = new ArrayList<>();
                        queryArgs.add(intent.getStringExtra("Subject"));
                        queryArgs.add(intent.getStringExtra("SubSubject"));


                        tasks = new ArrayList<>();
                        tasks = syllabusRepository.querySubjects(getApplicationContext(), queryArgs);

                        previousTaskList = taskList;
                        taskList = new ArrayList<>();


                        for (FileRow row : tasks) {

                            for (SubTopicEntry entry : previousTaskList) {

                                /*
                                 * Carry over the open state of the matching entry from the previous list.
                                 * */

                                if (row.subject.equals(entry.subject) && row.subSubject.equals(entry.subSubject) && row.mainTitle.equals(entry.mainTitle)) {

                                    markedA = entry.menuOpen;
                                    markedB = entry.panelOpen;
                                }
                            }

                            // The completed flag is passed as the comparison itself, which gives
                            // the same result as the two branches used in the other rebuilds.
                            taskList.add(new SubTopicEntry(row.owner, row.tag, row.subject, row.subSubject, row.mainTitle, row.title, row.remark, row.revisionCount,
                                    row.status, row.hours, row.taskEndTime, row.progress, row.progress >= 100.0,markedA,markedB));

                        }

                        // As with rename, the RecyclerView gets a new adapter over the rebuilt
                        // list.
                        adapter = new HomeThird.TaskAdapter(taskList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();


                    }

                } else {

                    ToastUtils.show(HomeThird.this, "Plz Enter Text To Save");
                }

                /*
                 * To Hide The Simple Keyboard When User Clicks "OK" Button
                 * */

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                // Also reached after the empty-text toast, so pressing OK with nothing typed
                // closes the dialog without saving.
                dialog.dismiss();

            }
        });


        // Cancel saves nothing; it only hides the keyboard and closes the dialog.
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                dialog.dismiss();
            }
        });
        dialogBuilder.show();

        // The keyboard is forced open once the dialog is shown so the user can type straight away;
        // each button hides it again before dismissing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


    }

}
