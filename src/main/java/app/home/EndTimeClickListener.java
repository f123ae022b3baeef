/*
 * On click, shows when the notebook task ended. A parsable endTime is written to the row's ended
 * label in short form and toasted in full, while "UNKNOWN" shows "-" and a not-started toast.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;

import model.TaskItem2;

public final class EndTimeClickListener implements  View.OnClickListener
{
    private final NotebookFragment.NotebookAdapter adapter;
    private final TaskItem2 item;
    private final NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder;

    public EndTimeClickListener(NotebookFragment.NotebookAdapter adapter, TaskItem2 item, NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder)
    {
        this.adapter = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        if (!item.endTime.equals("UNKNOWN"))
        {
            try {
                // The parsed value goes into the fragment's shared startDate field, which
                // StartTimeClickListener also writes, so that field holds whichever time was
                // clicked last.
                adapter.fragment.startDate = adapter.fragment.isoDateFormat.parse(item.endTime);
                viewHolder.endedView.setText(adapter.fragment.dateFormat.format(adapter.fragment.startDate));
                Toast.makeText(view.getContext(), adapter.fragment.dateTimeFormat.format(adapter.fragment.startDate), Toast.LENGTH_SHORT).show();
            } catch (ParseException e)
            {
                // On a parse failure the label keeps its previous text and no toast is shown.
                e.printStackTrace();
            }

        } else
        {
            viewHolder.endedView.setText("-");
            Toast.makeText(view.getContext(), "Didnt Started Your Task", Toast.LENGTH_SHORT).show();
        }
    }
}
