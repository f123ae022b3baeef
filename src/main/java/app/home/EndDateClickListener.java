/*
 * Handles a tap on a notebook row's end-date label. When the item holds a saved end date, it
 * parses that text with the fragment's isoDateFormat, stores the result in fragment.startDate, and
 * shows it in the row and in a toast. Otherwise it shows a dash and a hint toast.
 */
package app.home;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.Date;

import model.TaskItem2;

public final class EndDateClickListener implements View.OnClickListener {

    public final NotebookFragment.NotebookAdapter owner;
    public final TaskItem2 item;
    public final NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder;

    public EndDateClickListener(NotebookFragment.NotebookAdapter owner,
                                TaskItem2 item,
                                NotebookFragment.NotebookAdapter.NotebookViewHolder viewHolder) {
        this.owner = owner;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        TaskItem2 item = this.item;
        // "UNKNOWN" marks an item with no end date, so that text is never parsed and goes to the
        // else branch instead.
        if (!item.endDateText.equals("UNKNOWN")) {
            try {
                NotebookFragment fragment = this.owner.fragment;
                Date date = fragment.isoDateFormat.parse(item.endDateText);
                fragment.startDate = date;
                TextView tv = viewHolder.endsOnView;
                tv.setText(fragment.dateFormat.format(fragment.startDate));
                Toast.makeText(v.getContext(), fragment.dateTimeFormat.format(fragment.startDate), Toast.LENGTH_SHORT).show();
            } catch (ParseException e) {
                // A malformed end-date text is only logged, so the label and fragment.startDate
                // stay as they were.
                e.printStackTrace();
            }
        } else {
            viewHolder.endsOnView.setText("-");
            Toast.makeText(v.getContext(), "Didnt Started Your Task and to set Task End Date Long Press Again ", Toast.LENGTH_SHORT).show();
        }
    }
}
