/*
 * Adds one revision to a notebook row when the free-service gate passes. The new count is taken
 * from the row's displayed text and put into a copied item in the adapter's list. It is then
 * written through NoteStore.addRecord and shown by refreshing the adapter.
 */
package app.home;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import database.NoteStore;
import model.TaskItem2;
import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class IncrementRevisionListener implements View.OnClickListener
{
    private final NotebookFragment.NotebookAdapter adapter;
    private final NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder;
    private final int position;
    private final TaskItem2 item;
    public IncrementRevisionListener(NotebookFragment.NotebookAdapter adapter, NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder, int position, TaskItem2 item)
    {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
        this.item = item;
    }
    @Override
    public final void onClick(View view)
    {
        // canToggle is a shared field on the fragment, and each gated listener sets it again
        // before acting.
        if(!adapter.fragment.adsStatus.equals(adapter.fragment.getResources().getString(R.string.AdsFree)))
        {
            if(NetworkUtils.isOnline(adapter.fragment.rootView.getContext()))
            {
                adapter.fragment.canToggle = true;
            }
            else
            {
                adapter.fragment.canToggle = false;
                ToastUtils.showToast(adapter.fragment.getActivity(),"Required Internet Connection to Use Free Service");
            }
        }else
        {
            adapter.fragment.canToggle = true;
        }
        if(adapter.fragment.canToggle)
        {
            // The count view must hold a plain integer, or Integer.valueOf throws
            // NumberFormatException; a displayed "3" becomes a stored "4".
            int revisionCount = Integer.valueOf(viewHolder.countView.getText().toString()) + 1;
            // TaskItem2 is rebuilt with every field copied and only the revision count, as a
            // string, replaced.
            adapter.items.set(position,new TaskItem2(item.tags, item.title, item.subject,item.startTime,item.endTime, item.details, item.completed, item.resumeCount, String.valueOf(revisionCount), item.completionPercent, item.remarks, item.extra));
            // The arguments for addRecord go in one ordered list, with the notebook title at index
            // 3 and the new count at index 5.
            ArrayList<String> colNames = new ArrayList<>();
            colNames.add("Tags");
            colNames.add("NoteBookName");
            colNames.add("NoteBookName");
            colNames.add(item.title);
            colNames.add("NoOfRevisions");
            colNames.add(String.valueOf(revisionCount));
            // A fresh NoteStore replaces the fragment's noteStore, which the delete and rename
            // listeners later query through.
            adapter.fragment.noteStore = new NoteStore(view.getContext());
            adapter.fragment.noteStore.addRecord(view.getContext(), colNames);
            adapter.notifyDataSetChanged();
        }
    }
}
