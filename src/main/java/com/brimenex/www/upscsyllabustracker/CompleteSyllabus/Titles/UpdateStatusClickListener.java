/*
 * Toggles a title row between done and not done, with the row's percent setting the direction: at
 * 100 or more the status is written as "0", otherwise as "100". The new value goes to the table
 * named by columnNames at index 1. Only if that write succeeds are the adapter's items and the
 * page's titles replaced with rebuilt records, followed by TitlePage.onTopicStatusChanged. A
 * failed write leaves both lists unchanged and shows a toast.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

import model.TaskRecord;
import app.ui.ToastUtils;

public final class UpdateStatusClickListener implements View.OnClickListener {
    public final TitlePage.TitleAdapter outer;
    public final int position;
    public final TaskRecord taskRecord;

    public UpdateStatusClickListener(TitlePage.TitleAdapter adapter, int i, TaskRecord taskRecord) {
        this.outer = adapter;
        this.position = i;
        this.taskRecord = taskRecord;
    }

    @Override
    public void onClick(View view) {
        // Both index fields point at this row before either branch, so the rebuilt records below
        // read the same element of titles.
        this.outer.page.selectedIndex = this.position;
        this.outer.page.selectedPosition = this.position;
        // percent is parsed as a number, so "100.0" counts as done, and a non-numeric string makes
        // parseDouble throw before anything is written. Example: "100" leads to "0", "45.5" leads
        // to "100".
        if (Double.parseDouble(this.taskRecord.percent) >= 100.0d) {
            this.outer.page.selectedIndex = this.position;
            // updateParams is a shared list, cleared each time, that holds name and value pairs:
            // "_id" with the row id, then "Status" with the new value.
            this.outer.page.updateParams.clear();
            this.outer.page.updateParams.add("_id");
            this.outer.page.updateParams.add(this.taskRecord.id);
            this.outer.page.updateParams.add("Status");
            this.outer.page.updateParams.add("0");
            if (this.outer.page.database.updateRows(this.outer.page.database, this.outer.page.columnNames.get(1), 1, this.outer.page.updateParams)) {
                this.outer.page.selectedIndex = this.position;
                // Every field of the new TaskRecord is copied from titles except the eleventh
                // argument, which takes the new status.
                this.outer.items.set(this.position, new TaskRecord(this.outer.page.titles.get(this.position).owner, this.outer.page.titles.get(this.outer.page.selectedIndex).id, this.outer.page.titles.get(this.outer.page.selectedIndex).title, this.outer.page.titles.get(this.outer.page.selectedIndex).hours, this.outer.page.titles.get(this.outer.page.selectedIndex).category, this.outer.page.titles.get(this.outer.page.selectedIndex).parentId, this.outer.page.titles.get(this.outer.page.selectedIndex).audio, this.outer.page.titles.get(this.outer.page.selectedIndex).created, this.outer.page.titles.get(this.outer.page.selectedIndex).path, this.outer.page.titles.get(this.outer.page.selectedIndex).detail, "0", this.outer.page.titles.get(this.outer.page.selectedIndex).action));
                // The adapter's items and the page's titles each get their own new object, so both
                // are replaced to keep the shown list and the page's copy in step.
                this.outer.page.titles.set(this.outer.page.selectedIndex, new TaskRecord(this.outer.page.titles.get(this.outer.page.selectedIndex).owner, this.outer.page.titles.get(this.outer.page.selectedIndex).id, this.outer.page.titles.get(this.outer.page.selectedIndex).title, this.outer.page.titles.get(this.outer.page.selectedIndex).hours, this.outer.page.titles.get(this.outer.page.selectedIndex).category, this.outer.page.titles.get(this.outer.page.selectedIndex).parentId, this.outer.page.titles.get(this.outer.page.selectedIndex).audio, this.outer.page.titles.get(this.outer.page.selectedIndex).created, this.outer.page.titles.get(this.outer.page.selectedIndex).path, this.outer.page.titles.get(this.outer.page.selectedIndex).detail, "0", this.outer.page.titles.get(this.outer.page.selectedIndex).action));
                // The adapter refreshes only after both lists hold the new value.
                this.outer.refresh();
                TitlePage.onTopicStatusChanged(this.outer.page, this.taskRecord.id, "0");
                return;
            }
            ToastUtils.show(this.outer.page, "Something went Wrong");
            return;
        }
        // Same pairs as above, with "100" as the new status.
        this.outer.page.updateParams.clear();
        this.outer.page.updateParams.add("_id");
        this.outer.page.updateParams.add(this.taskRecord.id);
        this.outer.page.updateParams.add("Status");
        this.outer.page.updateParams.add("100");
        // Only a true result from updateRows changes the lists.
        if (this.outer.page.database.updateRows(this.outer.page.database, this.outer.page.columnNames.get(1), 1, this.outer.page.updateParams)) {
            this.outer.page.selectedIndex = this.position;
            this.outer.items.set(this.position, new TaskRecord(this.outer.page.titles.get(this.position).owner, this.outer.page.titles.get(this.outer.page.selectedIndex).id, this.outer.page.titles.get(this.outer.page.selectedIndex).title, this.outer.page.titles.get(this.outer.page.selectedIndex).hours, this.outer.page.titles.get(this.outer.page.selectedIndex).category, this.outer.page.titles.get(this.outer.page.selectedIndex).parentId, this.outer.page.titles.get(this.outer.page.selectedIndex).audio, this.outer.page.titles.get(this.outer.page.selectedIndex).created, this.outer.page.titles.get(this.outer.page.selectedIndex).path, this.outer.page.titles.get(this.outer.page.selectedIndex).detail, "100", this.outer.page.titles.get(this.outer.page.selectedIndex).action));
            this.outer.page.titles.set(this.outer.page.selectedIndex, new TaskRecord(this.outer.page.titles.get(this.outer.page.selectedIndex).owner, this.outer.page.titles.get(this.outer.page.selectedIndex).id, this.outer.page.titles.get(this.outer.page.selectedIndex).title, this.outer.page.titles.get(this.outer.page.selectedIndex).hours, this.outer.page.titles.get(this.outer.page.selectedIndex).category, this.outer.page.titles.get(this.outer.page.selectedIndex).parentId, this.outer.page.titles.get(this.outer.page.selectedIndex).audio, this.outer.page.titles.get(this.outer.page.selectedIndex).created, this.outer.page.titles.get(this.outer.page.selectedIndex).path, this.outer.page.titles.get(this.outer.page.selectedIndex).detail, "100", this.outer.page.titles.get(this.outer.page.selectedIndex).action));
            this.outer.refresh();
            TitlePage.onTopicStatusChanged(this.outer.page, this.taskRecord.id, "100");
            return;
        }
        ToastUtils.show(this.outer.page, "Something went Wrong");
    }
}
