/*
 * Robolectric tests of notebooks and their tasks in the Tracker: entering a name through the input
 * panel, opening a notebook, then checking, renaming and deleting a task. Each step is checked
 * both on screen and in NoteStore, whose rows notebooks() and tasks() read and names() turns into
 * "name:progress" strings. startTracker and row are also used by StudyTimerTest and
 * BackgroundSyncTest.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.SimpleTasks.NoteBookTitle;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.NotebookFragment;
import database.NoteStore;
import model.TaskItem2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotebookTest {

    /** Tracker from the launcher: home's Tracker tile, then SecondPage's tile for the mode (3 is the notebook list). */
    static Tracker startTracker(int mode) {
        // second(1) opens the SecondPage behind home tile 1; mode is the grid position tapped
        // there.
        Intent intent = SecondPageTest.tap(SecondPageTest.second(1), R.id.Recycler, mode, Tracker.class);
        return SecondPageTest.open(intent, Tracker.class);
    }

    static View row(RecyclerView list, int pos) {
        // Pending adapter updates run first; the exact 480 by 4000 size lays rows out so the
        // holder for pos exists. A position that is not laid out has no holder, and the call
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Opens the input panel with the "+" arrow, types the name and closes it, which saves. */
    private static void typeName(Activity screen, View root, String name) {
        // The first click opens the panel and the second closes it, which saves; the one-second
        // idles let the posted work of each click run.
        root.findViewById(R.id.kola).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) root.findViewById(R.id.EditMyText)).setText(name);
        root.findViewById(R.id.kola).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> names(List<TaskItem2> rows, boolean tasks) {
        List<String> out = new ArrayList<>();
        // tasks picks the task name and false picks the notebook title, so one helper serves both
        // tables.
        for (TaskItem2 r : rows) out.add(tasks ? r.taskName + ":" + r.progress : r.title + ":" + r.progress);
        return out;
    }

    private static List<TaskItem2> notebooks() {
        // notebooks() and tasks() pass four-string lists that differ in the order of the middle
        // two names and in the last value, which for tasks() is the notebook's name.
        return new NoteStore(RuntimeEnvironment.getApplication()).query(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("Tags", "TaskName", "NoteBookName", "UNKNOWN")));
    }

    private static List<TaskItem2> tasks(String notebook) {
        return new NoteStore(RuntimeEnvironment.getApplication()).getTasks(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("Tags", "NoteBookName", "TaskName", notebook)));
    }

    /**
     * Depth-first search for the first EditText in the view tree, because the rename dialog's
     * field is found without an id; returns null when there is none.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void notebookAndItsTasks() {
        // Mode 3 is the notebook list.
        Tracker tracker = startTracker(3);
        NotebookFragment list = (NotebookFragment) tracker.currentFragment;
        typeName(tracker, list.rootView, "Essay Plan");
        assertEquals(Arrays.asList("Essay Plan:0"), names(notebooks(), false));
        assertEquals("Essay Plan", ((TextView) row(list.recyclerView, 0).findViewById(R.id.Textsa)).getText().toString());

        // Linears in the row is the area that opens the notebook.
        row(list.recyclerView, 0).findViewById(R.id.Linears).performClick();
        Intent open = shadowOf(tracker).getNextStartedActivity();
        assertEquals(NoteBookTitle.class.getName(), open.getComponent().getClassName());
        NoteBookTitle notebook = Robolectric.buildActivity(NoteBookTitle.class, open).setup().get();
        View root = notebook.getWindow().getDecorView();

        typeName(notebook, root, "Ethics Case Studies");
        assertEquals(Arrays.asList("Ethics Case Studies:0"), names(tasks("Essay Plan"), true));
        View task = row(notebook.recyclerView, 0);
        assertEquals("Ethics Case Studies", ((TextView) task.findViewById(R.id.Textsa)).getText().toString());

        // With one task, checking it sets that task to 100 and the notebook's progress to 100 as
        // well.
        task.findViewById(R.id.Titlecheckbox).performClick();
        assertEquals(Arrays.asList("Ethics Case Studies:100"), names(tasks("Essay Plan"), true));
        assertEquals(Arrays.asList("Essay Plan:100"), names(notebooks(), false));

        // The row is fetched again before each action, because the adapter may have rebound its
        // views.
        row(notebook.recyclerView, 0).findViewById(R.id.Rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rename dialog is the latest one shown; its positive button saves the new name and
        // keeps the progress.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        input(rename.getWindow().getDecorView()).setText("Ethics Answers");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Ethics Answers:100"), names(tasks("Essay Plan"), true));

        // Deleting the only task empties both the store and the list.
        row(notebook.recyclerView, 0).findViewById(R.id.Delete).performClick();
        assertTrue(tasks("Essay Plan").isEmpty());
        assertEquals(0, notebook.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aDuplicateNotebookNameCanBeEditedAndSaved() {
        Tracker tracker = startTracker(3);
        NotebookFragment list = (NotebookFragment) tracker.currentFragment;
        typeName(tracker, list.rootView, "Essay Plan");
        // The same name with other case and surrounding spaces is refused as a duplicate.
        typeName(tracker, list.rootView, " essay plan ");
        assertEquals("Already you have Existing Notebook Name", ShadowToast.getTextOfLatestToast());
        ((EditText) list.rootView.findViewById(R.id.EditMyText)).setText("Essay Drafts");
        // After the refused name the panel stays open, so one click saves the edited name.
        list.rootView.findViewById(R.id.kola).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Notebooks come back in the order they were saved.
        assertEquals(Arrays.asList("Essay Plan:0", "Essay Drafts:0"), names(notebooks(), false));
    }

    @Test
    public void emptyNotebookNameIsNotStored() {
        Tracker tracker = startTracker(3);
        NotebookFragment list = (NotebookFragment) tracker.currentFragment;
        // A name of spaces only is refused, so blank input is treated like an empty name.
        typeName(tracker, list.rootView, "   ");
        assertEquals("No NoteBook Name Formed", ShadowToast.getTextOfLatestToast());
        assertTrue(notebooks().isEmpty());
    }
}
