package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartOpensTheFirstRunChoices() {
        SPLASH_SCREEN splash = Robolectric.buildActivity(SPLASH_SCREEN.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.brimenex.www.upscsyllabustracker.Dummy.SelectOptionLiterature", next.getComponent().getClassName());
    }
}
