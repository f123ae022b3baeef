/*
 * Shows a short toast with a fixed message followed by the clicked notebook's resumeCount, read
 * from the item captured when the listener was built.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import model.TaskItem2;

public final class ResumeCountToastListener implements View.OnClickListener
{

    private final TaskItem2 item;

    public ResumeCountToastListener(TaskItem2 item)
    {
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        Toast.makeText(view.getContext(),"No of Resumes for Particular NoteBook " + item.resumeCount,Toast.LENGTH_SHORT).show();

    }
}
