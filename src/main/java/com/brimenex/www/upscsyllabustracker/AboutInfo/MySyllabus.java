/*
 * Inflates a scrolling text layout into second_container and fills it with the Mains syllabus when
 * the extra is exactly "Mains", and with the Prelims syllabus for any other value.
 */
package com.brimenex.www.upscsyllabustracker.AboutInfo;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brimenex.www.upscsyllabustracker.R;

/** Shows the Prelims or Mains syllabus, as named by the "MyShareValue" extra. */
public class MySyllabus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_empty);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String stage = getIntent().getStringExtra("MyShareValue");
        setTitle(stage + " Syllabus");
        ViewGroup container = findViewById(R.id.second_container);
        // attachToRoot is true, so the inflated view joins the container at once and its TextView
        // can be found from the activity on the next line.
        getLayoutInflater().inflate(R.layout.text_scrolled, container, true);
        TextView text = findViewById(R.id.title);
        // equals is called on the extra, so a missing extra throws here.
        text.setText(stage.equals("Mains") ? R.string.second_syllabus_mains : R.string.second_syllabus_prelims);
    }
}
