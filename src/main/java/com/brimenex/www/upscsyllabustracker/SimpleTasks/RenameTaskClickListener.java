/*
 * Lets the user rename a task from its row through a dialog. After the same gate as the other row
 * actions (adsStatus equal to the AdsFree string resource, or a network connection), a dialog
 * whose edit box starts with the current name is shown and the soft keyboard is forced open. Save
 * with non-blank text renames every NoteBookData row matching the notebook and old task name, then
 * reloads the notebook's tasks through the activity's noteStore and puts a new adapter on the
 * RecyclerView. Cancel, and Save with non-blank text, toggle the keyboard again.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import model.TaskItem2;
import database.NoteStore;
import app.support.NetworkUtils;
import app.support.TextSanitizer;
import app.ui.ToastUtils;

public final class RenameTaskClickListener implements View.OnClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    /**
     * The row's item as bound; its taskName is both the dialog's starting text and the key for the
     * database update.
     */
    public final TaskItem2 task;

    public RenameTaskClickListener(NoteBookTitle.NoteBookAdapter holder,TaskItem2 task)
    {
        this.holder=holder;
        this.task = task;
    }

    @Override
    public final void onClick(final View v)
    {
        if(holder.noteBookTitle.adsStatus.equals(holder.noteBookTitle.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(v.getContext()))
        {
            holder.noteBookTitle.serviceAllowed = true;
        }
        else
        {
            holder.noteBookTitle.serviceAllowed = false;
            ToastUtils.show(holder.noteBookTitle, "Required Internet Connection to Use Free Service");
        }

        if(holder.noteBookTitle.serviceAllowed)
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

            builder.setTitle("Enter Your New Task Name");

            final EditText taskNameInput = new EditText(v.getContext());

            taskNameInput.setText(this.task.taskName);
            taskNameInput.requestFocus();
            // The cursor goes after the last character, so typing extends the current name.
            taskNameInput.setSelection(this.task.taskName.length());

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            taskNameInput.setLayoutParams(lp);
            builder.setView(taskNameInput);
            // Not cancelable, so a back press or an outside tap leaves it open; only the two
            // buttons close it.
            builder.setCancelable(false);

            builder.setPositiveButton("Save", new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialog, int which)
                {
                    // Blank or whitespace-only text skips all work, and the dialog still closes,
                    // since AlertDialog buttons dismiss it after this handler returns.
                    if (!taskNameInput.getText().toString().trim().isEmpty())
                    {
                        NoteStore noteStore = holder.noteBookTitle.noteStore;
                        Context context = builder.getContext();
                        String noteBookName = holder.noteBookTitle.noteBookName;
                        String oldTaskName = task.taskName;
                        // The trimmed input is passed through TextSanitizer.sanitize before it is
                        // stored.
                        String newTaskName = TextSanitizer.sanitize(taskNameInput.getText().toString().trim());

                        // The update is made through a separate NoteStore opened on the
                        // application context.
                        SQLiteDatabase writableDatabase = new NoteStore(context.getApplicationContext()).getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("TaskName", newTaskName);

                        // the where arguments are kept on the store as well
                        noteStore.selectionArgs = new String[]{noteBookName, oldTaskName};

                        // SQLiteDatabase.update returns the number of changed rows; zero, for
                        // example when no row has this notebook and old name, shows the failure
                        // toast, and when several rows match, all of them are renamed.
                        if (writableDatabase.update("NoteBookData", values, "NoteBookName =? AND TaskName =? ", noteStore.selectionArgs) > 0)
                        {
                            // The list is reloaded from storage instead of editing the cached
                            // item, so the rows show the names the database now holds.
                            holder.noteBookTitle.tasks = new ArrayList<>();

                            // The filter holds the labels "Tags", "NoteBookName" and "TaskName"
                            // followed by the notebook name, and getTasks receives it in that
                            // order.
                            holder.noteBookTitle.filterTags = new ArrayList<>();
                            holder.noteBookTitle.filterTags.add("Tags");
                            holder.noteBookTitle.filterTags.add("NoteBookName");
                            holder.noteBookTitle.filterTags.add("TaskName");
                            holder.noteBookTitle.filterTags.add(holder.noteBookTitle.noteBookName);
                            holder.noteBookTitle.tasks = holder.noteBookTitle.noteStore.getTasks(holder.noteBookTitle.getApplicationContext(), holder.noteBookTitle.filterTags);

                            ArrayList<TaskItem2> list = holder.noteBookTitle.tasks;
                            holder.noteBookTitle.getApplicationContext();
                            // A new adapter over the reloaded list replaces the old one on the
                            // RecyclerView, so this listener's holder is no longer the adapter in
                            // use.
                            holder.noteBookTitle.adapter = holder.noteBookTitle.new NoteBookAdapter(list);

                            holder.noteBookTitle.recyclerView.setAdapter(holder.noteBookTitle.adapter);

                            holder.noteBookTitle.adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            Toast.makeText(builder.getContext(),"Not Sucessfull",Toast.LENGTH_SHORT).show();
                        }

                        ((InputMethodManager) holder.noteBookTitle.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialog, int which)
                {
                    ((InputMethodManager) holder.noteBookTitle.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    dialog.dismiss();
                }
            });
            // Once the dialog is shown the keyboard is forced open; the toggleSoftInput calls in
            // the Save and Cancel handlers switch it again when the dialog is closed through them.
            builder.show();
            ((InputMethodManager) holder.noteBookTitle.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
