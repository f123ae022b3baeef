/*
 * Shows a short toast with the clicked notebook's completionPercent followed by a percent sign; a
 * value of 40 gives "Sucessfully Completed : 40%".
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import model.TaskItem2;

public final class ProgressToastListener implements View.OnClickListener
{

    private final TaskItem2 item;

    public ProgressToastListener(TaskItem2 item)
    {
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        Toast.makeText(view.getContext(), "Sucessfully Completed : " + item.completionPercent+"%",Toast.LENGTH_SHORT).show();
    }
}
