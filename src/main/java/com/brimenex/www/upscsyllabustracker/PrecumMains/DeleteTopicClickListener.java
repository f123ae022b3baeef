/*
 * Deletes a user-owned title from the UpscSyllabussa table and rebuilds the HomeFour list. For an
 * item owned by Users, it fills the activity's shared queryArgs with subject, subSubject,
 * mainTitle and title, asks the repository for matching row ids and deletes each one. When at
 * least one id was found, it queries the titles and the sub titles under the Subject, SubSubject
 * and MainTitle intent extras. It then groups the sub titles under their titles as ProgressEntry
 * lists inside new TaskItem objects, installs a fresh ItemAdapter and shows a toast. Items of any
 * other owner only get a refusal toast.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.syllabus2.SyllabusDbHelper;
import model.EntryRecord;
import model.ProgressEntry;
import model.TaskItem;
import app.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeleteTopicClickListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter adapter;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        HomeFour activity;
        String str;
        // The owner check is exact and case-sensitive; anything other than Users goes straight to
        // the refusal toast.
        if (this.item.owner.equals("Users")) {
            this.adapter.activity.queryArgs = new ArrayList();
            this.adapter.activity.queryArgs.add(this.item.subject);
            this.adapter.activity.queryArgs.add(this.item.subSubject);
            this.adapter.activity.queryArgs.add(this.item.mainTitle);
            this.adapter.activity.queryArgs.add(this.item.title);
            // queryArgs is shared with other listeners on the activity and is replaced before each
            // use; here it holds subject, subSubject, mainTitle and title in that order.
            ArrayList arrayList = this.adapter.activity.repository.queryIdsByTitle(this.adapter.activity.getApplicationContext(), this.adapter.activity.queryArgs);
            if (arrayList.size() > 0) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Context applicationContext = this.adapter.activity.getApplicationContext();
                    long longValue = ((Long) it.next()).longValue();
                    // Each id gets its own SyllabusDbHelper and writable database, and each delete
                    // targets one row by _id.
                    SQLiteDatabase writableDatabase = new SyllabusDbHelper(applicationContext).getWritableDatabase();
                    writableDatabase.delete("UpscSyllabussa", "_id=" + longValue, null);
                }
            }
            boolean z = arrayList.size() > 0;
            HomeFour.ItemAdapter itemAdapter = this.adapter;
            // hasItems records whether any id was found; with none, the method returns here with
            // no reload and no toast, so a name that matches nothing gives no feedback.
            itemAdapter.activity.hasItems = z;
            if (!itemAdapter.activity.hasItems) {
                return;
            }
            Intent intent = this.adapter.activity.getIntent();
            // With no intent, items and entries are left as they were, and the adapter below is
            // rebuilt from the existing items list.
            if (intent != null) {
                this.adapter.activity.items = new ArrayList();
                this.adapter.activity.entries = new ArrayList();
                this.adapter.activity.queryArgs = new ArrayList();
                // The first query's list holds the five names Tag, Subject, SubSubject, MainTitle
                // and Title, then the Subject, SubSubject and MainTitle intent extras.
                this.adapter.activity.queryArgs.add("Tag");
                this.adapter.activity.queryArgs.add("Subject");
                this.adapter.activity.queryArgs.add("SubSubject");
                this.adapter.activity.queryArgs.add("MainTitle");
                this.adapter.activity.queryArgs.add("Title");
                this.adapter.activity.queryArgs.add(intent.getStringExtra("Subject"));
                this.adapter.activity.queryArgs.add(intent.getStringExtra("SubSubject"));
                this.adapter.activity.queryArgs.add(intent.getStringExtra("MainTitle"));
                // Every element of the query list is printed to standard output, one per line.
                Iterator it2 = this.adapter.activity.queryArgs.iterator();
                while (it2.hasNext()) {
                    System.out.println((String) it2.next());
                }
                HomeFour homeFour = this.adapter.activity;
                homeFour.entries = homeFour.repository.queryItems(homeFour.getApplicationContext(), this.adapter.activity.queryArgs);
                // The second query list differs only in ending its names with SubTitle instead of
                // Title; its result is kept in subEntries.
                this.adapter.activity.queryArgs = new ArrayList();
                this.adapter.activity.queryArgs.add("Tag");
                this.adapter.activity.queryArgs.add("Subject");
                this.adapter.activity.queryArgs.add("SubSubject");
                this.adapter.activity.queryArgs.add("MainTitle");
                this.adapter.activity.queryArgs.add("SubTitle");
                this.adapter.activity.queryArgs.add(intent.getStringExtra("Subject"));
                this.adapter.activity.queryArgs.add(intent.getStringExtra("SubSubject"));
                this.adapter.activity.queryArgs.add(intent.getStringExtra("MainTitle"));
                this.adapter.activity.progressEntries = new ArrayList();
                HomeFour homeFour2 = this.adapter.activity;
                homeFour2.subEntries = homeFour2.repository.queryItems(homeFour2.getApplicationContext(), this.adapter.activity.queryArgs);
                for (EntryRecord entryRecord : this.adapter.activity.entries) {
                    // progressEntries is replaced for each title, so each TaskItem receives its
                    // own list rather than one list shared across titles.
                    this.adapter.activity.progressEntries = new ArrayList();
                    // Sub titles that belong to this title become its progress entries.
                    for (EntryRecord entryRecord2 : this.adapter.activity.subEntries) {
                        // The match needs all four of subject, subSubject, mainTitle and title
                        // equal; a sub entry that matches no title is not added anywhere.
                        if (entryRecord.subject.equals(entryRecord2.subject) && entryRecord.subSubject.equals(entryRecord2.subSubject) && entryRecord.mainTitle.equals(entryRecord2.mainTitle) && entryRecord.title.equals(entryRecord2.title)) {
                            List<ProgressEntry> list = this.adapter.activity.progressEntries;
                            // The three trailing flags of each ProgressEntry start false, whatever
                            // they were in the list shown before.
                            ProgressEntry progressEntry = new ProgressEntry(entryRecord2.owner, entryRecord2.tag, entryRecord2.subject, entryRecord2.subSubject, entryRecord2.mainTitle, entryRecord2.title, entryRecord2.startDate, entryRecord2.duration, entryRecord2.notesMaking, entryRecord2.noOfRevisions, entryRecord2.priority, entryRecord2.hoursPrepared, entryRecord2.endDate, entryRecord2.progress, false, false, false);
                            list.add(progressEntry);
                        }
                    }
                    HomeFour homeFour5 = this.adapter.activity;
                    List<TaskItem> list2 = homeFour5.items;
                    // The TaskItem takes the same fields from the title record, with its three
                    // flags set to false and the progress list built just above; items was emptied
                    // at the top of this block, so the rebuilt list has one element per title
                    // record.
                    TaskItem taskItem = new TaskItem(entryRecord.owner, entryRecord.tag, entryRecord.subject, entryRecord.subSubject, entryRecord.mainTitle, entryRecord.title, entryRecord.startDate, entryRecord.duration, entryRecord.notesMaking, entryRecord.noOfRevisions, entryRecord.priority, entryRecord.hoursPrepared, entryRecord.endDate, entryRecord.progress, false, false, false, homeFour5.progressEntries);
                    list2.add(taskItem);
                }
                // The count of rebuilt items is printed to standard output.
                System.out.println(this.adapter.activity.items.size());
            }
            HomeFour homeFour3 = this.adapter.activity;
            // A new ItemAdapter replaces the one this listener belongs to and is attached to the
            // RecyclerView.
            homeFour3.adapter = homeFour3.new ItemAdapter(homeFour3.items);
            HomeFour homeFour4 = this.adapter.activity;
            homeFour4.recyclerView.setAdapter(homeFour4.adapter);
            this.adapter.activity.adapter.notifyDataSetChanged();
            activity = this.adapter.activity;
            str = "Sucessfully Deleted Files";
        } else {
            activity = this.adapter.activity;
            str = "Cant Delete Admin Topics / Cant Find Topic With These Name";
        }
        ToastUtils.show(activity, str);
    }

    public DeleteTopicClickListener(HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.adapter = itemAdapter;
        this.item = taskItem;
    }
}
