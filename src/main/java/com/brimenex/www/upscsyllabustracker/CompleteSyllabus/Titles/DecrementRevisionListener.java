/*
 * Lowers the revision counter of one title row by one. The click is allowed only on the ads-free
 * plan or with network access. The new value is read from the row's count text and stored in two
 * in-memory lists. It is then written to the database through the page's shared updateParams list,
 * and the adapter is refreshed.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.NetworkUtils;
import app.syllabus.SyllabusDatabase;
import app.ui.ToastUtils;
import model.TaskRecord;

public final class DecrementRevisionListener implements View.OnClickListener {
    public final TaskRecord item;
    public final TitlePage.TitleAdapter owner;
    public final int position;
    public final TitlePage.TitleAdapter.TitleHolder viewHolder;

    public DecrementRevisionListener(TitlePage.TitleAdapter titleAdapter, TitlePage.TitleAdapter.TitleHolder titleViewHolder, int i, TaskRecord taskRecord) {
        this.owner = titleAdapter;
        this.viewHolder = titleViewHolder;
        this.position = i;
        this.item = taskRecord;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.page.adsStatus.equals(this.owner.page.getResources().getString(R.string.AdsFree)) || NetworkUtils.isNetworkAvailable(view.getContext())) {
            this.owner.page.addAllowed = true;
        } else {
            this.owner.page.addAllowed = false;
            ToastUtils.show(this.owner.page, "Required Internet Connection to Use Free Service");
        }
        if (this.owner.page.addAllowed) {
            // The base value is the number shown in countView, not a field of item, so the
            // displayed text must be a valid integer.
            int parseInt = Integer.parseInt(this.viewHolder.countView.getText().toString()) - 1;
            // Zero is the floor. A displayed 0 gives -1 and is rejected with a message, while 3
            // becomes 2.
            if (parseInt >= 0) {
                TitlePage titlePage = this.owner.page;
                int i = this.position;
                // TaskRecord is rebuilt with the new count as the seventh argument and every other
                // field copied from item. The page list and the adapter list both get it at the
                // same position.
                titlePage.titles.set(i, new TaskRecord(this.item.owner, this.item.rowId, this.item.title, this.item.notes, this.item.hours, this.item.audios, String.valueOf(parseInt), this.item.revision, this.item.count, this.item.webPost, this.item.order, this.item.date));
                TitlePage.TitleAdapter titleAdapter = this.owner;
                int i2 = this.position;
                titleAdapter.items.set(i2, new TaskRecord(this.item.owner, this.item.rowId, this.item.title, this.item.notes, this.item.hours, this.item.audios, String.valueOf(parseInt), this.item.revision, this.item.count, this.item.webPost, this.item.order, this.item.date));
                // updateParams is cleared, then filled as name and value pairs: _id with the
                // rowId, then RevisionCount with the new count.
                this.owner.page.updateParams.clear();
                TitlePage titlePage2 = this.owner.page;
                titlePage2.updateParams.add("_id");
                TitlePage titlePage3 = this.owner.page;
                titlePage3.updateParams.add(this.item.rowId);
                TitlePage titlePage4 = this.owner.page;
                titlePage4.updateParams.add("RevisionCount");
                TitlePage titlePage5 = this.owner.page;
                titlePage5.updateParams.add(String.valueOf(parseInt));
                TitlePage titlePage6 = this.owner.page;
                SyllabusDatabase syllabusDatabase = titlePage6.database;
                syllabusDatabase.updateRows(syllabusDatabase, titlePage6.columnNames.get(1), 1, titlePage6.updateParams);
                this.owner.refresh();
                return;
            }
            ToastUtils.show(this.owner.page, "it Cannot Be Negative");
            Toast.makeText(view.getContext(), "it Cannot Be Negative", Toast.LENGTH_SHORT).show();
        }
    }
}
