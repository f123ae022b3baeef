/*
 * Shows a short toast with the held task's `noOfResumes` value when clicked.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import model.TaskItem2;

public final class ResumesToastListener implements View.OnClickListener {
  public final TaskItem2 task;

  public ResumesToastListener(TaskItem2 item) {
    task = item;
  }

  @Override
  public final void onClick(View view) {
    android.widget.Toast.makeText(view.getContext(), new StringBuilder("No of Resumes for Particular NoteBook " ).append(task.noOfResumes ).toString(),android.widget.Toast.LENGTH_SHORT).show();
  }
}
