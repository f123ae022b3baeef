/*
 * Shows a short toast with the held task's progress as a percentage when clicked, e.g. progress
 * `40` gives `SucessFully Completed : 40%`.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import model.TaskItem2;

public final class CompletedToastListener implements View.OnClickListener {
  public final TaskItem2 task;

  public CompletedToastListener(TaskItem2 item) {
    task = item;
  }

  @Override
  public final void onClick(View view) {
    android.widget.Toast.makeText(view.getContext(), new StringBuilder("SucessFully Completed : " ).append(task.progress).append("%").toString(),android.widget.Toast.LENGTH_SHORT).show();
  }
}
