/*
 * Robolectric tests of three study timers driven by fake sensors: the micro-topic session screen
 * and StudyCalculator time the span from laying the phone face down to picking it up, and the
 * notebook TaskTimerActivity stops when the proximity sensor is covered. Every test registers a
 * proximity sensor and an accelerometer with the shadow SensorManager, and faceDown and pickUp
 * send them paired readings. Each test ends by checking the durations and timestamps the screen
 * writes to SQLite, on back or on stop.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.StudyCalculator;
import com.brimenex.www.upscsyllabustracker.PrecumMains.HomeElements.StartMyPreparationWithSensorAndProxXXX;
import com.brimenex.www.upscsyllabustracker.SimpleTasks.NoteBookTitle;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.home.MicroSyllabusFragment;
import app.home.NotebookFragment;
import database.NoteStore;
import model.TaskItem2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import tasks.TaskWriter;
import timer.TaskTimerActivity;

@RunWith(RobolectricTestRunner.class)
public class StudyTimerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void phoneSensors() {
        // The sensors are registered before any screen is built, so each screen finds them when it
        // registers as a listener.
        shadowOf(sensors).addSensor(proximity);
        shadowOf(sensors).addSensor(accelerometer);
    }

    private void sense(Sensor sensor, float... values) {
        // The event goes to every listener registered with the shadow manager.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    /** Phone laid face down with the proximity sensor covered, then picked up again. */
    private void faceDown() {
        // A proximity reading of 0 reads as covered, and z at -9.8 as the screen facing down;
        // pickUp sends 5 and +9.8 to reverse both.
        sense(proximity, 0f);
        sense(accelerometer, 0f, 0f, -9.8f);
    }

    private void pickUp() {
        sense(proximity, 5f);
        sense(accelerometer, 0f, 0f, 9.8f);
    }

    private String[] row(String sql, String... args) {
        // The first two columns of the first result row in the app.syllabus2 database; a query
        // with no rows leaves the cursor with nothing to read.
        Cursor c = new app.syllabus2.SyllabusDbHelper(app).getReadableDatabase().rawQuery(sql, args);
        c.moveToFirst();
        String[] r = {c.getString(0), c.getString(1)};
        c.close();
        return r;
    }

    @Test
    public void microTopicSessionIsStoredOnBack() {
        for (int i = 1; i <= 10; i++) {  // ten topics: fewer make the list re-sync the syllabus
            // Each TaskWriter row has twelve values; the third, "Topic i", is the Subject later
            // used to find the stored session.
            new TaskWriter().write(app, new ArrayList<>(Arrays.asList("Admin", "Subject", "Topic " + i, "UNKNOWN", "UNKNOWN",
                    "UNKNOWN", "UNKNOWN", "0", "UNKNOWN", "0", "UNKNOWN", "0")));
        }
        // Mode 2 of the Tracker grid opens the micro syllabus list.
        Tracker tracker = NotebookTest.startTracker(2);
        RecyclerView list = ((MicroSyllabusFragment) tracker.currentFragment).recyclerView;
        NotebookTest.row(list, 0).findViewById(R.id.StartMyPreparation).performClick();
        Intent open = shadowOf(tracker).getNextStartedActivity();
        assertEquals(StartMyPreparationWithSensorAndProxXXX.class.getName(), open.getComponent().getClassName());
        StartMyPreparationWithSensorAndProxXXX screen = Robolectric.buildActivity(StartMyPreparationWithSensorAndProxXXX.class, open).setup().get();

        faceDown();
        assertTrue(screen.tracking);
        // new Date() reads the wall clock, which Robolectric does not advance: the start is moved back 65 minutes.
        screen.startDate = new Date(screen.startDate.getTime() - 65 * 60_000);
        // The first stored timestamp is rewritten to match the moved start, because it is what
        // gets written to the database.
        screen.sessionTimes[0] = screen.storageFormat.format(screen.startDate);
        pickUp();
        assertFalse(screen.tracking);
        // A start moved back 65 minutes shows as 65 in the row's count.
        assertEquals("65", ((TextView) NotebookTest.row(screen.recyclerView, 0).findViewById(R.id.Count)).getText().toString());

        screen.onBackPressed();
        String[] stored = row("SELECT Timmings, NoOfHours FROM UpscSyllabusShow WHERE Subject=?", "Topic 1");
        // The stored Timmings value joins the start and end timestamps with a tab.
        assertEquals(screen.sessionTimes[0] + "\t" + screen.sessionTimes[1], stored[0]);
        // Minutes are stored as hours, 65 / 60.0, written as a double string.
        assertEquals(String.valueOf(65 / 60.0), stored[1]);
        // Going back also unregisters the screen from the sensors.
        assertFalse(shadowOf(sensors).hasListener(screen));
    }

    /** Started directly with the extras OpenStudyCalculatorClickListener passes (TitlePage is not in this build). */
    @Test
    public void studyCalculatorDropsShortSessionsAndStoresSeconds() {
        // A PrelimsTitle row with every text column set to "UNKNOWN" and WebPost and Status set to
        // 0; its new id goes into the intent as a string.
        android.content.ContentValues v = new android.content.ContentValues();
        for (String col : new String[]{"Tag", "Subject", "LongIds", "Title", "BooksRecomm", "PrepTimmer",
                "NumberOfHours", "RevisionCount", "EndDateTime", "WebUrl", "FileAccess"}) v.put(col, "UNKNOWN");
        v.put("WebPost", 0);
        v.put("Status", 0);
        long id = new app.syllabus.SyllabusDatabase(app).getWritableDatabase().insert("PrelimsTitle", null, v);
        Intent open = new Intent(app, StudyCalculator.class).putExtra("_id", String.valueOf(id)).putExtra("Tables", "PrelimsTitle")
                .putExtra("Timmings", "UNKNOWN").putExtra("AdsStatus", "Free");
        StudyCalculator screen = Robolectric.buildActivity(StudyCalculator.class, open).setup().get();

        // Face down and picked up at once makes a session with no length: a dialog is shown and
        // nothing is recorded.
        faceDown();
        pickUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals(0, screen.sessions.size());

        faceDown();
        // 180,000 ms is three minutes, set before pickUp closes the session.
        screen.startTime = new Date(screen.startTime.getTime() - 180_000);
        screen.timeStamps[0] = screen.fullFormat.format(screen.startTime);
        pickUp();
        assertEquals("180", screen.sessions.get(0).seconds);

        screen.onBackPressed();
        Cursor c = new app.syllabus.SyllabusDatabase(app).getReadableDatabase().rawQuery(
                "SELECT NumberOfHours, PrepTimmer FROM PrelimsTitle WHERE _id=?", new String[]{String.valueOf(id)});
        c.moveToFirst();
        // Unlike the micro-topic screen, StudyCalculator stores seconds in NumberOfHours, "180"
        // here.
        assertEquals("180", c.getString(0));
        assertEquals(screen.timeStamps[0] + "\t" + screen.timeStamps[1], c.getString(1));
        c.close();
        // Going back also sends a TpStudyTimmer broadcast, which is the first broadcast of the
        // test.
        assertEquals("TpStudyTimmer", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void notebookTaskTimerCountsUntilProximityCovers() {
        NoteStore store = new NoteStore(app);
        // A notebook row, then a task row tied to it through the notebook name in its second
        // value.
        store.insert(app, new ArrayList<>(Arrays.asList("NoteBookName", "Essay Plan", "UNKNOWN", "UNKNOWN", "UNKNOWN",
                "UNKNOWN", "UNKNOWN", "0", "0", "0", "0")));
        store.insert(app, new ArrayList<>(Arrays.asList("TaskName", "Essay Plan", "Ethics", "UNKNOWN", "UNKNOWN",
                "UNKNOWN", "UNKNOWN", "0", "0", "0", "0")));
        Tracker tracker = NotebookTest.startTracker(3);
        NotebookTest.row(((NotebookFragment) tracker.currentFragment).recyclerView, 0).findViewById(R.id.Linears).performClick();
        NoteBookTitle notebook = Robolectric.buildActivity(NoteBookTitle.class, shadowOf(tracker).getNextStartedActivity()).setup().get();
        // The Preparation button on the task row opens the task timer.
        NotebookTest.row(notebook.recyclerView, 0).findViewById(R.id.Preparation).performClick();
        Intent open = shadowOf(notebook).getNextStartedActivity();
        assertEquals(TaskTimerActivity.class.getName(), open.getComponent().getClassName());
        TaskTimerActivity timer = Robolectric.buildActivity(TaskTimerActivity.class, open).setup().get();

        timer.startButton.performClick();
        // 150 seconds of looper time pass while the timer runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        sense(proximity, 0f);
        assertFalse(timer.running);
        // Another 30 seconds leave the display at 00:02:30, so the covered sensor really stopped
        // the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:02:30", timer.timerView.getText().toString());

        TaskItem2 task = store.getTasks(app, new ArrayList<>(Arrays.asList("Tags", "NoteBookName", "TaskName", "Essay Plan"))).get(0);
        // The task row stores the 150 s run as countDown, one resume, a start time and "2" as
        // hours, the value shown again in the notebook row.
        assertEquals("150", task.countDown);
        assertEquals("2", task.hours);
        assertEquals("1", task.resumes);
        assertFalse(task.startedOn.equals("UNKNOWN"));
        // Calling onResume directly makes the notebook reload its rows from the store.
        notebook.onResume();
        assertEquals("2", ((TextView) NotebookTest.row(notebook.recyclerView, 0).findViewById(R.id.NoOfHour)).getText().toString());
    }
}
