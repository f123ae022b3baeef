/*
 * Renders the HTML text passed in the Contents extra into second_web; with a null base URL,
 * relative links in that text have no page address to resolve against.
 */
package com.brimenex.www.upscsyllabustracker;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Shows one syllabus paper, whose HTML arrives in the "Contents" extra, without going online. */
public class OfflineWebview extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        webView = findViewById(R.id.second_web);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("Contents"), "text/html", "UTF-8", null);
    }
}
