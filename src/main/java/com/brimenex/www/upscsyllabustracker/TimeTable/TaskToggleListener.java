/*
 * Flips one row's enabled string between "false" and "true" in the activity's list and refreshes
 * that row. It makes no database call, so the state lives only in memory and onCreate starts every
 * row at "false".
 */
package com.brimenex.www.upscsyllabustracker.TimeTable;

import android.view.View;

import model.TaskItem;

public final class TaskToggleListener implements View.OnClickListener {
    @Override
    public void onClick(View L) {

        // Only exactly "false" turns into "true"; any other value turns into "false".
        if (task.enabled.equals("false")) {
            adapter.sortTimeTable.tasks.set(position, new TaskItem(task.id,(task.day), task.title, task.startTime, task.endTime, task.startedOn, task.endedOn, String.valueOf(true)));
            adapter.sortTimeTable.taskAdapter.notifyItemChanged(position);
        } else {
            adapter.sortTimeTable.tasks.set(position, new TaskItem(task.id,(task.day), task.title, task.startTime, task.endTime, task.startedOn, task.endedOn, String.valueOf(false)));
            adapter.sortTimeTable.taskAdapter.notifyItemChanged(position);
        }

    }

    public final SortTimeTable.TaskAdapter adapter;
    public final TaskItem task;
    /**
     * Row index captured at bind time; it is used for both the list replacement and the notify
     * call.
     */
    public final int position;
    public TaskToggleListener(int i, TaskItem aa,SortTimeTable.TaskAdapter taskAdapter) {
        adapter=taskAdapter;
        task=aa;
        position=i;
    }
}
