/*
 * Shows a short toast with the held task's `noOfHours` value when clicked.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import model.TaskItem2;

public final class HoursToastListener implements View.OnClickListener {
  public final TaskItem2 task;

  public HoursToastListener(TaskItem2 item) {
    task = item;
  }

  @Override
  public final void onClick(View view) {
    android.widget.Toast.makeText(view.getContext(), new StringBuilder("SucessFully No of NoOfHr" ).append(task.noOfHours ).toString(),android.widget.Toast.LENGTH_SHORT).show();
  }
}
