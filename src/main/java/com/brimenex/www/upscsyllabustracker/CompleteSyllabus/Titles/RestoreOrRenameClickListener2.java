/*
 * Handles the restore-or-rename button of one topic row in OptionalDescription. It first records
 * the position in lastIndex and selectedPosition. It then runs the usage gate into canAdd (the
 * ad-free status, or else a network connection), checks that the position is still inside entries
 * and refuses rows tagged "Admin". A row whose action is "Delete" is restored: a dialog that
 * cannot be cancelled is shown and TopicUpdateTask runs with 101. Any other row opens the topic
 * dialog in rename mode with the row's id and title.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import model.NotesEntry;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class RestoreOrRenameClickListener2 implements View.OnClickListener {
    public final OptionalDescription.TopicAdapter.TopicHolder itemHolder;
    public final OptionalDescription.TopicAdapter adapter;
    public final int position;
    public final NotesEntry row;

    public RestoreOrRenameClickListener2(OptionalDescription.TopicAdapter adapterRef, int pos, OptionalDescription.TopicAdapter.TopicHolder holder, NotesEntry note){
        this.adapter = adapterRef;
        this.position = pos;
        this.itemHolder = holder;
        this.row = note;
    }
    @Override
    public void onClick(View view) {
        // Both lastIndex and selectedPosition are set before the gate, so they change even when
        // the gate refuses the click.
        adapter.optionalDescription.lastIndex = position;
        adapter.optionalDescription.selectedPosition = position;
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
            adapter.optionalDescription.selectedPosition = position;
            // Catches a position bound before entries shrank. An out-of-range position gets an
            // error toast and nothing else happens.
            if(adapter.optionalDescription.selectedPosition < adapter.optionalDescription.entries.size()){
                adapter.optionalDescription.selectedId = adapter.optionalDescription.entries.get(adapter.optionalDescription.selectedPosition).id;
                if(!adapter.optionalDescription.entries.get(position).tag.equals("Admin")){
                    // The action field picks the branch: rows already marked "Delete" are
                    // restored, and every other row is renamed.
                    if(adapter.optionalDescription.entries.get(adapter.optionalDescription.selectedPosition).action.equals("Delete")){
                        if(adapter.optionalDescription.progressDialog != null){
                            adapter.optionalDescription.progressDialog.dismiss();
                        }
                        adapter.optionalDescription.progressDialog = new ProgressDialog(adapter.optionalDescription);
                        adapter.optionalDescription.progressDialog.setTitle("Restoring Selected Syllabus Data");
                        adapter.optionalDescription.progressDialog.setMessage("Please wait...Only 4 to 5 Min Process. Dont Close in Middle May Lead Old Data Loss");
                        adapter.optionalDescription.progressDialog.setIndeterminate(false);
                        adapter.optionalDescription.progressDialog.setCancelable(false);
                        adapter.optionalDescription.progressDialog.show();
                        // Request code 101 is the one sent on this restore path, while the delete
                        // listener sends 100.
                        adapter.optionalDescription.new TopicUpdateTask(adapter.optionalDescription).execute(101);
                    }
                    else{
                        // On the rename path selectedId is reset to "-1", so it no longer holds
                        // the row id set above. The rename call receives row.id and row.title
                        // directly instead.
                        adapter.optionalDescription.selectedId = "-1";
                        adapter.optionalDescription.selectedPosition = position;
                        itemHolder.itemView.getContext();
                        adapter.optionalDescription.showTopicDialog(row.id,
                                row.title,
                                "RENAME");
                    }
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
