/*
 * Handles a tap on one syllabus title row of the SubDescription screen, and keeps all of its state
 * in fields of outer.subDescription rather than in the listener. It first records the tapped
 * position and decides whether the action may go ahead: it may on the AdsFree plan or when the
 * device is online, and otherwise it shows a toast. It then looks at the row in titles and takes
 * one of three paths. A "Delete" status starts a background restore behind a blocking progress
 * dialog, an "Admin" owner is refused with a toast, and any other row opens the rename dialog.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.ProgressDialog;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import model.AdRecord;

import app.ui.ToastUtils;

import app.support.NetworkUtils;

public final class SyllabusItemClickListener implements View.OnClickListener {

    public final int position;
    public final AdRecord item;
    public final SubDescription.TitleAdapter outer;

    public SyllabusItemClickListener(int position,
                              SubDescription.TitleAdapter outer,
                              AdRecord item) {
        this.position = position;
        this.outer = outer;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // deletePosition is written before the plan and network check, so the screen holds the
        // tapped row even when the action is refused.
        outer.subDescription.deletePosition = position;

        // CHECK STATUS OF SUBSCRIPTION
        if (outer.subDescription.adsStatus.equals(outer.subDescription.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(view.getContext())) {
            outer.subDescription.canAdd = true;
        } else {
            outer.subDescription.canAdd = false;
            ToastUtils.show(outer.subDescription, "Required Internet Connection to Use Free Service");
        }

        if (outer.subDescription.canAdd) {
            outer.subDescription.deletePosition = position;
            // tag first takes the id of the row in titles. The restore path then sets it to
            // item.id and the rename path sets it to "-1", so only the admin branch keeps this
            // value.
            outer.subDescription.tag = outer.subDescription.titles.get(outer.subDescription.deletePosition).id;
            if (outer.subDescription.titles.get(outer.subDescription.deletePosition).status
                    .equals("Delete")) {
                outer.subDescription.tag = item.id;

                // Any dialog still referenced is dismissed before the field is replaced, so an
                // earlier one is not left on screen with no reference.
                if(outer.subDescription.progressDialog !=null)
                    outer.subDescription.progressDialog.dismiss();

                outer.subDescription.progressDialog = new ProgressDialog(outer.subDescription);
                outer.subDescription.progressDialog.setTitle("Restoring Selected Syllabus Data");
                outer.subDescription.progressDialog.setMessage("Please wait...Only 4 to 5 Min Process. Dont Close in Middle May Lead Old Data Loss");
                outer.subDescription.progressDialog.setIndeterminate(false);
                // The dialog cannot be cancelled, so the user stays blocked until the restore task
                // dismisses it.
                outer.subDescription.progressDialog.setCancelable(false);
                outer.subDescription.progressDialog.show();
                // DeleteRestoreTask is an inner class of the screen, hence the qualified new. It
                // runs with 101 as its single argument.
                outer.subDescription.new DeleteRestoreTask(outer.subDescription).execute(101);

            } else if (outer.subDescription.titles.get(outer.subDescription.deletePosition).owner.equals("Admin")) {
                ToastUtils.show(outer.subDescription, "Admin Cann't Deleted in Free Plan");
            } else {
                outer.subDescription.tag = "-1";
                outer.subDescription.deletePosition = position;
                outer.subDescription.getApplicationContext();
                // Opens the title dialog in RENAME mode, pre-filled with the tapped item's id and
                // current title.
                outer.subDescription.showTitleDialog(item.id, item.title, "RENAME");
            }
        }
    }
}
