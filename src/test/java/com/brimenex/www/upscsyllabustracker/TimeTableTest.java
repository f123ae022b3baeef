/*
 * Robolectric tests for the weekly time table. Each test opens one day's SortTimeTable from the
 * TimeTables week list and adds tasks through the day's add dialog and its time pickers. It then
 * renames, swipes away or re-times those tasks. Results are checked on the laid-out list rows
 * through shown and on the rows TaskDatabase holds for that day through stored, so a change that
 * reaches only the screen or only the table is caught. openDay must run first, because addTask and
 * the row helpers work on the SortTimeTable it returns.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.TimeTable.SortTimeTable;
import com.brimenex.www.upscsyllabustracker.TimeTable.TimeTables;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.AdRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import timetable.TaskDatabase;

@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

    /**
     * Runs queued main-looper work first so adapter changes are applied, then forces a 320 by 2000
     * pixel layout so the RecyclerView creates view holders. findViewHolderForAdapterPosition
     * returns null for a position that was not laid out, and reading itemView would then throw.
     */
    private static View row(RecyclerView list, int pos) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The week row at the day's index in dayNames is tapped on its RRS view, and the intent that
     * tap starts builds the day screen, so the day opened relies on that index matching the
     * adapter position.
     */
    private static SortTimeTable openDay(String day) {
        TimeTables week = Robolectric.buildActivity(TimeTables.class,
                StartTest.tapTile(StartTest.startSignedIn(), 5, TimeTables.class)).setup().get();
        row(week.findViewById(R.id.Recycler), week.dayNames.indexOf(day)).findViewById(R.id.RRS).performClick();
        return Robolectric.buildActivity(SortTimeTable.class, shadowOf(week).getNextStartedActivity()).setup().get();
    }

    /**
     * Idling after the click lets the picker show so getLatestDialog finds it; idling after the
     * positive button lets the field's time listener run before the next step.
     */
    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The start time goes into FirstValue and the end time into SecondValue, each set through
     * pickTime, before submit is tapped.
     */
    private static void addTask(SortTimeTable day, String name, int h1, int m1, int h2, int m2) {
        day.findViewById(R.id.AddMe).performClick();
        Dialog add = day.timeDialog;
        ((EditText) add.findViewById(R.id.InputText)).setText(name);
        pickTime(add.findViewById(R.id.FirstValue), h1, m1);
        pickTime(add.findViewById(R.id.SecondValue), h2, m2);
        add.findViewById(R.id.submit).performClick();
    }

    /**
     * Row text is the title, then the time range; minutes are not zero-padded, so 9:05 reads as
     * 9:5.
     */
    private static String shown(SortTimeTable day, int pos) {
        View r = row(day.taskList, pos);
        return ((TextView) r.findViewById(R.id.MyTitles)).getText() + " " + ((TextView) r.findViewById(R.id.MyTitles001)).getText();
    }

    /**
     * A fresh TaskDatabase on the application context reads the day's stored rows, apart from
     * anything the screen shows.
     */
    private static List<String> stored(String day) {
        List<String> out = new ArrayList<>();
        for (AdRecord a : new TaskDatabase(org.robolectric.RuntimeEnvironment.getApplication()).ReadTable(day)) {
            out.add(a.title + " " + a.startTime + " - " + a.endTime);
        }
        return out;
    }

    @Test
    public void tasksOfADayAreListedInTimeOrderEditedAndDeleted() {
        SortTimeTable monday = openDay("MONDAY");
        // Polity is added before History yet listed second, so rows are ordered by start time
        // rather than by insertion.
        addTask(monday, "Polity", 14, 0, 15, 30);
        addTask(monday, "History", 9, 5, 11, 0);
        assertEquals("History 9:5 - 11:0", shown(monday, 0));
        assertEquals("Polity 14:0 - 15:30", shown(monday, 1));

        // Tap the row to show its buttons, then rename it.
        row(monday.taskList, 1).findViewById(R.id.RRS).performClick();
        row(monday.taskList, 1).findViewById(R.id.SetTT00).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // The rename dialog's text field is found by the current name it holds.
        rename.getWindow().getDecorView().findViewsWithText(found, "Polity", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) found.get(0)).setText("Economy");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Economy 14:0 - 15:30", shown(monday, 1));

        // Swipe the first row away.
        RecyclerView list = monday.taskList;
        // The gesture starts 20 pixels into the first row at x 10 and moves in 30 pixel steps to x
        // 300, nearly the whole 320 pixel width, so it counts as a swipe; the two second idle lets
        // the swipe animation and removal finish.
        int y = row(list, 0).getTop() + 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 40; x <= 300; x += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 300, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of("Economy 14:0 - 15:30"), stored("MONDAY"));
        assertEquals("Economy 14:0 - 15:30", shown(monday, 0));
        assertEquals(1, monday.taskAdapter.getItemCount());
        // The remaining row is rebound with its new position, so a tap toggles it.
        row(list, 0).findViewById(R.id.RRS).performClick();
        // The Economy row's buttons were opened by the earlier tap at position 1, so this tap
        // hides them.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.LLSS).getVisibility());
    }

    @Test
    public void aTaskWithAnEmptyNameIsNotStored() {
        SortTimeTable friday = openDay("FRIDAY");
        // A name made only of spaces counts as empty.
        addTask(friday, "  ", 8, 0, 9, 0);
        assertTrue(stored("FRIDAY").isEmpty());
    }

    @Test
    public void aStartTimeAfterTheEndIsRefused() {
        SortTimeTable sunday = openDay("SUNDAY");
        addTask(sunday, "Essay", 10, 0, 12, 0);
        row(sunday.taskList, 0).findViewById(R.id.RRS).performClick();
        // SetTT01 changes the start time: 13:00 lies after the 12:00 end and leaves the row as it
        // was, while 11:15 is saved.
        pickTime(row(sunday.taskList, 0).findViewById(R.id.SetTT01), 13, 0);
        assertEquals(List.of("Essay 10:0 - 12:0"), stored("SUNDAY"));
        pickTime(row(sunday.taskList, 0).findViewById(R.id.SetTT01), 11, 15);
        assertEquals(List.of("Essay 11:15 - 12:0"), stored("SUNDAY"));
    }
}
