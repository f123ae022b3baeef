/*
 * Second screen of the book section: reads the "Subject" extra set by BooksStart and shows a
 * one-column list of labels. Code "0" gives a single "Prelims & Mains Books" row, "1" gives
 * thirteen optional-subject rows, and any other value gives a single "Empty" row. SubjectAdapter
 * binds each label and attaches a SubjectClickListener, which opens BooksFinals with that label.
 * The row text is therefore also the key the next screen receives.
 */
package com.brimenex.www.upscsyllabustracker.BooksRecomm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

public class BooksMiddle extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ArrayList<String> subjects = new ArrayList<>();
    /**
     * Stays "0" only when getIntent returns null; in that case back is requested and the general
     * list is still built.
     */
    public String subjectCode = "0";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Painting both the decor view and the Linears container white keeps the area around the
        // list white whatever the theme's window background is.
        View decorView = getWindow().getDecorView();
        decorView.setBackgroundColor(Color.WHITE);

        setContentView(R.layout.recycle_toolbar);
        findViewById(R.id.Linears).setBackgroundColor(getResources().getColor(R.color.white));
        Intent intent = this.getIntent();
        if (intent != null) {
            this.subjectCode = intent.getStringExtra("Subject");
        } else {
            super.onBackPressed();
        }


        Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only code "1" gets the optional title. "0" and any unknown code share the general
            // title, even though an unknown code lists "Empty".
            if (this.subjectCode.equals("1"))
                actionBar.setTitle("Optional Books");
            else
                actionBar.setTitle("Prelims & Mains Books");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BooksMiddle.super.onBackPressed();
            }
        });

        // The list is rebuilt from scratch, replacing the field's initial instance, so its
        // contents depend only on the chosen code.
        this.subjects = new ArrayList<>();
        if (this.subjectCode.equals("0")) {
            subjects.add("Prelims & Mains Books");
        } else if (this.subjectCode.equals("1")) {

            subjects.add("Geography");
            subjects.add("Public Administration");
            subjects.add("History");
            subjects.add("Sociology Paper I");
            subjects.add("Sociology Paper II");
            subjects.add("Economics Paper I");
            subjects.add("Economics Paper II");
            subjects.add("Policial Science");
            subjects.add("Medical Science");
            subjects.add("Law Paper I");
            subjects.add("Law Paper II");
            subjects.add("Philosophy");
            subjects.add("Antropology");
        } else
            subjects.add("Empty");
        //Populating the subjects into the RecyclerView

        this.recyclerView = findViewById(R.id.Recycler);
        // Span count 1 makes the grid a single vertical column of rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        SubjectAdapter quizAdapter = new SubjectAdapter(subjects);
        this.recyclerView.setAdapter(quizAdapter);

    }

    public final class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {

        // Enclosing activity, used by SubjectClickListener to open the next screen
        public final BooksMiddle activity = BooksMiddle.this;

        /**
         * The same list instance built in onCreate, held by reference.
         */
        public ArrayList<String> items;

        public SubjectAdapter(ArrayList<String> itemss) {
            this.items = itemss;
        }

        @SuppressLint("ClickableViewAccessibility")
        @NonNull
        @Override
        public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypeId) {
            @SuppressLint("InflateParams") View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.singletitle, parent, false);
            return new SubjectViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final SubjectViewHolder vHolder, int position) {
            // The label is captured at each bind, so a recycled holder gets a new listener
            // carrying its current row's label rather than an earlier one.
            final String currentList = this.items.get(position);

            vHolder.titleView.setText(currentList);
            vHolder.rowLayout.setOnClickListener(new SubjectClickListener(this, currentList));

        }


        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @SuppressWarnings({"WeakerAccess", "unused"})
        public final class SubjectViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public RelativeLayout rowLayout;

            @SuppressLint("ClickableViewAccessibility")
            public SubjectViewHolder(View view) {
                super(view);

                this.titleView = view.findViewById(R.id.title);
                // onBindViewHolder attaches the click listener to this container rather than to
                // titleView.
                this.rowLayout = view.findViewById(R.id.Relative);

            }

        }
    }
}
