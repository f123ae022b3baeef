/*
 * Deletes a task from the notebook when clicked, after checking whether the service is allowed.
 * Users not on the AdsFree plan need network access, and others always pass. When the delete
 * succeeds, the task list is reloaded from `NoteStore` and placed in a new adapter on the
 * activity's list view.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import database.NoteStore;
import model.TaskItem2;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class DeleteTaskListener implements View.OnClickListener {
	public final TaskItem2 task;
	public final NoteBookTitle.NoteBookAdapter owner;

	public DeleteTaskListener(NoteBookTitle.NoteBookAdapter adapter, TaskItem2 item) {
		owner = adapter;
		task = item;
	}

	@Override
	public final void onClick(View view) {
		NoteBookTitle noteBookTitle = owner.noteBookTitle;
		// Any `adsStatus` other than the AdsFree string needs network access; offline clicks only
		// show a toast.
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
			Context context = view.getContext();
			String noteBookName = owner.noteBookTitle.noteBookName;
			String taskName = task.taskName;

			// `delete` returns the number of rows removed, so 0 means no row matched this notebook
			// and task name. All rows that share both names are removed together.
			if (new NoteStore(context).getWritableDatabase().delete("NoteBookData", "NoteBookName=? AND TaskName=?", new String[]{noteBookName, taskName}) <= 0) {
				Toast.makeText(view.getContext(), "Not Sucessfull", Toast.LENGTH_SHORT).show();
			} else {
				// The filter list is rebuilt from scratch in the shape `Tags, NoteBookName,
				// TaskName, <notebook>` before `getTasks` reloads the rows.
				noteBookTitle.tasks = new ArrayList<TaskItem2>();
				noteBookTitle.filterTags = new ArrayList<String>();
				noteBookTitle.filterTags.add("Tags");
				noteBookTitle.filterTags.add("NoteBookName");
				noteBookTitle.filterTags.add("TaskName");
				noteBookTitle.filterTags.add(owner.noteBookTitle.noteBookName);
				noteBookTitle.tasks = noteBookTitle.noteStore.getTasks(noteBookTitle.getApplicationContext(), noteBookTitle.filterTags);
				// A new adapter replaces the one this listener belongs to, so `owner` no longer
				// backs the list after this point.
				noteBookTitle.adapter = noteBookTitle.new NoteBookAdapter(noteBookTitle.tasks);
				noteBookTitle.recyclerView.setAdapter(noteBookTitle.adapter);

				noteBookTitle.adapter.notifyDataSetChanged();

				Toast.makeText(view.getContext(), "Sucessfull Deleted", Toast.LENGTH_SHORT).show();

			}
		}
	}

}
