/*
 * Deletes a user-created topic after a connectivity check, then reloads the topic list on the host
 * screen. A tap first sets the host's shared timeChanged flag to true when the stored ads status
 * equals the AdsFree string or the device is online; otherwise the flag is false and a toast is
 * shown. For topics owned by "Users", two repository queries on the same subject and sub-subject
 * return ids, and those ids are deleted from two tables. The list is then rebuilt from a fresh
 * subject query. Other owners only get a refusal toast.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import format.PercentFormatter;
import app.syllabus2.SyllabusDbHelper;
import com.brimenex.www.upscsyllabustracker.R;
import model.FileItem;
import model.FileRow;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

import java.util.ArrayList;

public final class FileDeleteListener implements View.OnClickListener {

    public final HomeSecond.TopicAdapter adapter;
    public final FileItem file;

    public FileDeleteListener(HomeSecond.TopicAdapter adapter, FileItem file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(final View view) {
        int proceed = 0;

        // timeChanged is host state shared with the other file listeners; it is written here and
        // read just below as the go-ahead.
        if (adapter.outer.adsStatus.equals(adapter.outer.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(view.getContext())) {
            adapter.outer.timeChanged = true;
        } else {
            adapter.outer.timeChanged = false;
            ToastUtils.show(adapter.outer, "Required Internet Connection to Use Free Service");
        }
        if (adapter.outer.timeChanged) {
            if (file.owner.equals("Users")) {
                // queryArgs holds [subject, subSubject] and is read by both id queries below, so
                // it must not be reset until the second one has run.
                adapter.outer.queryArgs = new ArrayList<>();
                adapter.outer.queryArgs.add(file.subject);
                adapter.outer.queryArgs.add(file.subSubject);
                ArrayList<Long> ids = adapter.outer.repository.queryIds(adapter.outer.getApplicationContext(), adapter.outer.queryArgs);
                if (ids.size() > 0) {
                    // Delete every row whose id is in the list.
                    for (long id : ids) {
                        // Use the SQLiteOpenHelper to get a writable database and assign it to a variable called db.
                        SQLiteOpenHelper dbHelper = new SyllabusDbHelper(adapter.outer.getApplicationContext());
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        // Rows in UpscSyllabusShow are removed one id at a time; an empty id list
                        // deletes nothing.
                        db.delete("UpscSyllabusShow", PercentFormatter.whereClause("_id=", id), null);
                    }
                }

                if (ids.size() >= 0) {
                    proceed = 1;
                }

                ArrayList<Long> ids2 = new ArrayList<>();
                ids2 = adapter.outer.repository.queryIdsByTitle(adapter.outer.getApplicationContext(), adapter.outer.queryArgs);
                if (ids2.size() > 0) {
                    // Delete every row whose id is in the list.
                    for (long id : ids2) {
                        // Use the SQLiteOpenHelper to get a writable database and assign it to a variable called db.
                        SQLiteOpenHelper dbHelper = new SyllabusDbHelper(adapter.outer.getApplicationContext());
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        // The second table, UpscSyllabussa, loses the ids that queryIdsByTitle
                        // returned for the same arguments.
                        db.delete("UpscSyllabussa", PercentFormatter.whereClause("_id=", id), null);
                    }
                }

                Intent intent = adapter.outer.getIntent();
                if (proceed != 0) {
                    adapter.outer.queryArgs = new ArrayList<>();
                    // The reload uses the Subject extra from the intent that started the host
                    // screen, not the deleted topic's subject, so the refreshed list is keyed by
                    // the screen's own subject.
                    adapter.outer.queryArgs.add(intent.getStringExtra("Subject"));


                    // Retrieve the items from the database.
                    adapter.outer.rows = adapter.outer.repository.querySubjects(adapter.outer.getApplicationContext(), adapter.outer.queryArgs);

                    // Add the data to the items list.
                    adapter.outer.items = new ArrayList<FileItem>();
                    for (FileRow row: adapter.outer.rows) {
                        // Each rebuilt item gets false for both trailing flags, the same state a
                        // long press uses to hide a row's options, so no row comes back expanded.
                        adapter.outer.items.add(new FileItem(row.owner, row.tag, row.subject, row.subSubject, row.mainTitle, row.extraInfo, row.notesMaking, row.revisionCount, row.timings, row.updatedAt, row.taskEnd, row.progress, false, false));
                    }

                    // Construct a new adapter based on the items list and assign it to the recycler view's adapter property.
                    adapter.outer.adapter = adapter.outer.new TopicAdapter(adapter.outer.items);
                    adapter.outer.myRecyclerView.setAdapter(adapter.outer.adapter);
                    adapter.outer.adapter.notifyDataSetChanged();
                    ToastUtils.show(adapter.outer, "Sucessfully Deleted Files");
                }


            } else {
                ToastUtils.show(adapter.outer, "Cant Delete Admin Topics");
            }
        }


    }
}
