/*
 * Splits the extra on "/:" so that single slashes inside the URL are kept: "ads/:Notes/:" followed
 * by a URL gives "ads", "Notes" and the whole URL. The second part becomes the title and the third
 * is loaded with JavaScript on.
 */
package com.brimenex.www.upscsyllabustracker.WebStatus;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brimenex.www.upscsyllabustracker.R;

/** Shows a web page; the "MyShareValue" extra is "ads/:Title/:url". */
public class WebApplication extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The extra must hold both "/:" separators, or reading parts[1] or parts[2] throws an
        // index error.
        String[] parts = getIntent().getStringExtra("MyShareValue").split("/:");
        setTitle(parts[1]);
        webView = findViewById(R.id.second_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(parts[2]);
    }
}
