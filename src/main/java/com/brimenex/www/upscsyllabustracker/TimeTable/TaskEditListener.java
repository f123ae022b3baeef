/*
 * Opens a rename dialog for one row: it points sortPos at the row, then shows an AlertDialog
 * holding a single-line EditText prefilled with the title. OK with non-blank text saves the
 * trimmed name to the "TaskName" column and replaces the row in the activity's list. Both buttons
 * toggle the soft keyboard, which is forced open when the dialog appears, and then dismiss.
 */
package com.brimenex.www.upscsyllabustracker.TimeTable;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import model.TaskItem;

public final  class TaskEditListener implements View.OnClickListener {
    @Override
    public void onClick(final View v) {
        // OK later replaces the item at sortPos, so it is set here from the index captured at bind
        // time.
        adapter.sortTimeTable.sortPos=position;
        adapter.sortTimeTable.dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(v.getContext());
        adapter.sortTimeTable.dialogBuilder.setTitle("Add Your Subject Here");
        final  EditText Newtask=new EditText(adapter.sortTimeTable);
        Newtask.setText(task.title);
        Newtask.requestFocus();
        // Puts the cursor after the last character of the current title.
        Newtask.setSelection(task.title.length());
        Newtask.setSingleLine();
        int maxLength=30;
        // Caps the name at 30 characters as it is typed.
        Newtask.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        Newtask.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        adapter.sortTimeTable.dialogBuilder.setView(Newtask);
        adapter.sortTimeTable.dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty or whitespace-only input skips the update but still hides the keyboard and
                // closes the dialog.
                if(!(Newtask.getText().toString().trim().isEmpty()))
                {

                    // Arguments in the order database.update expects: row id, "TaskName", trimmed
                    // new name.
                    adapter.sortTimeTable.updateArgs = new ArrayList<String>();
                    adapter.sortTimeTable.updateArgs.add(task.id);
                    adapter.sortTimeTable.updateArgs.add("TaskName");
                    adapter.sortTimeTable.updateArgs.add(Newtask.getText().toString().trim());
                    if(adapter.sortTimeTable.database.update(adapter.sortTimeTable.database, adapter.sortTimeTable.updateArgs)) {
                        // The rebuilt item copies the other fields from the bind-time item and
                        // sets enabled to "true", so the status layout shows after a rename.
                        adapter.sortTimeTable.tasks.set(adapter.sortTimeTable.sortPos,new TaskItem(task.id,(task.day),(Newtask.getText().toString().trim()), task.startTime, task.endTime, task.startedOn, task.endedOn, String.valueOf(true)));
                        adapter.sortTimeTable.taskAdapter.notifyItemChanged(adapter.sortTimeTable.sortPos);
                    }else{
                        // On failure the arguments are printed to standard output and a toast is
                        // shown; the list is left unchanged.
                        System.out.println("Err  "+adapter.sortTimeTable.updateArgs.toString());
                        Toast.makeText(adapter.sortTimeTable,"SomeThing Went Wrong",Toast.LENGTH_SHORT).show();
                    }

                }
                InputMethodManager imm= (InputMethodManager) adapter.sortTimeTable.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, undoing the forced show done when the
                // dialog opened.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                dialog.dismiss();

            }
        });

        adapter.sortTimeTable.dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm= (InputMethodManager) adapter.sortTimeTable.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                dialog.dismiss();
            }
        });

        adapter.sortTimeTable.dialogBuilder.show();
        InputMethodManager imm= (InputMethodManager) adapter.sortTimeTable.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open right after showing the dialog so the user can type at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    public final SortTimeTable.TaskAdapter adapter;
    public final int position;
    /**
     * Item as it was at bind time; its fields are copied into the replacement on OK.
     */
    public final TaskItem task;

    public TaskEditListener(int i, TaskItem aa,SortTimeTable.TaskAdapter taskAdapter) {
        adapter=taskAdapter;
        position=i;
        task=aa;
    }
}
