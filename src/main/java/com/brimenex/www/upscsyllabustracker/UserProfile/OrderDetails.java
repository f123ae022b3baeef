/*
 * Shows the signed-in user's past purchase orders as a single-column list built from a local
 * SQLite table. onCreate reads every row of the MyAdsFree table and keeps only rows whose five
 * columns are all filled. It parses each kept record's JSON data into nine values in a fixed order
 * and turns them into OrderItem objects, which the inner OrderAdapter binds to cards showing plan,
 * amount, outcome and reformatted start and end dates. The refresh menu action stores a flag in
 * shared preferences, sends an "OrderProfile" broadcast and shows a progress dialog that onPause
 * dismisses.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.brimenex.www.upscsyllabustracker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.OrderItem;
import model.OrderRecord;

import com.google.firebase.auth.FirebaseUser;

import org.json.JSONException;
import org.json.JSONObject;

import app.userzone.UserZoneDatabase;

/**
 * The whole list is built once in onCreate; records, items and count are filled there and then
 * read by the inner adapter, which also uses the two date formats and the date fields below.
 */
public class OrderDetails extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    /**
     * Records read from the database; count is set to their number and the adapter uses it to
     * index items.
     */
    public ArrayList<OrderRecord>records = new ArrayList<>();
    public FirebaseAuth auth = FirebaseAuth.getInstance();
    public ArrayList<OrderItem>items = new ArrayList<>();
    /**
     * values collects one record's nine fields in a fixed order: id, plan type, transaction id,
     * original amount, final amount, started, ended, mode of payment, status. After parsing,
     * currentValues is pointed at the same list.
     */
    public ArrayList<String>currentValues = new ArrayList<>();
    public ArrayList<String>values = new ArrayList<>();
    /**
     * Only letters are pattern symbols here, so the slashes and "+0530" are literal text: a stored
     * date must be year/month/day/hour/minute/second followed by "/+0530" exactly, or parse throws
     * ParseException.
     */
    public SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/+0530");
    /**
     * Produces a full weekday name, full month name, unpadded day and four-digit year.
     */
    public SimpleDateFormat displayFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy");
    public int count = 0;
    /**
     * Dates parsed by the adapter for the row currently being bound.
     */
    public Date startDate , endDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_toolbar);
        // Created here but shown only by the refresh action.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Checking your Data . Plz wait");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Order Details");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With no signed-in user the back action is triggered to leave the screen.
        FirebaseUser currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            currentUser.getEmail();
        }else {
            onBackPressed();
        }
        UserZoneDatabase database  = new UserZoneDatabase(this);
        // A query with all-null arguments returns every row and every column of the MyAdsFree
        // table.
        SQLiteDatabase db = database.getWritableDatabase();
        Cursor cursor = db.query("MyAdsFree",null,null,null,null,null,null,null);
        // entries, rowValues and rowComplete on the database helper serve as working storage for
        // this loop; entries is reset so each onCreate starts from an empty list.
        database.entries = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                database.rowValues = new ArrayList<>();
                // Columns 1 to 5 are read in order; column 0 is not used.
                database.rowValues.add(cursor.getString(1));
                database.rowValues.add(cursor.getString(2));
                database.rowValues.add(cursor.getString(3));
                database.rowValues.add(cursor.getString(4));
                database.rowValues.add(cursor.getString(5));
                // rows with an empty or blank column are skipped
                database.rowComplete = true;
                for (String value : database.rowValues) {
                    // Only an empty string or a single space counts as blank, so a value of two
                    // spaces still passes.
                    if (value.isEmpty() || value.equals(" ")) {
                        database.rowComplete = false;
                        break;
                    }
                }
                if (database.rowComplete) {
                    database.entries.add(new OrderRecord(
                            database.rowValues.get(0),
                            database.rowValues.get(1),
                            database.rowValues.get(2),
                            database.rowValues.get(3),
                            database.rowValues.get(4)
                    ));
                }
            }
        } finally {
            // The finally block closes both cursor and database even if reading a row throws.
            cursor.close();
            db.close();
        }
        records = database.entries;
        count = records.size()  ;
        items = new ArrayList<>();
        for (OrderRecord record : records){
                currentValues.clear();
                // Defaults for each field; a field keeps "Unknown" unless its key holds a
                // non-empty string.
                String id = "Unknown";
                String planType = "Unknown";
                String transactionID = "Unknown";
                String oAmount = "Unknown";
                String fAmount = "Unknown";
                String started = "Unknown";
                String ended = "Unknown";
                String modeOfPayment = "Unknown";
                String status = "Unknown";
                String p = record.data;
                values.clear();
                try {
                    // getString throws JSONException when a key is missing, which jumps to the
                    // catch and leaves values holding only the fields added before that key.
                    JSONObject object = new JSONObject(p);
                    // An empty value is stored as "Unknown" rather than skipped so every field
                    // stays at its fixed index in values.
                    if (!object.getString("id").isEmpty()){
                        id = object.getString("id");
                        values.add(id);
                    }else {
                        values.add("Unknown");
                    }
                    if (!object.getString("plantype").isEmpty()){
                        planType = object.getString("plantype");
                        values.add(planType);
                    }else {
                        values.add("Unknown");
                    }
                    if (!object.getString("transactionid").isEmpty()){
                        transactionID = object.getString("transactionid");
                        values.add(transactionID);
                    }else {
                        values.add("Unknown");
                    }
                    if (!object.getString("originalamount").isEmpty()){
                        oAmount = object.getString("originalamount");
                        values.add(oAmount);
                    }else {
                        values.add("Unknown");
                    }
                    if (!object.getString("finalamount").isEmpty()){
                        fAmount = object.getString("finalamount");
                        values.add(fAmount);
                    }else {
                        values.add("Unknown");
                    }
                    if (!object.getString("started").isEmpty()){
                        started = object.getString("started");
                        values.add(started);
                    }else {
                        values.add("Unknown");
                    }
                    if (!object.getString("ended").isEmpty()){
                        ended = object.getString("ended");
                        values.add(ended);
                    }else {
                        values.add("Unknown");
                    }
                    if (!object.getString("modeofpayment").isEmpty()){
                        modeOfPayment = object.getString("modeofpayment");
                        values.add(modeOfPayment);
                    }else {
                        values.add("Unknown");
                    }
                    if (!object.getString("status").isEmpty()){
                        status = object.getString("status");
                        values.add(status);
                    }else {
                        values.add("Unknown");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This makes currentValues the same list as values, not a copy, so the clear of
                // both at the top of the next pass empties it too; the item below is created
                // before that happens.
                currentValues = values;
                // With the fixed order above, positions 1, 2, 4, 5, 6, 7 and 8 are plan type,
                // transaction id, final amount, started, ended, mode of payment and status.
                if (currentValues.size() >0){
                    // id and original amount are not shown
                    items.add(new OrderItem(
                            currentValues.get(1),
                            currentValues.get(2),
                            currentValues.get(4),
                            currentValues.get(5),
                            currentValues.get(6),
                            currentValues.get(7),
                            currentValues.get(8)

                    ));
                }

        }
        recyclerView = findViewById(R.id.Recycler);
        getApplicationContext();
        // A span count of 1 lays the grid out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // The adapter keeps a reference to the items list built above.
        OrderAdapter adapter = new OrderAdapter(items);
        recyclerView.setAdapter(adapter);
   }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh, menu);
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The preference write and the broadcast are the whole refresh request here; the screen's
        // own list is not rebuilt, and the dialog stays up until onPause.
        if (item.getItemId() == R.id.refresh) {
            item.collapseActionView();
            SharedPreferences sharedPreferences = getSharedPreferences("AdsDataHere",MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("UserAdsData","Refresh");
            editor.apply();
            Intent intent = new Intent();
            intent.setAction("OrderProfile");
            intent.putExtra("TrackerStop","true");
            sendBroadcast(intent);
            progressDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from staying attached once the activity leaves the
        // foreground.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Binds each OrderItem to one card; rows are counted from its own list but indexed through the
     * activity's count.
     */
    public final class OrderAdapter extends RecyclerView.Adapter {

        public ArrayList<OrderItem>items;

            public OrderAdapter(ArrayList<OrderItem> items){
                this.items = items;
            }

            @NonNull
            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_order_info,parent,false);
                return  new OrderViewHolder(v);
            }

            /**
             * Holds the card's views looked up once per inflated row so binding does not repeat
             * findViewById.
             */
            public final class OrderViewHolder extends RecyclerView.ViewHolder{

                public TextView title;
                public TextView description;
                public TextView userDate;
                public TextView started;
                public TextView ended;
                public RelativeLayout rrs;
                public ImageView retry;

                public OrderViewHolder(@NonNull View view) {
                    super(view);
                    title = view.findViewById(R.id.Title);
                    description = view.findViewById(R.id.Description);
                    userDate = view.findViewById(R.id.User_Date);
                    rrs = view.findViewById(R.id.RRS);
                    retry = view.findViewById(R.id.Retry);
                    started = view.findViewById(R.id.Started);
                    ended = view.findViewById(R.id.Ended);
                }
            }

            @Override
            public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                OrderViewHolder holder1 = (OrderViewHolder)holder;
                // items are shown in reverse order
                final OrderItem item = items.get(count-(position+1));

                holder1.title.setText("Pass : "+item.planType);

                // Comparison is exact and case-sensitive; any other status, including "Unknown",
                // is shown as cancelled by the user.
                if (item.status.equals("Success")){
                    holder1.description.setText("Amount : "+item.finalAmount + " Rs was " + "Success");
                }else if (item.status.equals("Failed")){
                    holder1.description.setText("Amount : " + item.finalAmount + " Rs was "+"Failed");
                }else {
                    holder1.description.setText("Amount : " + item.finalAmount + " Rs was Cancelled By User");
                }

                // The user date line is hidden on every row.
                holder1.userDate.setVisibility(View.GONE);

                holder1.rrs.setOnClickListener(new NoOpClickListener());

                holder1.retry.setOnClickListener(new IgnoredClickListener());

                // Each date is parsed in its own try so a bad started value does not stop ended
                // from being parsed.
                try{
                    startDate =parseFormat.parse(item.started);
                }catch (ParseException p){
                    p.printStackTrace();
                }

                try{
                    endDate = parseFormat.parse(item.ended);
                }catch (ParseException pe){
                    pe.printStackTrace();
                }
                // Both dates are shown with displayFormat, dropping the time of day kept in the
                // stored value.
                holder1.started.setText(displayFormat.format(startDate));
                holder1.ended.setText(displayFormat.format(endDate));
            }

            @Override
            public final int getItemCount() {
                // The row count is the size of the list given to the constructor.
                return items.size();
            }
        }

}
