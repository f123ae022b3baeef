/*
 * On click, shows when the notebook task started. A parsable startTime is put in the row's started
 * label in short form and toasted in full, while "UNKNOWN" shows "-" with a not-started toast.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;

import model.TaskItem2;

public final class StartTimeClickListener implements  View.OnClickListener
{
    private final NotebookFragment.NotebookAdapter adapter;
    private final TaskItem2 item;
    private final NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder;

    public StartTimeClickListener(NotebookFragment.NotebookAdapter adapter, TaskItem2 item, NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder)
    {
        this.adapter = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        if (!item.startTime.equals("UNKNOWN"))
        {
            try {
                // Stores the parsed value in the fragment's shared startDate field, which
                // EndTimeClickListener also overwrites, so it reflects the last time clicked.
                adapter.fragment.startDate = adapter.fragment.isoDateFormat.parse(item.startTime);
                viewHolder.startedView.setText(adapter.fragment.dateFormat.format(adapter.fragment.startDate));
                Toast.makeText(view.getContext(), adapter.fragment.dateTimeFormat.format(adapter.fragment.startDate), Toast.LENGTH_SHORT).show();
            } catch (ParseException e)
            {
                // A parse failure leaves the label unchanged and shows no toast.
                e.printStackTrace();
            }

        } else
        {
            viewHolder.startedView.setText("-");
            Toast.makeText(view.getContext(), "Didnt Started Your Task", Toast.LENGTH_SHORT).show();
        }
    }
}
