/*
 * Builds a home screen that reads rows from the MainsSubject table, then shows a two-column grid
 * of menu entries made from SavedItem title and action pairs. The loaded subject list only decides
 * whether the two Change entries appear. The DarkScreen preference picks between the Dark Mode and
 * Light Mode label. Each bound row gets a MenuClickListener, which reads this fragment's public
 * prefs, rootView, alertBuilder, progressDialog and isIdle fields through the adapter's fragment
 * reference. A receiver registered in onCreateView and removed in onDestroyView dismisses the
 * progress dialog that the listener shows.
 */
package app.home;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import config.AppConfig;
import model.MainsSubjectEntry;
import model.SavedItem;
import app.syllabus.SyllabusDatabase;
import app.syllabus.SyllabusDbHelper;

public class HomeFragment2 extends Fragment {
    /**
     * Read into a local of the same name by MenuClickListener's share branch.
     */
    public static final int DEFAULT_CODE = 0;

    static {
        // Below API 23 AppCompat's resource-based vector drawable support is switched on once,
        // when the class loads and before any view of this fragment is inflated.
        if (Build.VERSION.SDK_INT < 23) {
            int flag = AppConfig.flag;
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * Created once in the constructor and final, so the instance given to registerReceiver in
     * onCreateView is the same one that unregisterReceiver removes in onDestroyView.
     */
    public final BroadcastReceiver resetReceiver;
    /**
     * Its id, subject, status, paper, topic and detail fields are overwritten for each cursor row
     * as scratch space, and its subjectList collects the accepted rows.
     */
    public SyllabusDbHelper dbHelper;
    public ArrayList<MainsSubjectEntry> subjects = new ArrayList<>();
    public RecyclerView recyclerView;
    public ArrayList<SavedItem> menuItems = new ArrayList<>();
    public SharedPreferences prefs;
    public SharedPreferences activityPrefs;

    public View rootView;
    public ProgressDialog progressDialog;
    public AlertDialog.Builder alertBuilder;

    /**
     * Guards the micro-topic reset: MenuClickListener clears it when a reset starts, and while it
     * is false a further confirmation only shows a toast.
     */
    public boolean isIdle = true;

    public HomeFragment2() {
        resetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A matching broadcast ends the wait shown by the listener's progress dialog; the
                // null check covers a broadcast that arrives before any reset has created the
                // dialog.
                if (intent.getAction().equals("UpdateSettingSyllabus")) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.homehome, container, false);
        // Paired with the unregister call in onDestroyView, which uses the same rootView context.
        this.rootView.getContext().registerReceiver(resetReceiver, new IntentFilter("UpdateSettingSyllabus"));
        // ===================================== Ui Implemetation ===============================
        prefs = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        dbHelper = new SyllabusDbHelper(getActivity());
        // Both lists are emptied first so that recreating the view does not append a second copy
        // of the rows.
        subjects.clear();

        dbHelper.subjectList.clear();
        // Reads every row and column of MainsSubject; the loop relies on column order, reading
        // indexes 0 to 5 as id, subject, status, paper, topic and detail.
        Cursor cursor = new SyllabusDatabase(getActivity()).getWritableDatabase().query("MainsSubject", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            dbHelper.id = cursor.getString(0);
            dbHelper.subject = cursor.getString(1);
            dbHelper.status = cursor.getString(2);
            dbHelper.paper = cursor.getString(3);
            dbHelper.topic = cursor.getString(4);
            dbHelper.detail = cursor.getString(5);
            // A row is kept only when all six values are non-empty; for example, a row whose
            // detail is an empty string is dropped and adds nothing to subjectList.
            if (!dbHelper.id.isEmpty() && !dbHelper.subject.isEmpty() && !dbHelper.status.isEmpty()
                    && !dbHelper.paper.isEmpty() && !dbHelper.topic.isEmpty() && !dbHelper.detail.isEmpty()) {
                "Ignore".equals(dbHelper.status);
                dbHelper.subjectList.add(new MainsSubjectEntry(dbHelper.subject, dbHelper.id, dbHelper.status,
                        dbHelper.paper, dbHelper.topic, dbHelper.detail));
            }
        }
        // subjects now refers to the same list object as dbHelper.subjectList.
        subjects = dbHelper.subjectList;
        // MenuClickListener dispatches on each item's action string, and on the title where two
        // items share an action.
        menuItems = new ArrayList<>();

        menuItems.add(new SavedItem("Change Micro Syllabus Language", "ErrorInMicro"));
        menuItems.add(new SavedItem("Share With Friends", "Share"));
        menuItems.add(new SavedItem("User Profile", "UserProfile.UserManagement"));
        menuItems.add(new SavedItem("Order Details", "UserProfile.OrderDetails"));
        menuItems.add(new SavedItem("AdsFree", "AdsFree"));
        menuItems.add(new SavedItem("Rate Us", "RateUs"));


        menuItems.add(new SavedItem("Telegram", "Telegram"));
        menuItems.add(new SavedItem("Youtube", "Youtube"));

        // With no accepted subject rows the two Change entries are left out; both carry the Change
        // action and are told apart by title.
        if (subjects.size() > 0) {
            menuItems.add(new SavedItem("Change Literature", "Change"));
            menuItems.add(new SavedItem("Change Optional", "Change"));
        }
        // The label names the mode a tap would switch to: an unset or 0 DarkScreen gives Dark
        // Mode, and any other value gives Light Mode.
        if (prefs.getString("DarkScreen", "0").equals("0")) {
            menuItems.add(new SavedItem("Dark Mode", "DarkMode"));
        } else {
            menuItems.add(new SavedItem("Light Mode", "DarkMode"));
        }

        // Shares the Youtube action with the Youtube entry; the listener opens a different link
        // for it because its title differs.
        menuItems.add(new SavedItem("How to Use App", "Youtube"));
        menuItems.add(new SavedItem("Checking Update", "Update.PlayStoreUpdate"));

        recyclerView = rootView.findViewById(R.id.RecyclerViews);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        MenuAdapter adapters = new MenuAdapter(menuItems);
        recyclerView.setAdapter(adapters);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregister the BroadcastReceiver
        rootView.getContext().unregisterReceiver(resetReceiver);
    }

    /**
     * Renders each SavedItem as a single title view and attaches a click listener bound to that
     * item and to this adapter.
     */
    public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Outer fragment, reached by the menu click listener
        public final HomeFragment2 fragment = HomeFragment2.this;
        public ArrayList<SavedItem> items;

        public MenuAdapter(ArrayList<SavedItem> items) {
            this.items = items;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onlytitle, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuViewHolder viewHolder = (MenuViewHolder) holder;
            SavedItem item = items.get(position);
            viewHolder.titleView.setText(item.title);
            // A new listener is built on every bind, so a recycled view always carries the item
            // for its current position.
            viewHolder.titleView.setOnClickListener(new MenuClickListener(this, item));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public final class MenuViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public MenuViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.MyTitles);
            }
        }

    }

}
