/*
 * Robolectric tests that go from the launcher to the home screen against a local AppServer on port
 * 8765, then check what the background syncs leave on the server and in the local SQLite
 * databases. Before each test, signIn starts the server, replaces any Firebase session with a
 * newly created account, reports a connected Wi-Fi network and fixes the secure Android ID;
 * stopServer stops the server afterwards. The syncs report back on the main looper, so every check
 * waits through waitFor, which SecondPageTest also uses.
 */
package com.brimenex.www.upscsyllabustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.ChangeSyllabus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.home.MicroSyllabusFragment;
import app.syllabus.SyllabusDatabase;
import app.syllabus.SyllabusDbHelper;
import app.userzone.UserZoneDatabase;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {
    /**
     * The account address; each fake profile row carries it, and the order sync is expected to
     * send it back as its email parameter.
     */
    static final String EMAIL = "ravi@example.in";
    AppServer server;
    /**
     * A field initializer, so each test instance reads the Robolectric application afresh and
     * every helper below gets it passed in.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // The port is fixed, so this server has to be stopped in stopServer before the next test
        // can start another one on the same port.
        server = AppServer.start(8765);
        // Signing out first drops any session an earlier test left, so the signed-in user is
        // always the one just created with EMAIL.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, "secret1");
        FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, "secret1");
        // A connected Wi-Fi NetworkInfo; the type name is written straight into its field so that
        // getTypeName() also reports WIFI.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // The device id the order sync is expected to send as its device parameter, as the first
        // test checks.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    /**
     * Runs even when a test fails, so a failed test does not leave the port bound.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher -> BackGroundWork, which stays below -> HomePage of a signed-in user. */
    static HomePage launch(Context app) {
        // commit() rather than apply() makes the SplashGo value land before the launcher reads it,
        // so the screen after the splash is HomePage.
        app.getSharedPreferences("MainDatas", 0).edit().putString("SplashGo", HomePage.class.getName()).commit();
        // open builds and sets up HomePage from the intent after the splash, then drains the main
        // looper.
        return SecondPageTest.open(StartTest.nextAfterSplash(), HomePage.class);
    }

    /** Volley and the AsyncTasks run on their own threads and report on the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds; each one moves the main looper clock on by 50 ms and sleeps 25 ms of
        // real time so the background threads progress, giving up to 20 s of looper time and about
        // 10 s of wall time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // The condition is checked once more after the loop, so a sync that never finishes fails
        // here and not at a later assertion.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first column of every result row as a string, in cursor order, or an empty list
     * when nothing matches; try-with-resources closes the cursor.
     */
    static List<String> column(SQLiteDatabase db, String sql, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) values.add(c.getString(0));
        }
        return values;
    }

    /**
     * A fake server profile row in insertion order; each plain field holds its own key plus the
     * id, so id "3" gives firstname "firstname3".
     */
    static Map<String, String> profile(String id, String city) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", id);
        for (String key : new String[]{"created", "modified", "firstname", "lastname", "mobile", "state", "address", "pincode"}) {
            row.put(key, key + id);
        }
        row.put("email", EMAIL);
        row.put("city", city);
        return row;
    }

    /**
     * Two server profiles for one email and one order; after the sync only the later profile
     * should remain and the order should be stored locally.
     */
    @Test
    public void homeSyncStoresTheServerProfileRetiresDuplicatesAndStoresOrders() throws Exception {
        server.profiles.add(profile("3", "Pune"));
        // Added last, so this is the row the test expects the sync to keep.
        server.profiles.add(profile("4", "Nagpur"));
        Map<String, String> order = new LinkedHashMap<>();
        // The order's ended date is far in the future; the same string is later expected as the
        // stored AdsFree value.
        for (String[] kv : new String[][]{{"created", "2024/01/01/00/00/00/+0530"}, {"email", EMAIL}, {"transactionid", "pay_1"},
                {"finalamount", "49"}, {"status", "Success"}, {"ended", "2999/01/01/00/00/00/+0530"}, {"orderid", "200000"}}) {
            order.put(kv[0], kv[1]);
        }
        server.orders.add(order);
        launch(app);
        // UserAdsData becoming "UserUpdated" in AdsDataHere is what this test treats as the end of
        // the whole home sync.
        waitFor(() -> app.getSharedPreferences("AdsDataHere", 0).getString("UserAdsData", "").equals("UserUpdated"));

        // The older duplicate row was deleted on the server; the newest is kept in UserZone.db.
        assertEquals(1, server.profiles.size());
        assertEquals("4", server.profiles.get(0).get("id"));
        // The order sync sent the stored profile id and this device.
        assertEquals(Arrays.asList(EMAIL, "4", "a1b2c3"), Arrays.asList(server.orderQuery.get("email"), server.orderQuery.get("id"),
                server.orderQuery.get("device")));
        // Each loadProfiles call below is checked through the third field of its first entry,
        // compared with the value expected under the given name.
        UserZoneDatabase zone = new UserZoneDatabase(app);
        assertEquals("4", zone.loadProfiles(zone, "Userid").get(0).third);
        assertEquals("Nagpur", zone.loadProfiles(zone, "city").get(0).third);
        assertEquals("2999/01/01/00/00/00/+0530", zone.loadProfiles(zone, "AdsFree").get(0).third);
        // Exactly one payment row, holding the order's transaction id.
        assertEquals(Arrays.asList("pay_1"), column(zone.getReadableDatabase(), "SELECT PaymentId FROM MyAdsFree"));
    }

    /**
     * The table name is joined into the SQL text, so this helper is only for the fixed table names
     * used in these tests.
     */
    static int count(SQLiteDatabase db, String table) {
        return column(db, "SELECT _id FROM " + table).size();
    }

    /**
     * Switching the optional subject from HISTORY should clear the old papers and titles; a later
     * title request then fills the new paper from the server sheet.
     */
    @Test
    public void changedOptionalReplacesThePapersAndTheSheetFillsTheNewPaper() throws Exception {
        // A MainsSubject row tagged Optional for HISTORY, together with the preference naming
        // HISTORY as the current optional subject.
        new SyllabusDbHelper(app).getWritableDatabase().execSQL("INSERT INTO MainsSubject (Tag, Subject, NumberOfHours, BooksRecomm, Status) VALUES (?, ?, ?, ?, ?)",
                new Object[] {"Optional", "HISTORY", "0", "N", 0});
        app.getSharedPreferences("Syllabus", 0).edit().putString("OptionalSubject", "HISTORY").commit();
        SyllabusDatabase syllabus = new SyllabusDatabase(app);
        // insertRow returns the new paper's id; the title row below refers to its paper by passing
        // that id as its third value.
        long old = syllabus.insertRow(syllabus, "MainsSubject", new ArrayList<>(Arrays.asList("Admin", "HISTORY - I", "0", "[{}]", "[{}]", "[{}]", "0.0", "Work")));
        syllabus.insertRow(syllabus, "MainsTitle", new ArrayList<>(Arrays.asList("Admin", "HISTORY - I", String.valueOf(old), "Harappa",
                "[{}]", "[{}]", "0", "0", "0001/01/01/01/01/00/+0530", "[{}]", "[{}]", "0.0", "Work")));

        HomePage home = launch(app);
        // The start's subject-list sync (after 3 s) keeps each subject's last update.
        waitFor(() -> column(syllabus.getReadableDatabase(), "SELECT LastUpdated FROM SyllabusMainNameDatabase WHERE SubjectName = ?",
                "CHEMISTRY - I").contains("2024/05/01/00/00/00/+0530"));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(2131296265);
        // Lets the fragment transaction started by the bottom navigation commit before the
        // container fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // MoreMenuTest.item finds the menu entry labelled "Change Optional" in the UnitPage
        // fragment.
        MoreMenuTest.item((UnitPage) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container), "Change Optional").performClick();
        ChangeSyllabus screen = SecondPageTest.open(shadowOf(home).getNextStartedActivity(), ChangeSyllabus.class);
        ((RecyclerView) screen.findViewById(R.id.Suryy)).getChildAt(4).findViewById(R.id.Titles).performClick();
        // The fifth row of the list was picked just before, and the two Nexts clicks then step
        // through the screen to apply it; the assertions below expect the CHEMISTRY papers.
        screen.findViewById(R.id.Nexts).performClick();
        screen.findViewById(R.id.Nexts).performClick();

        SQLiteDatabase db = syllabus.getReadableDatabase();
        // The wait ends only when MainsSubject holds exactly the two CHEMISTRY papers in this
        // order, so the HISTORY rows must be gone.
        waitFor(() -> column(db, "SELECT Subject FROM MainsSubject").equals(Arrays.asList("CHEMISTRY - I", "CHEMISTRY - II")));
        assertEquals(0, count(db, "MainsTitle"));

        // The title page of the new paper finds no titles and asks for them (its broadcast).
        String paper = column(db, "SELECT _id FROM MainsSubject WHERE Subject = 'CHEMISTRY - I'").get(0);
        // The same SyllabusUpdate broadcast the title page sends when it finds no titles; all four
        // extras are part of the request.
        app.sendBroadcast(new Intent("SyllabusUpdate").putExtra("Subject", "CHEMISTRY - I").putExtra("TableName", "Mains")
                .putExtra("MyOperation", "AddingData").putExtra("Check", "AddData"));
        // Three description rows mark the end of the fill; the titles, descriptions and
        // subdescription checked below come from the local server's sheet for CHEMISTRY - I.
        waitFor(() -> count(db, "MainsDescription") == 3);
        assertEquals(Arrays.asList("Atomic Structure", "Chemical Bonding"), column(db, "SELECT Title FROM MainsTitle WHERE LongIds = ?", paper));
        assertEquals(Arrays.asList("Bohr model", "Quantum numbers", "Ionic bond"), column(db, "SELECT Title FROM MainsDescription"));
        assertEquals(Arrays.asList("Spin"), column(db, "SELECT Title FROM MainsSubDescription"));
    }

    @Test
    public void aPaperSheetWithOneTitleRowFillsThePaper() throws Exception {
        // A sheet with a header row and a single data row whose SubDescription cell is "0".
        server.sheets.put("LAW - I", Arrays.asList(Arrays.asList("No", "Title", "Description", "SubDescription"),
                Arrays.asList("1", "Constitutional Law", "Federalism", "0")));
        SyllabusDatabase syllabus = new SyllabusDatabase(app);
        syllabus.insertRow(syllabus, "MainsSubject", new ArrayList<>(Arrays.asList("Admin", "LAW - I", "0", "[{}]", "[{}]", "[{}]", "0.0", "Work")));
        launch(app);
        app.sendBroadcast(new Intent("SyllabusUpdate").putExtra("Subject", "LAW - I").putExtra("TableName", "Mains")
                .putExtra("MyOperation", "AddingData").putExtra("Check", "AddData"));
        SQLiteDatabase db = syllabus.getReadableDatabase();
        // One description row means the single data row was processed.
        waitFor(() -> count(db, "MainsDescription") == 1);
        assertEquals(Arrays.asList("Constitutional Law"), column(db, "SELECT Title FROM MainsTitle"));
    }

    @Test
    public void aMissingSheetStopsTheUpdateWithANotice() throws Exception {
        launch(app);
        app.sendBroadcast(new Intent("SyllabusUpdate").putExtra("Subject", "LAW - I").putExtra("TableName", "Mains")
                .putExtra("MyOperation", "AddingData").putExtra("Check", "AddData"));
        waitFor(() -> "Failed to Load New Syllabus".equals(ShadowToast.getTextOfLatestToast()));
        // A failed load writes no title rows.
        assertEquals(0, count(new SyllabusDatabase(app).getReadableDatabase(), "MainsTitle"));
    }

    @Test
    public void microTopicsAreLoadedFromTheRawFileOfTheChosenLanguage() throws Exception {
        HomePage home = launch(app);
        // Home tile 1 opens SecondPage, and position 2 of its grid opens the Tracker.
        SecondPage second = SecondPageTest.open(StartTest.tapTile(home, 1, SecondPage.class), SecondPage.class);
        Tracker tracker = SecondPageTest.open(SecondPageTest.tap(second, R.id.Recycler, 2, Tracker.class), Tracker.class);
        // The micro topics live in the app.syllabus2 database, not the one used by the earlier
        // tests.
        SQLiteDatabase db = new app.syllabus2.SyllabusDbHelper(app).getReadableDatabase();
        // The empty list asks for the micro topics; the loaded file restarts the tracker.
        waitFor(tracker::isFinishing);
        // The restart intent is read once the first Tracker finishes, and is opened only after the
        // database checks.
        Intent restart = shadowOf(tracker).getNextStartedActivity();
        assertEquals(13, column(db, "SELECT Subject FROM UpscSyllabusShow WHERE Tag = 'Subject'").size());
        assertEquals(Arrays.asList("Town Planning", "Trade"), column(db, "SELECT Title FROM UpscSyllabussa WHERE Tag = 'Title' AND MainTitle = ?", "Indus Valley Civilisation"));
        // The language chosen for the load is stored under MicroLanguage.
        assertEquals("MicroSyllabusEnglish", app.getSharedPreferences("Syllabus", 0).getString("MicroLanguage", ""));
        Tracker again = SecondPageTest.open(restart, Tracker.class);
        // The restarted Tracker's current fragment is the micro syllabus list, now built from the
        // loaded rows.
        RecyclerView list = ((MicroSyllabusFragment) again.currentFragment).recyclerView;
        assertEquals(13, list.getAdapter().getItemCount());
        // NotebookTest.row lays the list out so that the holder for position 0 exists.
        assertEquals("History", ((TextView) NotebookTest.row(list, 0).findViewById(R.id.MyTitles)).getText().toString());
    }
}
