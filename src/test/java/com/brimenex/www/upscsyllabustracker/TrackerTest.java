/*
 * Robolectric tests for the three Tracker tabs. Prelims and Mains list their fixed subjects, with
 * Mains naming the optional subject saved in the Syllabus preferences. The micro-syllabus tab
 * lists rows written beforehand through TaskWriter.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.home.MicroSyllabusFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import syllabus.MainsFragment;
import syllabus.PrelimsFragment;
import tasks.TaskWriter;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    /**
     * Reads the text of one view in the row at pos, taken through NotebookTest.row.
     */
    private static String title(RecyclerView list, int pos, int id) {
        return ((TextView) NotebookTest.row(list, pos).findViewById(id)).getText().toString();
    }

    @Test
    public void prelimsAndMainsListTheirSubjects() {
        Tracker prelims = NotebookTest.startTracker(0);
        RecyclerView list = ((PrelimsFragment) prelims.currentFragment).recyclerView;
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Arts and Culture", title(list, 0, R.id.SubjectName));
        // With nothing ticked, overall Prelims progress reads 0%.
        assertEquals("0%", ((TextView) prelims.findViewById(R.id.TxPrelimsProgress)).getText().toString());

        // The optional subject is committed before the Mains tab starts so its list can read it;
        // it fills the last of the six rows, at position 5.
        RuntimeEnvironment.getApplication().getSharedPreferences("Syllabus", 0).edit().putString("OptionalSubject", "Sociology").commit();
        Tracker mains = NotebookTest.startTracker(1);
        list = ((MainsFragment) mains.currentFragment).recyclerView;
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Sociology - II", title(list, 5, R.id.SubjectName));
    }

    @Test
    public void microSyllabusListsStoredSubjects() {
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 10; i++) {
            // The ten Admin rows differ only in their title; each stores 12 in the field shown as
            // hours, an end stamp and 40 as the percent.
            new TaskWriter().write(app, new ArrayList<>(Arrays.asList("Admin", "Subject", "Topic " + i, "UNKNOWN", "UNKNOWN",
                    "UNKNOWN", "UNKNOWN", "2", "UNKNOWN", "12", "2026/01/05/09/05/00/+0530", "40")));
        }
        Tracker tracker = NotebookTest.startTracker(2);
        RecyclerView list = ((MicroSyllabusFragment) tracker.currentFragment).recyclerView;
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Topic 1", title(list, 0, R.id.MyTitles));
        // The row shows the percent with a sign, the hours as a decimal and the end stamp as
        // day/month/year.
        assertEquals("40%", title(list, 0, R.id.percentage));
        assertEquals("12.0", title(list, 0, R.id.NoOfHour));
        assertEquals("05/01/2026", title(list, 0, R.id.TaskEnd));
        // The last row carries the tenth title.
        assertTrue(title(list, 9, R.id.MyTitles).endsWith("10"));
    }
}
