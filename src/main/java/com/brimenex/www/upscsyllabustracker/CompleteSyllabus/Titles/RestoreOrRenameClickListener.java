/*
 * Handles a title row's button that either restores or renames the row. It applies the same
 * online-or-ads-free gate used for deletion, then refuses rows owned by "Admin" with a toast. A
 * row whose action is "Delete" is restored through TitlePage's UpdateTask behind a blocking
 * progress dialog. Any other row opens the page's topic dialog in "RENAME" mode with its current
 * title.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.ProgressDialog;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import model.TaskRecord;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class RestoreOrRenameClickListener implements View.OnClickListener {
    public final TitlePage.TitleAdapter outer;
    public final int position;
    public final TaskRecord taskRecord;

    public RestoreOrRenameClickListener(TitlePage.TitleAdapter adapter, int i, TaskRecord taskRecord) {
        this.outer = adapter;
        this.position = i;
        this.taskRecord = taskRecord;
    }

    @Override
    public void onClick(View view) {
        // Users without the ads-free plan need a connection, and the result is stored in the
        // page's addAllowed field.
        if (this.outer.page.adsStatus.equals(this.outer.page.getResources().getString(R.string.AdsFree)) || NetworkUtils.isOnline(view.getContext())) {
            this.outer.page.addAllowed = true;
        } else {
            this.outer.page.addAllowed = false;
            ToastUtils.show(this.outer.page, "Required Internet Connection to Use Free Service");
        }
        if (this.outer.page.addAllowed) {
            this.outer.page.selectedPosition = this.position;
            this.outer.page.subjectId = this.outer.page.titles.get(this.outer.page.selectedPosition).id;
            // Unlike deletion, an "Admin" row is refused here whatever its action.
            if (!this.outer.page.titles.get(this.position).owner.equals("Admin")) {
                // Example: a user's row with action "Delete" is restored, while the same row with
                // action "Archive" goes to renaming.
                if (this.outer.page.titles.get(this.outer.page.selectedPosition).action.equals("Delete")) {
                    if (this.outer.page.progressDialog != null) {
                        this.outer.page.progressDialog.dismiss();
                    }
                    this.outer.page.progressDialog = new ProgressDialog(this.outer.page);
                    this.outer.page.progressDialog.setTitle("Restoring Selected Syllabus Data");
                    this.outer.page.progressDialog.setMessage("Please wait...Only 4 to 5 Min Process. Dont Close in Middle May Lead Old Data Loss");
                    this.outer.page.progressDialog.setIndeterminate(false);
                    this.outer.page.progressDialog.setCancelable(false);
                    this.outer.page.progressDialog.show();
                    // The assignment inside the index sets selectedPosition and reads that row's
                    // id in one step.
                    this.outer.page.subjectId = this.outer.page.titles.get(this.outer.page.selectedPosition = this.position).id;
                    // Request code 101 selects the restore branch of UpdateTask, while the
                    // delete listener sends 100.
                    this.outer.page.new UpdateTask(this.outer.page).execute(new Integer[]{Integer.valueOf(101)});
                    return;
                }
                // Before the rename dialog opens, subjectId is set to "-1" instead of the row id
                // read above.
                this.outer.page.subjectId = "-1";
                this.outer.page.selectedPosition = this.position;
                this.outer.page.showTopicDialog(this.taskRecord.title, "RENAME");
                return;
            }
            ToastUtils.show(this.outer.page, "Admin Files Cant Be Renamed and you can Delete only what you have Created");
        }
    }
}
