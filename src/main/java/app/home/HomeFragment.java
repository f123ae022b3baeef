/*
 * Builds the home screen: a two-column grid of icon tiles and a button that captures the screen
 * and shares it as an image with a fixed message. Each tile is a HomeItem holding an image, a
 * title, a target and a share value. onCreateView reads the ads status from the arguments, uses it
 * as the prefix of every share value, fills the item list and attaches a HomeAdapter. The adapter
 * binds each tile and gives it a HomeItemClickListener, which reaches back through
 * adapter.fragment for adsStatus and context.
 */
package app.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import config.AppConfig;
import model.HomeItem;
import screen.ScreenCapture;
import model.FileItem;
import app.userzone.UserZoneDatabase;
import app.support.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public class HomeFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * The adapter keeps this same list. onCreateView appends twelve tiles to it on each call.
     */
    public ArrayList<HomeItem> items = new ArrayList<>();

    private SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    ArrayList<FileItem> mFileItems = new ArrayList<>();

    Date mDate = new Date(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 7);
    private final Pattern TAG_REGEX = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
    Date mWeekAgoDate = new Date(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 7);
    ArrayList<FileItem> mSelectedItems = new ArrayList<>();
    private SimpleDateFormat indiaTimestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/+0530");
    /**
     * Replaced by the ads status in onCreateView before any tile is built. Every tile's share
     * value starts with it.
     */
    public String sitePrefix = "Gokla";
    /**
     * Listeners compare this with the AdsFree string resource to decide whether a network
     * connection is needed.
     */
    public String adsStatus = "UNKNOWN";

    /**
     * Taken from the inflated root view in onCreateView, and null until then.
     */
    public Context context;

    static {
        // Runs once per class load and only below API level M; it turns on vector drawables from
        // resources there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int version = AppConfig.version;
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle b) {
        rootView = inflater.inflate(R.layout.recycle_toolbar_ads_moveimage, container, false);
        context = rootView.getContext();

        rootView.findViewById(R.id.reftoolbar).setVisibility(View.GONE);

        // When the fragment has no arguments bundle, the status falls back to the fixed text
        // "NotRegs".
        if (getArguments() != null) {
            adsStatus = getArguments().getString("AdsStatus");
        } else {
            adsStatus = "NotRegs";
        }
        recyclerView = rootView.findViewById(R.id.RecyclerViews);

        UserZoneDatabase myData = new UserZoneDatabase(rootView.getContext());
        // Each share value is this prefix plus a slash and a suffix. For example, status "X" gives
        // "X/Tracker" for the tracker tile.
        sitePrefix = adsStatus;
        rootView.findViewById(R.id.MyViews).setVisibility(View.GONE);

        // An empty title hides the caption. HomeItemClickListener also routes by title, so
        // empty-titled tiles go to its branch that loads the class named by the target.
        items.add(new HomeItem("", R.drawable.home_whatiscivilsexam, "AboutInfo.EmptyActivity", sitePrefix + "/CSE"));
        items.add(new HomeItem("", R.drawable.home_tracker, "SecondPage", sitePrefix + "/Tracker"));
        items.add(new HomeItem("", R.drawable.home_syllabus, "SecondPage", sitePrefix + "/Syllabus"));
        items.add(new HomeItem("", R.drawable.home_cutoff, "SecondPage", sitePrefix + "/Cut Off"));
        items.add(new HomeItem("", R.drawable.home_newseditorials, "SecondPage", sitePrefix + "/NewsPaper"));
        // HomeItemClickListener has no special case for the title "TimeTable", so this tile also
        // opens the class named by its target.
        items.add(new HomeItem("TimeTable", R.drawable.home_timetable, "TimeTable.TimeTables", sitePrefix + "/CSE"));
        items.add(new HomeItem("", R.drawable.home_govtminstry, "SecondPage", sitePrefix + "/Ministry"));
        items.add(new HomeItem("", R.drawable.home_govtschemes, "WebStatus.WebApplication", sitePrefix + "/:Govt Schemes/:https://docs.google.com/document/d/e/EXAMPLE_DOCUMENT_ID/pub"));
        items.add(new HomeItem("", R.drawable.home_mindmaps, "SecondPage", sitePrefix + "/MindMaps"));
        items.add(new HomeItem("", R.drawable.home_bookslinks, "BooksRecomm.BooksStart", sitePrefix));
        // These two titles are in HomeItemClickListener's link list, so their target is a web
        // address rather than a class name.
        items.add(new HomeItem("Join Now", R.drawable.home_ic_telegram, "https://t.me/example_channel", sitePrefix));
        items.add(new HomeItem("Youtube", R.drawable.home_youtube, "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?view_as=subscriber", sitePrefix));

        // With two columns, the twelve tiles fill six rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);

        recyclerView.setLayoutManager(layoutManager);

        HomeAdapter adapter = new HomeAdapter(items);

        recyclerView.setAdapter(adapter);

        ImageView exitFormBack = rootView.findViewById(R.id.MyScreenShot);
        exitFormBack.setVisibility(View.VISIBLE);
        exitFormBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View root = rootView.findViewById(R.id.Maja).getRootView();
                // The capture starts from the root of the window that holds the Maja view, passing
                // height first and then width.
                Bitmap bitmap = ScreenCapture.capture(root, root.getHeight(), root.getWidth());
                new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
                new ArrayList<>();
                new Date(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 7);
                Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
                // Hands the captured bitmap and a fixed invitation text to NetworkUtils to share.
                NetworkUtils.shareImage(context, bitmap, "Hello Friend , Start your Preparation with Upsc Ias Syllabus Tracker with Advance feature for free \n You will get Prelims ,Mains along with Micro Topics and You can make Simple Task with date and time and Many More ");
            }
        });
        return rootView;
    }

    /**
     * Adapter over the tile list. It exposes the outer fragment so item listeners can read its
     * state.
     */
    public final class HomeAdapter extends RecyclerView.Adapter {
        public final HomeFragment fragment = HomeFragment.this;
        public ArrayList<HomeItem> items;

        public HomeAdapter(ArrayList<HomeItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.emohegap, parent, false);
            HomeViewHolder vh = new HomeViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // This cast holds because onCreateViewHolder creates only HomeViewHolder instances.
            HomeViewHolder vh = (HomeViewHolder) holder;
            HomeItem item = items.get(position);
            vh.icon.setImageResource(item.iconRes);
            // An empty title hides the caption. A non-empty title shows the caption view but sets
            // its text to empty, so only the image labels the tile.
            if (item.title.equals("")) {
                vh.title.setVisibility(View.GONE);
            } else {
                vh.title.setVisibility(View.VISIBLE);
                vh.title.setText("");
            }
            // A new listener is attached on every bind, so a recycled holder drops the listener
            // for its previous item.
            HomeItemClickListener rdl = new HomeItemClickListener(this, item);
            vh.container.setOnClickListener(rdl);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class HomeViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public RelativeLayout container;

            /**
             * Looks up the icon, the caption and the clickable container in the emohegap tile
             * layout.
             */
            public HomeViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.home_img);
                title = itemView.findViewById(R.id.home_title);
                container = itemView.findViewById(R.id.RRS);
            }
        }

    }
}
