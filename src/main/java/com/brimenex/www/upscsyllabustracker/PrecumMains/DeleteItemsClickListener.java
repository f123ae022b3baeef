/*
 * Deletes a user-owned main title and rebuilds the HomeThird list afterwards. For an entry owned
 * by Users, it puts subject, subSubject and mainTitle in the activity's shared queryArgs, asks the
 * repository for matching row ids in two lookups, and deletes those ids from UpscSyllabusShow and
 * then from UpscSyllabussa. It then reloads the rows for the Subject and SubSubject intent extras
 * and rebuilds the SubTopicEntry list, carrying over markers from the old list. Finally it
 * installs a fresh TaskAdapter on the RecyclerView and shows a toast. Entries of any other owner
 * are left alone and only a refusal toast appears.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.syllabus2.SyllabusDbHelper;
import model.FileRow;
import model.SubTopicEntry;
import app.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeleteItemsClickListener implements View.OnClickListener {
    public final HomeThird.TaskAdapter adapter;
    public final SubTopicEntry item;

    @Override
    public final void onClick(View view) {
        HomeThird activity;
        String str;
        // Only entries whose owner is exactly Users may be deleted; the comparison is
        // case-sensitive and throws if owner is null.
        if (this.item.owner.equals("Users")) {
            this.adapter.activity.queryArgs = new ArrayList();
            this.adapter.activity.queryArgs.add(this.item.subject);
            this.adapter.activity.queryArgs.add(this.item.subSubject);
            this.adapter.activity.queryArgs.add(this.item.mainTitle);
            // queryArgs lives on the activity and is shared with other listeners, so it is
            // replaced with a fresh list before each use; here it holds subject, subSubject and
            // mainTitle in that order, and the same list is reused for the second lookup below.
            ArrayList arrayList = this.adapter.activity.syllabusRepository.queryIds(this.adapter.activity.getApplicationContext(), this.adapter.activity.queryArgs);
            if (arrayList.size() > 0) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Context applicationContext = this.adapter.activity.getApplicationContext();
                    long longValue = ((Long) it.next()).longValue();
                    // A new SyllabusDbHelper and writable database are obtained for each id, and
                    // each delete matches a single row by its _id value.
                    SQLiteDatabase writableDatabase = new SyllabusDbHelper(applicationContext).getWritableDatabase();
                    writableDatabase.delete("UpscSyllabusShow", "_id=" + longValue, null);
                }
            }
            boolean z = arrayList.size() >= 0;
            ArrayList arrayList2 = new ArrayList();
            // The second lookup uses the same three values, and its ids are removed from
            // UpscSyllabussa instead of UpscSyllabusShow.
            ArrayList arrayList3 = this.adapter.activity.syllabusRepository.queryIdsByTitle(this.adapter.activity.getApplicationContext(), this.adapter.activity.queryArgs);
            if (arrayList3.size() > 0) {
                Iterator it2 = arrayList3.iterator();
                while (it2.hasNext()) {
                    Context applicationContext2 = this.adapter.activity.getApplicationContext();
                    long longValue2 = ((Long) it2.next()).longValue();
                    SQLiteDatabase writableDatabase2 = new SyllabusDbHelper(applicationContext2).getWritableDatabase();
                    writableDatabase2.delete("UpscSyllabussa", "_id=" + longValue2, null);
                }
            }
            Intent intent = this.adapter.activity.getIntent();
            if (!z) {
                return;
            }
            // queryArgs is replaced again, now with only the Subject and SubSubject extras of the
            // activity's intent, to reload every main title at that level.
            this.adapter.activity.queryArgs = new ArrayList();
            this.adapter.activity.queryArgs.add(intent.getStringExtra("Subject"));
            this.adapter.activity.queryArgs.add(intent.getStringExtra("SubSubject"));
            this.adapter.activity.tasks = new ArrayList();
            HomeThird homeThird2 = this.adapter.activity;
            homeThird2.tasks = homeThird2.syllabusRepository.querySubjects(homeThird2.getApplicationContext(), this.adapter.activity.queryArgs);
            HomeThird homeThird3 = this.adapter.activity;
            // The old list is kept as previousTaskList so the loop below can copy markers from it
            // before taskList is replaced.
            homeThird3.previousTaskList = homeThird3.taskList;
            homeThird3.taskList = new ArrayList();
            Iterator it3 = this.adapter.activity.tasks.iterator();
            while (it3.hasNext()) {
                FileRow fileRow = (FileRow) it3.next();
                // Carry over the markers of the matching entry from the previous list.
                Iterator it4 = this.adapter.activity.previousTaskList.iterator();
                while (it4.hasNext()) {
                    SubTopicEntry subTopicEntry = (SubTopicEntry) it4.next();
                    // A match needs subject, subSubject and mainTitle all equal. The markers are
                    // held in the activity's markedA and markedB fields, so a row with no match in
                    // the old list keeps the values left there by an earlier row.
                    if (fileRow.subject.equals(subTopicEntry.subject) && fileRow.subSubject.equals(subTopicEntry.subSubject) && fileRow.mainTitle.equals(subTopicEntry.mainTitle)) {
                        HomeThird homeThird4 = this.adapter.activity;
                        homeThird4.markedA = subTopicEntry.markedA;
                        homeThird4.markedB = subTopicEntry.markedB;
                    }
                }
                HomeThird homeThird5 = this.adapter.activity;
                double progress = fileRow.progress;
                // Completion is derived from progress: 100.0 or more counts as completed, so 99.5
                // gives false and 100.0 gives true.
                boolean completed = progress >= 100.0d;
                homeThird5.taskList.add(new SubTopicEntry(fileRow.owner, fileRow.tag, fileRow.subject, fileRow.subSubject, fileRow.mainTitle, fileRow.startDate, fileRow.duration, fileRow.priority, fileRow.timings, fileRow.hoursPrepared, fileRow.notes, progress, completed, homeThird5.markedA, homeThird5.markedB));
            }
            HomeThird homeThird6 = this.adapter.activity;
            // A new adapter is built over the rebuilt list and attached, so the RecyclerView no
            // longer uses the adapter this listener belongs to.
            homeThird6.adapter = homeThird6.new TaskAdapter(homeThird6.taskList);
            HomeThird homeThird7 = this.adapter.activity;
            homeThird7.recyclerView.setAdapter(homeThird7.adapter);
            this.adapter.activity.adapter.notifyDataSetChanged();
            activity = this.adapter.activity;
            str = "Sucessfully Deleted Files";
        } else {
            // Non-user entries skip every database step and only get the refusal message.
            activity = this.adapter.activity;
            str = "Cant Delete Admin Items ";
        }
        ToastUtils.show(activity, str);
    }

    public DeleteItemsClickListener(HomeThird.TaskAdapter taskAdapter, SubTopicEntry subTopicEntry) {
        this.adapter = taskAdapter;
        this.item = subTopicEntry;
    }
}
