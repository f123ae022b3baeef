/*
 * Tests the More page that the HomePage bottom navigation opens. It covers the page's item grid,
 * the dark-mode restart, sharing the saved screenshot, changing the literature and optional
 * subjects, and the AdsFree purchase screen. openMore and item are public and static so that other
 * test classes can reach the More page. openPurchase starts an AppServer and keeps it in the
 * server field. The @After method stops it, so each test releases the port even when an assertion
 * fails.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.ChangeSyllabus;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;
import com.brimenex.www.upscsyllabustracker.UserProfile.UserManagement;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.userzone.UserZoneDatabase;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    /** Launcher -> HomePage -> a bottom-nav UnitPage: the More menu. */
    public static UnitPage openMore() {
        HomePage home = StartTest.startSignedIn();
        BottomNavigationView nav = home.findViewById(R.id.bottom_navigation);
        // Selects the More tab by its raw item id. The idle lets the fragment transaction commit
        // before the container is read.
        nav.setSelectedItemId(2131296265);
        shadowOf(Looper.getMainLooper()).idle();
        return (UnitPage) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static TextView item(UnitPage more, String title) {
        RecyclerView grid = more.getView().findViewById(R.id.RecyclerViews);
        // Scans only the child views that are currently attached, not the adapter, so an item off
        // screen gives null. title must not be null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView view = grid.getChildAt(i).findViewById(R.id.MyTitles);
            if (title.contentEquals(view.getText())) return view;
        }
        return null;
    }

    @Test
    public void darkModeRestartsThroughTheSplashAndUserProfileOpens() {
        UnitPage more = openMore();
        assertTrue(item(more, "AdsFree") != null && item(more, "User Profile") != null);
        // "Change Optional" is missing until the Mains tracker has been opened, as the third test
        // shows.
        assertEquals(null, item(more, "Change Optional"));
        item(more, "Dark Mode").performClick();
        Context context = RuntimeEnvironment.getApplication();
        // Dark Mode stores "1"; the default is "0".
        assertEquals("1", context.getSharedPreferences("MyPrefs", 0).getString("DarkScreen", "0"));
        Intent restart = shadowOf(more.getActivity()).getNextStartedActivity();
        assertEquals(SPLASH_SCREEN.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        item(more, "User Profile").performClick();
        assertEquals(UserManagement.class.getName(),
                shadowOf(more.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Recreating with dark mode saved must not crash; nothing else is checked.
        more.getActivity().recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareWithFriendsSendsTheSavedScreenshotAsContent() throws Exception {
        UnitPage more = openMore();
        // An empty file at this path is enough for the share item to find a screenshot.
        File shot = new File(more.getContext().getExternalFilesDir(null), "AdminPanels/ScreenShots/ShareMyImage.png");
        shot.getParentFile().mkdirs();
        shot.createNewFile();
        item(more, "Share With Friends").performClick();
        // The started activity is a chooser; the share intent sits inside it as EXTRA_INTENT.
        Intent share = shadowOf(more.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A content scheme means the file is shared as a content URI, with a read grant, rather
        // than as a file path.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void changesShowOnceMainsIsOpenedAndChangeOptionalSavesTheNewOptional() {
        // Opening the tracker in mode 1 first makes "Change Optional" appear in the grid.
        NotebookTest.startTracker(1);
        UnitPage more = openMore();
        item(more, "Change Literature").performClick();
        assertEquals("ChangeLiterature", shadowOf(more.getActivity()).getNextStartedActivity().getStringExtra("MyOperation"));
        item(more, "Change Optional").performClick();
        Intent change = shadowOf(more.getActivity()).getNextStartedActivity();
        assertEquals("ChangeOptional", change.getStringExtra("MyOperation"));
        ChangeSyllabus screen = Robolectric.buildActivity(ChangeSyllabus.class, change).setup().get();
        RecyclerView list = screen.findViewById(R.id.Suryy);
        // The fifth row, index 4, is the subject that the next screen shows as CHEMISTRY.
        list.getChildAt(4).findViewById(R.id.Titles).performClick();
        screen.findViewById(R.id.Nexts).performClick();
        assertEquals("CHEMISTRY", ((TextView) screen.findViewById(R.id.NewOptional)).getText().toString());
        // The second Nexts press saves the new choice in the Syllabus preferences.
        screen.findViewById(R.id.Nexts).performClick();
        assertEquals("CHEMISTRY", screen.getSharedPreferences("Syllabus", 0).getString("OptionalSubject", "0"));
    }

    AppServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** More -> "AdsFree": the purchase screen, once it has the plans that the server holds. */
    Razor_advance openPurchase() throws Exception {
        // The server on port 8765 provides the plans.
        server = AppServer.start(8765);
        UnitPage more = openMore();
        item(more, "AdsFree").performClick();
        Intent buy = shadowOf(more.getActivity()).getNextStartedActivity();
        assertEquals(Razor_advance.class.getName(), buy.getComponent().getClassName());
        Razor_advance pay = Robolectric.buildActivity(Razor_advance.class, buy).setup().get();
        // The plans load in the background, so the test waits until all four have arrived.
        BackgroundSyncTest.waitFor(() -> pay.plans.size() == 4);
        return pay;
    }

    @Test
    public void withoutAStoredProfileProceedStaysDisabled() throws Exception {
        Razor_advance pay = openPurchase();
        assertFalse(pay.findViewById(R.id.Proceed).isEnabled());
        // With no stored profile, Proceed stays disabled and Cardview stays visible.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.Cardview).getVisibility());
    }

    @Test
    public void adsFreeOffersTheServersPlansAndAPurchaseWithoutAPaymentStaysUnpaid() throws Exception {
        UserZoneDatabase zone = new UserZoneDatabase(RuntimeEnvironment.getApplication());
        zone.insertRecord(zone, "MyUserProfile", new ArrayList<>(Arrays.asList("Userid", "7")));
        RuntimeEnvironment.getApplication().getSharedPreferences("AdsDataHere", 0).edit()
                .putString("UserProfileData", "UserUpdated").putString("UserAdsData", "UserUpdated").commit();
        Razor_advance pay = openPurchase();
        // The four plans are also written to the PlanName table.
        assertEquals(4, BackgroundSyncTest.column(zone.getReadableDatabase(), "SELECT PlanName FROM PlanName").size());
        pay.findViewById(R.id.ThreeMonths).performClick();
        assertEquals("QuartelyPlan", pay.planType);
        assertEquals(" : 129 Rs", ((TextView) pay.findViewById(R.id.Price)).getText().toString());
        View proceed = pay.findViewById(R.id.Proceed);
        assertTrue(proceed.isEnabled() && proceed.getVisibility() == View.VISIBLE);
        // No payment completes here. The idle lets the purchase flow end in the cancelled state.
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cancelled", pay.paymentStatus);
        TextView message = pay.bottomSheet.findViewById(R.id.TextBottoms);
        assertEquals("Your Payment is Failed and please retry to Start again", message.getText().toString());
        // An unpaid purchase stores nothing, either under AdsFree or in MyAdsFree.
        assertTrue(zone.loadProfiles(zone, "AdsFree").isEmpty());
        assertFalse(zone.getReadableDatabase().rawQuery("SELECT * FROM MyAdsFree", null).moveToNext());
    }

    @Test
    public void aRunningPlanOffersNoPurchase() throws Exception {
        UserZoneDatabase zone = new UserZoneDatabase(RuntimeEnvironment.getApplication());
        zone.insertRecord(zone, "MyUserProfile", new ArrayList<>(Arrays.asList("AdsFree", "2999/01/01/00/00/00/+0530")));
        // A synced user: HomePage asks BackGroundWork for no refetch, which would clear the stored rows first.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdsDataHere", 0).edit()
                .putString("UserProfileData", "UserUpdated").putString("UserAdsData", "UserUpdated").commit();
        Razor_advance pay = openPurchase();
        // An expiry in the future makes the screen show the existing-plan sheet instead of
        // offering a purchase.
        assertTrue(pay.bottomSheet.isShowing());
        TextView message = pay.bottomSheet.findViewById(R.id.TextBottoms);
        assertTrue(message.getText().toString().startsWith("You have Existing Plan"));
    }
}
