package work;

import android.os.Handler;

import com.brimenex.www.upscsyllabustracker.SPLASH_SCREEN;

public final class SplashDelay implements Runnable {

    public final SPLASH_SCREEN activity;

    public final int delayMillis;

    public SplashDelay(final SPLASH_SCREEN activity) {
        this.activity = activity;
        this.delayMillis = 1000;
    }

    @Override
    public void run() {
        int defaultMask = SPLASH_SCREEN.DEFAULT_FLAG;
        // Opens the next screen after 1000 ms on the calling thread's Looper. The flag local is
        // never read.
        new Handler().postDelayed(activity::openNextScreen, delayMillis);
    }

}
