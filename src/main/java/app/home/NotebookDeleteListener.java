/*
 * Deletes a notebook after the free-service gate passes, then rebuilds the list. Every
 * NoteBookData row whose NoteBookName equals the item's title is removed. On success the fragment
 * re-queries its notebooks and installs a new adapter on its RecyclerView.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import database.NoteStore;
import model.TaskItem2;
import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class NotebookDeleteListener implements  View.OnClickListener
{
    private final NotebookFragment.NotebookAdapter adapter;
    private final TaskItem2 item;

    public NotebookDeleteListener(NotebookFragment.NotebookAdapter adapter, TaskItem2 item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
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
            boolean stat = false;
            // The title is bound to the "=?" placeholder, and delete returns the number of rows
            // removed, so zero means nothing matched and the failure toast is shown.
            if(new NoteStore(view.getContext()).getWritableDatabase().delete("NoteBookData", "NoteBookName" + "=?", new String[]{item.title}) > 0)
            {
                stat =true;
            }

            if(stat)
            {
                adapter.fragment.notebooks = new ArrayList<>();
                adapter.fragment.queryColumns = new ArrayList<>();
                adapter.fragment.queryColumns.add("Tags");
                adapter.fragment.queryColumns.add("TaskName");
                adapter.fragment.queryColumns.add("NoteBookName");
                adapter.fragment.queryColumns.add("UNKNOWN");
                // Re-queries through the fragment's noteStore field rather than the NoteStore used
                // for the delete, so that field must already be set.
                adapter.fragment.notebooks = adapter.fragment.noteStore.query(view.getContext(), adapter.fragment.queryColumns);
                // A new NotebookAdapter is built around the fresh list and attached, instead of
                // changing the old adapter's list in place.
                adapter.fragment.adapter = adapter.fragment.new NotebookAdapter(adapter.fragment.notebooks);
                adapter.fragment.recyclerView.setAdapter(adapter.fragment.adapter);
                adapter.fragment.adapter.notifyDataSetChanged();
            }else
            {
                Toast.makeText(view.getContext(), "Not Sucessfull", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
