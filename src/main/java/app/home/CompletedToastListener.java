/*
 * Shows a short toast with the clicked notebook's completed value appended to a fixed message,
 * reading the item captured at construction.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import model.TaskItem2;

public final class CompletedToastListener implements View.OnClickListener
{

    private final TaskItem2 item;

    public CompletedToastListener(TaskItem2 item)
    {
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        Toast.makeText(view.getContext(),"SucessFully Completed "+item.completed,Toast.LENGTH_SHORT).show();
    }
}
