/*
 * Shows the stored notebooks in a one-column list and adds new ones through a slide-in name panel,
 * toggled by the kola view or the Enter key. onCreateView loads an ad unless the arguments mark
 * the user ad-free, queries NoteStore into notebooks, and wires two animations whose end callbacks
 * do the real work: one checks the typed name, inserts it, then re-queries and rebinds; the other
 * opens the panel and raises the keyboard. toggleInputPanel gates both: ad-free users always pass,
 * others need a network connection and fewer than three notebooks. The expanded flag,
 * arrowRotation and notebooks are shared by these callbacks, and onResume reloads the list each
 * time the fragment returns.
 */
package app.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.brimenex.www.upscsyllabustracker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import config.AppConfig;
import app.core.AppUtils;
import database.NoteStore;
import app.syllabus2.SyllabusRepository;
import model.TaskItem2;
import app.ui.ToastUtils;
import app.support.NetworkUtils;
import app.support.TextSanitizer;

// Lists the notebooks and lets the user create new ones from an input panel.
public class NotebookFragment extends Fragment {

    static {if (Build.VERSION.SDK_INT < 23) {int mode = AppConfig.mode; AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);} }

    // ========== Core UI State ==========
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Replaced rather than updated on every reload; each NotebookAdapter keeps the list reference
     * it was built with.
     */
    public RecyclerView.Adapter adapter;
    public Context context;
    /**
     * Assigned only after both animations are built; their callbacks read it later, when it is
     * already set.
     */
    public RelativeLayout inputPanel;
    public EditText nameInput;
    public Animation openAnimation, closeAnimation;
    /**
     * Starts false, so the first toggle takes the expand branch; it flips on every allowed toggle
     * and is set back to true when a duplicate name is rejected.
     */
    public boolean expanded;
    /**
     * Angle given to the kola view when an animation ends: 0 after the panel opens, 45 after a
     * name is accepted and the panel closes.
     */
    public int arrowRotation = 0;

    // ========== Data Models ==========
    public ArrayList<String> queryColumns = new ArrayList<>();
    /**
     * Rebuilt from NoteStore on every reload; its size drives the three-notebook limit and its
     * names drive the duplicate check.
     */
    public ArrayList<TaskItem2> notebooks = new ArrayList<>();

    // ========== State Flags ==========
    public boolean nameAvailable = false;
    /**
     * Compared with the AdsFree string resource both to hide the ad and to skip the free-service
     * limits.
     */
    public String adsStatus = "UNKNOWN";

    // ========== Date / Formatters ==========
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    public SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Display pattern for the started, ended and ends-on cells; stored values are parsed with sdf,
     * whose slash-separated pattern runs from year down to seconds and ends with a zone offset.
     */
    public SimpleDateFormat outputFormats = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Shared by all rows: when a start time fails to parse, this keeps the last parsed value (or
     * the time the fragment was created), and that value is what gets displayed.
     */
    public Date getDateTime = new Date();
    /**
     * Same sharing as getDateTime, but for the ended cell.
     */
    public Date addDate = new Date();
    public int counter = 0;
    /**
     * Second names for the same three formatter objects, not copies, so any change to one is seen
     * through both names.
     */
    public SimpleDateFormat isoDateFormat = sdf, dateTimeFormat = outputFormat, dateFormat = outputFormats;
    public Date startDate = new Date();
    public int pendingCount;

    // ========== Ads ==========
    public AdView adView;

    // ========== Helpers ==========
    public NoteStore noteStore;
    public android.app.DatePickerDialog.OnDateSetListener dateSetListener;
    public android.app.TimePickerDialog.OnTimeSetListener timeSetListener;
    public SyllabusRepository iconHelper = new SyllabusRepository();
    /**
     * Set true by a kola click and false by the Enter key just before toggling; only the collapse
     * branch reads it, to decide whether ShowKeyboardTask runs.
     */
    public boolean keyboardOnExpand = true;
    /**
     * Recomputed on every toggleInputPanel call, so a value from an earlier call never carries
     * over.
     */
    public boolean canToggle = false;

    public NotebookFragment() {
        // Objects created and dropped right away; nothing keeps them
        new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
        new ArrayList<>();
        new Date(System.currentTimeMillis() - 604800000L);
        Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
        new Date(System.currentTimeMillis() - 604800000L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.simpletasknote, container, false);
        context = rootView.getContext();

        // The arguments are read before use; when they are null the status becomes "NotRegs",
        // which never matches the ad-free string, so ads load.
        adsStatus = getArguments() != null ? getArguments().getString("AdsStatus") : "NotRegs";
        adView = rootView.findViewById(R.id.adView);
        if (!adsStatus.equals(getResources().getString(R.string.AdsFree))) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
            // A failed load hands a fresh builder and this view to AppUtils.loadAd; the other
            // callbacks do nothing.
            adView.setAdListener(new AdListener() {@Override public void onAdFailedToLoad(LoadAdError error) {AppUtils.loadAd(new AdRequest.Builder(), adView);}
                @Override public void onAdClosed() {}
                @Override public void onAdLoaded() {}
                @Override public void onAdOpened() {}
                @Override public void onAdClicked() {}
            });
        } else {
            adView.setVisibility(View.GONE);
        }

        noteStore = new NoteStore(context);
        nameInput = rootView.findViewById(R.id.EditMyText);
        // Enter on key-down is consumed and submits by collapsing the panel; keyboardOnExpand is
        // cleared first so the collapse does not also toggle the keyboard. Other keys return false
        // and reach the field as usual.
        nameInput.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                keyboardOnExpand = false;
                toggleInputPanel(NotebookFragment.this);
                return true;}
            return false;});
        notebooks = new ArrayList<>();
        queryColumns = new ArrayList<>();
        // These four values are the same ones passed to query by the reloads at the animation end
        // and in onResume.
        queryColumns.add("Tags");
        queryColumns.add("TaskName");
        queryColumns.add("NoteBookName");
        queryColumns.add("UNKNOWN");
        notebooks = noteStore.query(context, queryColumns);int length = notebooks.size();
        recyclerView = rootView.findViewById(R.id.Recyclers);
        int noOfCols = 1;
        recyclerView.setLayoutManager(new GridLayoutManager(context, noOfCols));
        adapter = new NotebookAdapter(notebooks);
        recyclerView.setAdapter(adapter);
        // Despite the field name, this animation runs on collapse, from the expanded branch of
        // toggleInputPanel; its end callback validates and saves the typed name.
        openAnimation = AnimationUtils.loadAnimation(context, R.anim.rightout);
        openAnimation.setDuration(350L);
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The name counts as free unless some notebook matches the trimmed input ignoring
                // case; for example, input " physics " matches a stored "Physics". The loop keeps
                // scanning after a match.
                nameAvailable = true;int i = 0;

                while (i<notebooks.size()){
                    TaskItem2 taskItem2 = notebooks.get(i);
                    if(nameInput.getText().toString().trim().toUpperCase().equals(taskItem2.name.toUpperCase())){nameAvailable = false;}
                    i++;}

                if (nameAvailable) {
                    // A free but blank name inserts nothing and only shows a toast; the panel is
                    // still hidden and the list still reloaded.
                    if(!nameInput.getText().toString().trim().isEmpty()){
                        // The duplicate check above compared the unsanitized text; only the
                        // sanitized form is stored.
                        String sanity = TextSanitizer.sanitize(nameInput.getText().toString().trim());
                        // Builds the eleven values NoteStore.insert receives, in this order:
                        // NoteBookName, the name, five UNKNOWN, then four "0".
                        queryColumns = new ArrayList<String>();
                        queryColumns.add("NoteBookName");queryColumns.add(sanity);queryColumns.add("UNKNOWN");queryColumns.add("UNKNOWN");queryColumns.add("UNKNOWN");queryColumns.add("UNKNOWN");queryColumns.add("UNKNOWN");queryColumns.add("0");
                        queryColumns.add("0");queryColumns.add("0");queryColumns.add("0");noteStore.insert(context, queryColumns);}
                    else{Toast.makeText(context, "No NoteBook Name Formed", Toast.LENGTH_SHORT).show();}
                    inputPanel.setVisibility(View.GONE);
                    // Applies the 45-degree angle toggleInputPanel set before this animation
                    // started.
                    rootView.findViewById(R.id.kola).setRotation(arrowRotation);
                    queryColumns = new ArrayList<String>();
                    queryColumns.add("Tags");queryColumns.add("TaskName");queryColumns.add("NoteBookName");queryColumns.add("UNKNOWN");
                    // Re-querying makes the new notebook appear and makes notebooks.size() count
                    // it for the three-notebook limit.
                    notebooks = noteStore.query(context, queryColumns);
                    adapter = new NotebookAdapter(notebooks);
                    recyclerView.setAdapter(adapter);
                    // On a duplicate the panel is not hidden, and expanded returns to true with
                    // angle 0, so the next toggle takes the collapse branch again and re-checks
                    // the name.
                    adapter.notifyDataSetChanged();}else{expanded = true;arrowRotation = 0;Toast.makeText(context, "Already you have Existing Notebook Name", Toast.LENGTH_SHORT).show();}

            }
        });

        // Runs when the panel opens: the start callback clears old text and makes the panel
        // visible, the end callback applies angle 0 and raises the keyboard.
        closeAnimation = AnimationUtils.loadAnimation(context, R.anim.leftout);
        closeAnimation.setDuration(350L);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {nameInput.setText("");inputPanel.setVisibility(View.VISIBLE);}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.findViewById(R.id.kola).setRotation(arrowRotation);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Created inside the UI-thread runnable, this Handler uses the main
                        // looper; after 100 ms the field takes focus and the input method is asked
                        // to show the keyboard.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nameInput.requestFocus();
                                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .showSoftInput(nameInput,InputMethodManager.SHOW_IMPLICIT);
                            }
                        }, 100);
                    }
                });}
        });inputPanel = rootView.findViewById(R.id.Soulars);
        // A tap always requests the keyboard toggle on collapse, unlike the Enter key path.
        rootView.findViewById(R.id.kola).setOnClickListener(v -> {keyboardOnExpand = true;toggleInputPanel(NotebookFragment.this);});
        return rootView;
    }

    // Expands or collapses the input panel; the free service allows at most three notebooks
    public static void toggleInputPanel(NotebookFragment notebookFragment) {
        // Handle ad-free mode or limit check
        if (notebookFragment.adsStatus.equals(notebookFragment.getResources().getString(R.string.AdsFree))) {
            // Ad-free users skip both the network check and the notebook count check.
            notebookFragment.canToggle = true;
        } else {
            boolean isFree;
            // Without a connection the free path refuses to toggle in either direction, so an open
            // panel cannot be submitted while offline.
            if (NetworkUtils.isConnected(notebookFragment.rootView.getContext())) {
                isFree = true;
            } else {
                isFree = false;
            }

            if (isFree) {
                // Example: with 2 notebooks, 2 < 3 passes; once a third is saved, 3 < 3 fails and
                // the toast shows. The check runs for collapsing as well as opening.
                if (notebookFragment.notebooks.size() < 3) {
                    notebookFragment.canToggle = true;
                } else {
                    notebookFragment.canToggle = false;
                    ToastUtils.show(notebookFragment.getActivity(), "You cant create More Than three NoteBooks in Free Service");
                }
            } else {
                notebookFragment.canToggle = false;
                ToastUtils.show(notebookFragment.getActivity(), "Required Internet Connection to Use Free Service");
            }
        }

        // Show or hide the input panel with animation
        if (notebookFragment.canToggle) {
            // Collapse path: the end of openAnimation is what saves the name.
            if (notebookFragment.expanded) {
                if (notebookFragment.keyboardOnExpand) {
                    notebookFragment.getActivity().runOnUiThread(new ShowKeyboardTask(notebookFragment));
                }
                notebookFragment.arrowRotation = 45;
                notebookFragment.expanded = false;

                // The animation starts only on a visible panel; otherwise expanded flips to false
                // and nothing is saved.
                if (notebookFragment.inputPanel.getVisibility() == View.VISIBLE) {
                    notebookFragment.inputPanel.startAnimation(notebookFragment.openAnimation);
                }
            } else {
                notebookFragment.arrowRotation = 0;
                notebookFragment.expanded = true;

                // Only a hidden panel is shown and animated; if it is already visible, just the
                // flags change.
                if (notebookFragment.inputPanel.getVisibility() == View.GONE) {
                    notebookFragment.inputPanel.setVisibility(View.VISIBLE);
                    notebookFragment.inputPanel.startAnimation(notebookFragment.closeAnimation);
                }
            }
        }
    }

    /**
     * Inner class, so binding reads the fragment's formatters, shared date fields and resources
     * directly.
     */
    public class NotebookAdapter extends RecyclerView.Adapter<NotebookAdapter.NotebookViewHolder> {
        public NotebookFragment fragment = NotebookFragment.this;
        public String placeholder = " ";
        public ArrayList<TaskItem2> items;

        public NotebookAdapter(ArrayList<TaskItem2> items) {
            this.items = items;
        }

        public class NotebookViewHolder extends RecyclerView.ViewHolder{
            public TextView countView,titleView,revisionsView, startedView,endsOnView,resumeView,hoursView,weakView,endedView,progressView,timelineView,percentageView,deleteView,renameView;
            public ImageView subtractCountButton,addCountButton;
            public TableLayout openPanelA,openPanelB,openPanelC,openPanelE;
            public ProgressBar progressBar;
            public RelativeLayout openPanelD;
            public LinearLayout linearsLayout;
            /**
             * Looks up every row view once per holder, so binding only sets values and listeners.
             */
            public NotebookViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.Textsa);
                openPanelA = itemView.findViewById(R.id.OpenA);
                openPanelB = itemView.findViewById(R.id.OpenB);
                openPanelC = itemView.findViewById(R.id.OpenC);
                openPanelD = itemView.findViewById(R.id.OpenD);
                openPanelE = itemView.findViewById(R.id.OpenE);
                addCountButton = itemView.findViewById(R.id.AddingCount);
                subtractCountButton = itemView.findViewById(R.id.SubtractCount);
                countView = itemView.findViewById(R.id.MyCount);
                revisionsView = itemView.findViewById(R.id.NoOfRev);

                startedView = itemView.findViewById(R.id.TaskStarted);
                endedView = itemView.findViewById(R.id.TaskEnded);
                endsOnView = itemView.findViewById(R.id.TaskEndsOn);
                progressView = itemView.findViewById(R.id.TaskProgress);
                timelineView = itemView.findViewById(R.id.TimeLine);
                resumeView = itemView.findViewById(R.id.TaskResume);
                weakView = itemView.findViewById(R.id.WeakIn);
                hoursView = itemView.findViewById(R.id.NoOfHour);
                percentageView = itemView.findViewById(R.id.percentage);
                progressBar = itemView.findViewById(R.id.progress);
                deleteView = itemView.findViewById(R.id.Delete);
                renameView = itemView.findViewById(R.id.Rename);
                linearsLayout = itemView.findViewById(R.id.Linears);
            }}
        @Override
        public NotebookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params without attaching; RecyclerView
            // attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.datas, parent, false);
            return new NotebookViewHolder(v);
        }

        @Override
        public void onBindViewHolder(NotebookViewHolder holder, int position) {
            TaskItem2 taskItem2 = items.get(position);
            holder.titleView.setText(taskItem2.name);

            // extra shows or hides panels A, B, C and E together; flagged controls panel D on its
            // own.
            if(taskItem2.extra){
                holder.openPanelA.setVisibility(View.VISIBLE);
                holder.openPanelB.setVisibility(View.VISIBLE);
                holder.openPanelC.setVisibility(View.VISIBLE);
                holder.openPanelE.setVisibility(View.VISIBLE);
            }else{

                holder.openPanelA.setVisibility(View.GONE);
                holder.openPanelB.setVisibility(View.GONE);
                holder.openPanelC.setVisibility(View.GONE);
                holder.openPanelE.setVisibility(View.GONE);
            }

            if(taskItem2.flagged){
                holder.openPanelD.setVisibility(View.VISIBLE);
            }else{
                holder.openPanelD.setVisibility(View.GONE);
            }

            // The same revisionCount value fills both the count and revisions cells.
            holder.countView.setText(taskItem2.revisionCount);
            holder.revisionsView.setText(taskItem2.revisionCount);

            String myTime = taskItem2.startTime;

            // UNKNOWN marks an unset start time and shows a dash instead of a date.
            if (!myTime.equals("UNKNOWN")) {
                try {
                    getDateTime = sdf.parse(myTime);
                } catch (ParseException e) {e.printStackTrace();}
                holder.startedView.setText(outputFormats.format(getDateTime));

            } else {
                holder.startedView.setText("-");}

            String myTime2 = taskItem2.endTime;
            if (!myTime2.equals("UNKNOWN")) {
                try {
                    addDate = sdf.parse(myTime2);} catch (ParseException e) {e.printStackTrace();}
                holder.endedView.setText(outputFormats.format(addDate));
            } else {
                holder.endedView.setText("-");
            }

            // Listeners are created fresh on each bind and capture the adapter, the item, the
            // holder or the bind-time position.
            holder.startedView.setOnClickListener(new StartTimeClickListener(this,taskItem2,holder));
            holder.endedView.setOnClickListener(new EndTimeClickListener(this,taskItem2,holder));
            holder.revisionsView.setOnClickListener(new ToggleCompletedListener(this,taskItem2,position));
            // Both icons are reloaded at the _40 dimension on every bind.
            holder.addCountButton.setImageDrawable(SyllabusRepository.loadScaledDrawable(holder.countView.getContext(), R.drawable.ic_add, (int) getResources().getDimension(R.dimen._40)));
            holder.subtractCountButton.setImageDrawable(SyllabusRepository.loadScaledDrawable(holder.countView.getContext(), R.drawable.ic_minus, (int) getResources().getDimension(R.dimen._40)));

            holder.addCountButton.setOnClickListener(new IncrementRevisionListener(this,holder,position,taskItem2));
            holder.subtractCountButton.setOnClickListener(new RevisionIncrementListener(this,holder,position,taskItem2));
            holder.linearsLayout.setOnClickListener(new NoteBookOpenListener(this,taskItem2));
            holder.linearsLayout.setOnLongClickListener(new ItemFlagLongClickListener(this,taskItem2,position));

            String myTime3 = taskItem2.endsOn;
            if (!myTime3.equals("UNKNOWN")) {
                try {
                    // Unlike the start and end cells, a parse failure here shows a dash rather
                    // than an earlier date.
                    getDateTime = sdf.parse(myTime3);holder.endsOnView.setText(outputFormats.format(getDateTime));
                } catch (ParseException e) {e.printStackTrace();holder.endsOnView.setText("-");}}else {holder.endsOnView.setText("-");}

            holder.endsOnView.setOnLongClickListener(new EndDateLongClickListener(this,position));

            holder.endsOnView.setOnClickListener(new EndDateClickListener(this,taskItem2,holder));

            holder.timelineView.setOnClickListener(new TestingModeClickListener2());
            holder.weakView.setOnClickListener(new TestingModeClickListener());
            // A progress of 40 shows as "40%" here, while the bar receives the value parsed by
            // Integer.valueOf.
            String progress2 = String.valueOf(taskItem2.progress + "%");
            holder.percentageView.setText(progress2);
            holder.progressBar.setProgress(Integer.valueOf(taskItem2.progress));
            holder.progressView.setText(taskItem2.progress);holder.progressView.setOnClickListener(new ProgressToastListener(taskItem2));
            holder.resumeView.setText(taskItem2.resumeCount);
            holder.resumeView.setOnClickListener(new ResumeCountToastListener(taskItem2));
            holder.hoursView.setText(taskItem2.hours);
            holder.hoursView.setOnClickListener(new CompletedToastListener(taskItem2));

            // Configure delete and rename actions
            holder.deleteView.setOnClickListener(new NotebookDeleteListener(this, taskItem2));
            holder.renameView.setOnClickListener(new NotebookRenameListener(this, taskItem2));}

        @Override
        public int getItemCount() { return items.size();}}
    @Override
    public void onResume() {
        // The lifecycle calls this after onCreateView too, so on first display the list is queried
        // a second time here and the adapter replaced.
        super.onResume();
        queryColumns = new ArrayList<String>();
        String[] cols = {"Tags","TaskName","NoteBookName","UNKNOWN"};for(String col : cols)queryColumns.add(col);
        notebooks = noteStore.query(context, queryColumns);
        adapter = new NotebookAdapter(notebooks);
        recyclerView.setAdapter(adapter);adapter.notifyDataSetChanged();
    }

}
