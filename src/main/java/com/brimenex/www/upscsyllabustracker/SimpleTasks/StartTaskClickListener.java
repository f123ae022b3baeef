/*
 * Opens the task timer screen for one task when clicked, after the same service gate used by the
 * other task actions: users not on the AdsFree plan need network access. Before starting the timer
 * activity, it records the chosen row on the notebook activity and sets that activity's refresh
 * flag. It then passes the notebook name, task name, countdown, hours, resume count and start and
 * end values as intent extras.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import model.TaskItem2;
import timer.TaskTimerActivity;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class StartTaskClickListener implements View.OnClickListener {
	public final NoteBookTitle.NoteBookAdapter owner;
	public final int position;
	public final TaskItem2 task;

	public StartTaskClickListener(int position, TaskItem2 item, NoteBookTitle.NoteBookAdapter adapter) {
		owner = adapter;
		this.position = position;
		task = item;
	}

	@Override
	public final void onClick(View view) {
		NoteBookTitle noteBookTitle = owner.noteBookTitle;
		// adsStatus must hold exactly the localized AdsFree string to count as that plan.
		if (!(noteBookTitle.adsStatus).equals(noteBookTitle.getResources().getString(R.string.AdsFree))) {
			if (NetworkUtils.isNetworkAvailable(view.getContext())) {
				noteBookTitle.serviceAllowed=true;
			} else {
				noteBookTitle.serviceAllowed=false;
				ToastUtils.showMessage(noteBookTitle, "Required Internet Connection to Use Free Service");
			}
		} else {
			noteBookTitle.serviceAllowed=true;
		}

		if (noteBookTitle.serviceAllowed) {
			// These activity fields are set before the new screen opens, so they hold this row
			// when the notebook screen regains focus.
			noteBookTitle.selectedIndex = position;
			noteBookTitle.refreshOnResume = true;
			java.lang.Object object = noteBookTitle.getIntent();
			android.content.Intent timerIntent = new Intent(view.getContext(), TaskTimerActivity.class);
			// The `Tags` extra always carries the literal `TaskName`; the task's own name goes
			// under the `TaskName` key.
			timerIntent.putExtra("Tags","TaskName" );
			timerIntent.putExtra("NoteBookName",owner.noteBookTitle.noteBookName);
			timerIntent.putExtra("TaskName", task.taskName);
			timerIntent.putExtra("CountDown",task.countDown);
			timerIntent.putExtra("NoOfHours",task.noOfHours);
			timerIntent.putExtra("NoOfResumes",task.noOfResumes);
			timerIntent.putExtra("Started",task.startedOn);
			timerIntent.putExtra("Ended",task.endedOn);
			view.getContext().startActivity(timerIntent);
		}
	}
}
