/*
 * Boots the app as a launcher would and records where it ends up. start() brings up AppServer on
 * the port of server_base_url and stops it in a finally block. run() optionally saves SplashGo,
 * builds the launcher activity and follows two started activities, giving the main looper 1.1
 * seconds before each. It then prints the visible texts and saves a picture of the final screen.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;

/**
 * README's start command (mvn -B test -Dtest=AppStart): starts the launcher that the manifest
 * names, with the app's server stand-in on this machine, lets its delay pass, prints the screen reached and its texts, and draws it into
 * target/start-screen.png. -DsplashGo=CLASS starts as a user whose SplashGo is saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppServer server = AppServer.start(Uri.parse(context.getString(R.string.server_base_url)).getPort());
        try {
            run(context);
        } finally {
            server.stop();
        }
    }

    private static void run(Context context) throws Exception {
        String splashGo = System.getProperty("splashGo");
        if (splashGo != null && !splashGo.isEmpty()) {
            // commit writes synchronously, so the value is saved before the first screen reads
            // preferences.
            context.getSharedPreferences("MainDatas", 0).edit().putString("SplashGo", splashGo).commit();
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher opens BackGroundWork, which opens the next screen.
        Activity screen = start(launch);
        for (int hop = 0; hop < 2; hop++) {
            // idleFor advances the paused main looper's clock by 1.1 s, running the delayed posts
            // that fall due within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // If the screen started nothing, the intent is null and start() fails with a
            // NullPointerException.
            screen = start(shadowOf(screen).getNextStartedActivity());
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The bitmap matches the decor view's laid-out size, which follows the 360 by 640 dp xhdpi
        // configuration.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Hidden views are skipped together with their whole subtree, and empty texts are never
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
