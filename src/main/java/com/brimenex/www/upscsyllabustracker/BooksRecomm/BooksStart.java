/*
 * Entry screen of the book section. It sets a toolbar titled "Buy books" whose up arrow goes back,
 * and wires two views to open BooksMiddle. The "Subject" extra carries the mode: "0" for the
 * general list and "1" for the optional-subject list. BooksMiddle reads it to pick its title and
 * rows.
 */
package com.brimenex.www.upscsyllabustracker.BooksRecomm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brimenex.www.upscsyllabustracker.R;

public class BooksStart extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_books_start);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Buy books");
        }
        // The navigation icon calls the superclass back handling directly instead of using a
        // declared parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BooksStart.super.onBackPressed();
            }
        });

        findViewById(R.id.GeneralLinks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only supplies the package for this explicit component
                // intent.
                Intent intent = new Intent(BooksStart.this.getApplicationContext(), BooksMiddle.class);
                intent.putExtra("Subject", "0");
                BooksStart.this.startActivity(intent);
            }
        });

        findViewById(R.id.OptionalLinks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BooksStart.this.getApplicationContext(), BooksMiddle.class);
                intent.putExtra("Subject", "1");
                BooksStart.this.startActivity(intent);
            }
        });
    }
}
