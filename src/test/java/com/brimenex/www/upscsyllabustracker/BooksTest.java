/*
 * Robolectric tests of the book recommendation screens: from a signed-in start, home tile 9 opens
 * BooksStart, its OptionalLinks button opens BooksMiddle, and the Geography row opens BooksFinals.
 * next checks which activity was started and builds it, and tapRow lays a list out and clicks the
 * first row whose title contains the text. One test checks that a book opens a chooser around a
 * VIEW intent for its shop link, the other that with no active network only a toast appears.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.BooksRecomm.BooksFinals;
import com.brimenex.www.upscsyllabustracker.BooksRecomm.BooksMiddle;
import com.brimenex.www.upscsyllabustracker.BooksRecomm.BooksStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    /** Opens the screen the given activity just started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails straight away when a different screen was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the row showing the given text. */
    private static void tapRow(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.Recycler);
        // Unspecified measure specs, then a tall 1080 by 20000 box, so every row is a laid-out
        // child before the search.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // A partial match is enough, and the first matching row wins.
            if (title.getText().toString().contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static BooksFinals openGeography() {
        BooksStart start = Robolectric.buildActivity(BooksStart.class,
                StartTest.tapTile(StartTest.startSignedIn(), 9, BooksStart.class)).setup().get();
        start.findViewById(R.id.OptionalLinks).performClick();
        BooksMiddle middle = next(start, BooksMiddle.class);
        tapRow(middle, "Geography");
        return next(middle, BooksFinals.class);
    }

    @Test
    public void optionalGeographyBookOpensItsShopLink() {
        BooksFinals books = openGeography();
        assertEquals("Geography", books.getSupportActionBar().getTitle());
        assertEquals(8, books.recyclerView.getAdapter().getItemCount());
        tapRow(books, "Physical Geography-Savindra Singh");

        Intent chooser = shadowOf(books).getNextStartedActivity();
        // The chooser carries the real VIEW intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String link = view.getDataString();
        assertTrue(link, link.startsWith("https://www.amazon.in/gp/product/8192829707/"));
        assertTrue(link, link.contains("tag=YOUR_ASSOCIATE_TAG") && link.endsWith("&linkId=297cfe0ceab9ca1827dd1dba116cb0c8"));
    }

    @Test
    public void withoutNetworkTappingABookOnlyWarns() {
        BooksFinals books = openGeography();
        ConnectivityManager cm = (ConnectivityManager) books.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info is how this test presents an offline device.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapRow(books, "Physical Geography-Savindra Singh");
        // Null means the tap started no activity.
        assertNull(shadowOf(books).getNextStartedActivity());
        assertEquals("Plz Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
