/*
 * Shows a two-column grid of tiles for one category, picked by the launching intent. onCreate
 * splits the "MyShareValue" extra into an ad status and a category name, titles the toolbar with
 * the category and fills homeItems with a fixed tile list for it; any name that matches none of
 * the checks gets the news feed tiles. Each tile has an icon, an optional label, a target string
 * and a payload string whose layout depends on the category. CategoryAdapter binds the list to the
 * grid and attaches a HomeItemClickListener to each tile.
 */
package com.brimenex.www.upscsyllabustracker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.HomeItem;

import java.util.ArrayList;

import app.ui.ToastUtils;

public class SecondPage extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    /**
     * adStatus is overwritten from the intent in onCreate and then prefixed to most tile payloads.
     */
    public String adStatus="Adfree", adsFreeLabel="AdsFree";
    /**
     * Filled once in onCreate and passed to the adapter by reference, so both read this same list.
     */
    public ArrayList<HomeItem> homeItems = new ArrayList<>();
    public ActionBar actionBar=null;
    /**
     * Compared with exact, case-sensitive names to choose the tile list.
     */
    public String category=" ";

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.recycle_toolbar);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar=getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and title are set only when it
        // exists.
        if(actionBar!=null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent=getIntent();
        if(intent!=null){
            // Expects "status/category": "Adfree/Tracker" gives adStatus "Adfree" and category
            // "Tracker". The value needs at least one '/', or crow[1] is out of range; any text
            // after a second '/' is dropped.
            String[] crow=intent.getStringExtra("MyShareValue").split("/");
            adStatus=crow[0];
            category=crow[1];
        }else {
            // This fallback shows the ministry tiles with a "NotReg" status and warns the user
            // with a toast.
            adStatus="NotReg";
            category="Ministry";
            ToastUtils.show(this,"Something went Wrong");
        }

        Log.d("Second", "Save"+adStatus+"\t\t"+category);

        if(actionBar!=null)
            actionBar.setTitle(category);
        //Add items to the List
        if(category.equals("Ministry")){
            // Web tiles join status, title and address with "/:", as in "Adfree/:Finance/:"
            // followed by the address.
            homeItems.add(new HomeItem("", R.drawable.home_nitiayog, "WebStatus.WebApplication",adStatus+"/:Niti Ayog/:https://niti.gov.in/"));
            homeItems.add(new HomeItem("", R.drawable.home_minstryofsocialjustices,"WebStatus.WebApplication",adStatus+"/:Social Justice/:http://socialjustice.nic.in/"));
            homeItems.add(new HomeItem("", R.drawable.home_minstryofwomenandchilddevelopment,"WebStatus.WebApplication",adStatus+"/:Women & Child/:https://wcd.nic.in/"));
            homeItems.add(new HomeItem("", R.drawable.home_ministryofhealthandfamilywelfare,"WebStatus.WebApplication",adStatus+"/:Health/:https://mohfw.gov.in/"));
            homeItems.add(new HomeItem("", R.drawable.home_ministryoffinance,"WebStatus.WebApplication",adStatus+"/:Finance/:https://www.finmin.nic.in/"));
            homeItems.add(new HomeItem("", R.drawable.home_ministryofculture,"WebStatus.WebApplication",adStatus+"/:Culture/:http://www.indiaculture.nic.in/"));
            homeItems.add(new HomeItem("", R.drawable.home_minstryofccrt,"WebStatus.WebApplication",adStatus+"/:Cultural Training/:http://ccrtindia.gov.in/"));
            homeItems.add(new HomeItem("", R.drawable.home_minstryofprs,"WebStatus.WebApplication",adStatus+"/:PRS/:http://www.prsindia.org/"));
            homeItems.add(new HomeItem("", R.drawable.home_link_idsa,"WebStatus.WebApplication",adStatus+"/:IDSA/:https://idsa.in/"));
        }
        else if(category.equals("Syllabus")){
            // The Prelims and Mains tiles carry only the exam stage with no ad status; the other
            // two put the status before the section name.
            homeItems.add(new HomeItem("", R.drawable.home_prelimssyllabus,"AboutInfo.MySyllabus","Prelims"));
            homeItems.add(new HomeItem("", R.drawable.home_mainssyllabus,"AboutInfo.MySyllabus","Mains"));
            homeItems.add(new HomeItem("Optional", R.drawable.home_optionalsyllabus,"upscSyllabus.MainBlog",adStatus+"/OPTIONAL"));
            homeItems.add(new HomeItem("Literature", R.drawable.home_literaturesyllabus,"upscSyllabus.MainBlog",adStatus+"/LITERATURE"));
        }
        else if(category.equals("Cut Off")){
            // Payload is the status, "CUT" and the exam stage joined by '/', for example
            // "Adfree/CUT/Mains".
            homeItems.add(new HomeItem("", R.drawable.home_prelimscutoff,"AboutInfo.EmptyActivity",adStatus+"/CUT/Prelims"));
            homeItems.add(new HomeItem("", R.drawable.home_mainscutoff,"AboutInfo.EmptyActivity",adStatus+"/CUT/Mains"));
            homeItems.add(new HomeItem("", R.drawable.home_finalselection,"AboutInfo.EmptyActivity",adStatus+"/CUT/Interview"));
        }
        else if(category.equals("Tracker")){
            // The digit after the ad status picks the Tracker fragment: 0 prelims, 1 mains, 2
            // micro topics, 3 the notebook.
            homeItems.add(new HomeItem("", R.drawable.home_prelimssyllabus,"Tracker",adStatus+"/0"));
            homeItems.add(new HomeItem("", R.drawable.home_mainssyllabus,"Tracker",adStatus+"/1"));
            homeItems.add(new HomeItem("", R.drawable.home_microtopics,"Tracker",adStatus+"/2"));
            homeItems.add(new HomeItem("", R.drawable.home_notebook,"Tracker",adStatus+"/3"));
        }
        else if(category.equals("MindMaps")){
            // Uses the same "/:" payload layout as the ministry tiles.
            homeItems.add(new HomeItem("", R.drawable.home_mindmap_gs1, "WebStatus.WebApplication", adStatus+"/:GS I MIND MAPS/:https://mindmaps.example/gs1"));
            homeItems.add(new HomeItem("", R.drawable.home_mindmap_gs2, "WebStatus.WebApplication", adStatus+"/:GS II MIND MAPS/:https://mindmaps.example/gs2"));
            homeItems.add(new HomeItem("", R.drawable.home_mindmap_gs3, "WebStatus.WebApplication", adStatus+"/:GS III MIND MAPS/:https://mindmaps.example/gs3"));
            homeItems.add(new HomeItem("", R.drawable.home_mindmap_gs4, "WebStatus.WebApplication", adStatus+"/:GS IV MIND MAPS/:https://mindmaps.example/gs4"));
        }
        else{
            // Feed tiles join the status and feed address with "%%" instead of '/', and each one
            // shows a label.
            homeItems.add(new HomeItem("The Hindu", R.drawable.home_hindu,"DailyFeeds.MyDailyFeeds",adStatus+"%%https://www.thehindu.com/opinion/feeder/default.rss"));
            homeItems.add(new HomeItem("Indian Express", R.drawable.home_indianexpress,"DailyFeeds.MyDailyFeeds",adStatus+"%%https://indianexpress.com/section/opinion/feed/"));
            homeItems.add(new HomeItem("Live Mint", R.drawable.home_livemint,"DailyFeeds.MyDailyFeeds",adStatus+"%%https://www.livemint.com/rss/opinion"));
            homeItems.add(new HomeItem("Jansatta", R.drawable.home_jansatta,"DailyFeeds.MyDailyFeeds",adStatus+"%%https://www.jansatta.com/editorial/feed/"));
            homeItems.add(new HomeItem("PIB", R.drawable.home_pib,"DailyFeeds.MyDailyFeeds",adStatus+"%%https://pib.gov.in/newsite/rssenglish.aspx"));
            homeItems.add(new HomeItem("SAKSHI(E)", R.drawable.home_sakshi,"DailyFeeds.MyDailyFeeds",adStatus+"%%https://www.sakshieducation.com/rssDailyCAs2015.aspx"));
            homeItems.add(new HomeItem("SAKSHI(T)", R.drawable.home_sakshi,"DailyFeeds.MyDailyFeeds",adStatus+"%%https://www.sakshieducation.com/rssDailyTCAs2015.aspx"));
            homeItems.add(new HomeItem("NDTV Top", R.drawable.home_ndtv,"DailyFeeds.MyDailyFeeds",adStatus+"%%http://feeds.feedburner.com/ndtvnews-latest?format=xml"));
            homeItems.add(new HomeItem("NDTV Trending", R.drawable.home_ndtv,"DailyFeeds.MyDailyFeeds",adStatus+"%%http://feeds.feedburner.com/ndtvnews-trending-news?format=xml"));
            homeItems.add(new HomeItem("NDTV Latest", R.drawable.home_ndtv,"DailyFeeds.MyDailyFeeds",adStatus+"%%http://feeds.feedburner.com/ndtvnews-latest?format=xml"));
        }

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.Recycler);
        // Two columns, so tiles fill rows of two in the order they were added.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        // Create an adapter and set it on the RecyclerView
        CategoryAdapter adapter = new CategoryAdapter(homeItems);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Uses a single view type: every row comes from the same layout and is held by an
     * ItemViewHolder.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<HomeItem> items;

        public CategoryAdapter(ArrayList<HomeItem> data) {
            items = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed so the row's layout params resolve, but attachToRoot is false
            // because RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.emohegap, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeItem item = items.get(position);
            // This cast holds because onCreateViewHolder only ever returns ItemViewHolder.
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.icon.setImageResource(item.iconRes);
            // An empty title hides the label; a non-empty title shows it with the item's title.
            if(item.title.equals(""))
                itemViewHolder.title.setVisibility(View.GONE);
            else {
                // Visibility is reset because a recycled row may come back with the label hidden
                // by an earlier untitled item.
                itemViewHolder.title.setVisibility(View.VISIBLE);
                itemViewHolder.title.setText(item.title);
            }

            // A new listener on each bind ties the click to the item now at this position, not to
            // the one the recycled row showed before.
            itemViewHolder.container.setOnClickListener(new HomeItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the icon, label and clickable container once per inflated row, so binding does
         * not search the view tree again.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public RelativeLayout container;
            public ItemViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.home_img);
                title = view.findViewById(R.id.home_title);
                container = view.findViewById(R.id.RRS);
            }
        }
    }
}
