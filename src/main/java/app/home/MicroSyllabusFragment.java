/*
 * Shows the stored micro syllabus subjects as a single column of cards, each with progress,
 * revision count, hours and deadline controls, and lets the user add, rename or share them. Rows
 * come from SyllabusRepository in onCreateView and again on every onResume, are copied into
 * FileItem objects and handed to the inner SubjectAdapter, whose listener classes receive the
 * adapter, the item and often its position. When the repository holds no rows, or up to nine, the
 * fragment broadcasts a request for micro topics, guarded by the canAddSyllabus flag so that a
 * repeat request only shows a toast. A local receiver is registered in onResume and removed in
 * onPause, and a banner ad loads unless the arguments mark the user as ad free.
 */
package app.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.brimenex.www.upscsyllabustracker.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import app.ads.TaskStore;

import app.ui.ToastUtils;

import app.core.AppUtils;
import app.syllabus2.SyllabusRepository;
import screen.ScreenCapture;
import model.FileItem;
import model.FileRow;
import database.NoteStore;
import sync.SyllabusSync;
import tasks.TaskWriter;
import app.support.NetworkUtils;
import app.support.TextSanitizer;

/**
 * The listener and runnable classes receive this fragment or its adapter, and the fields here are
 * public, so any of them may read or replace the list, adapter and helpers while it runs.
 */
public class MicroSyllabusFragment extends Fragment {

    public static final int DEFAULT_INDEX;
    public AdView adView;
    public DateSetListener dialogHelper;
    public TaskEndTimeListener fileHelper;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public View rootView;
    public Context context;
    public SyllabusSync syncHelper;
    /**
     * Rows read from SyllabusRepository; items holds one FileItem per row and is the same list the
     * current SubjectAdapter was built with.
     */
    public ArrayList<FileRow> subjects = new ArrayList<>();
    public ArrayList<FileItem> items = new ArrayList<>();
    public SyllabusRepository dbHelper = new SyllabusRepository();
    /**
     * Scratch argument list for repository and TaskStore calls; it is replaced with a new list
     * before each use, so entries from one call do not reach the next.
     */
    public ArrayList<String> queryArgs = new ArrayList<>();
    public TaskStore subjectUpdater = new TaskStore();
    /**
     * Pattern for stored lastDate values; onBindViewHolder also assigns a fresh instance with the
     * same pattern on every bind.
     */
    public SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    public SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    public String adsStatus = "UNKNOWN";
    public boolean hasLoaded = false;
    /**
     * Cleared by the first requestMicroTopics call, and nothing in this class sets it back, so
     * later calls only show a toast.
     */
    public boolean canAddSyllabus = true;
    public String separator = " ";
    public int selectedPosition = 0;
    /**
     * Scratch text shared by all rows during binding: it first holds the percent label, then the
     * self assessment value.
     */
    public String lastValue = " ";
    public TaskWriter syllabusWriter = new TaskWriter();
    public Bitmap screenshot = null;
    public final MicroSyllabusReceiver syllabusReceiver = new MicroSyllabusReceiver();

    static {
        DEFAULT_INDEX = 0;
        // On API levels below 23 AppCompat is told to allow vector drawables referenced from
        // resources, once when the class loads.
        if (Build.VERSION.SDK_INT < 23) {
            int vectorFlag = AppCompatDelegate.getDefaultNightMode();
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    public MicroSyllabusFragment() {
        new ArrayList<>();
        new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
        new ArrayList<>();
        new Date(System.currentTimeMillis() - 604800000L);
        Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
        new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/+0530");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the toolbar, the ad banner, the recycler list and the screenshot button
        // that are looked up below.
        rootView = inflater.inflate(R.layout.recycle_toolbar_ads_moveimage, container, false);
        context = rootView.getContext();
        adsStatus = "UnKnown";

        // Without arguments the status is NotRegs; the banner is skipped only when the status
        // equals the AdsFree string resource.
        Bundle datFromMainActivity = getArguments();
        if (datFromMainActivity != null) {
            adsStatus = datFromMainActivity.getString("AdsStatus");
        } else adsStatus = "NotRegs";

        adView = rootView.findViewById(R.id.adView);

        if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {
            com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest adRequest = requestBuilder.build();
            adView.loadAd(adRequest);

            // On a failed request the banner is handed to AppUtils.loadAd with a new request
            // builder; the other callbacks do nothing.
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    // Code to be executed when an ad request fails.
                    AppUtils.loadAd(new com.google.android.gms.ads.AdRequest.Builder(), adView);
                }

                @Override
                public final void onAdClosed() {
                }

                @Override
                public final void onAdLoaded() {
                }

                @Override
                public final void onAdOpened() {
                }

                @Override
                public final void onAdClicked() {
                }
            });
        } else adView.setVisibility(View.GONE);

        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        // getActivity() is cast to AppCompatActivity, so the host must be one; the fragment's
        // toolbar becomes its action bar with an up arrow and a fixed title.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Micro Syllabus");
        }

        // The up arrow acts like the back button of the host activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        queryArgs = new ArrayList<>();
        // This first read decides what to do: with 0 rows topics are requested at once; with 1 to
        // 9 rows, for example 5, a toast is shown, every id is synced and topics are requested
        // after a delay; with 10 or more rows nothing extra happens.
        subjects = dbHelper.querySubjects(context, queryArgs);

        if (subjects.size() <= 0) {
            requestMicroTopics();
        } else if (subjects.size() <= 9) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.SomethingWentWrong));
            dbHelper = new SyllabusRepository();

            syncHelper = new SyllabusSync();
            // Each id returned for the empty argument list is synced under the label
            // UpscSyllabusShow, then each id from the title query under UpscSyllabussa, one sync
            // call per id.
            ArrayList<Long> arrayIdsShow = new ArrayList<>();
            ArrayList<String> queryArgsShow = new ArrayList<>();
            arrayIdsShow = dbHelper.queryIds(rootView.getContext(), queryArgsShow);
            for (long idValue : arrayIdsShow) {
                syncHelper.sync(idValue, rootView.getContext(), "UpscSyllabusShow");
            }

            ArrayList<Long> arrayIdsShowra = new ArrayList<>();
            ArrayList<String> queryArgsShora = new ArrayList<>();
            arrayIdsShowra = dbHelper.queryIdsByTitle(rootView.getContext(), queryArgsShora);
            for (long itemWpdId : arrayIdsShowra) {
                syncHelper.sync(itemWpdId, rootView.getContext(), "UpscSyllabussa");
            }

            // The request is posted on the main thread 2000 ms after the sync loops have been
            // issued, and skipped if the fragment has been left by then.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) requestMicroTopics();
                        }
                    }, 2000);
                }
            });
        }

        // The list is read a second time, and its rows are appended to items and bound to a new
        // adapter below.
        queryArgs = new ArrayList<>();
        subjects = dbHelper.querySubjects(context.getApplicationContext(), queryArgs);
        for (FileRow subject : subjects) {
            items.add(new FileItem(subject._id, subject.Category, subject.Subject, subject.SubSubject, subject.Beginning, subject.Ending, subject.topicCode, subject.Revision, subject.taskDeadline, subject.selfAssesment, subject.lastDate, subject.categoryCode, false, false));
        }

        recyclerView = rootView.findViewById(R.id.RecyclerViews);

        recyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));

        adapter = new SubjectAdapter(items);
        recyclerView.setAdapter(adapter);
        // The fall down layout animation is attached to the list for the layout of its items.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context.getApplicationContext(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(animation);

        ((ImageView) rootView.findViewById(R.id.MyScreenShot)).setVisibility(View.VISIBLE);
        ((ImageView) rootView.findViewById(R.id.MyScreenShot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    shareScreenshot(MicroSyllabusFragment.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // The screenshot button starts visible and is hidden 10000 ms (10 s) later through a
        // Handler on the main thread; onResume repeats this with its own runnable.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ImageView) rootView.findViewById(R.id.MyScreenShot)).setVisibility(View.GONE);
                    }
                }, 10000);
            }
        });
        return rootView;
    }

    /**
     * Captures the whole window that contains the recycler list, because getRootView climbs to the
     * top view, and shares the bitmap with a fixed invitation text through
     * NetworkUtils.shareImage. An IOException is passed to the caller, which prints it.
     */
    public static void shareScreenshot(MicroSyllabusFragment fragment) throws IOException {
        View screenView = fragment.rootView.findViewById(R.id.RecyclerViews).getRootView();
        // Height is passed before width; the bitmap is also kept in the fragment's screenshot
        // field.
        fragment.screenshot = ScreenCapture.capture(screenView, screenView.getHeight(), screenView.getWidth());
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
        ArrayList<String> query1 = new ArrayList<>();
        Date lastWeek = new Date(System.currentTimeMillis() - 7 * 24 * 3600 * 1000);
        Pattern TAG_REGEX = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
        String message = "Hello Friend , Start your Preparation with Upsc Ias Syllabus Tracker with Advance feature for free \n You will get Prelims ,Mains along with Micro Topics and You can make Simple Task with date and time and Many More ";
        NetworkUtils.shareImage(fragment.context, fragment.screenshot, message);
    }

    /**
     * Asks for micro topics with an app wide AskMicroTopics broadcast while a progress dialog
     * stays up; onDestroyView dismisses that dialog.
     */
    public final void requestMicroTopics() {
        if (canAddSyllabus) {
            canAddSyllabus = false;
            progressDialog = new ProgressDialog(rootView.getContext());
            progressDialog.setMessage("Plz wait we are Adding New Syllabus");
            progressDialog.show();
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Syllabus", Context.MODE_PRIVATE);
            // Title is true when the MicroLanguage preference holds MicroSyllabusEnglish, which is
            // also the default when the key is missing, and false for any other value; Description
            // is true in both cases.
            String Language = sharedPreferences.getString("MicroLanguage", "MicroSyllabusEnglish");
            if (Language.equals("MicroSyllabusEnglish")) {
                final Intent intent = new Intent();
                intent.setAction("AskMicroTopics");
                intent.putExtra("Title", true);
                intent.putExtra("Description", true);
                getActivity().sendBroadcast(intent);
            } else {
                final Intent intent = new Intent();
                intent.setAction("AskMicroTopics");
                intent.putExtra("Title", false);
                intent.putExtra("Description", true);
                getActivity().sendBroadcast(intent);
            }
        } else {
            // A repeat call only shows this toast; the cast needs the view's context to be an
            // Activity.
            ToastUtils.show((Activity) rootView.getContext(), "Your Process already started");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dismiss the progress dialog, if there's any.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver is added
        // once per resume.
        LocalBroadcastManager.getInstance(rootView.getContext()).unregisterReceiver(syllabusReceiver);
    }

    @Override
    public final void onResume() {
        // Registers the receiver for the local MicroSyllabusMainPage broadcast (onPause removes
        // it), then reloads and rebinds the list on every call.
        super.onResume();
        LocalBroadcastManager.getInstance(rootView.getContext()).registerReceiver(syllabusReceiver, new IntentFilter("MicroSyllabusMainPage"));
        queryArgs = new ArrayList<>();
        // The same row count rules as in onCreateView run on every resume, so with 1 to 9 rows the
        // ids are synced again each time; the delayed request then only shows a toast once the
        // flag has been cleared.
        subjects = dbHelper.querySubjects(context.getApplicationContext(), queryArgs);
        if (subjects.size() <= 0) {
            requestMicroTopics();
        } else if (subjects.size() <= 9) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.SomethingWentWrong));
            dbHelper = new SyllabusRepository();
            syncHelper = new SyllabusSync();
            ArrayList<Long> arrayIdsShow = new ArrayList<>();
            ArrayList<String> queryArgsShow = new ArrayList<>();
            arrayIdsShow = dbHelper.queryIds(rootView.getContext(), queryArgsShow);
            for (long idValue : arrayIdsShow) {
                syncHelper.sync(idValue, rootView.getContext(), "UpscSyllabusShow");
            }

            ArrayList<Long> arrayIdsShowra = new ArrayList<>();
            ArrayList<String> queryArgsShora = new ArrayList<>();
            arrayIdsShowra = dbHelper.queryIdsByTitle(rootView.getContext(), queryArgsShora);
            for (long itemWpdId : arrayIdsShowra) {
                syncHelper.sync(itemWpdId, rootView.getContext(), "UpscSyllabussa");
            }
            // Same delayed micro topic request as in onCreateView, through a named runnable.
            getActivity().runOnUiThread(new DelayedInitRunnable(this));
        }
        // Unlike onCreateView, which appends to items, this starts from a new list, so rows are not
        // repeated.
        items = new ArrayList<>();
        for (FileRow subject : subjects) {
            items.add(new FileItem(subject._id, subject.Category, subject.Subject, subject.SubSubject, subject.Beginning, subject.Ending, subject.topicCode, subject.Revision, subject.taskDeadline, subject.selfAssesment, subject.lastDate, subject.categoryCode, false, false));
        }
        adapter = new SubjectAdapter(items);
        // A new adapter over the rebuilt list replaces the old one, so the rows built in
        // onCreateView are dropped.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context.getApplicationContext(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(animation);


        ((ImageView) rootView.findViewById(R.id.MyScreenShot)).setVisibility(View.VISIBLE);
        ((ImageView) rootView.findViewById(R.id.MyScreenShot)).setOnClickListener(new ActionClickListener(this));

        getActivity().runOnUiThread(new HideScreenshotRunnable(this));
    }

    /**
     * Shows a text dialog that either renames the subject named oldValue (actionName RENAME) or
     * adds a new row (actionName ADD), where type Subject adds a subject and any other type adds a
     * sub subject under oldValue. For RENAME the box starts with oldValue and the cursor at its
     * end; for ADD it starts empty. Blank or whitespace only input saves nothing and shows a
     * toast. The title is the same for both actions.
     */
    public final void showAddOrRenameDialog(View view, String type, String oldValue, String actionName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("Add Your Subject Here");
        builder.setCancelable(false);
        final EditText input = new EditText(view.getContext());
        if (actionName.equals("RENAME")) {
            input.setText(oldValue);
            input.requestFocus();
            input.setSelection(oldValue.length());
        } else {
            input.setText("");
            input.requestFocus();
        }

        // The input fills the dialog's content area.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        builder.setView(input);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new NoteStore(view.getContext());
                // The trimmed text decides; for example "   " trims to empty and skips both
                // branches.
                if (!input.getText().toString().trim().isEmpty()) {
                    if (actionName.equals("RENAME")) {
                        // rename file names in db
                        queryArgs = new ArrayList<>();
                        // Ids are looked up with oldValue as the only argument, and each match is
                        // updated through TaskStore.updateRecord.
                        queryArgs.add(oldValue);
                        ArrayList<Long> arrayIds = dbHelper.queryIds(view.getContext(), queryArgs);
                        if (arrayIds.size() > 0) {
                            for (long myarray : arrayIds) {
                                queryArgs = new ArrayList<>();
                                // Update arguments are pairs: the key column _id with the row id,
                                // then the column Subject with the sanitized new name, four
                                // entries in all.
                                queryArgs.add("_id");
                                queryArgs.add(String.valueOf(myarray));
                                queryArgs.add("Subject");
                                queryArgs.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                                subjectUpdater.updateRecord(view.getContext(), queryArgs);
                            }
                            queryArgs = new ArrayList<>();
                        }
                        queryArgs = new ArrayList<>();
                        queryArgs.add(oldValue);
                        boolean logic = arrayIds.size() >= 0;

                        ArrayList<String> query1 = new ArrayList<>();
                        // A second lookup by title, with the same pair layout, goes through
                        // updateEntries.
                        ArrayList<Long> arrayIdras = dbHelper.queryIdsByTitle(view.getContext(), queryArgs);
                        if (arrayIdras.size() > 0) {
                            for (long myarray : arrayIdras) {
                                queryArgs = new ArrayList<>();
                                queryArgs.add("_id");
                                queryArgs.add(String.valueOf(myarray));
                                queryArgs.add("Subject");
                                queryArgs.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                                subjectUpdater.updateEntries(view.getContext(), queryArgs);
                            }
                            queryArgs = new ArrayList<>();
                        }
                        if (logic) {
                            queryArgs = new ArrayList<>();
                            // After the updates the whole list is read again and a new adapter is
                            // set, so the renamed subject shows without leaving the screen.
                            subjects = new ArrayList<>();
                            items = new ArrayList<>();
                            subjects = dbHelper.querySubjects(view.getContext(), queryArgs);
                            for (FileRow subject : subjects) {
                                items.add(new FileItem(subject._id, subject.Category, subject.Subject, subject.SubSubject, subject.Beginning, subject.Ending, subject.topicCode, subject.Revision, subject.taskDeadline, subject.selfAssesment, subject.lastDate, subject.categoryCode, false, false));
                            }
                            adapter = new SubjectAdapter(items);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            ToastUtils.show(getActivity(), "Sucessfully Renamed File Name");
                        }
                    } else if (actionName.equals("ADD")) {
                        // add files name in db here add file
                        ArrayList<String> addItem = new ArrayList<>();
                        // The new row is written as twelve values: Users, three values that depend
                        // on type, then fixed UNKNOWN and 0 placeholders. For type Subject the
                        // three are Subject, the new name and UNKNOWN; otherwise they are
                        // SubSubject, oldValue and the new name.
                        addItem.add("Users");
                        if (type.equals("Subject")) {
                            addItem.add("Subject");
                            addItem.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                            addItem.add("UNKNOWN");
                        } else {
                            addItem.add("SubSubject");
                            addItem.add(oldValue);
                            addItem.add(TextSanitizer.sanitize(input.getText().toString().trim()));
                        }
                        addItem.add("UNKNOWN");
                        addItem.add("UNKNOWN");
                        addItem.add("UNKNOWN");
                        addItem.add("0");
                        addItem.add("UNKNOWN");
                        addItem.add("0");
                        addItem.add("UNKNOWN");
                        addItem.add("0");
                        // The write uses the dialog builder's context.
                        syllabusWriter.write(builder.getContext(), addItem);

                        // now add it to ui
                        if (!input.getText().toString().trim().isEmpty()) {
                            // The list is reloaded and rebound so the added row appears.
                            queryArgs = new ArrayList<>();
                            subjects = new ArrayList<>();
                            items = new ArrayList<>();
                            subjects = dbHelper.querySubjects(view.getContext(), queryArgs);
                            for (FileRow subject : subjects) {
                                items.add(new FileItem(subject._id, subject.Category, subject.Subject, subject.SubSubject, subject.Beginning, subject.Ending, subject.topicCode, subject.Revision, subject.taskDeadline, subject.selfAssesment, subject.lastDate, subject.categoryCode, false, false));
                            }
                            adapter = new SubjectAdapter(items);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else
                    ToastUtils.show(getActivity(), "Plz Enter Text To Save");

                // The keyboard is toggled with HIDE_IMPLICIT_ONLY after either button, to close
                // what the forced show opened when the dialog appeared.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                dialog.dismiss();
            }
        });

        builder.show();
        // The keyboard is forced open right after the dialog appears, so the input can be typed
        // into at once.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Binds FileItem rows to cards from the precummainstage001 layout. Each bind sets texts and
     * visibilities and attaches a fresh listener to every control, and the listeners receive this
     * adapter, the item and often its position.
     */
    public final class SubjectAdapter extends RecyclerView.Adapter {
        /**
         * The enclosing fragment, reachable by listener classes that are given the adapter.
         */
        public MicroSyllabusFragment fragment = MicroSyllabusFragment.this;
        //store all the items
        public ArrayList<FileItem> items;

        public SubjectAdapter(ArrayList<FileItem> items) {
            this.items = items;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //inflating and returning our view holder
            return new SubjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.precummainstage001, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // Holders only come from onCreateViewHolder, so the cast to SubjectViewHolder holds.
            final SubjectViewHolder holder = (SubjectViewHolder) viewHolder;
            //getting the item of the specified position
            final FileItem item = items.get(position);

            //binding the data with the viewholder views

            holder.titleView.setText(item.Subject);
            // The cast drops any fraction of the progress. The same whole number fills the
            // bar and the percent text, for example 72 gives "72%".
            holder.progressBar.setProgress((int) item.categoryCode);

            lastValue = (int) item.categoryCode + "%";

            holder.percentageView.setText(lastValue);
            holder.revisionView.setText(String.valueOf(item.Revision));

            // lastValue is reused for the self assessment value, which is the text shown in the
            // hours view.
            lastValue = String.valueOf(item.selfAssesment);
            holder.hoursView.setText(lastValue);

            String hours = lastValue;

            // endDate starts as the current time. For UNKNOWN a fixed fallback date is parsed
            // first; the parse of UNKNOWN below then fails and leaves that fallback. Any other
            // text that fails to parse leaves the current time, and a valid value in the
            // yyyy/MM/dd/HH/mm/ss/Z pattern is shown as dd/MM/yyyy.
            Date endDate = new Date();
            timestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
            if (item.lastDate.equals("UNKNOWN")) {
                try {
                    endDate = timestampFormat.parse("2021/06/01/00/00/01/+0530");
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            try {
                endDate = timestampFormat.parse(item.lastDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (endDate != null) {
                holder.endDateView.setText(dayFormat.format(endDate));
            }
            // The count view repeats the revision number, the same value shown in revisionView.
            holder.countView.setText(String.valueOf(item.Revision));

            // Listener objects are created on each bind with the current item, so a recycled
            // holder doesn't keep a listener for its earlier row.
            holder.hoursView.setOnClickListener(new HoursPreparedListener(this, item));

            // optionsVisible controls tables A and C, and notesVisible controls layout D. Both are set to a
            // visibility on every bind, so recycled rows do not keep an earlier row's state.
            if (item.optionsVisible) {
                holder.tableA.setVisibility(View.VISIBLE);
                holder.tableC.setVisibility(View.VISIBLE);
            } else {
                holder.tableA.setVisibility(View.GONE);
                holder.tableC.setVisibility(View.GONE);
            }
            if (item.notesVisible) {
                holder.layoutD.setVisibility(View.VISIBLE);
            } else {
                holder.layoutD.setVisibility(View.GONE);
            }
            // Long press and tap on the whole card, and taps on the revision text, each get the
            // item; TopicFlagLongClickListener and TaskCheckListener also get the position.
            holder.itemLayout.setOnLongClickListener(new TopicFlagLongClickListener(position, this, item));
            holder.itemLayout.setOnClickListener(new SubTopicOpenListener(this, item));
            holder.revisionView.setOnClickListener(new TaskCheckListener(position, this, item));

            // Both icons are loaded through the repository helper, scaled to the _40 dimension,
            // which the cast turns into whole pixels.
            holder.addButton.setImageDrawable(dbHelper.loadScaledDrawable(holder.countView.getContext(), R.drawable.ic_add, (int) getResources().getDimension(R.dimen._40)));
            holder.minusButton.setImageDrawable(dbHelper.loadScaledDrawable(holder.countView.getContext(), R.drawable.ic_minus, (int) getResources().getDimension(R.dimen._40)));

            // The plus and minus listeners receive the holder along with the position and the
            // item.
            holder.addButton.setOnClickListener(new RevisionIncrementListener2(position, holder, this, item));
            holder.minusButton.setOnClickListener(new RevisionDecrementListener(position, holder, this, item));
            // The date picker listener gets only the position, while the listener on endDateView
            // gets the item.
            holder.taskEndDsView.setOnClickListener(new DatePickerListener(this, position));

            holder.endDateView.setOnClickListener(new TaskDeadlineListener(this, item));
            holder.startPrepButton.setOnClickListener(new TaskOpenListener(this, item));
            holder.addNotesButton.setOnClickListener(new OpenSyllabusListener(position, this, item));
            holder.addTopicButton.setOnClickListener(new AddSubjectListener(this));
            holder.addSubTopicButton.setOnClickListener(new AddSubSubjectListener(this, item));
            holder.addTimelineButton.setOnClickListener(new WorkInProgressListener(this));
            holder.deleteButton.setOnClickListener(new TopicDeleteListener(this, item));
            holder.renameButton.setOnClickListener(new TopicRenameListener(this, item));
        }

        @Override
        public final int getItemCount() {
            // Counts the list the adapter was built with, even if the fragment's items field has
            // since been replaced.
            return items.size();
        }

        //the class is holding the views of one list item
        public final class SubjectViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView percentageView;
            public TextView revisionView;
            public TextView hoursView;
            public TextView endDateView;
            public TextView countView;
            public ImageView addButton;
            public ImageView minusButton;
            public TextView taskEndDsView;
            public TextView startPrepButton;
            public TextView addNotesButton;
            public TextView addTopicButton;
            public TextView addTimelineButton;
            public ProgressBar progressBar;
            public TextView renameButton;
            public TextView deleteButton;
            public TextView addSubTopicButton;
            public RelativeLayout itemLayout;
            public TableLayout tableA;
            public TableLayout tableC;
            public RelativeLayout layoutD;


            /**
             * Looks up every child view once per holder, so each bind reuses these references.
             */
            public SubjectViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.MyTitles);
                progressBar = itemView.findViewById(R.id.progress);
                percentageView = itemView.findViewById(R.id.percentage);
                revisionView = itemView.findViewById(R.id.NoOfRev);
                hoursView = itemView.findViewById(R.id.NoOfHour);
                endDateView = itemView.findViewById(R.id.TaskEnd);
                countView = itemView.findViewById(R.id.MyCount);
                addButton = itemView.findViewById(R.id.AddingCount);
                minusButton = itemView.findViewById(R.id.SubtractCount);
                tableA = itemView.findViewById(R.id.OpenA);
                layoutD = itemView.findViewById(R.id.OpenD);
                itemLayout = itemView.findViewById(R.id.RASR);
                tableC = itemView.findViewById(R.id.OpenC);
                taskEndDsView = itemView.findViewById(R.id.TaskEndDs);
                startPrepButton = itemView.findViewById(R.id.StartMyPreparation);
                addNotesButton = itemView.findViewById(R.id.AddingNotes);
                addTopicButton = itemView.findViewById(R.id.AddTopic);
                addTimelineButton = itemView.findViewById(R.id.AddingTimeLine);
                addSubTopicButton = itemView.findViewById(R.id.AddSubTopic);
                deleteButton = itemView.findViewById(R.id.DeleteTopic);
                renameButton = itemView.findViewById(R.id.RenameTopic);
            }
        }
    }

}
