/*
 * Checks the daily feeds screen against a local two-item RSS file, once as a free user and once
 * with the ads-free plan string. Each test builds the screen through Robolectric, with the plan
 * and the file URI joined in one extra. The free case also waits for the list to fill and checks
 * the parsed titles.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.DailyFeeds.MyDailyFeeds;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily feeds screen shows its banner to a free user and hides it for an ads-free plan. */
@RunWith(RobolectricTestRunner.class)
public class AdsBannerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private MyDailyFeeds open(String plan) throws Exception {
        File feed = tmp.newFile("feed.xml");
        // The first title carries spaces around it so that the assertion below can check that
        // titles are trimmed.
        Files.write(feed.toPath(), ("<rss><channel><title>Opinion</title>"
                + "<item><title> Monsoon session </title><link>https://a.example/1</link><pubDate>Mon</pubDate></item>"
                + "<item><title>Fiscal deficit</title><link>https://a.example/2</link><pubDate>Tue</pubDate></item>"
                + "</channel></rss>").getBytes("UTF-8"));
        // SecondPage's feed tiles pass "plan%%feedUrl".
        Intent intent = new Intent().putExtra("MyShareValue", plan + "%%" + feed.toURI());
        return Robolectric.buildActivity(MyDailyFeeds.class, intent).setup().get();
    }

    @Test
    public void freeUserSeesTheBannerAndTheFeed() throws Exception {
        MyDailyFeeds page = open("NotReg");
        RecyclerView list = page.findViewById(R.id.recyclerr);
        // Waits up to about five seconds, fifty rounds of 100 ms, until the adapter holds both
        // items. Each round idles the main looper so that work posted to it runs.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // isShown is true only when the banner and all its parents are visible.
        assertTrue(page.adView.isShown());
        assertEquals(View.VISIBLE, page.findViewById(R.id.LLadView).getVisibility());
        assertEquals("Monsoon session", page.feedItems.get(0).title);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void adsFreePlanHidesTheBanner() throws Exception {
        MyDailyFeeds page = open(RuntimeEnvironment.getApplication().getString(R.string.AdsFree));
        assertEquals(View.GONE, page.findViewById(R.id.LLadView).getVisibility());
        assertEquals(null, page.adView);
    }
}
