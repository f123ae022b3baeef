package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.TitlePage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import syllabus.PrelimsFragment;

@RunWith(RobolectricTestRunner.class)
public class TitlesTest {

    /** Tracker's Prelims list from the launcher, then a tap on the subject at pos. */
    static TitlePage openSubject(int pos) {
        Tracker prelims = NotebookTest.startTracker(0);
        RecyclerView list = ((PrelimsFragment) prelims.currentFragment).recyclerView;
        NotebookTest.row(list, pos).performClick();
        TitlePage page = SecondPageTest.open(shadowOf(prelims).getNextStartedActivity(), TitlePage.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return page;
    }

    static void addTitle(TitlePage page, String name) {
        shadowOf(page).clickMenuItem(R.id.menu_Adding);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.TextViews)).setText(name);
        dialog.findViewById(R.id.Submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void subjectOpensItsTitles() {
        TitlePage page = openSubject(7);
        assertEquals("Polity", page.getSupportActionBar().getTitle());
        addTitle(page, "Constitution");
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
        assertEquals(1, page.titles.size());
        assertEquals("Constitution", page.titles.get(0).title);
    }
}
