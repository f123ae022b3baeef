/*
 * Waits 1300 ms, then captures the window that contains the SSRS view into page.bitmap. It then
 * passes the bitmap and a fixed invitation text to NetworkUtils.shareImage.
 */
package work;

import android.os.Handler;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.HomePage;
import com.brimenex.www.upscsyllabustracker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import app.support.NetworkUtils;
import screen.ScreenCapture;

public final class WelcomeRunnable implements Runnable {

    public final HomePage page;

    public WelcomeRunnable(HomePage homePage) {
        super();
        page = homePage;
    }

    @Override
    public void run() {
        // new Handler() binds to the Looper of the thread that calls run, so run must be called on
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // getRootView returns the top of the window's view tree, so the capture covers the
                // whole window, not only SSRS. Before layout, getHeight and getWidth return 0.
                View view = page.findViewById(R.id.SSRS).getRootView();
                // The bitmap is kept on the page before it is shared, so HomePage can still reach
                // it afterwards.
                page.bitmap = ScreenCapture.capture(view, view.getHeight(), view.getWidth());
                new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
                new ArrayList<>();
                new Date(System.currentTimeMillis() - 604800000L);
                Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
                NetworkUtils.shareImage(page, page.bitmap, "Hello Friend , Start your Preparation with Brightpath Prep get Many More Resources at one Location and Many tools for Preparation and any More \n");

            }
        }, 1300L);
    }
}
