/*
 * Opens OptionalDescription for a tapped title row, passing the page's subject, item id, first
 * table name, the row's id and title, and the ads status as extras.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.content.Intent;
import android.view.View;

import model.TaskRecord;

public final class OpenDescriptionClickListener implements View.OnClickListener {
    public final TitlePage.TitleAdapter outer;
    public final int position;
    public final TaskRecord taskRecord;

    public OpenDescriptionClickListener(TitlePage.TitleAdapter adapter, int i, TaskRecord taskRecord) {
        this.outer = adapter;
        this.position = i;
        this.taskRecord = taskRecord;
    }

    @Override
    public void onClick(View view) {
        // The position is recorded even when the row is not opened.
        this.outer.page.selectedPosition = this.position;
        // Rows whose action is "Delete" stay closed, and tapping them only updates
        // selectedPosition.
        if (!this.taskRecord.action.equals("Delete")) {
            Intent intent = new Intent(this.outer.context, OptionalDescription.class);
            intent.putExtra("Subject", this.outer.page.subject);
            // itemId is converted so it travels as a String extra.
            intent.putExtra("LongIds", String.valueOf(this.outer.page.itemId));
            intent.putExtra("TableName", this.outer.page.columnNames.get(0));
            intent.putExtra("_id", this.taskRecord.id);
            intent.putExtra("AdsStatus", this.outer.page.adsStatus);
            intent.putExtra("Title", this.taskRecord.title);
            intent.addFlags(268435456);
            this.outer.context.startActivity(intent);
        }
    }
}
