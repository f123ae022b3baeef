/*
 * Toggles a task between finished and not started when clicked, then stores the notebook's average
 * progress. The same gate applies as elsewhere: users not on the AdsFree plan need network access.
 * The new progress is written through `NoteStore.update` with a tag list, and the adapter's list
 * entry at `position` is swapped for a copy carrying that value. The average over all listed tasks
 * is then saved under the notebook with the task name `UNKNOWN`.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import database.NoteStore;
import model.TaskItem2;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class ProgressUpdateListener implements View.OnClickListener {
  public final NoteBookTitle.NoteBookAdapter owner;

  public final TaskItem2 task;
  public final int position;

  public ProgressUpdateListener(int position, TaskItem2 item, NoteBookTitle.NoteBookAdapter adapter) {
    owner = adapter;
    this.position = position;
    task = item;
  }

  @Override
  public final void onClick(View view) {
    NoteBookTitle noteBookTitle = owner.noteBookTitle;
    if (!(noteBookTitle.adsStatus).equals(noteBookTitle.getResources().getString(R.string.AdsFree))) {
      if (NetworkUtils.isNetworkAvailable(view.getContext())) {
        noteBookTitle.serviceAllowed = true;
      } else {
        noteBookTitle.serviceAllowed = false;
        ToastUtils.showMessage(noteBookTitle, "Required Internet Connection to Use Free Service");
      }
    } else {
      noteBookTitle.serviceAllowed = true;
    }

    if (noteBookTitle.serviceAllowed) {
      // Progress must parse as an integer. For example, `100` or more counts as completed and
      // resets to `0`, while `60` is set to `100`.
      noteBookTitle.completed = Integer.valueOf(task.progress) >= 100;
      if (noteBookTitle.completed) {
        noteBookTitle.tagList = new ArrayList<String>();
        noteBookTitle.tagList.add("Tags");
        noteBookTitle.tagList.add("NoteBookName");
        noteBookTitle.tagList.add("TaskName");
        noteBookTitle.tagList.add("TaskName");
        noteBookTitle.tagList.add(owner.noteBookTitle.noteBookName);
        noteBookTitle.tagList.add(task.taskName);
        noteBookTitle.tagList.add("Progress");
        noteBookTitle.tagList.add("0");
        noteBookTitle.noteStore = new NoteStore(view.getContext());
        noteBookTitle.noteStore.update(view.getContext(),noteBookTitle.tagList);
        // A new `TaskItem2` is built with only the progress changed, so the field held by this
        // listener keeps the old value.
        owner.tasks.set(position,new TaskItem2(task.id, task.taskName, task.countDown, task.startDate, task.endDate, task.category , task.noOfHours, task.noOfResumes, task.createdDate, "0", task.remarks, task.extra));
      } else {
        noteBookTitle.tagList = new ArrayList<String>();
        noteBookTitle.tagList.add("Tags");
        noteBookTitle.tagList.add("NoteBookName");
        noteBookTitle.tagList.add("TaskName");
        noteBookTitle.tagList.add("TaskName");
        noteBookTitle.tagList.add(owner.noteBookTitle.noteBookName);
        noteBookTitle.tagList.add(task.taskName);
        noteBookTitle.tagList.add("Progress");
        noteBookTitle.tagList.add("100");
        noteBookTitle.noteStore = new NoteStore(view.getContext());
        noteBookTitle.noteStore.update(view.getContext(),noteBookTitle.tagList);
        owner.tasks.set(position,new TaskItem2(task.id, task.taskName, task.countDown, task.startDate, task.endDate, task.category , task.noOfHours, task.noOfResumes, task.createdDate, "100", task.remarks, task.extra));
      }
      // The adapter is refreshed before the average is computed; the average reads the list that
      // now holds the new value.
      owner.notifyDataSetChanged();

      int total = 0;

      java.util.Iterator<TaskItem2> iterator = owner.tasks.iterator();

      TaskItem2 item;

      while(iterator.hasNext()) {
        item = iterator.next();
        // Every listed task's progress must parse as an integer, or the loop throws before
        // anything is stored.
        total = Integer.parseInt(item.progress)+total;
      }

      // Store the notebook's average progress
      noteBookTitle.tagList = new ArrayList<String>();
      noteBookTitle.tagList.add("Tags");
      noteBookTitle.tagList.add("NoteBookName");
      noteBookTitle.tagList.add("TaskName");
      noteBookTitle.tagList.add("NoteBookName");
      noteBookTitle.tagList.add(owner.noteBookTitle.noteBookName);
      noteBookTitle.tagList.add("UNKNOWN");
      noteBookTitle.tagList.add("Progress");
      // Integer division truncates, e.g. progress values 100, 0 and 0 give 33. The list is not
      // empty here, because `set(position)` above has already succeeded.
      noteBookTitle.tagList.add(String.valueOf(total/owner.tasks.size()));
      noteBookTitle.noteStore = new NoteStore(view.getContext());
      noteBookTitle.noteStore.update(view.getContext(),noteBookTitle.tagList);
    }
  }
}
