/*
 * Lowers a notebook item's revision count by one on a tap, after the access check. It reads the
 * count shown in the row and rejects results below zero. Otherwise it stores the new count in the
 * adapter's list and logs it to the note store as a NoOfRevisions record.
 */
package app.home;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import app.support.NetworkUtils;
import database.NoteStore;
import model.TaskItem2;
import app.ui.ToastUtils;

public final class RevisionIncrementListener implements View.OnClickListener {

    public final NotebookFragment.NotebookAdapter owner;
    public final NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder;
    public final int position;
    public final TaskItem2 item;

    public RevisionIncrementListener(NotebookFragment.NotebookAdapter owner,
                                     NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder,
                                     int position,
                                     TaskItem2 item) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NotebookFragment fragment = this.owner.fragment;
        if (fragment.adsStatus.equals(fragment.getResources().getString(R.string.AdsFree)) || NetworkUtils.isOnline(owner.fragment.rootView.getContext())) {
            owner.fragment.canToggle = true;
        } else {
            owner.fragment.canToggle = false;
            ToastUtils.show(owner.fragment.getActivity(), "Required Internet Connection to Use Free Service");
        }
        if (owner.fragment.canToggle) {
            TextView editRevise = viewHolder.countView;
            // The count comes from the row's TextView, not from item.revisions, so it follows what
            // is displayed. Text that is not an integer makes Integer.valueOf throw; a shown "3"
            // gives 2.
            Integer itemRevise = Integer.valueOf(editRevise.getText().toString()) - 1;
            // A shown count of 0 gives -1, which only shows a toast, so nothing is stored or
            // redrawn.
            if (itemRevise >= 0) {
                owner.items.set(position, new TaskItem2(item.id, item.title, item.subject, item.startDate, item.endDate, item.endDateText, item.status, item.priority, String.valueOf(itemRevise), item.order, item.flagged, item.extra));
                // The record arguments name the notebook by title and set NoOfRevisions to the new
                // count.
                ArrayList<String> args = new ArrayList<>();
                args.add("Tags");
                args.add("NoteBookName");
                args.add("NoteBookName");
                args.add(item.title);
                args.add("NoOfRevisions");
                args.add(String.valueOf(itemRevise));
                this.owner.fragment.noteStore = new NoteStore(v.getContext());
                owner.fragment.noteStore.addRecord(v.getContext(), args);
                // Redraws every row, since the list entry was replaced rather than edited.
                owner.notifyDataSetChanged();
            } else {
                Toast.makeText(v.getContext(), "Revision Cant Be Negative", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
