/*
 * Robolectric tests of the screens behind the home tiles, plus the open, second and tap helpers
 * that other test classes use to walk from the launcher into them. open builds an activity through
 * setup and drains the main looper, and tap lays a grid out, clicks one adapter position and
 * checks which activity it started. The Optional syllabus tests seed
 * app.syllabus3.SyllabusDatabase: one goes offline and reads only the cached subject, the other
 * starts a local AppServer and checks that the download replaces the cached papers and adds a new
 * subject.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.AboutInfo.EmptyActivity;
import com.brimenex.www.upscsyllabustracker.AboutInfo.MySyllabus;
import com.brimenex.www.upscsyllabustracker.DailyFeeds.MyDailyFeeds;
import com.brimenex.www.upscsyllabustracker.WebStatus.WebApplication;
import com.brimenex.www.upscsyllabustracker.upscSyllabus.MainBlog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notes.CivilServicesFragment;
import app.notes.CutOffFragment;
import app.syllabus3.SyllabusAdapter;
import app.syllabus3.SyllabusDatabase;
import server.AppServer;

/** The screens behind the home tiles: SecondPage's grids, info pages, web pages and feeds. */
@RunWith(RobolectricTestRunner.class)
public class SecondPageTest {

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Work posted while the activity was created runs before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** From the launcher, opens the SecondPage behind a home tile. */
    static SecondPage second(int homeTile) {
        // startSignedIn opens the signed-in home screen, and tapTile checks that the tile started
        // SecondPage.
        return open(StartTest.tapTile(StartTest.startSignedIn(), homeTile, SecondPage.class), SecondPage.class);
    }

    /** Taps a tile of a grid screen and returns the screen it starts. */
    static Intent tap(Activity page, int id, int position, Class<?> expected) {
        RecyclerView grid = page.findViewById(id);
        // An exact, very tall size lays out the grid's rows so that the holder for position
        // exists; otherwise findViewHolderForAdapterPosition gives null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void newsPaperTileOpensTheFeedWithPlanAndUrl() {
        SecondPage papers = second(4);
        assertEquals("NewsPaper", papers.getSupportActionBar().getTitle());
        Intent feed = tap(papers, R.id.Recycler, 0, MyDailyFeeds.class);
        assertEquals("The Hindu", ((TextView) ((RecyclerView) papers.findViewById(R.id.Recycler)).getChildAt(0).findViewById(R.id.home_title)).getText().toString());
        // The extra joins the plan value "UnKnown" and the feed URL with "%%".
        assertEquals("UnKnown%%https://www.thehindu.com/opinion/feeder/default.rss", feed.getStringExtra("MyShareValue"));
    }

    @Test
    public void cseTileShowsTheExamOverview() {
        // Tile 0 opens EmptyActivity straight from the home screen, without a SecondPage in
        // between.
        EmptyActivity page = open(StartTest.tapTile(StartTest.startSignedIn(), 0, EmptyActivity.class), EmptyActivity.class);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.second_container) instanceof CivilServicesFragment);
        assertTrue(((TextView) page.findViewById(R.id.title)).getText().toString().startsWith("Civil Services Examination (India)"));
    }

    @Test
    public void cutOffTileShowsThatPapersCutOffs() {
        Intent next = tap(second(3), R.id.Recycler, 1, EmptyActivity.class);
        EmptyActivity page = open(next, EmptyActivity.class);
        CutOffFragment cutOffs = (CutOffFragment) page.getSupportFragmentManager().findFragmentById(R.id.second_container);
        assertEquals("Mains Cut Off", page.getTitle());
        assertEquals(7, cutOffs.recyclerView.getAdapter().getItemCount());
        // The first score of the first cut-off row.
        assertEquals("809", cutOffs.cutoffs.get(0).scores[0]);
    }

    @Test
    public void syllabusTileShowsTheMainsSyllabus() {
        // Position 1 of the grid behind home tile 2.
        MySyllabus page = open(tap(second(2), R.id.Recycler, 1, MySyllabus.class), MySyllabus.class);
        assertTrue(((TextView) page.findViewById(R.id.title)).getText().toString().startsWith("Main Examination"));
    }

    @Test
    public void govtSchemesTileLoadsItsPage() {
        WebApplication page = open(StartTest.tapTile(StartTest.startSignedIn(), 7, WebApplication.class), WebApplication.class);
        assertEquals("Govt Schemes", page.getTitle());
        // The shadow WebView records the last URL passed to loadUrl.
        assertEquals("https://docs.google.com/document/d/e/EXAMPLE_DOCUMENT_ID/pub", shadowOf(page.webView).getLastLoadedUrl());
    }

    /** With one cached Optional subject and no connection, opens the Optional list from the Syllabus tile. */
    static MainBlog optionalOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // One OPTIONAL subject; its last two values are the HTML of its two papers, as the paper
        // II check later shows.
        SyllabusDatabase.insertSubject(context, new ArrayList<>(Arrays.asList("OPTIONAL", "Sociology", "SOC", "<h1>Sociology I</h1>", "<h1>Sociology II</h1>")));
        SecondPage syllabus = second(2);
        // The network goes away after SecondPage is open but before MainBlog starts, so only the
        // list screen runs offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return open(tap(syllabus, R.id.Recycler, 2, MainBlog.class), MainBlog.class);
    }

    @Test
    public void optionalTileListsCachedPapersAndOpensOne() {
        MainBlog blog = optionalOffline();
        assertEquals("OPTIONAL Syllabus", blog.getSupportActionBar().getTitle());
        RecyclerView list = blog.findViewById(R.id.Recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        SyllabusAdapter.SyllabusViewHolder row = (SyllabusAdapter.SyllabusViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Sociology", row.titleText.getText().toString());
        // Clicking the header expands the row and shows its paper buttons.
        row.header.performClick();
        assertEquals(View.VISIBLE, row.papersLayout.getVisibility());
        row.paperBButton.performClick();
        Intent paper = shadowOf(blog).getNextStartedActivity();
        // Offline with no ad status set, the paper is opened with AdsStatus "UnKnown".
        assertEquals("UnKnown", paper.getStringExtra("AdsStatus"));
        OfflineWebview page = open(paper, OfflineWebview.class);
        // The page shows the cached HTML through loadDataWithBaseURL.
        assertEquals("<h1>Sociology II</h1>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void downloadUpdatesCachedSubjectsAndAddsNewOnes() throws Exception {
        // The finally block stops the server even when an assertion fails.
        AppServer server = AppServer.start(8765);
        try {
            SyllabusDatabase.insertSubject(RuntimeEnvironment.getApplication(),
                    new ArrayList<>(Arrays.asList("OPTIONAL", "HISTORY", "HIS", "<h1>Old I</h1>", "<h1>Old II</h1>")));
            MainBlog blog = open(tap(second(2), R.id.Recycler, 2, MainBlog.class), MainBlog.class);
            // The list reaching two entries marks the end of the download.
            BackgroundSyncTest.waitFor(() -> blog.syllabusList.size() == 2);
            ArrayList<model.MainsSubjectEntry> rows = blog.dbHelper.checkTableEntriesCategory(blog, "OPTIONAL");
            assertEquals(2, rows.size());
            // The cached HISTORY row now holds the server's paper text instead of "Old I", and
            // CHEMISTRY is added as a second row.
            assertTrue(rows.get(0).paperA.startsWith("<h3>HISTORY Paper I</h3>"));
            assertEquals("CHEMISTRY", rows.get(1).subject);
            assertEquals(2, blog.recyclerView.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
