/*
 * Covers the launch path. SPLASH_SCREEN opens BackGroundWork after a delay, and BackGroundWork
 * opens either the first-run choices or HomePage. It then checks HomePage's tiles, its ads-free
 * status, its dialog for manual time, the toolbar share and the bottom navigation.
 * nextAfterSplash, startSignedIn and tapTile are shared with other test classes. startSignedIn
 * must clear FileProvider's static cache before anything shares a file, because each test gets new
 * folders.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.HomeFragment;
import app.userzone.UserZoneDatabase;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher, after its delay, opens BackGroundWork, which stays below and opens the start screen. */
    public static Intent nextAfterSplash() {
        SPLASH_SCREEN splash = Robolectric.buildActivity(SPLASH_SCREEN.class).setup().get();
        // 1100 ms passes the splash delay, so BackGroundWork has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent work = shadowOf(splash).getNextStartedActivity();
        assertEquals(BackGroundWork.class.getName(), work.getComponent().getClassName());
        BackGroundWork below = Robolectric.buildActivity(BackGroundWork.class, work).setup().get();
        // A short idle lets BackGroundWork start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return shadowOf(below).getNextStartedActivity();
    }

    /** FileProvider keeps the folders that it read first for the whole run, and each test has new ones. */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test instead of letting it go on with old roots.
            throw new AssertionError(e);
        }
    }

    static HomePage startSignedIn() {
        forgetFileProviderRoots();
        Context context = RuntimeEnvironment.getApplication();
        // Naming HomePage in SplashGo sends BackGroundWork to HomePage instead of the first-run
        // choices.
        context.getSharedPreferences("MainDatas", 0).edit()
                .putString("SplashGo", "com.brimenex.www.upscsyllabustracker.HomePage").commit();
        Intent next = nextAfterSplash();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        HomePage home = Robolectric.buildActivity(HomePage.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the home tile at the given position and returns the screen it starts. */
    static Intent tapTile(HomePage home, int position, Class<?> expected) {
        RecyclerView grid = home.findViewById(R.id.RecyclerViews);
        // Lays the list out in a 1080×20000 area so that every tile gets a view holder.
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstStartOpensTheFirstRunChoices() {
        assertEquals("com.brimenex.www.upscsyllabustracker.Dummy.SelectOptionLiterature",
                nextAfterSplash().getComponent().getClassName());
    }

    @Test
    public void signedInStartShowsTheHomeTiles() {
        HomePage home = startSignedIn();
        HomeFragment tiles = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // With no stored profile, the ads status stays "UnKnown".
        assertEquals("UnKnown", tiles.adsStatus);
        RecyclerView grid = home.findViewById(R.id.RecyclerViews);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildCount() > 0);
    }

    @Test
    public void aStoredFutureExpiryMakesHomeAdsFreeAndManualTimeAsksForTheDateSettings() {
        Context context = RuntimeEnvironment.getApplication();
        UserZoneDatabase zone = new UserZoneDatabase(context);
        zone.insertRecord(zone, "MyUserProfile", new ArrayList<>(Arrays.asList("AdsFree", "2099/01/01/00/00/00/+0530")));
        // Sets auto_time to 0, which brings up HomePage's prompt to open the date settings.
        Settings.Global.putInt(context.getContentResolver(), "auto_time", 0);
        HomePage home = startSignedIn();
        // An expiry in the future makes HomePage ads-free.
        assertEquals("AdsFree", home.adsStatus);
        assertTrue(home.alertDialog.isShowing());
        home.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.DATE_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void theToolbarShareSendsAScreenshotOfHome() {
        HomePage home = startSignedIn();
        shadowOf(home).clickMenuItem(R.id.item1);
        // Waits 1400 ms so that the screenshot, taken after a delay, is ready and the chooser has
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void bottomNavigationSwapsThePage() {
        HomePage home = startSignedIn();
        BottomNavigationView nav = home.findViewById(R.id.bottom_navigation);
        // Looks the item up by its raw id; the next tab switches use raw ids too.
        MenuItem contact = nav.getMenu().findItem(2131296707);
        nav.setSelectedItemId(contact.getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ContactFragment);
        nav.setSelectedItemId(2131296265);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof UnitPage);
        nav.setSelectedItemId(2131296253);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }
}
