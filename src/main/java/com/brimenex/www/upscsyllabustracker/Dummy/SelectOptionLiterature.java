/*
 * Runs a setup wizard whose current screen is held in step: 0 picks an optional subject, 1 a
 * literature language, 2 the micro-topic language (English or Hindi), 3 shows the choices for
 * confirmation, and 4 saves them to the "Syllabus" preferences and opens MasterLoginPage. onCreate
 * picks the starting step from values already saved in preferences or, when the syllabus database
 * file exists, from MainsSyllabus rows tagged "Subject"; it may skip the wizard and open the login
 * page at once. showStep redraws the screen for the current step. At steps 0 and 1, OptionAdapter
 * lists the choices, and each row's OptionClickListener writes the tapped value back into this
 * activity and rebinds the list. The Next and Previous buttons move step and call showStep again.
 */
package com.brimenex.www.upscsyllabustracker.Dummy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import model.AdRecord;

import app.ui.ToastUtils;

import db.DbHelper;

public class SelectOptionLiterature extends AppCompatActivity {

    /**
     * n backs the visible list and is refilled by showStep. O and L are filled only in onCreate,
     * where they are matched against database rows.
     */
    public ArrayList<String> n = new ArrayList<>(),O = new ArrayList<>(),L = new ArrayList<>();
    public TextView TitleView,EngLR,HinLR,Prev,Next,ConfirmOpt,ConfirmLit,ConfirmMicro;
    public LinearLayout MyLang,ConfirmDta;
    /**
     * Ranges from 0 to 4. Next refuses to go past 4 and Previous refuses to go below 0.
     */
    public int step = 0;
    public SharedPreferences prefs;
    public RecyclerView rv;
    public OptionAdapter adapter;
    public DbHelper DB;
    public ArrayList<AdRecord> Seven = new ArrayList<>();
    /**
     * Set by OptionClickListener to the tapped row so the list can scroll back to it after the
     * refresh.
     */
    public int SelectedPosition = 0;
    /**
     * "0" means nothing chosen yet. Next will not leave steps 0, 1 or 2 while the matching value
     * still equals "0".
     */
    public String MyOption = "0", MyLiterature = "0", MyMicro = "0";
    public ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dummy_select_option_literature);


        if(progressDialog!=null)
        {
            progressDialog.dismiss();
        }
        progressDialog= new ProgressDialog(SelectOptionLiterature.this);
        progressDialog.setTitle("Loading The Data Plz Wait");
        progressDialog.setMessage("Welcome to Smart Upsc");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // onCreate already runs on the main thread, so this posts the timer at once. The Handler
        // binds to the main looper, and the non-cancelable dialog closes after 6000 ms whether or
        // not loading has finished.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismiss the Dialog after 6 seconds
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if(progressDialog!=null) progressDialog.dismiss();
                    }
                }, 6000);

            }
        });
        // Preference keys used later: OptionalSubject, LiteratureSubject and MicroLanguage, with
        // "UNKNOWN" as the default meaning not yet saved.
        prefs =getSharedPreferences("Syllabus",MODE_PRIVATE);

        TitleView = findViewById(R.id.MainTitles);
        EngLR = findViewById(R.id.EnglishLr);
        HinLR = findViewById(R.id.HindiLr);
        Prev = findViewById(R.id.Previous);
        Next = findViewById(R.id.Nexts);
        MyLang = findViewById(R.id.MyLanguages);
        ConfirmDta = findViewById(R.id.ConfirmData);
        ConfirmOpt = findViewById(R.id.ConfirmOptional);
        ConfirmLit = findViewById(R.id.ConfirmLiterature);
        ConfirmMicro = findViewById(R.id.ConfirmMicro);

        DB = new DbHelper(getApplicationContext());
        rv = findViewById(R.id.Suryy);

        // MyMicro gets the label shown on the confirmation screen, while the preference receives a
        // different string. Choosing a language is saved right away, not at submit.
        EngLR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyMicro = "ENGLISH";
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("MicroLanguage","MicroSyllabusEnglish");
                editor.apply();

                EngLR.setBackground(getResources().getDrawable(R.drawable.bg_darkalicefulls));
                HinLR.setBackground(getResources().getDrawable(R.drawable.bg_unt_ant));
            }
        });

        // Mirrors the English handler and swaps which button is highlighted.
        HinLR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyMicro = "HINDI";

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("MicroLanguage","MicroSyllabusHindi");
                editor.apply();

                HinLR.setBackground(getResources().getDrawable(R.drawable.bg_darkalicefulls));
                EngLR.setBackground(getResources().getDrawable(R.drawable.bg_unt_ant));
            }
        });

        // At step 0 there is nothing to go back to, so only a toast appears.
        Prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (step > 0) {
                    step--;
                    showStep();
                } else {
                    Toast.makeText(SelectOptionLiterature.this, "No Data Available ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Steps 0 to 2 each advance only when their value is no longer "0". Step 3 always advances
        // to 4, which showStep treats as submit. For example, step 0 with MyOption "HISTORY"
        // becomes step 1 and the button keeps the label "Next".
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (step < 4) {
                    if (step == 0) {
                        if (MyOption.equals("0")) {

                            ToastUtils.show(SelectOptionLiterature.this, "Select Your Optional");
                        } else {
                            step++;
                        }
                    } else if (step == 1) {
                        if (MyLiterature.equals("0")) {

                            ToastUtils.show(SelectOptionLiterature.this, "Select Your Literature Subject");
                        } else {
                            step++;
                        }
                    } else
                        if (step==2)
                        {
                            if (MyMicro.equals("0")) {

                                ToastUtils.show(SelectOptionLiterature.this, "Select Micro Topics Language");
                            } else {
                                step++;
                            }

                        }else {
                        step++;
                    }
                    // The confirmation texts are filled before showStep runs, so step 3 shows the
                    // current values. After the tap at step 3, step is 4 and the label stays
                    // "Submit".
                    if (step >= 3) {
                        Next.setText("Submit");
                        ConfirmOpt.setText(MyOption);
                        ConfirmLit.setText(MyLiterature);
                        ConfirmMicro.setText(MyMicro);
                    } else {
                        Next.setText("Next");
                    }
                    showStep();
                } else {
                    Toast.makeText(SelectOptionLiterature.this, "No Data Available ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Without the syllabus database, resume from the saved choices
        if (!getApplicationContext().getDatabasePath("Syllabus.db").exists()) {

            // These two flags are written as "OK" on every start where the database file is
            // missing, before any saved choice is read.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("MyMDRtagMains", "OK");
            editor.putString("MyMDRtagPrelims", "OK");
            editor.apply();

            // Trace: all three keys saved leads to step 2, optional only leads to step 1, nothing
            // saved leads to step 0. Optional and literature saved without a micro language leaves
            // for the login page.
            if (!prefs.getString("OptionalSubject", "UNKNOWN").equals("UNKNOWN")) {
                if (!prefs.getString("LiteratureSubject", "UNKNOWN").equals("UNKNOWN")) {
                    if (!prefs.getString("MicroLanguage", "UNKNOWN").equals("UNKNOWN")) {
                        MyOption = prefs.getString("OptionalSubject", "0");
                        MyLiterature = prefs.getString("LiteratureSubject", "0");
                        MyMicro = prefs.getString("MicroLanguage", "0");
                        // This lands on the micro-language screen with every value already filled,
                        // so one Next tap reaches the confirmation screen.
                        step = 2;
                    } else
                    {
                        /*********************Otherwise Exit******************************/
                        Intent i = new Intent(getApplicationContext(), MasterLoginPage.class);
                        startActivity(i);
                        return;
                    }
                } else {
                    MyOption = prefs.getString("OptionalSubject", "0");
                    step = 1;
                }

            } else {
                step = 0;
            }

        } else {
            // Both subjects already chosen: nothing left to set up
            if (!prefs.getString("OptionalSubject", "UNKNOWN").equals("UNKNOWN")
                    && !prefs.getString("LiteratureSubject", "UNKNOWN").equals("UNKNOWN")) {
                // Nothing is left to choose, so the login page opens as after the last step.
                Intent i = new Intent(getApplicationContext(), MasterLoginPage.class);
                startActivity(i);
                return;
            }

            // records is cleared first so that an earlier fill on the same helper is not kept. The
            // col fields of DB are used as scratch space for each row.
            O = new ArrayList<>();
            DB.records.clear();
            SQLiteDatabase MainsDB = DB.getWritableDatabase();
            // Selects every column of the rows whose Tag equals "Subject". The reads below use
            // columns 0 to 6, so the table needs at least seven columns.
            Cursor cu = MainsDB.query("MainsSyllabus", null, "Tag =? ", new String[]{"Subject"}, null, null, null);
            try {
                while (cu.moveToNext()) {
                    DB.col0 = cu.getString(0);
                    DB.col1 = cu.getString(1);
                    DB.col2 = cu.getString(2);
                    DB.col3 = cu.getString(3);
                    DB.col4 = cu.getString(4);
                    DB.col5 = cu.getString(5);
                    DB.col6 = cu.getString(6);

                    // A row is kept only when none of its seven columns is empty. The kept values
                    // are trimmed.
                    if (!(DB.col0.isEmpty()||DB.col1.isEmpty()||DB.col2.isEmpty()||DB.col3.isEmpty()||DB.col4.isEmpty()||DB.col5.isEmpty()||DB.col6.isEmpty())){
                        DB.records.add(new AdRecord(DB.col0.trim(), DB.col1.trim(), DB.col2.trim(), DB.col3.trim(), DB.col4.trim(), DB.col5.trim(), DB.col6.trim()));
                    }
                }
            } finally {
                if (cu != null) {
                    cu.close();
                }
                MainsDB.close();
            }

            // Seven points to the same list as DB.records and is not a copy.
            Seven = DB.records;
            System.out.println("MySeven  :   "+Seven.size());
            for(AdRecord temp: Seven){
                System.out.println(temp.col0+"\t\t"+temp.col1+"\t\t"+temp.col2);
            }
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e )
            {e.printStackTrace(); }

            // These names must be spelled exactly as in showStep's lists so that a value matched
            // here is highlighted when the list is bound.
            O.clear();
            O.add("Agriculture");
            O.add("ANIMAL HUSBANDRY AND VETERINARY SCIENCE");
            O.add("ANTHROPOLOGY");
            O.add("BOTANY");
            O.add("CHEMISTRY");
            O.add("CIVIL ENGINEERING");
            O.add("COMMERCE AND ACCOUNTANCY");
            O.add("ECONOMICS");
            O.add("ELECTRICAL ENGINEERING");
            O.add("GEOGRAPHY");
            O.add("GEOLOGY");
            O.add("HISTORY");
            O.add("LAW");
            O.add("MANAGEMENT");
            O.add("MATHEMATICS");
            O.add("MECHANICAL ENGINEERING");
            O.add("MEDICAL SCIENCE");
            O.add("PHILOSOPHY");
            O.add("PHYSICS");
            O.add("POLITICAL SCIENCE AND INTERNATIONAL RELATIONS");
            O.add("PSYCHOLOGY");
            O.add("PUBLIC ADMINISTRATION");
            O.add("SOCIOLOGY");
            O.add("STATISTICS");
            O.add("ZOOLOGY");

            L.clear();
            L.add("ASSAMESE");
            L.add("BENGALI");
            L.add("BODO");
            L.add("DOGRI");
            L.add("ENGLISH");
            L.add("GUJARATI");
            L.add("HINDI");
            L.add("KANNADA");
            L.add("KASHMIRI");
            L.add("KONKANI");
            L.add("MAITHILI");
            L.add("MALAYALAM");
            L.add("MANIPURI");
            L.add("MARATHI");
            L.add("NEPALI");
            L.add("ORIYA");
            L.add("PUNJABI");
            L.add("SANSKRIT");
            L.add("SANTHALI");
            L.add("SINDHI");
            L.add("TAMIL");
            L.add("TELUGU");
            L.add("URDU");


            // Rows whose col2 does not contain "GS Paper" are searched for each optional and
            // literature name as a substring. Every match saves the name and sets the field, so a
            // later match in list order overwrites an earlier one. For example, col2 "HISTORY
            // Paper 1" sets OptionalSubject to HISTORY and leaves LiteratureSubject untouched.
            for(AdRecord temp: Seven){
                System.out.println("AAA Fetched  "+temp.col1);
                if(!(temp.col2.contains("GS Paper"))){
                    System.out.println(temp.col2+"\t Easy");
                    for(String option:O){
                        if(temp.col2.contains(option)){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("OptionalSubject", String.valueOf(option));
                            editor.apply();
                            MyOption=option;
                        }
                    }
                    try
                    {
                        Thread.sleep(10);
                    }
                    catch (InterruptedException e )
                    {e.printStackTrace(); }
                    for(String options:L){
                        if(temp.col2.contains(options)){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("LiteratureSubject", String.valueOf(options));
                            editor.apply();
                            MyLiterature = options;
                        }
                    }
                }
            }

            // apply() updates the in-memory preferences at once, so these reads see the matches
            // above. Both found opens the login page, the optional alone resumes at step 1, and
            // neither starts at step 0.
            if(!prefs.getString("OptionalSubject", "UNKNOWN").equals("UNKNOWN"))
            {
                if(!prefs.getString("LiteratureSubject", "UNKNOWN").equals("UNKNOWN"))
                {
                    Intent i = new Intent(getApplicationContext(), MasterLoginPage.class);
                    startActivity(i);
                    return;
                }
                else
                {
                    step = 1;
                }

            }
            else
            {
                step = 0;
            }

        }


        // Reached only when no branch above opened the login page and returned.
        showStep();

    }

    /**
     * Steps above 1 hide the list. Step 2 shows the language buttons, step 3 shows the
     * confirmation panel, and step 4 saves and leaves. Steps 0 and 1 refill n and attach a fresh
     * adapter.
     */
    public void showStep() {
        if (step > 1) {
            rv.setVisibility(View.GONE);

            if (step == 2) {
                MyLang.setVisibility(View.VISIBLE);
                ConfirmDta.setVisibility(View.GONE);
                TitleView.setText("Select Micro Topic \n Language");
            }
            if (step == 3) {
                MyLang.setVisibility(View.GONE);
                ConfirmDta.setVisibility(View.VISIBLE);
                TitleView.setText("Confirm Your Details");

                // Any value other than "ENGLISH", including a restored preference string,
                // highlights the Hindi button.
                if (MyMicro.equals("ENGLISH")) {

                    EngLR.setBackground(getResources().getDrawable(R.drawable.bg_darkalicefulls));
                    HinLR.setBackground(getResources().getDrawable(R.drawable.bg_unt_ant));
                } else {

                    HinLR.setBackground(getResources().getDrawable(R.drawable.bg_darkalicefulls));
                    EngLR.setBackground(getResources().getDrawable(R.drawable.bg_unt_ant));
                }


            } else if (step >= 4) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("OptionalSubject", MyOption);
                editor.putString("LiteratureSubject", MyLiterature);
                editor.apply();
                Intent i = new Intent(getApplicationContext(), MasterLoginPage.class);
                startActivity(i);
            }
        } else {
            // The language buttons are hidden, but the confirmation panel is not touched here.
            // Going back from step 3 to step 2 hides it through the step 2 branch above.
            MyLang.setVisibility(View.GONE);

            if (step == 0) {


                TitleView.setText("Select Your Optional");
                n.clear();
                n.add("Agriculture");
                n.add("ANIMAL HUSBANDRY AND VETERINARY SCIENCE");
                n.add("ANTHROPOLOGY");
                n.add("BOTANY");
                n.add("CHEMISTRY");
                n.add("CIVIL ENGINEERING");
                n.add("COMMERCE AND ACCOUNTANCY");
                n.add("ECONOMICS");
                n.add("ELECTRICAL ENGINEERING");
                n.add("GEOGRAPHY");
                n.add("GEOLOGY");
                n.add("HISTORY");
                n.add("LAW");
                n.add("MANAGEMENT");
                n.add("MATHEMATICS");
                n.add("MECHANICAL ENGINEERING");
                n.add("MEDICAL SCIENCE");
                n.add("PHILOSOPHY");
                n.add("PHYSICS");
                n.add("POLITICAL SCIENCE AND INTERNATIONAL RELATIONS");
                n.add("PSYCHOLOGY");
                n.add("PUBLIC ADMINISTRATION");
                n.add("SOCIOLOGY");
                n.add("STATISTICS");
                n.add("ZOOLOGY");


            } else if (step == 1) {

                TitleView.setText("Select Your Literature ");
                n.clear();
                n.add("ASSAMESE");
                n.add("BENGALI");
                n.add("BODO");
                n.add("DOGRI");
                n.add("ENGLISH");
                n.add("GUJARATI");
                n.add("HINDI");
                n.add("KANNADA");
                n.add("KASHMIRI");
                n.add("KONKANI");
                n.add("MAITHILI");
                n.add("MALAYALAM");
                n.add("MANIPURI");
                n.add("MARATHI");
                n.add("NEPALI");
                n.add("ORIYA");
                n.add("PUNJABI");
                n.add("SANSKRIT");
                n.add("SANTHALI");
                n.add("SINDHI");
                n.add("TAMIL");
                n.add("TELUGU");
                n.add("URDU");
            }

            rv.setVisibility(View.VISIBLE);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            // A new adapter is made on every call. Binding highlights the row that equals the
            // current choice, so a returning user sees the earlier selection.
            adapter = new OptionAdapter(n, getApplicationContext());
            rv.setAdapter(adapter);
        }
    }

    public final  class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder>{

        /**
         * This holds the same list object as the activity's n, so refilling n changes what this
         * adapter shows.
         */
        public ArrayList<String> options;
        public Context context;

        public OptionAdapter(ArrayList<String> options, Context context){
            this.options = options;
            this.context = context;
        }

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;

                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.titlecheck, parent, false);

            return new OptionViewHolder((itemView));
        }

        public final  class OptionViewHolder extends RecyclerView.ViewHolder{

            public TextView titleView;

            public OptionViewHolder(@NonNull View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.Titles);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            String option = options.get(position);

            // Reads the outer activity's step and choice at bind time. The row equal to the choice
            // gets bg_darkalicefulls and every other row gets bg_unt_ant, so notifyDataSetChanged
            // moves the highlight.
            if(step==0) {
                if(!MyOption.equals(option))
                {
                    holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.bg_unt_ant));
                }else
                {
                    holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.bg_darkalicefulls));
                }
            }else if(step==1){

                if(!MyLiterature.equals(option))
                {
                    holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.bg_unt_ant));
                }else
                {
                    holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.bg_darkalicefulls));
                }
            }
            // Each bind makes a new listener carrying this row's position and text, so a reused
            // view always reports the row it currently shows.
            holder.titleView.setText(option); holder.titleView.setOnClickListener(new OptionClickListener(this,position,option));
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it changes when showStep refills n.
            return options.size();
        }

        // Activity that owns this adapter
        public SelectOptionLiterature getOwner() {
            return SelectOptionLiterature.this;
        }
    }
}
