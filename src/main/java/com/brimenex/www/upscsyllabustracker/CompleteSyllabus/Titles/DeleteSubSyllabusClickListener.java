/*
 * Starts deletion of one sub-syllabus title in SubDescription after a usage gate: the ad-free
 * status passes at once, otherwise a network connection is needed, and a toast explains a refusal.
 * When the gate passes, the listener records the row position and its title id in the activity's
 * deletePosition and tag fields. It then replaces any open progress dialog with one that cannot be
 * cancelled and runs DeleteRestoreTask with request code 100.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class DeleteSubSyllabusClickListener implements View.OnClickListener {
    public final SubDescription.TitleAdapter adapter;
    public final int position;

    public DeleteSubSyllabusClickListener(SubDescription.TitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.subDescription.adsStatus.equals(adapter.subDescription.getResources().getString(R.string.AdsFree))){
            adapter.subDescription.canAdd = true;
        }
        else{
            Context ctx = view.getContext();
            if(NetworkUtils.isConnected(ctx)){
                adapter.subDescription.canAdd = true;
            }
            else{
                adapter.subDescription.canAdd = false;
                ToastUtils.show(adapter.subDescription,
                        "Required Internet Connection to Use Free Service");
            }
        }
        if(adapter.subDescription.canAdd){
            adapter.subDescription.deletePosition = position;
            // Catches a position that is no longer valid. If titles has shrunk since this row was
            // bound, for example position 5 with only 5 titles, no task runs and an error toast is
            // shown instead.
            if(adapter.subDescription.deletePosition < adapter.subDescription.titles.size()){
                adapter.subDescription.tag = adapter.subDescription.titles.get(adapter.subDescription.deletePosition).id;
                // Dismissing the earlier dialog first keeps two dialogs from stacking when the
                // button is tapped again.
                if(adapter.subDescription.progressDialog != null){
                    adapter.subDescription.progressDialog.dismiss();
                }
                adapter.subDescription.progressDialog = new ProgressDialog(adapter.subDescription);
                adapter.subDescription.progressDialog.setTitle("Deleting Selected Syllabus Data");
                adapter.subDescription.progressDialog.setMessage("Please wait...Only 4 to 5 Min Process. Dont Close in Middle May Lead Old Data Loss");
                adapter.subDescription.progressDialog.setIndeterminate(false);
                // The dialog cannot be cancelled, so the user cannot back out of it while the task
                // is working.
                adapter.subDescription.progressDialog.setCancelable(false);
                adapter.subDescription.progressDialog.show();
                adapter.subDescription.deletePosition = position;
                // Request code 100 selects delete in DeleteRestoreTask.
                adapter.subDescription.new DeleteRestoreTask(adapter.subDescription)
                        .execute(100);
            }
            else{
                ToastUtils.show(adapter.subDescription,"Something Went Wrong -->Go Back and Try Again");
            }
        }
    }
}
