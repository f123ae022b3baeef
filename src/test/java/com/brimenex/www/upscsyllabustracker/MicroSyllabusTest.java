/*
 * Drives the micro-syllabus screens under Robolectric and checks what each click writes to the
 * SQLite tables. It seeds rows with TaskWriter and opens Tracker in mode 2. It then taps down
 * through HomeSecond (topics), HomeThird (main titles) and HomeFour (titles), reaching NotesEditor
 * from any of them. store seeds rows, read and readIn look up the first matching row through
 * SyllabusDbHelper, answer fills the newest dialog, and next turns the last started intent into a
 * running activity. Each test builds its own chain, starting with openPolity where it needs
 * topics. A row view is looked up again by position before each click instead of being reused.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.Dummy.SelectOptionLiterature;
import com.brimenex.www.upscsyllabustracker.PrecumMains.HomeFour;
import com.brimenex.www.upscsyllabustracker.PrecumMains.HomeSecond;
import com.brimenex.www.upscsyllabustracker.PrecumMains.HomeThird;
import com.brimenex.www.upscsyllabustracker.PrecumMains.Notes.NotesEditor;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.home.MicroSyllabusFragment;
import app.syllabus2.SyllabusDbHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import tasks.TaskWriter;

/** Micro-syllabus: Tracker mode 2 -> HomeSecond (topics) -> notes in NotesEditor. */
@RunWith(RobolectricTestRunner.class)
public class MicroSyllabusTest {

    /**
     * Pads the five given fields with fixed placeholder values into the twelve-item row that
     * TaskWriter.write takes. Only a SubSubject row gets "50" as its last item, so the topic
     * seeded in openPolity shows "50%" in HomeSecond.
     */
    static void store(String by, String tag, String subject, String sub, String main) {
        new TaskWriter().write(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(by, tag, subject, sub, main,
                "UNKNOWN", "UNKNOWN", "0", "UNKNOWN", "0", "UNKNOWN", tag.equals("SubSubject") ? "50" : "0")));
    }

    /** One column of the first row of a table matching the where clause, or null. */
    static String readIn(String table, String column, String where, String... args) {
        Context app = RuntimeEnvironment.getApplication();
        // A new helper and a one-column query on each call; try-with-resources closes the cursor.
        // A null where clause matches every row.
        try (Cursor c = new SyllabusDbHelper(app).getReadableDatabase().query(table, new String[]{column}, where, args, null, null, null)) {
            // moveToFirst is false on an empty result, so no match gives null rather than an
            // exception.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** One column of the first UpscSyllabusShow row matching the where clause, or null. */
    static String read(String column, String where, String... args) {
        return readIn("UpscSyllabusShow", column, where, args);
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null. A view that is
     * not a ViewGroup stops the loop at once through the instanceof test in its condition.
     */
    static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Types into the latest dialog's text field and presses Save. */
    static void answer(String text) {
        // Runs the posted work so that the dialog opened by the previous click exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is found by walking the dialog's view tree, so the dialog needs no known id
        // for it.
        input(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the Save handler's work finish before the caller asserts on the database or the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent from the queue, so each call sees the next activity that
        // was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return SecondPageTest.open(intent, type);
    }

    static HomeSecond openPolity() {
        // Ten subjects at least: fewer counts as an incomplete syllabus and starts a reload.
        for (String subject : "Polity,History,Geography,Economy,Ethics,Essay,Science,Environment,Security,Society".split(","))
            store("Admin", "Subject", subject, "UNKNOWN", "UNKNOWN");
        // The single topic that HomeSecond lists under Polity.
        store("Admin", "SubSubject", "Polity", "Constitution", "UNKNOWN");
        Tracker tracker = NotebookTest.startTracker(2);
        RecyclerView subjects = ((MicroSyllabusFragment) tracker.currentFragment).recyclerView;
        // Row 0 of the subject list is taken to be Polity.
        NotebookTest.row(subjects, 0).findViewById(R.id.RASR).performClick();
        return next(tracker, HomeSecond.class);
    }

    @Test
    public void theLanguageChosenAtFirstRunPicksTheMicroSyllabus() {
        SecondPageTest.open(StartTest.nextAfterSplash(), SelectOptionLiterature.class).findViewById(R.id.HindiLr).performClick();
        NotebookTest.startTracker(2);
        Intent ask = null;
        // Keeps the last AskMicroTopics broadcast if several were sent.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("AskMicroTopics".equals(sent.getAction())) ask = sent;
        // The default is true, so the check only passes when the extra is present and false.
        assertFalse(ask.getBooleanExtra("Title", true));
    }

    @Test
    public void topicsProgressRevisionsDatesAndNotes() {
        HomeSecond topics = openPolity();
        View row = NotebookTest.row(topics.myRecyclerView, 0);
        assertEquals("Constitution", ((TextView) row.findViewById(R.id.MyTitles)).getText().toString());
        assertEquals("50%", ((TextView) row.findViewById(R.id.percentage)).getText().toString());

        // Two additions and one subtraction: 0 + 1 + 1 - 1 leaves one revision.
        row.findViewById(R.id.AddingCount).performClick();
        row = NotebookTest.row(topics.myRecyclerView, 0);
        row.findViewById(R.id.AddingCount).performClick();
        NotebookTest.row(topics.myRecyclerView, 0).findViewById(R.id.SubtractCount).performClick();
        assertEquals("1", read("NoOfRevisions", "SubSubject =?", "Constitution"));

        NotebookTest.row(topics.myRecyclerView, 0).findViewById(R.id.TaskEndDs).performClick();
        // Calls the picker callbacks directly with a null view. The month is zero-based, and it is
        // stored one-based with a "/" after each part.
        topics.onDateSet(null, 2026, 0, 5);
        topics.onTimeSet(null, 9, 5);
        // Only the date prefix is checked, so the format of the stored time stays open.
        assertTrue(read("TaskEndTime", "SubSubject =?", "Constitution").startsWith("2026/01/05/"));

        NotebookTest.row(topics.myRecyclerView, 0).findViewById(R.id.AddingNotes).performClick();
        NotesEditor notes = next(topics, NotesEditor.class);
        // The page reports each edit as a re-callback:// navigation; the WebView client turns it into the note text.
        shadowOf(notes.editor).getWebViewClient().shouldOverrideUrlLoading(notes.editor, "re-callback://" + URLEncoder.encode("<b>Preamble</b>"));
        // Leaving through the back button stores the text that the WebView client reported.
        notes.findViewById(R.id.backbutton).performClick();
        assertEquals("<b>Preamble</b>", read("NotesMaking", "SubSubject =?", "Constitution"));

        topics.onBackPressed();
        // With the one topic at 50, the Polity subject row also reads 50 after going back.
        assertEquals("50", read("Progress", "Tag =? AND Subject =?", "Subject", "Polity"));
    }

    @Test
    public void userTopicsAreAddedRenamedAndDeleted() {
        HomeSecond topics = openPolity();
        NotebookTest.row(topics.myRecyclerView, 0).findViewById(R.id.AddTopic).performClick();
        answer("Rights");
        // Topics added through the dialog are marked "Users", unlike the "Admin" seed rows.
        assertEquals("Users", read("CreatedBy", "SubSubject =?", "Rights"));
        assertEquals(2, topics.myRecyclerView.getAdapter().getItemCount());

        // The new topic is row 1. Renaming it keeps it user-created.
        NotebookTest.row(topics.myRecyclerView, 1).findViewById(R.id.RenameTopic).performClick();
        answer("Duties");
        assertEquals("Users", read("CreatedBy", "SubSubject =?", "Duties"));

        NotebookTest.row(topics.myRecyclerView, 0).findViewById(R.id.DeleteTopic).performClick();
        // Deleting the Admin-created topic leaves its row in place.
        assertEquals("Constitution", read("SubSubject", "SubSubject =?", "Constitution"));
        // Deleting the user topic removes its row, and the list returns to one item.
        NotebookTest.row(topics.myRecyclerView, 1).findViewById(R.id.DeleteTopic).performClick();
        assertEquals(null, read("SubSubject", "SubSubject =?", "Duties"));
        assertEquals(1, topics.myRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void mainTitlesUnderATopic() {
        // Seeded before openPolity so that HomeThird lists it.
        store("Admin", "MainTitle", "Polity", "Constitution", "Preamble");
        HomeSecond topics = openPolity();
        NotebookTest.row(topics.myRecyclerView, 0).findViewById(R.id.RASR).performClick();
        HomeThird titles = next(topics, HomeThird.class);
        assertEquals("Preamble", ((TextView) NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.MyTitles)).getText().toString());

        NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.Titlecheckbox).performClick();
        // Ticking the checkbox stores full progress on the main-title row.
        assertEquals("100", read("Progress", "MainTitle =?", "Preamble"));
        NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.AddingCount).performClick();
        assertEquals("1", read("NoOfRevisions", "MainTitle =?", "Preamble"));

        NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.AddTopic).performClick();
        answer("Amendments");
        assertEquals("Users", read("CreatedBy", "Tag =? AND MainTitle =?", "MainTitle", "Amendments"));
        NotebookTest.row(titles.recyclerView, 1).findViewById(R.id.RenameTopic).performClick();
        answer("Schedules");
        NotebookTest.row(titles.recyclerView, 1).findViewById(R.id.AddSubTopic).performClick();
        answer("Seventh Schedule");
        // The sub-topic row lands in UpscSyllabussa under the renamed main title. This shows that
        // the rename reached the database before the add.
        assertEquals("Schedules", readIn("UpscSyllabussa", "MainTitle", "Title =?", "Seventh Schedule"));

        NotebookTest.row(titles.recyclerView, 1).findViewById(R.id.DeleteTopic).performClick();
        assertEquals(null, read("MainTitle", "MainTitle =?", "Schedules"));
        // Deleting a main title also removes its title rows in UpscSyllabussa.
        assertEquals(null, readIn("UpscSyllabussa", "Title", "Title =?", "Seventh Schedule"));
        titles.onBackPressed();
        // Going back rolls the topic's progress up. Only Preamble is left, at 100, so the topic
        // reads 100.
        assertEquals("100", read("Progress", "Tag =? AND SubSubject =?", "SubSubject", "Constitution"));
    }

    @Test
    public void titlesAndSubTitlesUnderAMainTitle() {
        store("Admin", "MainTitle", "Polity", "Constitution", "Preamble");
        // Seeds one Title row, Justice, under the Preamble main title. addTitle takes a
        // fourteen-item list.
        new TaskWriter().addTitle(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("Admin", "Title", "Polity", "Constitution",
                "Preamble", "Justice", "UNKNOWN", "UNKNOWN", "UNKNOWN", "0", "UNKNOWN", "0", "UNKNOWN", "0")));
        HomeSecond topics = openPolity();
        NotebookTest.row(topics.myRecyclerView, 0).findViewById(R.id.RASR).performClick();
        HomeThird mainTitles = next(topics, HomeThird.class);
        NotebookTest.row(mainTitles.recyclerView, 0).findViewById(R.id.RASR).performClick();
        HomeFour titles = next(mainTitles, HomeFour.class);
        assertEquals(1, titles.recyclerView.getAdapter().getItemCount());
        assertEquals("Justice", ((TextView) NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.MyTitles)).getText().toString());

        NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.AddSubTopic).performClick();
        answer("Social Justice");
        assertEquals("Justice", readIn("UpscSyllabussa", "Title", "SubTitle =?", "Social Justice"));
        // The title checkbox sets 100 on the title row and on its sub-title row.
        NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.Titlecheckbox).performClick();
        assertEquals("100", readIn("UpscSyllabussa", "Progress", "Tag =? AND Title =?", "Title", "Justice"));
        assertEquals("100", readIn("UpscSyllabussa", "Progress", "SubTitle =?", "Social Justice"));
        NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.AddingCount).performClick();
        assertEquals("1", readIn("UpscSyllabussa", "NoOfRevisions", "Tag =? AND Title =?", "Title", "Justice"));

        NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.AddingNotes).performClick();
        NotesEditor notes = next(titles, NotesEditor.class);
        shadowOf(notes.editor).getWebViewClient().shouldOverrideUrlLoading(notes.editor, "re-callback://" + URLEncoder.encode("Social, economic, political"));
        // Back press also saves the note, as the back button did in the topic test.
        notes.onBackPressed();
        assertEquals("Social, economic, political", readIn("UpscSyllabussa", "NotesMaking", "Tag =? AND Title =?", "Title", "Justice"));

        NotebookTest.row(titles.recyclerView, 0).findViewById(R.id.AddTopic).performClick();
        answer("Fraternity");
        NotebookTest.row(titles.recyclerView, 1).findViewById(R.id.RenameTopic).performClick();
        answer("Equality");
        assertEquals("Users", readIn("UpscSyllabussa", "CreatedBy", "Title =?", "Equality"));
        NotebookTest.row(titles.recyclerView, 1).findViewById(R.id.DeleteTopic).performClick();
        assertEquals(null, readIn("UpscSyllabussa", "Title", "Title =?", "Equality"));
        assertEquals(1, titles.recyclerView.getAdapter().getItemCount());
        titles.onBackPressed();
        // Leaving HomeFour stores the main title's progress as 100.
        assertEquals("100", read("Progress", "MainTitle =?", "Preamble"));
        // onResume is called directly so that HomeThird reloads its rows and shows the new
        // percentage.
        mainTitles.onResume();
        assertEquals("100%", ((TextView) NotebookTest.row(mainTitles.recyclerView, 0).findViewById(R.id.percentage)).getText().toString());
    }

    @Test
    public void leavingWhileAnIncompleteSyllabusWaitsForItsReloadDoesNotCrash() {
        for (String subject : "Polity,History,Geography,Economy,Ethics,Essay,Science,Environment,Security,Society".split(","))
            store("Admin", "Subject", subject, "UNKNOWN", "UNKNOWN");
        // Opens Tracker through position 2 of the second page's list instead of through
        // startTracker.
        Intent intent = SecondPageTest.tap(SecondPageTest.second(1), R.id.Recycler, 2, Tracker.class);
        ActivityController<Tracker> tracker = Robolectric.buildActivity(Tracker.class, intent).setup();
        // Leaves only Polity, fewer than ten subjects, so the resume below finds an incomplete
        // syllabus and waits for a reload.
        new SyllabusDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("UpscSyllabusShow", "Subject <> ?", new String[]{"Polity"});
        tracker.pause().resume();
        tracker.get().onBackPressed();
        tracker.pause().stop().destroy();
        // Runs three seconds of delayed work after the activity is destroyed. The test passes if
        // nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
