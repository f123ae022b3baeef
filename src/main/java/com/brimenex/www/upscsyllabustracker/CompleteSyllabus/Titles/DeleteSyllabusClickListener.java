/*
 * Handles the delete button on a syllabus title row. Users without the ads-free plan must be
 * online. After that, a row may be deleted only if its owner is not "Admin" or its action is
 * "Archive", and deletion runs TitlePage's UpdateTask behind a blocking progress dialog. The
 * chosen row is recorded in the page's selectedPosition and subjectId before the task starts.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.ProgressDialog;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class DeleteSyllabusClickListener implements View.OnClickListener {
    public final TitlePage.TitleAdapter outer;
    public final int position;

    public DeleteSyllabusClickListener(TitlePage.TitleAdapter adapter, int i) {
        this.outer = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Ads-free users pass without a network check, while everyone else needs
        // NetworkUtils.isOnline to return true; the result is kept in the page's addAllowed field.
        if (this.outer.page.adsStatus.equals(this.outer.page.getResources().getString(R.string.AdsFree)) || NetworkUtils.isOnline(view.getContext())) {
            this.outer.page.addAllowed = true;
        } else {
            this.outer.page.addAllowed = false;
            ToastUtils.show(this.outer.page, "Required Internet Connection to Use Free Service");
        }
        if (this.outer.page.addAllowed) {
            this.outer.page.selectedPosition = this.position;
            this.outer.page.subjectId = this.outer.page.titles.get(this.outer.page.selectedPosition).id;
            // Example: owner "Admin" with action "Archive" passes, owner "Admin" with any other
            // action gets the toast below, and any other owner passes whatever its action.
            if (!this.outer.page.titles.get(this.position).owner.equals("Admin") || this.outer.page.titles.get(this.position).action.equals("Archive")) {
                // The old dialog is dismissed before the field is replaced, so two progress
                // dialogs never stack.
                if (this.outer.page.progressDialog != null) {
                    this.outer.page.progressDialog.dismiss();
                }
                this.outer.page.progressDialog = new ProgressDialog(this.outer.page);
                this.outer.page.progressDialog.setTitle("Deleting Selected Syllabus Data");
                this.outer.page.progressDialog.setMessage("Please wait...Only 4 to 5 Min Process. Dont Close in Middle May Lead Old Data Loss");
                this.outer.page.progressDialog.setIndeterminate(false);
                // Not cancelable, so the dialog stays up until it is dismissed in code.
                this.outer.page.progressDialog.setCancelable(false);
                this.outer.page.progressDialog.show();
                this.outer.page.selectedPosition = this.position;
                // Request code 100 selects the delete branch of UpdateTask, while the restore
                // listener sends 101.
                this.outer.page.new UpdateTask(this.outer.page).execute(new Integer[]{Integer.valueOf(100)});
                return;
            }
            ToastUtils.show(this.outer.page, "Admin Files Cant Be Renamed and you can Delete only what you have Created");
        }
    }
}
