/*
 * Decides what tapping a HomeThird row opens. It first queries the UpscSyllabussa table for rows
 * matching the tapped entry's subject, sub subject and main title, and opens HomeFour when one
 * exists. Otherwise it shows a toast and asks syllabusRepository.queryItems with the same
 * arguments. It then either opens HomeFour or reports the final stage, depending on whether that
 * call returns anything. The owner's queryArgs, selectedIndex and entries, and the repository's
 * items, columnNames and selectionArgs, are all overwritten along the way.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;

import app.syllabus2.SyllabusDbHelper;
import app.syllabus2.SyllabusRepository;
import model.SubTopicEntry;
import app.ui.ToastUtils;

public final class OpenSubTopicClickListener implements View.OnClickListener {
    public final int position;
    public final SubTopicEntry topic;
    public final HomeThird.TaskAdapter holder;

    public OpenSubTopicClickListener(int position, HomeThird.TaskAdapter holder, SubTopicEntry topic) {
        this.holder = holder;
        this.position = position;
        this.topic = topic;
    }

    @Override
    public final void onClick(View v) {
        // Saved on the owner before any query, so it holds this row even when nothing opens.
        holder.owner.selectedIndex = position;
        boolean hasSubTitle = false;

        // Eight entries. The query below takes the first four as columns and the last four,
        // starting with "Title", as their values.
        holder.owner.queryArgs = new ArrayList<>();
        holder.owner.queryArgs.add("Tag");
        holder.owner.queryArgs.add("Subject");
        holder.owner.queryArgs.add("SubSubject");
        holder.owner.queryArgs.add("MainTitle");
        holder.owner.queryArgs.add("Title");
        holder.owner.queryArgs.add(topic.subject);
        holder.owner.queryArgs.add(topic.subSubject);
        holder.owner.queryArgs.add(topic.mainTitle);

        SyllabusRepository repository = holder.owner.syllabusRepository;
        Context applicationContext = holder.owner.getApplicationContext();
        ArrayList<String> list = holder.owner.queryArgs;
        // A fresh helper and writable database are opened for this one lookup and closed below.
        // The repository's items list is emptied first.
        SQLiteDatabase db = new SyllabusDbHelper(applicationContext.getApplicationContext()).getWritableDatabase();
        repository.items = new ArrayList<>();

        // The first half of the args are column names, the rest are the values they must match
        Cursor cursor = null;
        // The list built above always has eight entries, so this branch runs and matches Tag =
        // "Title", Subject, SubSubject and MainTitle against the tapped row. The 10- and 12-entry
        // forms add one or two more column and value pairs and use a shorter column list.
        if (list.size() == 8) {
            repository.columnNames = new String[]{"CreatedBy", "Tag", "Subject", "SubSubject", "MainTitle", "Title",
                    "SubTitle", "BooksReqd", "NotesMaking", "NoOfRevisions", "Timmings", "NoOfHours", "TaskEndTime",
                    "Progress"};
            repository.selectionArgs = new String[]{list.get(4), list.get(5), list.get(6), list.get(7)};
            cursor = db.query("UpscSyllabussa", repository.columnNames,
                    list.get(0) + " =? AND " + list.get(1) + " =? AND " + list.get(2) + " =? AND " + list.get(3)
                            + " =?  ",
                    repository.selectionArgs, null, null, null);
        } else if (list.size() == 10) {
            repository.columnNames = new String[]{"CreatedBy", "Tag", "Subject", "SubSubject", "MainTitle", "BooksReqd",
                    "NotesMaking", "NoOfRevisions", "Timmings", "NoOfHours", "TaskEndTime", "Progress"};
            repository.selectionArgs = new String[]{list.get(5), list.get(6), list.get(7), list.get(8), list.get(9)};
            cursor = db.query("UpscSyllabussa", repository.columnNames,
                    list.get(0) + " =? AND " + list.get(1) + " =? AND " + list.get(2) + " =? AND " + list.get(3)
                            + " =?  AND " + list.get(4) + " =?  ",
                    repository.selectionArgs, null, null, null);
        } else if (list.size() == 12) {
            repository.columnNames = new String[]{"CreatedBy", "Tag", "Subject", "SubSubject", "MainTitle", "BooksReqd",
                    "NotesMaking", "NoOfRevisions", "Timmings", "NoOfHours", "TaskEndTime", "Progress"};
            repository.selectionArgs = new String[]{list.get(6), list.get(7), list.get(8), list.get(9), list.get(10),
                    list.get(11)};
            cursor = db.query("UpscSyllabussa", repository.columnNames,
                    list.get(0) + " =? AND " + list.get(1) + " =? AND " + list.get(2) + " =? AND " + list.get(3)
                            + " =?  AND " + list.get(4) + " =?  AND " + list.get(5) + " =?  ",
                    repository.selectionArgs, null, null, null);
        }

        // The cursor stays null only if no branch matched the list size, and then the flag stays
        // false.
        if (cursor != null) {
            int i = 0;
            while (cursor.moveToNext()) {
                i++;
                // i is 1 after the first moveToNext, so the loop stops at the first row and the
                // flag means at least one matching row exists.
                if (i > 0) {
                    hasSubTitle = true;
                    break;
                }
            }
            cursor.close();
        }
        // Closed after the cursor and before any activity starts.
        db.close();

        // This first check can already open HomeFour; it then returns, so the second check below
        // only runs when it did not.
        if (hasSubTitle) {
            // Open Sub Title Related Activity

            Intent intent = new Intent(v.getContext() , HomeFour.class);
            // HomeFour receives the row's three identifying values and the owner's ads status as
            // extras.
            intent.putExtra("Subject" , topic.subject);
            intent.putExtra("SubSubject" , topic.subSubject);
            intent.putExtra("MainTitle" , topic.mainTitle);
            intent.putExtra("AdsStatus" , holder.owner.adsStatus);
            holder.owner.startActivity(intent);
            return;
        } else {
            ToastUtils.show(holder.owner, "No Sub Topic are Found and Plz Add Sub Topic");
        }
        // Reached only when no row matched; the same eight arguments are built again and passed to
        // queryItems.
        holder.owner.queryArgs = new ArrayList<String>();
        holder.owner.queryArgs.add("Tag");
        holder.owner.queryArgs.add("Subject");
        holder.owner.queryArgs.add("SubSubject");
        holder.owner.queryArgs.add("MainTitle");
        holder.owner.queryArgs.add("Title");
        holder.owner.queryArgs.add(topic.subject);
        holder.owner.queryArgs.add(topic.subSubject);
        holder.owner.queryArgs.add(topic.mainTitle);
        holder.owner.entries =
                holder.owner
                        .syllabusRepository
                        .queryItems(holder.owner.getApplicationContext(), holder.owner.queryArgs);
        // A non-empty result opens HomeFour with the same extras. entries is reset to an empty
        // list first, so the fetched rows serve only as this count.
        if (holder.owner.entries.size() > 0) {
            holder.owner.entries = new ArrayList<>();
            Intent intent = new Intent(v.getContext() , HomeFour.class);
            intent.putExtra("Subject" , topic.subject);
            intent.putExtra("SubSubject" , topic.subSubject);
            intent.putExtra("MainTitle" , topic.mainTitle);
            intent.putExtra("AdsStatus" , holder.owner.adsStatus);
            holder.owner.startActivity(intent);
        } else {
            // When both lookups find nothing, the user sees two toasts in a row, the one above and
            // this one.
            ToastUtils.show(holder.owner, "These is Final Stage");
        }
    }
}
