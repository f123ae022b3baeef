/*
 * Shows a single-column list of cutoff rows chosen by the "Paper_Type" fragment argument.
 * onCreateView inflates the layout and finds the RecyclerView. It then fills cutoffs with seven
 * hard-coded CutoffEntry rows for Prelims, Mains or Interview and hands the list to a
 * CutoffAdapter. Each row pairs five value strings with the five span strings of the matching
 * array.
 */
package app.notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import app.cutoff.CutoffAdapter;
import app.cutoff.CutoffEntry;
import app.views.ViewFinder;

public class CutOffFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * If the paper type matches none of the three cases, this keeps its previous contents, which
     * is the initial empty list on first creation, so the adapter shows no rows.
     */
    public ArrayList<CutoffEntry> cutoffs=new ArrayList<>();

    /**
     * Each span array must hold at least five elements, because every row reads indices 0 to 4 of
     * the array for its paper type.
     */
    public String [] prelimsSpans={
            "200","200","200",
            "400","400"};

    public String []  mainsSpans= {"1750","1750","1750",
            "1750","1750"};

    public String [] interviewSpans={"2025","2025","2025",
            "2025","2025"};




    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recycle,container,false);
        // Looks up the list by ID inside the inflated root. A missing view fails fast with the
        // resource name in the message instead of causing a later null dereference.
        RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(root, R.id.Recycler);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.Recycler)));
        }
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException. It
        // is the view returned to the fragment.
        RelativeLayout layout = (RelativeLayout) root;


        // The arguments and the Paper_Type string must both be present. The comparisons below are
        // exact and case-sensitive.
        String paper_type = getArguments().getString("Paper_Type");


        //checking for paper
        if (paper_type.equals("Prelims")) {
            // A fresh list replaces the field, so rows from an earlier onCreateView call are not
            // added to twice.
            cutoffs = new ArrayList<>();
            // Each row's arguments are a label, then five value strings, then the five span
            // strings in index order.
            cutoffs.add(new CutoffEntry("GENERAL Cutoff", "105.34", "116", "107.34", "205", "241", prelimsSpans[0],prelimsSpans[1],prelimsSpans[2],prelimsSpans[3],prelimsSpans[4]));
            cutoffs.add(new CutoffEntry("OBC Cutoff", "102.66", "110.66", "106", "204", "222", prelimsSpans[0],prelimsSpans[1],prelimsSpans[2],prelimsSpans[3],prelimsSpans[4]));
            cutoffs.add(new CutoffEntry("SC Cutoff", "88.66", "99.34", "94", "182", "207", prelimsSpans[0],prelimsSpans[1],prelimsSpans[2],prelimsSpans[3],prelimsSpans[4]));
            cutoffs.add(new CutoffEntry("ST Cutoff", "88.66", "96", "91.34", "174", "201", prelimsSpans[0],prelimsSpans[1],prelimsSpans[2],prelimsSpans[3],prelimsSpans[4]));
            cutoffs.add(new CutoffEntry("PH-1 Cutoff", "85.34", "75.36", "90.66", "167", "199", prelimsSpans[0],prelimsSpans[1],prelimsSpans[2],prelimsSpans[3],prelimsSpans[4]));
            cutoffs.add(new CutoffEntry("PH-2 Cutoff", "61.34", "72.66", "76.66", "113", "184", prelimsSpans[0],prelimsSpans[1],prelimsSpans[2],prelimsSpans[3],prelimsSpans[4]));
            cutoffs.add(new CutoffEntry("PH-3 Cutoff", "40", "40", "40", "115", "163", prelimsSpans[0],prelimsSpans[1],prelimsSpans[2],prelimsSpans[3],prelimsSpans[4]));
        } else if (paper_type.equals("Mains")) {
            cutoffs = new ArrayList<>();
            // Same seven labels in the same order as the Prelims branch, paired with mainsSpans.
            cutoffs.add(new CutoffEntry("GENERAL Cutoff", "809", "787", "676", "678", "564", mainsSpans[0],mainsSpans[1],mainsSpans[2],mainsSpans[3],mainsSpans[4]));
            cutoffs.add(new CutoffEntry("OBC Cutoff", "770", "745", "630", "631", "534", mainsSpans[0],mainsSpans[1],mainsSpans[2],mainsSpans[3],mainsSpans[4]));
            cutoffs.add(new CutoffEntry("SC Cutoff", "756", "739", "622", "631", "518", mainsSpans[0],mainsSpans[1],mainsSpans[2],mainsSpans[3],mainsSpans[4]));
            cutoffs.add(new CutoffEntry("ST Cutoff", "749", "730", "617", "619", "510", mainsSpans[0],mainsSpans[1],mainsSpans[2],mainsSpans[3],mainsSpans[4]));
            cutoffs.add(new CutoffEntry("PH-1 Cutoff", "734", "713", "580", "609", "510", mainsSpans[0],mainsSpans[1],mainsSpans[2],mainsSpans[3],mainsSpans[4]));
            cutoffs.add(new CutoffEntry("PH-2 Cutoff", "745", "740", "627", "575", "502", mainsSpans[0],mainsSpans[1],mainsSpans[2],mainsSpans[3],mainsSpans[4]));
            cutoffs.add(new CutoffEntry("PH-3 Cutoff", "578", "545", "504", "449", "410", mainsSpans[0],mainsSpans[1],mainsSpans[2],mainsSpans[3],mainsSpans[4]));

        } else if (paper_type.equals("Interview")) {
            cutoffs = new ArrayList<>();
            // Same seven labels in the same order, paired with interviewSpans.
            cutoffs.add(new CutoffEntry("GENERAL Cutoff", "1006", "988", "877", "889", "775", interviewSpans[0],interviewSpans[1],interviewSpans[2],interviewSpans[3],interviewSpans[4]));
            cutoffs.add(new CutoffEntry("OBC Cutoff", "968", "951", "834", "844", "742", interviewSpans[0],interviewSpans[1],interviewSpans[2],interviewSpans[3],interviewSpans[4]));
            cutoffs.add(new CutoffEntry("SC Cutoff", "944", "937", "810", "830", "719", interviewSpans[0],interviewSpans[1],interviewSpans[2],interviewSpans[3],interviewSpans[4]));
            cutoffs.add(new CutoffEntry("ST Cutoff", "939", "920", "801", "811", "707", interviewSpans[0],interviewSpans[1],interviewSpans[2],interviewSpans[3],interviewSpans[4]));
            cutoffs.add(new CutoffEntry("PH-1 Cutoff", "923", "927", "802", "816", "725", interviewSpans[0],interviewSpans[1],interviewSpans[2],interviewSpans[3],interviewSpans[4]));
            cutoffs.add(new CutoffEntry("PH-2 Cutoff", "948", "951", "830", "778", "718", interviewSpans[0],interviewSpans[1],interviewSpans[2],interviewSpans[3],interviewSpans[4]));
            cutoffs.add(new CutoffEntry("PH-3 Cutoff", "830", "817", "697", "713", "613", interviewSpans[0],interviewSpans[1],interviewSpans[2],interviewSpans[3],interviewSpans[4]));

        }
        recyclerView = recycler;
        // Tells RecyclerView that its own size does not depend on adapter contents, so it can skip
        // re-measuring when items change.
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single vertical column. container must be non-null
        // because its context is used here.
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(),1));
        CutoffAdapter adapter = new CutoffAdapter(cutoffs);
        recyclerView.setAdapter(adapter);

        return layout;
    }
}
