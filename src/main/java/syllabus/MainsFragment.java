/*
 * Shows the Mains papers in a one-column list with two progress bars: one for the four GS papers
 * and one for every other paper. onCreateView() inflates the layout, opens SyllabusDatabase, reads
 * the Syllabus preferences, sets up the banner ad and calls loadSubjects(). loadSubjects() seeds
 * any missing MainsSubject rows, rebuilds the adapter and recomputes both percentages. The
 * broadcast receiver only sets a flag, and onResume() calls loadSubjects() again once that flag is
 * set.
 */
package syllabus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.syllabus.SyllabusDatabase;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.AdView;
import com.brimenex.www.upscsyllabustracker.R;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import model.OrderItem;

import adapter.SubjectAdapter;

public class MainsFragment extends Fragment {

    static {
        // Runs once, when the class is first loaded. On API levels below 23 it turns on
        // AppCompat's loading of vector drawables from resources.
        if (Build.VERSION.SDK_INT < 23) {
            // Reading the default night mode forces the delegate's class initialisation before the flag is set
            int value = AppCompatDelegate.getDefaultNightMode();
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    public RecyclerView recyclerView;
    public String adsStatus = "UNKNOWN";

    public AdView adView;
    public View rootView;
    private SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    private ArrayList<String> indSubList = new ArrayList<>();
    private Date StandardDate = new Date(System.currentTimeMillis()-(3600000*168));
    private Pattern htmlTag = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
    private Date entryDate = new Date(System.currentTimeMillis()-(3600000*168));
    public SharedPreferences prefs;
    public ArrayList<OrderItem> subjects = new ArrayList<>();
    public SyllabusDatabase database;
    /**
     * The totals sum the progress of the loaded rows, and the percents are those sums divided by
     * four and truncated. All four are recalculated only when at least one row is loaded.
     */
    public int mainsPercent = 0;
    public double mainsTotal = 0;
    public double optionalTotal = 0;
    public int optionalPercent = 0;
    public TextView mainsProgressText;
    public TextView optionalProgressText;
    public ArrayList<String> subjectNames = new ArrayList<>();
    public ArrayList<String> subjectRow = new ArrayList<>();
    public String optionalSubject ="N";
    public String literatureSubject = "N";
    /**
     * Set by the receiver and checked in onResume(). Nothing shown here resets it to false, so once set,
     * every later call to onResume() reloads.
     */
    public boolean updated = false;

    /**
     * Set in onStart() and cleared in onDestroyView() after unregistering, so a restart of the
     * same view does not register again and a destroyed view is not unregistered twice.
     */
    private boolean receiverRegistered = false;

    /**
     * Any of the three update actions only marks the list as stale. The reload itself happens
     * later, in onResume().
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("BC_OP_D_UPDATE")||action.equals("BC_OP_TT_UPDATE")||action.equals("BC_OP_MM_UPDATE")){
                Log.d("TAG","Entering Prelims Syllabus..........");
                updated = true;
            }
        }
    };

    public MainsFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.deletedmemains, container, false);
        // The database and prefs come from the inflated view's context and must exist before
        // loadSubjects() runs at the end of this method, together with recyclerView.
        database = new SyllabusDatabase(rootView.getContext());
        prefs = rootView.getContext().getSharedPreferences("Syllabus", Context.MODE_PRIVATE);
        TextView updateText = rootView.findViewById(R.id.UpdateData);
        Context context = rootView.getContext();

        Bundle bundle = getArguments();
        adsStatus = (bundle!=null)?bundle.getString("AdsStatus"):"NotRegs";

        adView = rootView.findViewById(R.id.adView);

        // Any status other than the AdsFree resource string requests a banner. The ads-free case
        // hides the view with GONE, so it takes no layout space.
        if(!adsStatus.equals(getResources().getString(R.string.AdsFree))){
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public final void onAdClosed() {}
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On a failed load, a fresh AdRequest.Builder and the same view are handed to
                    // AppUtils.loadAd. The other callbacks do nothing.
                    AppUtils.loadAd(new AdRequest.Builder(),adView);
                }
                @Override
                public final void onAdLoaded() {}
                @Override
                public final void onAdOpened() {}
                @Override
                public final void onAdClicked() {}
            });
        }else {
            adView.setVisibility(View.GONE);
        }

        recyclerView = rootView.findViewById(R.id.recyclerView);

        loadSubjects();

        return rootView;

    }

    @Override
    public final void onResume(){
        super.onResume();
        // onResume() also runs right after the first creation, but updated stays false until a
        // broadcast arrives, so startup loads only once.
        if(updated){
            loadSubjects();

        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The same receiver object is registered once per action, each with a one-action filter,
        // and onReceive() tells them apart by the intent action.
        if (!receiverRegistered) {
            rootView.getContext().registerReceiver(updateReceiver, new IntentFilter("BC_OP_MM_UPDATE"));
            rootView.getContext().registerReceiver(updateReceiver, new IntentFilter("BC_OP_D_UPDATE"));
            rootView.getContext().registerReceiver(updateReceiver, new IntentFilter("BC_OP_TT_UPDATE"));
            receiverRegistered = true;
        }
    }

    @Override
    public void onDestroyView() {
        if (receiverRegistered) {
            rootView.getContext().unregisterReceiver(updateReceiver);
            receiverRegistered = false;
        }
        super.onDestroyView();
    }

    /**
     * Runs up to three steps in order: seed when five or fewer rows exist, top up when eight or
     * fewer exist, then bind the list and recompute progress. Both seeding steps build the
     * expected names from defaults and prefs, insert only names whose queryId result is 0, and
     * re-query so that subjects includes the new rows. For example, with an empty table and one
     * optional subject chosen, six names are expected and six rows inserted.
     */
    public final void loadSubjects(){
        subjects.clear();
        ArrayList<String> data = new ArrayList<>();
        subjects = database.querySubDescriptions(database,"MainsSubject",data);

        // The second test covers the first, so this block runs for any count from zero to five,
        // including a table that holds only the four GS rows.
        if(subjects.size() == 0||subjects.size()<=5){
            subjectNames = new ArrayList<>();

            subjectNames.add("GS Paper I");
            subjectNames.add("GS Paper II");
            subjectNames.add("GS Paper III");
            subjectNames.add("GS Paper IV");

            // Read fresh on every load, so a changed OptionalSubject preference shows up the next
            // time this runs.
            optionalSubject = prefs.getString("OptionalSubject","N").trim();
            if(!optionalSubject.equals("N")){
                subjectNames.add(optionalSubject+" - I");
                subjectNames.add(optionalSubject+" - II");
            }

            literatureSubject = prefs.getString("LiteratureSubject","N").trim();
            if(!literatureSubject.equals("N")){
                subjectNames.add(literatureSubject+" - I");
                subjectNames.add(literatureSubject+" - II");
            }

            for (String subName : subjectNames){
                subjectRow = new ArrayList<>();
                subjectRow.clear();
                subjectRow.add("Subject");
                subjectRow.add(subName);

                // The key list is the literal Subject plus the name. A result of 0 is taken as no
                // stored row, and only then is the eight-value default row inserted.
                if (database.queryId(database,"MainsSubject",subjectRow)==0){
                    subjectRow = new ArrayList<>();
                    subjectRow.add("Admin");
                    subjectRow.add(subName);
                    subjectRow.add("0");
                    subjectRow.add("[{}]");
                    subjectRow.add("[{}]");
                    subjectRow.add("[{}]");
                    subjectRow.add(String.valueOf(0.0));
                    subjectRow.add("Work");

                    database.insertRow(database,"MainsSubject",subjectRow);
                }


            }

            subjects.clear();
            ArrayList<String> data1 = new ArrayList<>();
            subjects = database.querySubDescriptions(database,"MainsSubject",data1);

        }

        // Also runs straight after the block above, since at most eight names are ever seeded
        // there. With more than eight stored rows, nothing is topped up.
        if(subjects.size()<=8){

            subjectNames = new ArrayList<>();

            subjectNames.add("GS Paper I");
            subjectNames.add("GS Paper II");
            subjectNames.add("GS Paper III");
            subjectNames.add("GS Paper IV");

            optionalSubject = prefs.getString("OptionalSubject","N").trim();
            if(!optionalSubject.equals("N")){
                subjectNames.add(optionalSubject+" - I");
                subjectNames.add(optionalSubject+" - II");
            }

            literatureSubject = prefs.getString("LiteratureSubject","N").trim();
            if(!literatureSubject.equals("N")){
                subjectNames.add(literatureSubject+" - I");
                subjectNames.add(literatureSubject+" - II");
            }

            ArrayList<String> addNames = new ArrayList<>();
            // A name is added once for every stored row whose name differs from it. With six rows,
            // a name matching one of them is added five times and a new name six times. The
            // queryId check below decides what is actually inserted.
            for(String eachName : subjectNames){
                for (OrderItem eachItem: subjects){
                    if(!eachItem.name.equals(eachName)){
                        addNames.add(eachName);
                    }
                }

            }


            // Only names without a stored row are inserted
            for (String subName : addNames){
                subjectRow = new ArrayList<>();
                subjectRow.clear();
                subjectRow.add("Subject");
                subjectRow.add(subName);

                if (database.queryId(database,"MainsSubject",subjectRow)==0){
                    subjectRow = new ArrayList<>();
                    subjectRow.add("Admin");
                    subjectRow.add(subName);
                    subjectRow.add("0");
                    subjectRow.add("[{}]");
                    subjectRow.add("[{}]");
                    subjectRow.add("[{}]");
                    subjectRow.add(String.valueOf(0.0));
                    subjectRow.add("Work");

                    database.insertRow(database,"MainsSubject",subjectRow);
                }


            }

            subjects.clear();
            ArrayList<String> data1 = new ArrayList<>();
            subjects = database.querySubDescriptions(database,"MainsSubject",data1);


        }

        // A fresh single-column GridLayoutManager and SubjectAdapter replace the previous ones on
        // every load, which is how a reload becomes visible.
        GridLayoutManager layoutManager = new GridLayoutManager(rootView.getContext(),1);
        recyclerView.setLayoutManager(layoutManager);
        SubjectAdapter subjectAdapter = new SubjectAdapter(subjects,"MainsSubject",adsStatus);
        recyclerView.setAdapter(subjectAdapter);

        // With no rows, the bars and labels keep whatever they showed before.
        if (subjects.size()>0) {
            ProgressBar psbMains = rootView.findViewById(R.id.PsMainsProgress);
            ProgressBar psbOpt = rootView.findViewById(R.id.PsOptionalProgress);

            mainsTotal = 0;
            optionalTotal = 0;
            for (OrderItem each : subjects) {
                // Any name containing GS counts toward the Mains bar. Every other row, including
                // the optional and literature papers, counts toward the second bar. A progress
                // string that is not a number makes parseDouble throw NumberFormatException.
                if (each.name.contains("GS")) {
                    mainsTotal += Double.parseDouble(each.progress);
                } else {
                    optionalTotal += Double.parseDouble(each.progress);
                }
            }

            // Both sums are divided by four whatever the row count. For example, GS progress of
            // 50, 30, 20 and 0 gives 100 / 4 = 25. Optional papers at 60 and 40 plus literature
            // papers at 0 and 0 also give 100 / 4 = 25.
            mainsPercent = (int) (mainsTotal / 4);
            optionalPercent = (int) (optionalTotal / 4);

            psbMains.setProgress(mainsPercent);
            psbOpt.setProgress(optionalPercent);

            mainsProgressText = rootView.findViewById(R.id.TxMainsProgress);
            optionalProgressText = rootView.findViewById(R.id.TxOptionalProgress);

            String TotalMains = mainsPercent + "%";
            String TotalOpt = optionalPercent + "%";

            mainsProgressText.setText(TotalMains);
            optionalProgressText.setText(TotalOpt);


        }

    }

}
