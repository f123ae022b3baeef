/*
 * Robolectric tests for the Prelims syllabus drill-down. A subject from the Tracker opens a
 * TitlePage of titles, a title opens an OptionalDescription of topics, and a topic opens a
 * SubDescription of sub-topics. The tests add, tick, count, date, rename, delete and restore rows
 * at each level, attach text, photo and audio notes to a topic, and check the free-plan limit on
 * new titles. Results are read back through the screen's own database object, from the
 * PrelimsSubject, PrelimsTitle, PrelimsDescription and PrelimsSubDescription tables, filtered by a
 * column and value pair. Each screen is built from the intent the previous one started, and work
 * done off the main thread is awaited with settle.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.OptionalDescription;
import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.SubDescription;
import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.TitlePage;
import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.TopicNotesEditor;
import com.brimenex.www.upscsyllabustracker.PrecumMains.Notes.work.SuryaEditor;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.DescriptionEntry;
import model.NotesEntry;
import model.OrderItem;
import model.TaskRecord;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import syllabus.PrelimsFragment;

@RunWith(RobolectricTestRunner.class)
public class TitlesTest {

    /** Tracker's Prelims list from the launcher, then a tap on the subject at pos. */
    static TitlePage openSubject(int pos) {
        // Tab 0 of the Tracker holds the Prelims list; position 7 in it is Polity, as the first
        // test asserts.
        Tracker prelims = NotebookTest.startTracker(0);
        RecyclerView list = ((PrelimsFragment) prelims.currentFragment).recyclerView;
        NotebookTest.row(list, pos).performClick();
        TitlePage page = SecondPageTest.open(shadowOf(prelims).getNextStartedActivity(), TitlePage.class);
        // The four second idle lets delayed work posted by the new page run before its titles are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return page;
    }

    static void addTitle(TitlePage page, String name) {
        // The add item of the options menu opens a dialog whose TextViews field takes the name and
        // whose Submit button saves it.
        shadowOf(page).clickMenuItem(R.id.menu_Adding);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.TextViews)).setText(name);
        dialog.findViewById(R.id.Submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    static View titleRow(TitlePage page, int pos) {
        return NotebookTest.row(page.recyclerView, pos);
    }

    /** Lets the screen's background task and progress thread finish. */
    static void settle() throws InterruptedException {
        // Background threads run in real time while Robolectric's main looper stays paused. Each
        // of the 40 rounds therefore sleeps 100 ms, about four seconds in all, and then runs
        // whatever those threads posted, moving the looper clock four seconds each time.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored Title rows of Polity as "Title:Status:RevisionCount:Tag". */
    static List<String> stored(TitlePage page) {
        List<String> out = new ArrayList<>();
        // The filter list pairs a column with its value, here every title whose LongIds equals
        // this subject's itemId.
        for (TaskRecord t : (List<TaskRecord>) page.database.queryTitles(page.database, "PrelimsTitle", new ArrayList<>(Arrays.asList("LongIds", page.itemId)))) {
            out.add(t.title + ":" + t.percent + ":" + t.revisionCount + ":" + t.tag);
        }
        return out;
    }

    @Test
    public void subjectTitlesKeepProgressRevisionsDatesAndNames() throws Exception {
        TitlePage page = openSubject(7);
        assertEquals("Polity", page.getSupportActionBar().getTitle());
        addTitle(page, "Constitution");
        addTitle(page, "Parliament");
        assertEquals(2, page.recyclerView.getAdapter().getItemCount());

        // Ticking Constitution sets its status to 100, and two increments and one decrement leave
        // its revision count at 1; Parliament stays at 0 and 0.
        titleRow(page, 0).findViewById(R.id.Titlecheckbox).performClick();
        titleRow(page, 0).findViewById(R.id.AddingCount).performClick();
        titleRow(page, 0).findViewById(R.id.AddingCount).performClick();
        titleRow(page, 0).findViewById(R.id.SubtractCount).performClick();
        settle();
        assertEquals(Arrays.asList("Constitution:100:1:User", "Parliament:0:0:User"), stored(page));
        OrderItem polity = (OrderItem) page.database.querySubDescriptions(page.database, "PrelimsSubject",
                new ArrayList<>(Arrays.asList("Subject", "Polity"))).get(0);
        // The subject's progress is 50 with one of its two titles at 100 and the other at 0.
        assertEquals("50", polity.progress);

        titleRow(page, 1).findViewById(R.id.TaskEndDs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 0 is January; confirming the date
        // opens a time picker, which is set to 9:07.
        date.updateDate(2030, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 7);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both sides are parsed before comparing, so the check is on the instant stored, not on
        // how the string is written; the row itself shows the date as day/month/year.
        assertEquals(page.dateTimeFormat.parse("2030/01/05/09/07/00/+0530"), page.dateTimeFormat.parse(page.titles.get(1).endDateTime));
        assertEquals("05/01/2030", ((TextView) titleRow(page, 1).findViewById(R.id.TaskEnd)).getText().toString());

        titleRow(page, 1).findViewById(R.id.NoOfHour).performClick();
        // A title that was never worked on reports zero hours.
        assertEquals("Number Of Hour You Have Prepared  :: 0 Hours", ShadowToast.getTextOfLatestToast());

        titleRow(page, 1).findViewById(R.id.Rename).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.TextViews)).setText("Lok Sabha");
        dialog.findViewById(R.id.Submit).performClick();
        // Renaming changes only the name; status, count and tag are kept.
        assertEquals(Arrays.asList("Constitution:100:1:User", "Lok Sabha:0:0:User"), stored(page));

        titleRow(page, 0).findViewById(R.id.Delete).performClick();
        settle();
        // Delete removes the user's own row from the table, not just from the list.
        assertEquals(Arrays.asList("Lok Sabha:0:0:User"), stored(page));
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aDeletedTitleIsRestoredAndAdminTitlesStay() throws Exception {
        TitlePage page = openSubject(7);
        // Rows are written straight into the table, with Delete and Admin as their first value,
        // which reads back as the tag; refreshTitles(-1) then reloads the list from the table.
        page.database.insertRow(page.database, "PrelimsTitle", new ArrayList<>(Arrays.asList("Delete", "Polity", page.itemId,
                "Old Topic", "[{}]", "[{}]", "0", "0", "0001/01/01/01/01/00/+0530", "[{}]", "[{}]", "40", "W")));
        page.database.insertRow(page.database, "PrelimsTitle", new ArrayList<>(Arrays.asList("Admin", "Polity", page.itemId,
                "Preamble", "[{}]", "[{}]", "0", "0", "0001/01/01/01/01/00/+0530", "[{}]", "[{}]", "0", "W")));
        page.refreshTitles(-1);
        // A row tagged Delete shows Restore on its rename button.
        assertEquals("Restore", ((TextView) titleRow(page, 0).findViewById(R.id.Rename)).getText().toString());

        titleRow(page, 1).findViewById(R.id.Delete).performClick();
        // An Admin row refuses deletion and shows this toast.
        assertEquals("Admin Files Cant Be Renamed and you can Delete only what you have Created", ShadowToast.getTextOfLatestToast());
        titleRow(page, 0).findViewById(R.id.Rename).performClick();
        settle();
        // After restore, the old row is tagged User again with status 100, and the Admin row is
        // unchanged.
        assertEquals(Arrays.asList("Old Topic:100:0:User", "Preamble:0:0:Admin"), stored(page));
        assertEquals("Restoring Sucessful", ShadowToast.getTextOfLatestToast());
    }

    static String status(TitlePage page, String table, String id) {
        // Returns the status, as text, of the first row in the given table whose _id equals id.
        return ((List<DescriptionEntry>) page.database.queryDescriptions(page.database, table, new ArrayList<>(Arrays.asList("_id", id)))).get(0).percent;
    }

    static void addVia(android.app.Activity screen, String name) {
        shadowOf(screen).clickMenuItem(R.id.menu_Adding);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.TextViews)).setText(name);
        dialog.findViewById(R.id.Submit).performClick();
        // Unlike addTitle, this runs only work already due, with no clock advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polity's title "Constitution", opened from its row: the topics screen with one topic "Preamble". */
    static OptionalDescription openTopics(TitlePage page) {
        addTitle(page, "Constitution");
        titleRow(page, 0).performClick();
        OptionalDescription topics = SecondPageTest.open(shadowOf(page).getNextStartedActivity(), OptionalDescription.class);
        addVia(topics, "Preamble");
        return topics;
    }

    @Test
    public void topicsAndSubTopicsRollTheirStatusUpToTheSubject() throws Exception {
        TitlePage page = openSubject(7);
        OptionalDescription topics = openTopics(page);
        assertEquals("Preamble", topics.entries.get(0).title);
        // The ids are kept so each level's status can be read straight from its table later.
        String titleId = page.titles.get(0).id, descriptionId = topics.entries.get(0).id;

        NotebookTest.row(topics.topicList, 0).performClick();
        SubDescription sub = SecondPageTest.open(shadowOf(topics).getNextStartedActivity(), SubDescription.class);
        addVia(sub, "Sovereign");
        addVia(sub, "Secular");
        assertEquals(2, sub.recyclerView.getAdapter().getItemCount());
        // Ticking Secular, one of Preamble's two sub-topics, puts Preamble at 50. Preamble is the
        // title's only topic, and the title is the subject's only one, so 50 carries up unchanged
        // to both.
        NotebookTest.row(sub.recyclerView, 1).findViewById(R.id.Titlecheckbox).performClick();
        settle();
        assertEquals("100", status(page, "PrelimsSubDescription", sub.titles.get(1).id));
        assertEquals("50", status(page, "PrelimsDescription", descriptionId));
        assertEquals("50", status(page, "PrelimsTitle", titleId));
        assertEquals("50", status(page, "PrelimsSubject", page.itemId));

        // Ticking the topic itself sets it to 100 and pushes 100 down to its sub-topics, including
        // Sovereign, which was never ticked.
        NotebookTest.row(topics.topicList, 0).findViewById(R.id.Titlecheckbox).performClick();
        settle();
        assertEquals("100", status(page, "PrelimsDescription", descriptionId));
        assertEquals("100", status(page, "PrelimsSubDescription", sub.titles.get(0).id));
    }

    @Test
    public void aSubTopicIsDeletedFromItsRow() throws Exception {
        OptionalDescription topics = openTopics(openSubject(7));
        NotebookTest.row(topics.topicList, 0).performClick();
        SubDescription sub = SecondPageTest.open(shadowOf(topics).getNextStartedActivity(), SubDescription.class);
        addVia(sub, "Sovereign");
        addVia(sub, "Secular");
        String subId = sub.titles.get(0).id;
        // Deleting Sovereign, the first row, leaves Secular first; the row is gone from the table
        // and the progress dialog is closed once the work ends.
        NotebookTest.row(sub.recyclerView, 0).findViewById(R.id.Delete).performClick();
        settle();
        assertEquals(1, sub.recyclerView.getAdapter().getItemCount());
        assertEquals("Secular", sub.titles.get(0).name);
        assertTrue(sub.database.queryDescriptions(sub.database, "PrelimsSubDescription", new ArrayList<>(Arrays.asList("_id", subId))).isEmpty());
        assertFalse(sub.progressDialog.isShowing());
    }

    @Test
    public void aTopicIsDeletedAndRestoredFromItsRow() throws Exception {
        OptionalDescription topics = openTopics(openSubject(7));
        addVia(topics, "Fundamental Rights");
        String topicId = topics.entries.get(0).id;
        // Deleting Preamble leaves Fundamental Rights at position 0.
        NotebookTest.row(topics.topicList, 0).findViewById(R.id.DeleteTopic).performClick();
        settle();
        assertEquals(1, topics.topicList.getAdapter().getItemCount());
        assertEquals("Fundamental Rights", topics.entries.get(0).title);
        assertTrue(topics.database.queryDescriptions(topics.database, "PrelimsDescription", new ArrayList<>(Arrays.asList("_id", topicId))).isEmpty());
        assertFalse(topics.progressDialog.isShowing());

        // The remaining topic is tagged Delete in the table and the list is reloaded, so its
        // rename button acts as restore, which tags it User again.
        topics.database.updateRecord(topics.database, "PrelimsDescription", new ArrayList<>(Arrays.asList("_id", topics.entries.get(0).id, "Tag", "Delete")));
        topics.refreshTopics(-1);
        NotebookTest.row(topics.topicList, 0).findViewById(R.id.RenameTopic).performClick();
        settle();
        assertEquals("User", topicRow(topics).tag);
        assertFalse(topics.progressDialog.isShowing());
    }

    static NotesEntry topicRow(OptionalDescription topics) {
        // Reads the stored row of the first listed topic, with its tag and its notes, image and
        // audio columns.
        return ((List<NotesEntry>) topics.database.queryNotes(topics.database, "PrelimsDescription",
                new ArrayList<>(Arrays.asList("_id", topics.entries.get(0).id)))).get(0);
    }

    @Test
    public void aNoteWrittenInTheEditorIsSavedOnTheTopic() {
        OptionalDescription topics = openTopics(openSubject(7));
        NotebookTest.row(topics.topicList, 0).findViewById(R.id.AddNotes).performClick();
        // The AddNotes button fills audioList; tapping the title of its first row starts the
        // editor with the Title extra Create Notes.
        NotebookTest.row(topics.audioList, 0).findViewById(R.id.MyTitles).performClick();
        Intent open = shadowOf(topics).getNextStartedActivity();
        assertEquals("Create Notes", open.getStringExtra("Title"));
        TopicNotesEditor notes = SecondPageTest.open(open, TopicNotesEditor.class);
        SuryaEditor editor = notes.findViewById(R.id.editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://<p>Equality before law</p>");
        notes.findViewById(R.id.backbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Succesfully Saved Notes", ShadowToast.getTextOfLatestToast());
        // The stored JSON names the note Notes 001 and escapes each slash as \/, as org.json does
        // when it writes strings.
        assertEquals("[{\"FileName\":\"Notes 001\",\"FilePath\":\"<p>Equality before law<\\/p>\"}]", topicRow(topics).notes);
        assertEquals(topicRow(topics).notes, topics.entries.get(0).notes);
    }

    @Test
    public void photoAndAudioNotesAreListedAndDeleted() throws Exception {
        OptionalDescription topics = openTopics(openSubject(7));
        NotebookTest.row(topics.topicList, 0).findViewById(R.id.AddPhotos).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(topics).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The camera covers the screen: it stops, and starts again when the photo comes back.
        Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        screen.callActivityOnStop(topics);
        screen.callActivityOnRestart(topics);
        screen.callActivityOnStart(topics);
        // The camera's reply carries a 4 by 4 bitmap in the data extra; the screen writes it as
        // Image_1.png under a folder path built from the subject, title and topic names.
        shadowOf(topics).receiveResult(camera.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        JSONArray images = new JSONArray(topicRow(topics).imageNotes);
        assertEquals(1, images.length());
        String image = images.getJSONObject(0).getString("ImagePath");
        assertTrue(image.endsWith("/Polity/Constitution/Preamble/Image_1.png") && new File(image).exists());

        RecyclerView strip = NotebookTest.row(topics.topicList, 0).findViewById(R.id.RecyclerViews);
        // Long-pressing the photo's thumbnail and confirming removes it from imageNotes and
        // deletes the file on disk.
        NotebookTest.row(strip, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Submit).performClick();
        assertEquals("[]", topicRow(topics).imageNotes);
        assertFalse(new File(image).exists());

        // An empty file is enough for the audio entry; AudioNotes JSON holding its name and path
        // is written straight into the topic's row, and the list is then reloaded.
        File audio = new File(topics.getExternalFilesDir(null), "Audio_1.mp3");
        audio.createNewFile();
        topics.database.updateRecord(topics.database, "PrelimsDescription", new ArrayList<>(Arrays.asList("_id", topics.entries.get(0).id,
                "AudioNotes", "[{\"AudioName\":\"Audio_1.mp3\",\"AudioPath\":\"" + audio.getPath() + "\"}]")));
        topics.refreshTopics(-1);
        // Setting the topic's end date keeps its audio notes.
        NotebookTest.row(topics.topicList, 0).findViewById(R.id.TaskEndDs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotebookTest.row(topics.topicList, 0).findViewById(R.id.AddAudios).performClick();
        assertEquals("Audio_1.mp3", ((TextView) NotebookTest.row(topics.audioList, 0).findViewById(R.id.MyTitles)).getText().toString());
        // Long-press and confirm removes the audio entry from the table, its file from disk and
        // its row from the list.
        NotebookTest.row(topics.audioList, 0).findViewById(R.id.MyTitles).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Submit).performClick();
        assertEquals("[]", topicRow(topics).audioNotes);
        assertFalse(audio.exists());
        assertEquals(0, topics.audioList.getAdapter().getItemCount());
    }

    @Test
    public void aFreePlanAddsThreeOwnTitlesWithUniqueNames() {
        TitlePage page = openSubject(7);
        addTitle(page, "Constitution");
        // A second title with the same name is refused with a toast, so three titles exist after
        // the next two adds.
        addTitle(page, "Constitution");
        assertEquals("Topic exist with That Name", ShadowToast.getTextOfLatestToast());
        addTitle(page, "Parliament");
        addTitle(page, "Judiciary");
        assertEquals(3, page.titles.size());

        // With three titles, adding again shows a prompt dialog instead of the name dialog; its
        // negative button opens Razor_advance, and no title is added.
        shadowOf(page).clickMenuItem(R.id.menu_Adding);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Razor_advance.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, page.titles.size());
    }
}
