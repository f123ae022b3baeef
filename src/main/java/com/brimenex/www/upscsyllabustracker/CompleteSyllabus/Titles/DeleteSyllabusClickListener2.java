/*
 * Starts deletion of one user-created topic row in OptionalDescription. A usage gate sets canAdd:
 * the ad-free status passes, or else a network connection is needed. The listener then checks that
 * the position is still inside entries, stores the row id in selectedId and refuses rows tagged
 * "Admin" with a toast. Any other row gets a progress dialog that cannot be cancelled, and
 * TopicUpdateTask runs with request code 100. All state travels through activity fields; the task
 * receives only the request code.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class DeleteSyllabusClickListener2 implements View.OnClickListener {
    public final OptionalDescription.TopicAdapter adapter;
    public final int position;

    public DeleteSyllabusClickListener2(OptionalDescription.TopicAdapter adapterRef, int pos){
        this.adapter = adapterRef;
        this.position = pos;
    }
    @Override
    public void onClick(View view) {
        if(adapter.optionalDescription.adsStatus.equals(adapter.optionalDescription.getResources().getString(R.string.AdsFree))){
            adapter.optionalDescription.canAdd = true;
        }
        else{
            Context ctx = view.getContext();
            if(NetworkUtils.isConnected(ctx)){
                adapter.optionalDescription.canAdd = true;
            }
            else{
                adapter.optionalDescription.canAdd = false;
                ToastUtils.show(adapter.optionalDescription,
                        "Required Internet Connection to Use Free Service");
            }
        }
        if(adapter.optionalDescription.canAdd){
            // Logs the position next to the list size, which shows whether an out-of-date position
            // is about to hit the bounds check below.
            Log.d("TAG","New  Pos ....."+position+"\t\t"+adapter.optionalDescription.entries.size());
            adapter.optionalDescription.selectedPosition = position;
            // A row bound earlier may now point past the end of entries. For example, position 3
            // with 3 entries fails here, and only an error toast is shown.
            if(adapter.optionalDescription.selectedPosition < adapter.optionalDescription.entries.size()){
                adapter.optionalDescription.selectedId = adapter.optionalDescription.entries.get(adapter.optionalDescription.selectedPosition).id;
                // This lookup is reached only after the bounds check on selectedPosition, which
                // equals position, so it cannot go out of range here.
                if(!adapter.optionalDescription.entries.get(position).tag.equals("Admin")){
                    // Dismissing any earlier dialog first keeps a second tap from leaving two
                    // dialogs on screen.
                    if(adapter.optionalDescription.progressDialog != null){
                        adapter.optionalDescription.progressDialog.dismiss();
                    }
                    adapter.optionalDescription.progressDialog = new ProgressDialog(adapter.optionalDescription);
                    adapter.optionalDescription.progressDialog.setTitle("Deleting Selected Syllabus Data");
                    adapter.optionalDescription.progressDialog.setMessage("Please wait...Only 4 to 5 Min Process. Dont Close in Middle May Lead Old Data Loss");
                    adapter.optionalDescription.progressDialog.setIndeterminate(false);
                    adapter.optionalDescription.progressDialog.setCancelable(false);
                    adapter.optionalDescription.progressDialog.show();
                    adapter.optionalDescription.selectedPosition = position;
                    // Request code 100 selects the delete operation in TopicUpdateTask.
                    adapter.optionalDescription.new TopicUpdateTask(adapter.optionalDescription).execute(100);
                }
                else{
                    ToastUtils.show(adapter.optionalDescription,"Admin Files Cant Be Renamed and you can Delete only what you have Created");
                }
            }
            else{
                ToastUtils.show(adapter.optionalDescription,"Something Went Wrong -->Go Back and Try Again");
            }
        }
    }
}
