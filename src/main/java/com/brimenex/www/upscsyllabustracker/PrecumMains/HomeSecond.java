/*
 * Shows the topics stored for one subject, named by the "Subject" intent extra, as a single-column
 * list where each row shows progress, revision count, hours studied and task end date. Each reload
 * runs repository.querySubjects and copies every FileRow into a FileItem with both visibility
 * flags false. This happens in onCreate, in onResume, and after the add and rename dialog saves.
 * onDateSet then onTimeSet build a TaskEndTime string for the item at selectedPosition and save
 * it. Leaving through the back button or the toolbar writes the subject's average progress. Ads
 * and a connectivity check apply unless AdsStatus matches the AdsFree string.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;
import app.support.NetworkUtils;
import app.support.TextSanitizer;
import util.TimePickerFragment;
import app.core.AppUtils;
import model.FileItem;
import model.FileRow;
import database.NoteStore;
import app.ads.TaskStore;
import app.syllabus2.SyllabusRepository;
import tasks.TaskWriter;
import app.ui.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeSecond extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    public AlertDialog.Builder builder;
    /**
     * Rows from the latest querySubjects call; they are always copied into items before display.
     */
    public ArrayList<FileRow> rows = new ArrayList<>();

    public AdView adView;
    public RecyclerView.Adapter adapter;

    /**
     * List shown by the adapter. Reloads replace it with a new list rather than clearing it, so
     * the adapter must be given the new list each time.
     */
    public ArrayList<FileItem> items = new ArrayList<>();

    public SyllabusRepository repository = new SyllabusRepository();

    public RecyclerView myRecyclerView;

    /**
     * Shared argument list, recreated before each query or update so that no values from an
     * earlier call remain.
     */
    public ArrayList<String> queryArgs = new ArrayList<String>();

    public TaskStore taskStore = new TaskStore();

    /**
     * Stored format of TaskEndTime: year, month, day, hour, minute and second separated by
     * slashes, then a zone offset such as +0530.
     */
    public SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    /**
     * Display format for the end date shown in each row.
     */
    public SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Replaced by the "AdsStatus" intent extra in onCreate, then compared with the AdsFree string
     * resource.
     */
    public String adsStatus = "UNKNOWN";

    public boolean timeChanged = false;
    public String subject = "";
    /**
     * Holds the padded date part built by onDateSet until onTimeSet appends the time and parses
     * it.
     */
    public String dateText = " ";

    /**
     * Index into items that onTimeSet updates and onResume notifies; it must be within range of
     * items.
     */
    public int selectedPosition = 0;

    public TaskWriter taskWriter = new TaskWriter();



    /**
     * Binds FileItem values to rows inflated from pm_sd_001. Each row's click handlers receive
     * this adapter, the bound item and, for some handlers, its position.
     */
    public class TopicAdapter extends RecyclerView.Adapter {

        public ArrayList<FileItem> topics;
        /**
         * All three fields refer to the same enclosing activity.
         */
        public final HomeSecond screen = HomeSecond.this, owner = HomeSecond.this, outer = HomeSecond.this;

        public TopicAdapter(ArrayList<FileItem> topics) {

            // Keeps the caller's list itself; onResume swaps it by assigning topics directly.
            this.topics = topics;
        }

        /**
         * Caches the row's views once so that binding needs no repeated findViewById lookups.
         */
        public final class TopicViewHolder extends RecyclerView.ViewHolder {

            public ImageView subCount, addCount;
            public TableLayout openA, openC;
            public RelativeLayout openD;
            public TextView pt, nOfRev, totalHours, todaysDate, addNotes,startStudy,TaskEnd,myCount,
                    title,addTopic,AddSubTopic,AddTimeLine,DeleteTopic,RenameTopic;
            public RelativeLayout RASR;
            public ProgressBar mProgressBar;

            public TopicViewHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.MyTitles);
                myCount = itemView.findViewById(R.id.MyCount);
                TaskEnd= itemView.findViewById(R.id.TaskEnd);
                startStudy = itemView.findViewById(R.id.StartMyPreparation);
                totalHours = itemView.findViewById(R.id.NoOfHour);
                todaysDate = itemView.findViewById(R.id.TaskEndDs);

                pt = itemView.findViewById(R.id.percentage);
                nOfRev = itemView.findViewById(R.id.NoOfRev);

                subCount = itemView.findViewById(R.id.SubtractCount);
                addCount = itemView.findViewById(R.id.AddingCount);
                openA = itemView.findViewById(R.id.OpenA);
                openD = itemView.findViewById(R.id.OpenD);
                RASR = itemView.findViewById(R.id.RASR);
                openC = itemView.findViewById(R.id.OpenC);
                addNotes = itemView.findViewById(R.id.AddingNotes);
                addTopic = itemView.findViewById(R.id.AddTopic);
                DeleteTopic = itemView.findViewById(R.id.DeleteTopic);
                AddSubTopic = itemView.findViewById(R.id.AddSubTopic);
                RenameTopic = itemView.findViewById(R.id.RenameTopic);
                AddTimeLine = itemView.findViewById(R.id.AddingTimeLine);
                mProgressBar = itemView.findViewById(R.id.progress);


            }

        }


        @Override
        @NonNull
        public TopicAdapter.TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated with the parent for layout params but not attached, because RecyclerView
            // attaches the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pm_sd_001, parent, false);

            return new TopicViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            final TopicViewHolder holder = (TopicViewHolder) viewHolder;
            final FileItem file = topics.get(position);


            holder.title.setText(file.subSubject);

            // The progress is truncated, not rounded: for example 67.8 gives a bar value of 67 and
            // the text "67%".
            holder.mProgressBar.setProgress((int) file.progressValue);

            String temP = String.valueOf((int) file.progressValue) + "%";
            holder.pt.setText(temP);

            holder.nOfRev.setText(String.valueOf(file.revisionCount));

            // Hours are rounded to the nearest whole number: 2.5 becomes 3 and 2.4 becomes 2.
            temP = String.valueOf((int) Math.round(file.hoursStudied));
            holder.totalHours.setText(temP);

            Date date = new Date();
            // A new formatter is created on every bind, replacing the activity's shared instance.
            simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
            // "UNKNOWN" marks an item with no end date, and then TaskEnd is left untouched. If
            // parsing fails, date keeps its initial value of the current time, so today's date is
            // shown.
            if (!file.taskEndTime.equals("UNKNOWN")) {
                try {
                    date = simpleDateFormat2.parse(file.taskEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    holder.TaskEnd.setText(simpleDateFormat1.format(date));
                }
            }

            holder.myCount.setText(String.valueOf(file.revisionCount));

            // optionsVisible controls both option tables together; notesVisible controls only the
            // notes panel.
            if (file.optionsVisible) {
                holder.openA.setVisibility(View.VISIBLE);
                holder.openC.setVisibility(View.VISIBLE);
            } else {
                holder.openA.setVisibility(View.GONE);
                holder.openC.setVisibility(View.GONE);
            }

            if (file.notesVisible) {
                holder.openD.setVisibility(View.VISIBLE);
            } else {
                holder.openD.setVisibility(View.GONE);
            }

            // Both icons are reloaded and scaled to the _40 dimension on every bind.
            holder.addCount.setImageDrawable(repository.loadScaledDrawable(holder.myCount.getContext(), R.drawable.ic_add, (int) getResources().getDimension(R.dimen._40)));

            holder.subCount.setImageDrawable(repository.loadScaledDrawable(holder.myCount.getContext(), R.drawable.ic_minus, (int) getResources().getDimension(R.dimen._40)));


            // Listeners are created on every bind, so each one captures the position and item of
            // the current binding.
            holder.RASR.setOnLongClickListener(new FileLongPressListener(position,TopicAdapter.this,file));
            holder.RASR.setOnClickListener(new SubTopicOpenListener(TopicAdapter.this,file));
            holder.nOfRev.setOnClickListener(new ToggleItemListener(position,TopicAdapter.this,file));
            holder.addCount.setOnClickListener(new IncrementRevisionListener(position,holder,TopicAdapter.this,file));
            holder.subCount.setOnClickListener(new DecrementRevisionListener(position,holder,TopicAdapter.this,file));
            holder.todaysDate.setOnClickListener(new DatePickerListener(TopicAdapter.this,position));
            holder.TaskEnd.setOnClickListener(new SecondTaskEndDateListener(TopicAdapter.this,file));
            holder.startStudy.setOnClickListener(new SecondStartPreparationListener(position,TopicAdapter.this,file));
            holder.totalHours.setOnClickListener(new SecondShowHoursPreparedListener(TopicAdapter.this,file));
            holder.addTopic.setOnClickListener(new AddTopicClickListener(TopicAdapter.this));
            holder.AddSubTopic.setOnClickListener(new AddSubjectClickListener(TopicAdapter.this,file));
            holder.AddTimeLine.setOnClickListener(new WorkInProgressClickListener2(TopicAdapter.this));
            holder.DeleteTopic.setOnClickListener(new FileDeleteListener(TopicAdapter.this,file));
            holder.RenameTopic.setOnClickListener(new FileRenameListener(TopicAdapter.this,file));
            holder.addNotes.setOnClickListener(new FileOpenListener(position,TopicAdapter.this,file));
        }

        @Override
        public final int getItemCount() {
            return topics.size();
        }
    }

    /**
     * Asks for a name and, on Save, either adds a row (action "ADD") or renames currentName
     * (action "RENAME") under the current subject. With any other action, Save only hides the
     * keyboard and dismisses. s chooses whether an added entry is a SubSubject or a MainTitle.
     */
    public void showSubjectDialog(final View view, final String s, final String currentName, final String action) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Your Subject Here");
        final EditText input = new EditText(this);


        // For a rename the field is prefilled and the cursor is placed after the last character;
        // every other action starts with an empty field.
        switch (action) {
            case "RENAME":
                input.setText(currentName);
                input.requestFocus();
                input.setSelection(currentName.length());
                break;
            default:
                input.setText("");
                input.requestFocus();
                break;
        }

        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Created from the view's context but not used in this handler.
                NoteStore noteStore = new NoteStore(view.getContext());

                // Input that is blank after trimming writes nothing and shows a toast instead.
                if (!input.getText().toString().trim().isEmpty()) {
                    Intent intent = getIntent();

                    switch (action) {
                        case "ADD":

                            // Column values in the order taskWriter.write expects: user, tag,
                            // subject, then the name columns, then placeholder revision, hours and
                            // progress columns.
                            ArrayList<String> myList = new ArrayList<>();
                            myList.add("Users");

                            // For "SubSubject" the entered name fills the sub-subject column and
                            // the title is "UNKNOWN". Otherwise currentName becomes the
                            // sub-subject and the entered text becomes the main title.
                            if (s.equals("SubSubject")) {
                                myList.add(("SubSubject"));
                                myList.add(intent.getStringExtra("Subject"));
                                myList.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                                myList.add("UNKNOWN");
                            } else {
                                myList.add(("MainTitle"));
                                myList.add(intent.getStringExtra("Subject"));
                                myList.add(currentName);
                                myList.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                            }


                            // The last seven values alternate "UNKNOWN" with zero, giving new
                            // entries no revisions, hours or progress.
                            myList.add("UNKNOWN");
                            myList.add("UNKNOWN");
                            myList.add(String.valueOf(0));
                            myList.add("UNKNOWN");
                            myList.add(String.valueOf(0));
                            myList.add("UNKNOWN");
                            myList.add(String.valueOf(0));

                            taskWriter.write(builder.getContext(), myList);

                            if (!input.getText().toString().trim().isEmpty()) {
                                queryArgs = new ArrayList<String>();
                                queryArgs.add(intent.getStringExtra("Subject"));

                                // After the write, the subject is re-queried and a new adapter is
                                // set, so the new entry appears in stored order.
                                rows = repository.querySubjects(getApplicationContext(), queryArgs);

                                items = new ArrayList<FileItem>();


                                FileItem song;

                                for (FileRow cn : rows) {
                                    song = new FileItem(cn.user, cn.tag, cn.subject, cn.subSubject, cn.mainTitle,
                                            cn.extraInfo, cn.details, cn.revisionCount, cn.remarks, cn.hoursStudied, cn.taskEndTime, cn.progress, false, false);
                                    items.add(song);
                                }

                                adapter = new TopicAdapter(items);
                                myRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                            break;

                        case "RENAME":
                            queryArgs = new ArrayList<String>();
                            queryArgs.add(intent.getStringExtra("Subject"));
                            queryArgs.add(currentName);
                            // Ids of rows under this subject that match currentName; each one gets
                            // its SubSubject column set to the sanitized new name.
                            ArrayList<Long> RowName = repository.queryIds(getApplicationContext(), queryArgs);

                            if (RowName.size() > 0) {
                                for (Long l : RowName) {
                                    queryArgs = new ArrayList<String>();
                                    queryArgs.add("_id");
                                    queryArgs.add(String.valueOf(l));
                                    queryArgs.add("SubSubject");
                                    queryArgs.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                                    taskStore.update(getApplicationContext(), queryArgs);
                                }
                                queryArgs = new ArrayList<String>();
                            }


                            queryArgs = new ArrayList<String>();
                            queryArgs.add(intent.getStringExtra("Subject"));
                            queryArgs.add(currentName);

                            // A list size is never negative, so this is true whenever a list is
                            // returned, and the reload and toast run after each rename.
                            boolean hasResult = RowName.size() >= 0;

                            ArrayList<Long> myRowTitle = new ArrayList<Long>();

                            // A second id lookup with the same subject and old name. Its rows get
                            // the same SubSubject value through updateEntries instead of update.
                            myRowTitle = repository.queryIdsByTitle(getApplicationContext(), queryArgs);

                            if (myRowTitle.size() > 0) {
                                for (Long l : myRowTitle) {
                                    queryArgs = new ArrayList<String>();
                                    queryArgs.add("_id");
                                    queryArgs.add(String.valueOf(l));
                                    queryArgs.add("SubSubject");
                                    queryArgs.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                                    taskStore.updateEntries(getApplicationContext(), queryArgs);
                                }
                                queryArgs = new ArrayList<String>();
                            }

                            if (hasResult) {
                                queryArgs = new ArrayList<String>();
                                queryArgs.add(intent.getStringExtra("Subject"));

                                rows = repository.querySubjects(getApplicationContext(), queryArgs);

                                items = new ArrayList<FileItem>();

                                FileItem song;

                                for (FileRow cn : rows) {
                                    song = new FileItem(cn.user, cn.tag, cn.subject, cn.subSubject, cn.mainTitle,
                                            cn.extraInfo, cn.details, cn.revisionCount, cn.remarks, cn.hoursStudied, cn.taskEndTime, cn.progress, false, false);
                                    items.add(song);
                                }

                                adapter = new TopicAdapter(items);
                                myRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                ToastUtils.show(HomeSecond.this, "Sucessfully Renamed File Name");
                            }
                            break;

                    }

                } else {
                    ToastUtils.show(HomeSecond.this, "Plz Enter Text To Save");
                }

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

                dialog.dismiss();
            }
        });


        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                dialog.dismiss();
            }
        });

        builder.show();

        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * Saves the average progress of the shown topics to the subject row before leaving.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Average progress over all topics of this subject
        int percentage = 0;
        // Progress values are added as doubles and truncated after each addition: 50.6 then 30.0
        // gives 50, then 80, and 80 / 2 items averages to 40.
        for (FileItem s : items) {
            percentage = (int) (percentage + ((double) s.progressValue));
        }
        queryArgs = new ArrayList<String>();
        queryArgs.add("Tag");
        queryArgs.add("Subject");
        queryArgs.add("Subject");
        queryArgs.add(intent.getStringExtra("Subject"));
        queryArgs.add("Progress");
        // With no items, 0 is written instead of dividing by zero.
        queryArgs.add(String.valueOf(items.isEmpty() ? 0 : percentage / items.size()));
        taskStore.update(getApplicationContext(), queryArgs);

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_toolbar_ads);


        Intent intent = getIntent();
        // If there is no intent, rows stays empty and the list starts blank.
        if (intent != null) {
            queryArgs = new ArrayList<String>();
            queryArgs.add(intent.getStringExtra("Subject"));
            subject = intent.getStringExtra("Subject");
            rows = repository.querySubjects(getApplicationContext(), queryArgs);
            adsStatus = intent.getStringExtra("AdsStatus");
        }

        adView = findViewById(R.id.adView);


        // Ads load only when the status is not AdsFree. When a load fails, onAdFailedToLoad
        // requests again through AppUtils.loadAd with a fresh builder.
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {

            com.google.android.gms.ads.MobileAds.initialize(this, new NoOpInitCallback());

            // Create an ad request.
            com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();

            // Build the ad request.
            com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);

            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(@NonNull com.google.android.gms.ads.LoadAdError loadAdError) {
                    AppUtils.loadAd(new com.google.android.gms.ads.AdRequest.Builder(), HomeSecond.this.adView);
                }

                @Override
                public void onAdClicked() {
                }
            });
        } else {
            adView.setVisibility(View.GONE);
        }

        if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {
            // Without a connection a non-ad-free user gets a dialog that cannot be dismissed by
            // tapping outside it. Retry closes the dialog only once a connection exists, and
            // otherwise leaves the screen.
            if (!NetworkUtils.isConnected(getApplicationContext())) {

                builder = new AlertDialog.Builder(this);
                builder.setTitle("Information For User");
                builder.setMessage("!!!!!!! \uD83E\uDD16  Internet Connection Reqd  \uD83D\uDE45 to Use Free Service \uD83D\uDE4B ");
                builder.setCancelable(false);
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!NetworkUtils.isConnected(getApplicationContext())) {
                            ToastUtils.show(HomeSecond.this, "Connect to Internet and  try Again Later");
                            // Calls the superclass directly, so leaving here skips the progress
                            // save in this class's onBackPressed.
                            HomeSecond.super.onBackPressed();
                        } else {
                            dialog.cancel();
                        }
                    }
                });

                builder.setNegativeButton("BuyPlan", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Opens the purchase screen and closes this one, again without saving
                        // progress.
                        HomeSecond.this.startActivity(new Intent(HomeSecond.this, Razor_advance.class));
                        HomeSecond.super.onBackPressed();
                    }
                });

                builder.show();
            }

        }


        Toolbar toolbar = findViewById(R.id.toolbar);

// Now we are able to use Toolbar with Activity compat
        setSupportActionBar(toolbar);

// Get the ActionBar
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (actionBar != null) {
            actionBar.setTitle(intent.getStringExtra("Subject"));
        }

        // The toolbar's up arrow repeats the progress averaging from onBackPressed, then calls the
        // superclass so the value is not written twice.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = getIntent();

                int percentage = 0;
                for (FileItem s : items) {
                    percentage = (int) (percentage + ((double) s.progressValue));
                }
                queryArgs = new ArrayList<String>();
                queryArgs.add("Tag");
                queryArgs.add("Subject");
                queryArgs.add("Subject");
                queryArgs.add(intent.getStringExtra("Subject"));
                queryArgs.add("Progress");
                queryArgs.add(String.valueOf(items.isEmpty() ? 0 : percentage / items.size()));
                taskStore.update(getApplicationContext(), queryArgs);

                HomeSecond.super.onBackPressed();

            }
        });

        FileItem song;

        for (FileRow cn : rows) {
            song = new FileItem(cn.user, cn.tag, cn.subject, cn.subSubject, cn.mainTitle,
                    cn.extraInfo, cn.details, cn.revisionCount, cn.remarks, cn.hoursStudied, cn.taskEndTime, cn.progress, false, false);
            items.add(song);
        }


        myRecyclerView = findViewById(R.id.Recycler);

        // Declares that content changes will not change the RecyclerView's own size, so it can
        // skip a full relayout.
        myRecyclerView.setHasFixedSize(true);

        // A span count of 1 makes the grid a single-column list.
        myRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        adapter = new TopicAdapter(items);
        myRecyclerView.setAdapter(adapter);


        // The fall-down animation runs when the list is next laid out; onResume sets it again so
        // reloads animate too.
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);

        myRecyclerView.setLayoutAnimation(controller);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in onStart is removed here.
        unregisterReceiver(syllabusReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerReceiver(syllabusReceiver, new IntentFilter(MicroSyllabusMainPage));
    }

    /**
     * Appends the chosen time to dateText, saves the result as TaskEndTime for the item at
     * selectedPosition, and refreshes that row. It relies on onDateSet having set the date part
     * first.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String s = dateText;

        // Pads hours and minutes below 10 with a zero. For example 9:05 appends "/09/05", and
        // 14:30 appends "/14/30".
        if (hourOfDay < 10 && minute < 10) {
            s = s + "/0" + hourOfDay + "/0" + minute;
        } else if (hourOfDay >= 10 && minute >= 10) {
            s = s + "/" + hourOfDay + "/" + minute;
        } else if (hourOfDay < 10 && minute >= 10) {
            s = s + "/0" + hourOfDay + "/" + minute;
        } else if (hourOfDay >= 10 && minute < 10) {
            s = s + "/" + hourOfDay + "/0" + minute;
        }

        // Seconds are always 00 and the offset is always +0530, so the string matches
        // simpleDateFormat2's pattern.
        s = s + "/00/+0530";

        dateText = s;

        Date date = new Date();

        try {
            // If parsing fails, date keeps the current time, and that value is what gets saved.
            date = simpleDateFormat2.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        queryArgs = new ArrayList<String>();
        queryArgs.add("Tag");
        queryArgs.add("Subject");
        queryArgs.add("SubSubject");
        queryArgs.add("SubSubject");
        // The row to update is matched on the item's subject and sub-subject; the new end time is
        // formatted back with the same pattern.
        queryArgs.add(items.get(selectedPosition).subject);
        queryArgs.add(items.get(selectedPosition).subSubject);
        queryArgs.add("TaskEndTime");
        queryArgs.add(simpleDateFormat2.format(date));

        taskStore.update(getApplicationContext(), queryArgs);

        System.out.println(simpleDateFormat2.format(date));

        // The item is replaced with a copy that differs only in taskEndTime, so the next bind
        // shows the new date.
        items.set(selectedPosition, new FileItem(items.get(selectedPosition).user, items.get(selectedPosition).tag, items.get(selectedPosition).subject,
                items.get(selectedPosition).subSubject, items.get(selectedPosition).mainTitle, items.get(selectedPosition).extraInfo, items.get(selectedPosition).notesMaking, items.get(selectedPosition).revisionCount,
                items.get(selectedPosition).timings, items.get(selectedPosition).hoursStudied, simpleDateFormat2.format(date),
                items.get(selectedPosition).progressValue, items.get(selectedPosition).optionsVisible, items.get(selectedPosition).notesVisible));

        adapter.notifyItemChanged(selectedPosition);

    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // DatePicker months start at 0, so 1 is added: month 2, day 7 becomes "/03/07".
        month = month + 1;

        if (month < 10 && dayOfMonth < 10) {
            dateText = year + "/0" + month + "/0" + dayOfMonth;
        } else if (month < 10 && dayOfMonth >= 10) {
            dateText = year + "/0" + month + "/" + dayOfMonth;
        } else if (month >= 10 && dayOfMonth < 10) {
            dateText = year + "/" + month + "/0" + dayOfMonth;
        } else if (month >= 10 && dayOfMonth >= 10) {
            dateText = year + "/" + month + "/" + dayOfMonth;
        }

        TimePickerFragment timePicker = new TimePickerFragment();

        // The date part is complete here; onTimeSet adds the time when it is called.
        timePicker.show(getSupportFragmentManager(), "time picker");

    }

    /**
     * Action that the receiver is registered for in onStart.
     */
    String MicroSyllabusMainPage = "MicroSyllabusMainPage";
    public final BroadcastReceiver syllabusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context contenxt, Intent intent) {
            if (intent.getAction().equals(MicroSyllabusMainPage)) {
                Log.d("TAG", "Broadcast Recived......." + intent.getStringExtra("Position"));
                // Only a "Position" extra of "1" triggers a reload, which calls onResume directly.
                if (intent.getStringExtra("Position").equals("1")) {
                    onResume();
                }
            }
        }
    };


    @Override
    public void onResume() {


        // Re-queries the subject on every resume. Both visibility flags are reset to false, so any
        // opened options or notes close.
        super.onResume();

        Intent intent = getIntent();
        queryArgs = new ArrayList<String>();
        queryArgs.add(intent.getStringExtra("Subject"));

        rows = repository.querySubjects(getApplicationContext(), queryArgs);

        items = new ArrayList<FileItem>();
        FileItem song;
        for (FileRow cn : rows) {
            song = new FileItem(cn.user, cn.tag, cn.subject, cn.subSubject, cn.mainTitle,
                    cn.extraInfo, cn.details, cn.revisionCount, cn.remarks, cn.hoursStudied, cn.taskEndTime, cn.progress, false, false);
            items.add(song);
        }
        ((TopicAdapter) adapter).topics = items;
        adapter.notifyItemChanged(selectedPosition);
        // A full data-set change follows the single-item notify, so every row is rebound with the
        // reloaded values.
        adapter.notifyDataSetChanged();

        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);

        myRecyclerView.setLayoutAnimation(controller);
    }

}
