/*
 * Flips the extra flag of one notebook row by putting a copied TaskItem2 with the opposite value
 * at the listener's position, then redraws the whole list. Nothing is written to storage here.
 */
package app.home;

import android.view.View;

import model.TaskItem2;

public final class ToggleCompletedListener implements View.OnClickListener
{
    private final NotebookFragment.NotebookAdapter adapter;
    private final TaskItem2 item;
    private final int position;

    public ToggleCompletedListener(NotebookFragment.NotebookAdapter adapter, TaskItem2 item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        // Reads the flag from the item captured at construction, not from the list, so the new
        // value is the inverse of that captured value.
        if(item.extra){
            adapter.items.set(position, new TaskItem2(item.tags,item.title,item.subject,item.startTime, item.endTime,item.details, item.completed,item.resumeCount,item.revisionCount,item.completionPercent, item.remarks,false));
        }else{
            adapter.items.set(position, new TaskItem2(item.tags,item.title,item.subject,item.startTime, item.endTime,item.details, item.completed,item.resumeCount,item.revisionCount,item.completionPercent, item.remarks,true));
        }
        adapter.notifyDataSetChanged();
    }
}
