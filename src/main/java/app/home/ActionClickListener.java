/*
 * Click handler that passes its fragment to MicroSyllabusFragment.shareScreenshot; an IOException
 * from that call is only printed, so the click then does nothing visible.
 */
package app.home;

import android.view.View;

import java.io.IOException;

public final class ActionClickListener implements View.OnClickListener
{
    private final MicroSyllabusFragment owner;

    public ActionClickListener(MicroSyllabusFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            MicroSyllabusFragment.shareScreenshot(owner);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
