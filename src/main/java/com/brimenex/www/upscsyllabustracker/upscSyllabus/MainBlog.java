/*
 * Shows one syllabus category in a list: cached rows from the local database first, then a Volley
 * request for spreadsheet values when the network is available. onCreate reads an "ad
 * status/category" pair from the launching Intent. It then either hides the banner for ad-free or
 * promo status, or initializes ads and loads a banner that reloads on failure. It builds the
 * request URL from the category and fills the RecyclerView from cached rows if there are any. The
 * response and error listeners both receive this activity. With no network and no cached rows, the
 * activity backs out with a toast.
 */
package com.brimenex.www.upscsyllabustracker.upscSyllabus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.support.ApiConfig;
import app.syllabus3.SyllabusAdapter;
import app.syllabus3.SyllabusDatabase;
import app.syllabus3.SyllabusErrorListener;
import app.syllabus3.SyllabusResponseListener;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.AdView;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.simpleloader.supporter.SimpleArcLoader;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import model.MainsSubjectEntry;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.ui.ToastUtils;

public class MainBlog extends AppCompatActivity{

    public SimpleArcLoader loader;
    public ArrayList<MainsSubjectEntry> syllabusList;
    public RequestQueue requestQueue;
    public RecyclerView recyclerView;
    public SyllabusDatabase dbHelper;
    public SyllabusAdapter syllabusAdapter;
    /**
     * These defaults hold only when there is no launching Intent; otherwise onCreate overwrites
     * both from its extra.
     */
    public String adStatus=" ";
    public String category="OPTIONAL";
    public ArrayList<MainsSubjectEntry> categoryList=new ArrayList<>();
    public ArrayList<String> labelList= new ArrayList<>();
    public String url;
    public AdView adView;
    public boolean firstLoad = true;
    public boolean dataChanged = false;
    public ArrayList<String> pendingValues = new ArrayList<>();
    public static ApiConfig emptyKey = ApiConfig.create(new byte[16]);
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_toolbar_ads_loader);
        findViewById(R.id.Linears).setBackgroundResource(R.color.white);
        dbHelper=new SyllabusDatabase(getApplicationContext());
        loader =  findViewById(R.id.loader);
        loader.setVisibility(View.VISIBLE);
        loader.start();
        Intent intent= getIntent();
        if(intent!=null)
        {
            // A value like "s/c" sets adStatus to "s" and category to "c", and any further parts
            // are ignored; a missing extra throws NullPointerException, and a value without "/"
            // throws ArrayIndexOutOfBoundsException.
            String [] bla=intent.getStringExtra("MyShareValue").split("/");
            adStatus=bla[0];
            category=bla[1];
        }
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) actionBar.setTitle(category+" Syllabus");

        // Ad-free or promo status hides the banner container and skips ad setup, so adView stays
        // null on that path.
        if(adStatus.equals(getResources().getString(R.string.AdsFree)) || adStatus.equals(getResources().getString(R.string.AdsPromo)))
        {
            findViewById(R.id.RRadView).setVisibility(View.GONE);
        }
        else {
            MobileAds.initialize(this, new EmptyInitListener());
           adView= findViewById(R.id.adView);
            AppUtils.loadAd(new AdRequest.Builder(),adView);
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // Each failed load immediately issues a fresh load request for the same
                    // banner.
                    AppUtils.loadAd(new AdRequest.Builder(),adView);
                }

                @Override
                public void onAdClicked() {
                }
            });
        }
        labelList=new ArrayList<>();

         String key="YOUR_API_KEY";
         String sheetID="YOUR_SHEET_ID";
         String range="A1:AZ10000";

        // Produces base URL +
        // "v4/spreadsheets/<sheet>/values/<category>!A1:AZ10000?alt=json&key=<key>", with the
        // category inserted unencoded as the sheet name.
        url= new StringBuilder()
                        .append(emptyKey.getBaseUrl()).append("v4/spreadsheets/")
                        .append(sheetID)
                        .append("/values/")
                .append(category).append(new StringBuilder()
                        .append("!")
                        .append(range)
                        .append("?alt=")
                        .append("json")
                        .append("&key=")
                        .append(key)
                        .toString()).toString();


        recyclerView=findViewById(R.id.Recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        syllabusList=new ArrayList<>();
        // When cached rows exist, they are shown at once and the loader is hidden, before any
        // network fetch.
        categoryList=dbHelper.checkTableEntriesCategory(getApplicationContext(),category);

        if(categoryList.size()>0)
        {
        loader.setVisibility(View.GONE);
        loader.stop();
        syllabusAdapter=new SyllabusAdapter(this, categoryList,adStatus);
        recyclerView.setAdapter(syllabusAdapter);
        }
        if(ToastUtils.isNetworkAvailable(getApplicationContext()))
        {
            requestQueue= Volley.newRequestQueue(this);
            Request jsonArrayRequest=new JsonObjectRequest(url,new SyllabusResponseListener(this),new SyllabusErrorListener(this));
            // Each attempt gets a 50-second timeout, with Volley's default retry count and backoff
            // multiplier.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);
        }
        else{
            // Offline with nothing cached leaves nothing to show, so the activity backs out and
            // tells the user why; offline with cached rows keeps the cached list.
            if(categoryList.size()<=0)
            {
             super.onBackPressed();
             Toast.makeText(this, "Internet Required For New Data", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
