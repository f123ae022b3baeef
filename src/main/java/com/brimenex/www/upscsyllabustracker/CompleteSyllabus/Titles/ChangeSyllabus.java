/*
 * Screen for switching the stored optional subject or literature language, chosen by the
 * "MyOperation" extra ("ChangeOptional" or "ChangeLiterature"). The choice lives in the "Syllabus"
 * shared preferences under OptionalSubject or LiteratureSubject, with "0" meaning none set. It
 * runs as a small step machine: step 0 shows the list, and Next moves to step 1, which shows old
 * and new values side by side. Next at step 1 writes the new value, broadcasts "SyllabusUpdate"
 * and goes back. Previous returns step 1 to 0, or cancels at step 0. TitleAdapter highlights the
 * row equal to the pending new value.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import data.InsertData;

import app.ui.ToastUtils;

public class ChangeSyllabus extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TitleAdapter adapter;
    public ArrayList<String> items = new ArrayList<>();

    public TextView nextButton;
    public TextView previousButton;
    public TextView mainTitle;

    public LinearLayout confirmLayout;
    public TextView previousOptionalView;
    public TextView newOptionalView;

    /**
     * Picks the key, list and messages. The Next handler treats every value other than
     * "ChangeLiterature" as the optional case.
     */
    public String operation = "N";
    /**
     * 0 means choosing from the list, 1 means confirming, 2 means saved.
     */
    public int step = 0;
    public int selectionCount = 0;

    /**
     * Pending choices start at "0" and are seeded from the stored value in onCreate, so Next is
     * refused until the user picks something different.
     */
    public String newOptional = "0";
    public String newLiterature = "0";
    public String previousOptional = "0";
    public String previousLiterature = "0";
    public SharedPreferences prefs;

    public ChangeSyllabus() {
        // Lists that are allocated but never kept
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_syllabus);

        prefs = this.getSharedPreferences("Syllabus", MODE_PRIVATE);


        // These views are kept as fields because the click handlers switch between the list and
        // the confirmation panel.
        this.previousButton = findViewById(R.id.Previous);
        this.nextButton = findViewById(R.id.Nexts);
        this.mainTitle = findViewById(R.id.MainTitles);
        TextView liEnglish = findViewById(R.id.EnglishLr);
        TextView liHindi = findViewById(R.id.HindiLr);
        LinearLayout nilLayout = findViewById(R.id.MyLanguages);

        this.confirmLayout = findViewById(R.id.ConfirmData);
        this.previousOptionalView = findViewById(R.id.PreviousOptional);
        this.newOptionalView = findViewById(R.id.NewOptional);

        Context context = this.getApplicationContext();
        InsertData insertData = new InsertData(context);

        this.recyclerView = findViewById(R.id.Suryy);
        this.recyclerView.setVisibility(View.VISIBLE);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip a
        // full layout pass on them.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 1));


        Intent myIntents = this.getIntent();
        if (myIntents != null) {
            // The field's "N" default survives only when there is no intent.
            this.operation = myIntents.getStringExtra("MyOperation");
        }

        if (this.operation.equals("ChangeOptional")) {
            this.mainTitle.setText("Select New Optional");

            this.prefs =
                    this.getSharedPreferences("Syllabus",
                            MODE_PRIVATE);
            // The stored optional, or "0" if none was ever saved.
            this.previousOptional =
                    this.prefs.getString("OptionalSubject", "0");

            // items is cleared here but replaced by a new list in the literature branch; either
            // way it holds one full list before the adapter is built.
            this.items.clear();

            this.items.add("Agriculture");
            this.items.add("ANIMAL HUSBANDRY AND VETERINARY SCIENCE");
            this.items.add("ANTHROPOLOGY");
            this.items.add("BOTANY");
            this.items.add("CHEMISTRY");
            this.items.add("CIVIL ENGINEERING");
            this.items.add("COMMERCE AND ACCOUNTANCY");
            this.items.add("ECONOMICS");
            this.items.add("ELECTRICAL ENGINEERING");
            this.items.add("GEOGRAPHY");
            this.items.add("GEOLOGY");
            this.items.add("HISTORY");
            this.items.add("LAW");
            this.items.add("MANAGEMENT");
            this.items.add("MATHEMATICS");
            this.items.add("MECHANICAL ENGINEERING");
            this.items.add("MEDICAL SCIENCE");
            this.items.add("PHILOSOPHY");
            this.items.add("PHYSICS");
            this.items.add("POLITICAL SCIENCE AND INTERNATIONAL RELATIONS");
            this.items.add("PSYCHOLOGY");
            this.items.add("PUBLIC ADMINISTRATION");
            this.items.add("SOCIOLOGY");
            this.items.add("STATISTICS");
            this.items.add("ZOOLOGY");


            this.step = 0;
            // Seeding newOptional with the stored value highlights the current choice. An
            // untouched Next then shows the "Plz Select Your New Optional" toast, because previous
            // equals new. With nothing stored both values are "0", which gives the same toast.
            if (!this.previousOptional.equals("0"))
                this.newOptional = this.previousOptional;

            this.recyclerView.setVisibility(View.VISIBLE);
            // The adapter holds this items list itself, so the list must be filled before this
            // line.
            this.adapter = new TitleAdapter(this.items, this.getApplicationContext());
            this.recyclerView.setAdapter(this.adapter);


        } else if (this.operation.equals("ChangeLiterature")) {
            this.mainTitle.setText("Select New Literature");

            this.prefs =
                    this.getSharedPreferences("Syllabus",
                            MODE_PRIVATE);
            this.previousLiterature = this.prefs.getString("LiteratureSubject", "0");

            this.items = new ArrayList<>();

            this.items.add("ASSAMESE");
            this.items.add("BENGALI");
            this.items.add("BODO");
            this.items.add("DOGRI");
            this.items.add("ENGLISH");
            this.items.add("GUJARATI");
            this.items.add("HINDI");
            this.items.add("KANNADA");
            this.items.add("KASHMIRI");
            this.items.add("KONKANI");
            this.items.add("MAITHILI");
            this.items.add("MALAYALAM");
            this.items.add("MANIPURI");
            this.items.add("MARATHI");
            this.items.add("NEPALI");
            this.items.add("ORIYA");
            this.items.add("PUNJABI");
            this.items.add("SANSKRIT");
            this.items.add("SANTHALI");
            this.items.add("SINDHI");
            this.items.add("TAMIL");
            this.items.add("TELUGU");
            this.items.add("URDU");

            this.step = 0;
            // Same seeding as the optional branch, against LiteratureSubject.
            if (!this.previousLiterature.equals("0")) {
                this.newLiterature = this.previousLiterature;
            }


            this.recyclerView.setVisibility(View.VISIBLE);
            this.adapter = new TitleAdapter(this.items, this.getApplicationContext());
            this.recyclerView.setAdapter(this.adapter);

        } else {
            // Unknown operations get no adapter, so no list rows are shown.
            this.items.clear();
        }


        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are re-read on every click, so the comparison uses the value saved
                // now rather than the one loaded in onCreate.
                ChangeSyllabus.this.prefs = ChangeSyllabus.this.getSharedPreferences("Syllabus", MODE_PRIVATE);
                ChangeSyllabus.this.previousOptional = ChangeSyllabus.this.prefs.getString("OptionalSubject", "0");
                ChangeSyllabus.this.previousLiterature = ChangeSyllabus.this.prefs.getString("LiteratureSubject", "0");
                if (ChangeSyllabus.this.operation.equals("ChangeLiterature")) {
                    // Order of checks: an unchanged choice shows a toast, a "0" choice returns
                    // silently, and only then does step decide between showing the confirmation
                    // and saving.
                    if (ChangeSyllabus.this.previousLiterature.equals(ChangeSyllabus.this.newLiterature)) {
                        ToastUtils.show(ChangeSyllabus.this, "Plz Select Your New Literature");
                        return;
                    } else if (ChangeSyllabus.this.newLiterature.equals("0")) {
                        return;
                    } else if (ChangeSyllabus.this.previousLiterature.equals(ChangeSyllabus.this.newLiterature)) {
                        return;
                    } else if (ChangeSyllabus.this.step == 0) {
                        // Example: stored HINDI, user picks TAMIL. The first click sets step 1,
                        // hides the list, shows HINDI as old and TAMIL as new, and relabels the
                        // buttons Submit and Previous.
                        ChangeSyllabus.this.step = 1;
                        ChangeSyllabus.this.recyclerView.setVisibility(View.GONE);

                        ChangeSyllabus.this.confirmLayout.setVisibility(View.VISIBLE);
                        ChangeSyllabus.this.nextButton.setText("Submit");
                        ChangeSyllabus.this.previousButton.setText("Previous");
                        // The literature flow reuses the optional views for its confirmation
                        // panel.
                        ChangeSyllabus.this.newOptionalView.setText(ChangeSyllabus.this.newLiterature);

                        if (!ChangeSyllabus.this.previousLiterature.equals("0")) {
                            ChangeSyllabus.this.previousOptionalView.setText(ChangeSyllabus.this.previousLiterature);
                        } else {
                            // Shown as the old value when nothing was stored before.
                            ChangeSyllabus.this.previousOptionalView.setText("--------------------");
                        }


                    } else if (ChangeSyllabus.this.step == 1) {
                        // Marks the flow as done before writing. apply commits to memory at once
                        // and to disk in the background.
                        ChangeSyllabus.this.step = 2;
                        String message = "Your New Literature....... : " + ChangeSyllabus.this.newLiterature;
                        ToastUtils.show(ChangeSyllabus.this, message);
                        // This key is the one re-read at the top of each click and in onCreate, so
                        // old and new are always compared against the same preference.
                        SharedPreferences.Editor editor = ChangeSyllabus.this.prefs.edit();
                        editor.putString("LiteratureSubject", ChangeSyllabus.this.newLiterature);
                        editor.apply();

                        Intent MyBroadCast = new Intent();
                        // The syllabus update receiver gets the operation name; the other extras
                        // are fixed placeholders.
                        MyBroadCast.setAction("SyllabusUpdate");
                        MyBroadCast.putExtra("Check", "Update");
                        MyBroadCast.putExtra("Subject", "SubjectName");
                        MyBroadCast.putExtra("_id", "0");
                        MyBroadCast.putExtra("TableName", "Mains");
                        MyBroadCast.putExtra("MyOperation", "ChangeLiterature");
                        MyBroadCast.putExtra("MyUpdatedUid", "0");
                        MyBroadCast.putExtra("MyUpdated", "0");
                        // The broadcast goes out after apply, so a receiver in this process that
                        // reads the same preferences sees the new value.
                        ChangeSyllabus.this.sendBroadcast(MyBroadCast);
                        // Calls the superclass back handling directly, so an onBackPressed
                        // override in this class would not run.
                        ChangeSyllabus.super.onBackPressed();
                        return;
                    } else {
                        return;
                    }
                } else if (ChangeSyllabus.this.previousOptional.equals(ChangeSyllabus.this.newOptional)) {
                    ToastUtils.show(ChangeSyllabus.this, "Plz Select Your New Optional");
                    return;
                } else if (ChangeSyllabus.this.newOptional.equals("0")) {
                    return;
                } else if (ChangeSyllabus.this.previousOptional.equals(ChangeSyllabus.this.newOptional)) {
                    return;
                } else if (ChangeSyllabus.this.step == 0) {
                    ChangeSyllabus.this.step = 1;
                    ChangeSyllabus.this.recyclerView.setVisibility(View.GONE);

                    ChangeSyllabus.this.confirmLayout.setVisibility(View.VISIBLE);
                    ChangeSyllabus.this.nextButton.setText("Submit");
                    ChangeSyllabus.this.previousButton.setText("Previous");
                    ChangeSyllabus.this.newOptionalView.setText(ChangeSyllabus.this.newOptional);

                    if (!ChangeSyllabus.this.previousOptional.equals("0")) {
                        ChangeSyllabus.this.previousOptionalView.setText(ChangeSyllabus.this.previousOptional);
                    } else {
                        ChangeSyllabus.this.previousOptionalView.setText("--------------------");
                    }


                } else if (ChangeSyllabus.this.step == 1) {
                    ChangeSyllabus.this.step = 2;
                    String message = "Your New Optional....... : " + ChangeSyllabus.this.newOptional;
                    ToastUtils.show(ChangeSyllabus.this, message);
                    SharedPreferences.Editor editor = ChangeSyllabus.this.prefs.edit();
                    editor.putString("OptionalSubject", ChangeSyllabus.this.newOptional);
                    editor.apply();

                    Intent MyBroadCast = new Intent();
                    // Unlike the literature broadcast, this one carries no MyUpdatedUid or
                    // MyUpdated extras and sends "UNKNOWN" as Subject.
                    MyBroadCast.setAction("SyllabusUpdate");
                    MyBroadCast.putExtra("Check", "Update");
                    MyBroadCast.putExtra("MyOperation", "ChangeOptional");
                    MyBroadCast.putExtra("TableName", "Mains");
                    MyBroadCast.putExtra("Subject", "UNKNOWN");
                    MyBroadCast.putExtra("_id", "0");
                    ChangeSyllabus.this.sendBroadcast(MyBroadCast);
                    ChangeSyllabus.super.onBackPressed();
                    return;
                } else {
                    return;
                }


            }
        });


        this.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At step 0 Previous cancels the screen, at step 1 it restores the list and the
                // button labels, and at step 2 it does nothing.
                if (ChangeSyllabus.this.step == 0) {
                    ToastUtils.show(ChangeSyllabus.this, "User Cancel Task");
                    ChangeSyllabus.super.onBackPressed();
                } else if (ChangeSyllabus.this.step == 1) {
                    ChangeSyllabus.this.nextButton.setText("Next");
                    ChangeSyllabus.this.previousButton.setText("Cancel");
                    ChangeSyllabus.this.recyclerView.setVisibility(View.VISIBLE);
                    ChangeSyllabus.this.confirmLayout.setVisibility(View.GONE);
                    // The pending choice is kept, so the list still highlights it when shown
                    // again.
                    ChangeSyllabus.this.step = 0;

                }
            }
        });


    }


    /**
     * Lists the names, and gives each row a background that shows whether it equals the pending
     * choice for the current operation.
     */
    public final class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {

        /**
         * Reference to the enclosing activity, for code that holds only the adapter.
         */
        public final ChangeSyllabus changeSyllabus = ChangeSyllabus.this;
        public ArrayList<String> items;
        /**
         * The application context passed from onCreate, used only to load row drawables.
         */
        public Context context;

        public TitleAdapter(ArrayList<String> Items, Context context) {
            this.items = Items;
            this.context = context;
        }

        @SuppressLint("ClickableViewAccessibility")
        @NonNull
        @Override
        public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypeId) {
            // Rows come from the titlecheck layout, inflated against the parent but not attached,
            // as RecyclerView requires.
            @SuppressLint("InflateParams") View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.titlecheck, parent, false);
            return new TitleViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final TitleViewHolder vHolder, final int position) {
            final int myPosition = position;
            final String currentList = this.items.get(position);
            // Matching is exact string equality, so a stored value must use the list spelling,
            // such as "HINDI", to be highlighted.
            if (ChangeSyllabus.this.operation.equals("ChangeLiterature")) {
                if (ChangeSyllabus.this.newLiterature.equals(currentList)) {
                    vHolder.titleView.setBackground(this.context.getResources().getDrawable(R.drawable.bk_darkalicefulls));
                } else {
                    vHolder.titleView.setBackground(this.context.getResources().getDrawable(R.drawable.bg));
                }
            } else if (ChangeSyllabus.this.newOptional.equals(currentList)) {
                vHolder.titleView.setBackground(this.context.getResources().getDrawable(R.drawable.bk_darkalicefulls));
            } else {
                vHolder.titleView.setBackground(this.context.getResources().getDrawable(R.drawable.bg));
            }
            vHolder.titleView.setText(currentList);
            // Each bind makes a new listener carrying the adapter, position and label, so a
            // recycled holder never keeps an earlier row's label.
            vHolder.titleView.setOnClickListener(new ChangeSyllabusClickListener(this, myPosition, currentList));


        }


        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @SuppressWarnings({"WeakerAccess", "unused"})
        public final class TitleViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            @SuppressLint("ClickableViewAccessibility")
            public TitleViewHolder(View view) {
                super(view);
                this.titleView = view.findViewById(R.id.Titles);
            }
        }
    }
}
