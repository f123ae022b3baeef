/*
 * Full-screen activity that lists editorial feed entries. It reads a "plan%%url" string from the
 * launching intent, hides the banner for AdsFree and AdsPromo plans, and otherwise initializes the
 * ads SDK and loads the banner. When online it binds a one-row placeholder list and starts
 * FeedLoadTask. For one specific feed URL the task delegates to FeedFetcher; for any other it
 * parses RSS itself after a one-second pause. onPostExecute rebinds the list with the loaded items
 * unless the user has already left. The cancelled flag and the feedItems field are shared between
 * the UI thread and the task.
 */
package com.brimenex.www.upscsyllabustracker.DailyFeeds;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.AdView;
import com.brimenex.www.upscsyllabustracker.R;

import androidx.appcompat.app.AppCompatActivity;

import feed.FeedAdapter;
import feed.FeedFetcher;
import feed.FeedItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import rss.RssItem;

import app.support.NetworkUtils;
import app.support.RecyclerTouchListener;

public class MyDailyFeeds extends AppCompatActivity {

    public ProgressBar progressBar;
    public TextView updateText;
    public TextView statusText;
    public RecyclerView recyclerView;
    public FeedAdapter adapter;
    public AdView adView;
    /**
     * Subscription plan string from the intent. It is compared with the AdsFree and AdsPromo
     * resources to decide whether the banner is shown.
     */
    public String plan = "";

    public String feedUrl = "";
    public ArrayList<FeedItem> feedItems;
    public ArrayList<RssItem> parsedItems = new ArrayList<>();
    /**
     * Set by back navigation and by the toolbar up arrow. onPostExecute checks it so a task that
     * finishes late does not rebind views.
     */
    public boolean cancelled = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.daily_feeds);

        progressBar = findViewById(R.id.progress_bar);
        updateText = findViewById(R.id.updatetext);
        statusText = findViewById(R.id.updatetext01);

        progressBar.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        updateText.setVisibility(View.GONE);

        // The extra is expected in the form plan%%url. For example, "A%%B" splits into plan "A"
        // and feed URL "B".
        Intent i = getIntent();
        if(i!=null)
        {
            String share = i.getExtras().getString("MyShareValue");
            String[] work = new String[0];
            if (share != null) {
                work = share.split("%%");
            }

            plan = work[0];
            feedUrl = work[1];
        } else {
            // Fallback values. The plan "NotReg" matches neither ad-free resource, so the banner
            // is shown.
            plan = "NotReg";
            feedUrl ="https://www.thehindu.com/opinion/feeder/default.rss";
        }

        if(plan.equals(getString(R.string.AdsFree)) ||
                plan.equals(getString(R.string.AdsPromo))
        ) findViewById(R.id.LLadView).setVisibility(View.GONE);
        else {

            // Only non-ad-free plans reach this branch, so the SDK is not initialized for AdsFree
            // or AdsPromo users.
            MobileAds.initialize(this, new InitCallback());

            adView = findViewById(R.id.adView);
            app.core.AppUtils.loadAd(new AdRequest.Builder(), adView);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Each failed load requests the banner again with a fresh builder, so loading
                    // keeps retrying for as long as it keeps failing.
                    app.core.AppUtils.loadAd(new AdRequest.Builder(), adView);
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded() {
                }
            });
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Daily Editorials");
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The up arrow sets cancelled in the same way onBackPressed does, then calls the
                // superclass back handling directly.
                cancelled = true;
                MyDailyFeeds.super.onBackPressed();
            }
        });

        // Both branches build the same one-row placeholder list, so the adapter created below
        // always has a list to show.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            feedItems = new ArrayList<>();
            feedItems.add(new FeedItem("Getting Data from Server", "Plz Wait 5 to 10 sec","Plz Wait For 5 to 10 Sec automatically get data"));

            // INITIALISE THE WORK FOR UPDATE THE DATA
            if(feedUrl.contains("https://www.jansatta.com/editorial/feed/")) {
                new FeedLoadTask().execute(0);
            }else {
                new FeedLoadTask().execute(1);
            }
        } else {
            feedItems = new ArrayList<>();
            feedItems.add(new FeedItem("Getting Data from Server", "Plz Wait 5 to 10 sec","Plz Wait For 5 to 10 Sec automatically get data"));
            // With no connection the activity goes back at once, but the rest of onCreate still
            // runs and binds the placeholder list.
            super.onBackPressed();
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


        // The placeholder is bound now. onPostExecute later builds a new adapter over the loaded
        // list instead of updating this one.
        recyclerView = findViewById(R.id.recyclerr);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        adapter = new FeedAdapter(feedItems);

        recyclerView.setAdapter(adapter);

        // The click listener's onClick is empty, so taps on feed rows take no action here.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickCallback() {
            @Override
            public void onClick(int position) {
            }
        }));
    }

    @Override
    public final void onBackPressed() {
        cancelled = true;
        super.onBackPressed();
    }

    /**
     * Non-static inner task. It reads feedUrl and writes feedItems and parsedItems of the
     * enclosing activity from its background thread.
     */
    public final class FeedLoadTask extends AsyncTask<Integer,Integer,Integer> {

        public FeedFetcher feedFetcher = new FeedFetcher();
        @Override
        public final Integer doInBackground(Integer... params) {

            // For an argument n the loop runs n steps of one second each and publishes i*100/n on
            // each step. With 1 that is one publish of 0; with 0 there is no wait.
            for (int i=0; i<params[0]; i++) {
                publishProgress(i*100/params[0]);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            if(params[0] == 1){
                // Both lists are replaced so results from any earlier run are dropped before
                // parsing starts.
                parsedItems = new ArrayList<>();
                feedItems = new ArrayList<>();
                String urll = feedUrl;
                ArrayList<RssItem> items = new ArrayList<>();

                URL url = null;
                InputStream is = null;
                String name = null;
                boolean done = false;
                // Pull-parser walk: each <item> start creates a new RssItem, and link, pubDate and
                // title text are stored on it. The description text is read and discarded. Each
                // </item> appends the current item, and the loop stops at </channel> or at the end
                // of the document.
                XmlPullParser xmlPullParser = Xml.newPullParser();
                RssItem item = null;
                try {
                    url = new URL(urll);
                    is = url.openConnection().getInputStream();

                    xmlPullParser.setInput(is, null);
                    int eventType = xmlPullParser.getEventType();

                    while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                name = xmlPullParser.getName();
                                // Tags seen before the first <item> are skipped because item is
                                // still null, which leaves out the channel's own title and link.
                                if (name.equalsIgnoreCase("item")) {
                                    //create new RssItem object
                                    item = new RssItem();
                                } else if (item != null) {
                                    if (name.equalsIgnoreCase("link")) {
                                        item.link=xmlPullParser.nextText();
                                    } else if (name.equalsIgnoreCase("description")) {
                                        xmlPullParser.nextText();

                                    } else if (name.equalsIgnoreCase("pubDate")) {
                                        item.pubDate=xmlPullParser.nextText();

                                    } else if (name.equalsIgnoreCase("title")) {
                                        item.title=xmlPullParser.nextText().trim();
                                    }
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                name = xmlPullParser.getName();
                                if (name.equalsIgnoreCase("item") && item != null) {
                                    items.add(item);
                                } else if (name.equalsIgnoreCase("channel")) {
                                    done = true;
                                }
                                break;
                        }
                        eventType = xmlPullParser.next();
                    }
                } catch (Exception e) {
                    // Any network or parse error is logged and the task goes on with the
                    // items read so far.
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally, so it is released after a complete parse or
                    // after a failure part-way through.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                parsedItems = items;
                // Each parsed item becomes FeedItem(title, link, pubDate). If nothing was parsed,
                // feedItems stays empty and onPostExecute leaves the placeholder in place.
                if (parsedItems.size()>0){

                    for( RssItem ti : parsedItems){
                        feedItems.add(new FeedItem(ti.title,ti.link,ti.pubDate));
                    }

                } else {
                        System.out.println("Error Occors");
                }
            } else {
                feedItems = new ArrayList<>();
                // The FeedFetcher path replaces the list with whatever fetch returns for the URL.
                feedItems=feedFetcher.fetch(feedUrl);
            }
            // Returns its argument unchanged; onPostExecute does not use it.
            return params[0];
        }
        @Override
        public final void onPostExecute(Integer result){
            super.onPostExecute(result);
            // If the user has left, or the list is empty, nothing here runs. In the empty case the
            // progress views made visible in onPreExecute stay on screen next to the placeholder.
            if(!cancelled && feedItems.size()>0) {
                // The layout manager and adapter are created again over the new list rather than
                // updating the adapter bound in onCreate.
                recyclerView = findViewById(R.id.recyclerr);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

                adapter = new FeedAdapter(feedItems);

                recyclerView.setAdapter(adapter);

                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                updateText.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onPreExecute(){
            super.onPreExecute();
            // Runs on the UI thread before doInBackground and shows the progress bar and both
            // status texts, which onCreate had hidden.
            progressBar.setVisibility(View.VISIBLE);
            updateText.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
        }
    }
}
