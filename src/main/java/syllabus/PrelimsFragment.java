/*
 * Reads the PrelimsSubject rows through SyllabusDatabase and binds them to a one-column
 * RecyclerView. Default rows are inserted only when the table is empty. The mean progress of all
 * rows, truncated to an int, drives two progress bars, two percentage labels and a banner that
 * switches between Completed and Pending at 100. onCreateView() and onResume() run the same query,
 * seed, bind and summary steps, and onResume() runs them only after the receiver has set updated.
 * onStart() registers the receiver and onDestroyView() unregisters it.
 */
package syllabus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Shows the eight Prelims subjects with their combined progress. Missing default rows are seeded
 * on first load, and after an update broadcast the same work is redone in onResume().
 */
public class PrelimsFragment extends Fragment {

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
    /**
     * Rows of PrelimsSubject as last read. Each query result replaces this list rather than being
     * appended to it.
     */
    public ArrayList<OrderItem> subjects = new ArrayList<>();
    public AdView adView;
    public View rootView;
    private SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    private ArrayList<String> indSubList = new ArrayList<>();
    private Date StandardDate = new Date(System.currentTimeMillis()-(3600000*168));
    private Pattern htmlTag = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
    private Date entryDate = new Date(System.currentTimeMillis()-(3600000*168));
    /**
     * In this class, subjectNames is the buffer for the key pair and the row values sent to the
     * database, while subjectList holds the eight default subject names.
     */
    public ArrayList<String> subjectNames = new ArrayList<>();
    private ArrayList<String> subjectRow = new ArrayList<>();
    /**
     * percent is total cast to int and then integer-divided by the row count, so it is truncated
     * twice toward zero.
     */
    public int percent = 0;
    public double total;
    public SyllabusDatabase database;
    public ArrayList<String> subjectList = new ArrayList<>();
    public boolean updated  = false;
    /**
     * Set in onStart() and cleared in onDestroyView() after unregistering, so a restart of the
     * same view does not register again and a destroyed view is not unregistered twice.
     */
    private boolean receiverRegistered = false;

    /**
     * Registered three times in onStart(), once per action filter.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Same trigger as in MainsFragment. Any of the three actions marks the data stale
            // until onResume() runs.
            if (action.equals("BC_OP_D_UPDATE")||action.equals("BC_OP_TT_UPDATE")||action.equals("BC_OP_MM_UPDATE")){
                Log.d("TAG", "Entering Prelims Syllabus..........");
                updated = true;
            }
        }
    };

    public PrelimsFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.deletedme, container, false);
        database = new SyllabusDatabase(rootView.getContext());

        rootView.getContext().getSharedPreferences("Syllabus", Context.MODE_PRIVATE);
        TextView updateText = rootView.findViewById(R.id.UpdateData);
        Context context = rootView.getContext();
        Log.d("TAG","System Enter Here..............");

        Bundle bundle = getArguments();
        // Without arguments, the status falls back to NotRegs. With arguments, it is whatever
        // string is stored under AdsStatus.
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

        subjects.clear();
        ArrayList<String> data = new ArrayList<>();
        subjects = database.querySubDescriptions(database,"PrelimsSubject",data);

        // Seeding happens only when the table is empty, so a table missing some of the eight
        // subjects is not topped up.
        if(subjects.size() == 0){
            subjectList = new ArrayList<>();

            subjectList.add("Arts and Culture");
            subjectList.add("Science and Technology");
            subjectList.add("Current Affairs");
            subjectList.add("ECONOMY");
            subjectList.add("Environment and Biodiversity");
            subjectList.add("History");
            subjectList.add("Geography");
            subjectList.add("Polity");

            for (String subName : subjectList){
                subjectNames = new ArrayList<>();
                subjectNames.clear();
                subjectNames.add("Subject");
                subjectNames.add(subName);

                // The key list is the literal Subject plus the name. A result of 0 is taken as no
                // stored row, and only then is the eight-value default row inserted.
                if (database.queryId(database,"PrelimsSubject",subjectNames)==0){
                    subjectNames = new ArrayList<>();
                    subjectNames.add("Admin");
                    subjectNames.add(subName);
                    subjectNames.add("0");
                    subjectNames.add("[{}]");
                    subjectNames.add("[{}]");
                    subjectNames.add("[{}]");
                    subjectNames.add(String.valueOf(0.0));
                    // Rows seeded here end with "Work". Rows seeded from onResume() end with "W".
                    subjectNames.add("Work");

                    database.insertRow(database,"PrelimsSubject",subjectNames);
                }


            }

            // Re-queried so the adapter and totals below see the rows just inserted.
            subjects.clear();
            ArrayList<String> data1 = new ArrayList<>();
            subjects = database.querySubDescriptions(database,"PrelimsSubject",data1);

        }

        // A single-column GridLayoutManager and a new SubjectAdapter are bound. The PrelimsSubject
        // table name and the ad status are passed on to the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(rootView.getContext(),1);
        recyclerView.setLayoutManager(layoutManager);
        SubjectAdapter subjectAdapter = new SubjectAdapter(subjects,"PrelimsSubject",adsStatus);
        recyclerView.setAdapter(subjectAdapter);

        // With no rows, the bars, labels and banner keep their layout defaults, and no division by
        // zero can happen.
        if(subjects.size()>0){
            total = 0;
            for (OrderItem value : subjects){
                total += Double.parseDouble (value.progress);
            }

            // The cast applies to total before the division. For example, seven rows at 100 and
            // one at 99.5 give 799.5, cast to 799, and 799 / 8 = 99, so the banner shows Pending.
            percent = (int) total /subjects.size();
            ProgressBar progressBar = rootView.findViewById(R.id.OptionalSubjectsProgress);
            progressBar.setProgress(percent);
            ProgressBar progressBar1 = rootView.findViewById(R.id.progress);
            progressBar1.setProgress(percent);

            TextView textView = rootView.findViewById(R.id.TxPrelimsProgress);
            String progressValue = percent+"%";
            textView.setText(progressValue);

            TextView textViewPer = rootView.findViewById(R.id.percentage);
            textViewPer.setText(progressValue);

            // Only when every row's progress adds up to at least 100 times the row count does this
            // reach 100. For example, eight rows at 100 give 800 / 8 = 100. The two layouts then
            // take colorPrimary and the Completed text, and any lower value takes colorAccent and
            // Pending.
            if(percent>=100){
                ((LinearLayout) rootView.findViewById(R.id.LLCompleted)).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rootView.findViewById(R.id.LLCompletedDub).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) rootView.findViewById(R.id.DubText)).setText(getResources().getString(R.string.Completed));
            }else{
                ((LinearLayout) rootView.findViewById(R.id.LLCompleted)).setBackgroundColor(getResources().getColor(R.color.colorAccent));
                rootView.findViewById(R.id.LLCompletedDub).setBackgroundColor(getResources().getColor(R.color.colorAccent));
                ((TextView) rootView.findViewById(R.id.DubText)).setText(getResources().getString(R.string.Pending));
            }
        }

        return rootView;

    }

    /**
     * Repeats the query, seed, bind and summary steps of onCreateView() when updated is set,
     * reusing the database and views created there. Before any broadcast it does nothing beyond
     * the superclass call.
     */
    @Override
    public final void onResume(){
        super.onResume();

        if(updated){

            subjects.clear();
            ArrayList<String> data = new ArrayList<>();
            subjects = database.querySubDescriptions(database,"PrelimsSubject",data);

            // As in onCreateView(), defaults are inserted only into an empty table.
            if(subjects.size() == 0){
                subjectList = new ArrayList<>();

                subjectList.add("Arts and Culture");
                subjectList.add("Science and Technology");
                subjectList.add("Current Affairs");
                subjectList.add("ECONOMY");
                subjectList.add("Environment and Biodiversity");
                subjectList.add("History");
                subjectList.add("Geography");
                subjectList.add("Polity");

                for (String subName : subjectList){
                    subjectNames = new ArrayList<>();
                    subjectNames.clear();
                    subjectNames.add("Subject");
                    subjectNames.add(subName);

                    if (database.queryId(database,"PrelimsSubject",subjectNames)==0){
                        subjectNames = new ArrayList<>();
                        subjectNames.add("Admin");
                        subjectNames.add(subName);
                        subjectNames.add("0");
                        subjectNames.add("[{}]");
                        subjectNames.add("[{}]");
                        subjectNames.add("[{}]");
                        subjectNames.add(String.valueOf(0.0));
                        subjectNames.add("W");

                        database.insertRow(database,"PrelimsSubject",subjectNames);
                    }


                }

                subjects.clear();
                ArrayList<String> data1 = new ArrayList<>();
                subjects = database.querySubDescriptions(database,"PrelimsSubject",data1);

            }

            // A new adapter is built over the re-read list, so progress changed elsewhere shows up
            // here.
            GridLayoutManager layoutManager = new GridLayoutManager(rootView.getContext(),1);
            recyclerView.setLayoutManager(layoutManager);
            SubjectAdapter subjectAdapter = new SubjectAdapter(subjects,"PrelimsSubject",adsStatus);
            recyclerView.setAdapter(subjectAdapter);

            if(subjects.size()>0){
                total = 0;
                for (OrderItem value : subjects){
                    total += Double.parseDouble (value.progress);
                }

                // Same truncating mean as in onCreateView(), so both paths show the same
                // percentage for the same rows.
                percent = (int) total /subjects.size();
                ProgressBar progressBar = rootView.findViewById(R.id.OptionalSubjectsProgress);
                progressBar.setProgress(percent);
                ProgressBar progressBar1 = rootView.findViewById(R.id.progress);
                progressBar1.setProgress(percent);

                TextView textView = rootView.findViewById(R.id.TxPrelimsProgress);
                String progressValue = percent+"%";
                textView.setText(progressValue);
                TextView textViewPer = rootView.findViewById(R.id.percentage);
                textViewPer.setText(progressValue);

                if(percent>=100){
                    ((LinearLayout) rootView.findViewById(R.id.LLCompleted)).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    rootView.findViewById(R.id.LLCompletedDub).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    ((TextView) rootView.findViewById(R.id.DubText)).setText(getResources().getString(R.string.Completed));
                }else{
                    ((LinearLayout) rootView.findViewById(R.id.LLCompleted)).setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    rootView.findViewById(R.id.LLCompletedDub).setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    ((TextView) rootView.findViewById(R.id.DubText)).setText(getResources().getString(R.string.Pending));
                }
            }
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
            // Called before super.onDestroyView(), while rootView still gives the context the
            // receiver was registered with.
            rootView.getContext().unregisterReceiver(updateReceiver);
            receiverRegistered = false;
        }
        super.onDestroyView();
    }

}
