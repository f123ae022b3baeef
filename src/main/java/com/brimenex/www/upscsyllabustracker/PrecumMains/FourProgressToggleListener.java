/*
 * Toggles a task's progress between complete and zero on click: an item at 100 or more is reset to
 * 0, and anything below 100 is set to 100. Each branch makes two taskStore.updateEntries calls
 * with the same filter values and new Progress value, differing only in one column name. It then
 * rebuilds every child ProgressEntry with the new progress and replaces the TaskItem at index in
 * the adapter's items list. The screen's queryArgs and progressEntries fields serve as scratch
 * space, and the adapter is redrawn once at the end.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.ArrayList;

import model.ProgressEntry;
import model.TaskItem;

public final class FourProgressToggleListener implements View.OnClickListener {
    public final int index;
    public final TaskItem item;
    public final HomeFour.ItemAdapter host;

    @Override
    public final void onClick(View view) {
        // The test uses >= rather than ==, so a value above 100 also toggles back to 0. For
        // example, 100.0 becomes 0.0 and 99.5 becomes 100.0.
        if ((item.progress) >= 100.0d) {
            // Argument layout: six column-name strings, then subject, subSubject, mainTitle and
            // title, then "Progress" and its new value. Here the sixth name is "Title".
            host.screen.queryArgs = new ArrayList<>();
            host.screen.queryArgs.add("Tag");
            host.screen.queryArgs.add("Subject");
            host.screen.queryArgs.add("SubSubject");
            host.screen.queryArgs.add("MainTitle");
            host.screen.queryArgs.add("Title");
            host.screen.queryArgs.add("Title");
            host.screen.queryArgs.add(item.subject);
            host.screen.queryArgs.add(item.subSubject);
            host.screen.queryArgs.add(item.mainTitle);
            host.screen.queryArgs.add(item.title);
            host.screen.queryArgs.add("Progress");
            host.screen.queryArgs.add("0");
            host.screen.taskStore.updateEntries(view.getContext(), host.screen.queryArgs);

            // The second call matches the first except that the sixth name is "SubTitle"; both
            // write the same progress value.
            host.screen.queryArgs = new ArrayList<>();
            host.screen.queryArgs.add("Tag");
            host.screen.queryArgs.add("Subject");
            host.screen.queryArgs.add("SubSubject");
            host.screen.queryArgs.add("MainTitle");
            host.screen.queryArgs.add("Title");
            host.screen.queryArgs.add("SubTitle");
            host.screen.queryArgs.add(item.subject);
            host.screen.queryArgs.add(item.subSubject);
            host.screen.queryArgs.add(item.mainTitle);
            host.screen.queryArgs.add(item.title);
            host.screen.queryArgs.add("Progress");
            host.screen.queryArgs.add("0");
            host.screen.taskStore.updateEntries(view.getContext(), host.screen.queryArgs);

            // A new list replaces the screen's progressEntries, so the TaskItem built below
            // receives a list made here. Each entry keeps its fields except progress, set to 0.0,
            // and the three trailing flags, all passed as false.
            host.screen.progressEntries = new ArrayList<>();
            for (ProgressEntry entry : item.entries) {
                host.screen.progressEntries.add(new ProgressEntry(entry.id, entry.tag, entry.subject, entry.subSubject, entry.mainTitle, entry.title, entry.subTitle, entry.details, entry.remarks, entry.revisionCount, entry.timings, entry.hoursPrepared, entry.endTime, 0.0, false, false, false));
            }
            // The TaskItem is rebuilt with progress 0.0 and the new entry list; completed,
            // thirdFlag and all other fields are carried over from item.
            host.items.set(index, new TaskItem(item.id, item.tag, item.subject, item.subSubject, item.mainTitle, item.title, item.details, item.remarks, item.startTime, item.noOfRevisions, item.timings, item.hoursPrepared, item.endTime, 0.0, item.completed, item.thirdFlag, item.extras, host.screen.progressEntries));
        } else {
            // Mirrors the reset branch above with "100" as the stored progress value.
            host.screen.queryArgs = new ArrayList<>();
            host.screen.queryArgs.add("Tag");
            host.screen.queryArgs.add("Subject");
            host.screen.queryArgs.add("SubSubject");
            host.screen.queryArgs.add("MainTitle");
            host.screen.queryArgs.add("Title");
            host.screen.queryArgs.add("Title");
            host.screen.queryArgs.add(item.subject);
            host.screen.queryArgs.add(item.subSubject);
            host.screen.queryArgs.add(item.mainTitle);
            host.screen.queryArgs.add(item.title);
            host.screen.queryArgs.add("Progress");
            host.screen.queryArgs.add("100");
            host.screen.taskStore.updateEntries(view.getContext(), host.screen.queryArgs);

            host.screen.queryArgs = new ArrayList<>();
            host.screen.queryArgs.add("Tag");
            host.screen.queryArgs.add("Subject");
            host.screen.queryArgs.add("SubSubject");
            host.screen.queryArgs.add("MainTitle");
            host.screen.queryArgs.add("Title");
            host.screen.queryArgs.add("SubTitle");
            host.screen.queryArgs.add(item.subject);
            host.screen.queryArgs.add(item.subSubject);
            host.screen.queryArgs.add(item.mainTitle);
            host.screen.queryArgs.add(item.title);
            host.screen.queryArgs.add("Progress");
            host.screen.queryArgs.add("100");
            host.screen.taskStore.updateEntries(view.getContext(), host.screen.queryArgs);

            // Same rebuild as the reset branch, with 100.0 as each entry's progress and the three
            // flags again false.
            host.screen.progressEntries = new ArrayList<>();
            for (ProgressEntry entry : item.entries) {
                host.screen.progressEntries.add(new ProgressEntry(entry.id, entry.tag, entry.subject, entry.subSubject, entry.mainTitle, entry.title, entry.subTitle, entry.details, entry.remarks, entry.revisionCount, entry.timings, entry.hoursPrepared, entry.endTime, 100.0, false, false, false));
            }
            host.items.set(index, new TaskItem(item.id, item.tag, item.subject, item.subSubject, item.mainTitle, item.title, item.details, item.remarks, item.startTime, item.noOfRevisions, item.timings, item.hoursPrepared, item.endTime, 100.0, item.completed, item.thirdFlag, item.extras, host.screen.progressEntries));
        }
        // Runs after either branch so the row shows the replaced TaskItem.
        host.notifyDataSetChanged();
    }

    public FourProgressToggleListener(int i, HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.host = itemAdapter;
        this.item = taskItem;
        this.index = i;
    }
}
