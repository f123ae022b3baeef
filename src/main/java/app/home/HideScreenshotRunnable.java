/*
 * When run, schedules the fragment's MyScreenShot image to be set to GONE after 5200 ms. The job
 * runs on the looper of the thread that calls run, so that thread needs a Looper for the
 * no-argument Handler constructor.
 */
package app.home;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.brimenex.www.upscsyllabustracker.R;

public final class HideScreenshotRunnable implements Runnable
{
    private final MicroSyllabusFragment owner;

    public HideScreenshotRunnable(MicroSyllabusFragment owner)
    {
        this.owner = owner;
    }


    @Override
    public final void run()
    {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                ((ImageView)(owner.rootView.findViewById(R.id.MyScreenShot))).setVisibility(View.GONE);
            }
        },5200);
    }
}
