package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.ArrayList;

import model.ProgressEntry;
import model.TaskItem;

/**
 * Click handler that toggles a task between fully done and not started, for its title and all its
 * sub-titles.
 */
public final class FourProgressToggleListener implements View.OnClickListener {
    public final int index;
    public final TaskItem item;
    public final HomeFour.ItemAdapter host;

    @Override
    public final void onClick(View view) {
        // Any progress at or above 100 counts as complete and resets to 0; anything lower,
        // including partial progress, jumps straight to 100.
        if ((item.progress) >= 100.0d) {
            // The first update targets the title row itself; the list ends with the "Title" column
            // twice, unlike the second update.
            host.screen.params = new ArrayList<>();
            host.screen.params.add("Tag");
            host.screen.params.add("Subject");
            host.screen.params.add("SubSubject");
            host.screen.params.add("MainTitle");
            host.screen.params.add("Title");
            host.screen.params.add("Title");
            host.screen.params.add(item.subject);
            host.screen.params.add(item.subSubject);
            host.screen.params.add(item.mainTitle);
            host.screen.params.add(item.title);
            host.screen.params.add("Progress");
            host.screen.params.add("0");
            host.screen.taskStore.updateTitleRecord(view.getContext(), host.screen.params);

            // The second update uses "SubTitle" as the last key column with the same values, so it
            // applies to the rows under this title.
            host.screen.params = new ArrayList<>();
            host.screen.params.add("Tag");
            host.screen.params.add("Subject");
            host.screen.params.add("SubSubject");
            host.screen.params.add("MainTitle");
            host.screen.params.add("Title");
            host.screen.params.add("SubTitle");
            host.screen.params.add(item.subject);
            host.screen.params.add(item.subSubject);
            host.screen.params.add(item.mainTitle);
            host.screen.params.add(item.title);
            host.screen.params.add("Progress");
            host.screen.params.add("0");
            host.screen.taskStore.updateTitleRecord(view.getContext(), host.screen.params);

            // Every entry is rebuilt with progress set to 0 and its three trailing flags cleared,
            // whatever they held before.
            host.screen.progressEntries = new ArrayList<>();
            for (ProgressEntry entry : item.entries) {
                host.screen.progressEntries.add(new ProgressEntry(entry.id, entry.tag, entry.subject, entry.subSubject, entry.mainTitle, entry.title, entry.subTitle, entry.details, entry.remarks, entry.revisionCount, entry.timings, entry.hoursPrepared, entry.endTime, 0.0, false, false, false));
            }
            // The rebuilt task holds the fresh entry list, kept on the screen as well.
            host.items.set(index, new TaskItem(item.id, item.tag, item.subject, item.subSubject, item.mainTitle, item.title, item.details, item.remarks, item.startTime, item.noOfRevisions, item.timings, item.hoursPrepared, item.endTime, 0.0, item.completed, item.thirdFlag, item.extras, host.screen.progressEntries));
        } else {
            host.screen.params = new ArrayList<>();
            host.screen.params.add("Tag");
            host.screen.params.add("Subject");
            host.screen.params.add("SubSubject");
            host.screen.params.add("MainTitle");
            host.screen.params.add("Title");
            host.screen.params.add("Title");
            host.screen.params.add(item.subject);
            host.screen.params.add(item.subSubject);
            host.screen.params.add(item.mainTitle);
            host.screen.params.add(item.title);
            host.screen.params.add("Progress");
            host.screen.params.add("100");
            host.screen.taskStore.updateTitleRecord(view.getContext(), host.screen.params);

            host.screen.params = new ArrayList<>();
            host.screen.params.add("Tag");
            host.screen.params.add("Subject");
            host.screen.params.add("SubSubject");
            host.screen.params.add("MainTitle");
            host.screen.params.add("Title");
            host.screen.params.add("SubTitle");
            host.screen.params.add(item.subject);
            host.screen.params.add(item.subSubject);
            host.screen.params.add(item.mainTitle);
            host.screen.params.add(item.title);
            host.screen.params.add("Progress");
            host.screen.params.add("100");
            host.screen.taskStore.updateTitleRecord(view.getContext(), host.screen.params);

            // Same as the reset branch, but every entry is marked 100.
            host.screen.progressEntries = new ArrayList<>();
            for (ProgressEntry entry : item.entries) {
                host.screen.progressEntries.add(new ProgressEntry(entry.id, entry.tag, entry.subject, entry.subSubject, entry.mainTitle, entry.title, entry.subTitle, entry.details, entry.remarks, entry.revisionCount, entry.timings, entry.hoursPrepared, entry.endTime, 100.0, false, false, false));
            }
            host.items.set(index, new TaskItem(item.id, item.tag, item.subject, item.subSubject, item.mainTitle, item.title, item.details, item.remarks, item.startTime, item.noOfRevisions, item.timings, item.hoursPrepared, item.endTime, 100.0, item.completed, item.thirdFlag, item.extras, host.screen.progressEntries));
        }
        // Runs for both branches so the list shows the new state.
        host.notifyDataSetChanged();
    }

    public FourProgressToggleListener(int i, HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.host = itemAdapter;
        this.item = taskItem;
        this.index = i;
    }
}
