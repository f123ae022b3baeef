package com.brimenex.www.upscsyllabustracker.UserProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;
import com.google.firebase.auth.FirebaseAuth;
import com.razorpay.Checkout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

import app.userzone.UserZoneDatabase;
import com.brimenex.www.upscsyllabustracker.MoreMenuTest;
import com.brimenex.www.upscsyllabustracker.UnitPage;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    static final String EMAIL = "asha@example.in";
    AppServer server;

    @Before
    public void signIn() throws Exception {
        // Each test gets a fresh server on port 8765. stopServer frees the port so the next test
        // can bind it again.
        server = AppServer.start(8765);
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, "secret1");
        FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, "secret1");
        // A device on Wi-Fi (Robolectric's default network has no type name).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
    }

    @After
    public void stopServer() {
        // Null when a test has already stopped the server itself.
        if (server != null) server.stop();
    }

    static void type(UserManagement page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    static void save(UserManagement page) throws InterruptedException {
        page.findViewById(R.id.UpdateUser).performClick();
        // Volley works on its own threads and delivers on the main looper.
        for (int i = 0; i < 200 && page.loadingDialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Polls for at most 200 × 25 ms, about 5 s. A dialog still showing after that fails the
        // test.
        assertTrue(!page.loadingDialog.isShowing());
    }

    @Test
    public void addedThenEditedProfileReachesTheServerAndUserZone() throws Exception {
        // Opened through the More menu, so the page gets the intent that the menu sends.
        UnitPage more = MoreMenuTest.openMore();
        MoreMenuTest.item(more, "User Profile").performClick();
        UserManagement page = Robolectric.buildActivity(UserManagement.class,
                shadowOf(more.getActivity()).getNextStartedActivity()).setup().get();
        TextView button = page.findViewById(R.id.UpdateUser);
        assertEquals(EMAIL, ((TextView) page.findViewById(R.id.email)).getText().toString());
        // With no stored profile, the button offers to add one.
        assertEquals("Add Details", button.getText().toString());
        type(page, R.id.fn, "Asha");
        type(page, R.id.ln, "Rao");
        type(page, R.id.cn, "9876543210");
        type(page, R.id.ad, "12 MG Road");
        type(page, R.id.ci, "Pune");
        type(page, R.id.st, "Maharashtra");
        type(page, R.id.pc, "411001");
        save(page);

        Map<String, String> row = server.profiles.get(0);
        assertEquals(Arrays.asList("Asha", "Rao", "9876543210", EMAIL, "Pune", "411001"), Arrays.asList(row.get("firstname"),
                row.get("lastname"), row.get("mobile"), row.get("email"), row.get("city"), row.get("pincode")));
        // After saving, the button turns into "Update Data" and stays hidden until a field
        // changes.
        assertEquals("Update Data", button.getText().toString());
        assertEquals(View.GONE, button.getVisibility());
        // Saved: the cached profile is marked stale and the background sync is asked for it.
        assertEquals("Unknown", page.getSharedPreferences("AdsDataHere", 0).getString("UserProfileData", ""));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("UserProfile", sent.get(sent.size() - 1).getAction());

        // BackGroundWork, below since the start, fetches the saved profile into UserZone.db.
        UserZoneDatabase zone = new UserZoneDatabase(page);
        // The background sync runs on its own, so this waits up to about 5 s for the row.
        for (int i = 0; i < 200 && zone.loadProfiles(zone, "firstname").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("Asha", zone.loadProfiles(zone, "firstname").get(0).value);

        type(page, R.id.ci, "Nagpur");
        // Editing any field shows the button again.
        assertEquals(View.VISIBLE, button.getVisibility());
        save(page);
        // An update replaces the stored row instead of adding one.
        assertEquals(1, server.profiles.size());
        assertEquals("Nagpur", server.profiles.get(0).get("city"));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void storedProfileOpensFullAndUpdatesItsOwnRow() throws Exception {
        // The server id 7 matches the local "Userid" 7, so the update targets this row.
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", "7");
        for (String key : new String[]{"firstname", "lastname", "mobile", "city", "state", "address", "pincode"}) row.put(key, "x");
        row.put("email", EMAIL);
        server.profiles.add(row);
        UserZoneDatabase db = new UserZoneDatabase(RuntimeEnvironment.getApplication());
        for (String[] kv : new String[][]{{"Userid", "7"}, {"firstname", "Asha"}, {"lastname", "Rao"}, {"mobile", "99"},
                {"email", EMAIL}, {"city", "Pune"}, {"state", "MH"}, {"address", "MG Road"}, {"pincode", "411001"}}) {
            // Each key/value pair is inserted as its own record.
            db.insertRecord(db, "MyUserProfile", new ArrayList<>(Arrays.asList(kv)));
        }

        // Opened without an intent; the stored local profile fills the fields and hides the
        // button.
        UserManagement page = Robolectric.buildActivity(UserManagement.class).setup().get();
        assertEquals("Pune", ((TextView) page.findViewById(R.id.ci)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.UpdateUser).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.DisplayData).getVisibility());
        type(page, R.id.st, "Maharashtra");
        save(page);
        // Untouched fields keep their local values ("Asha", not "x").
        assertEquals("Maharashtra", server.profiles.get(0).get("state"));
        assertEquals("Asha", server.profiles.get(0).get("firstname"));
    }

    /** A paid order goes to the server; the background sync stores it and More -> "Order Details" lists it. */
    @Test
    public void paidOrderShowsInTheOrderDetailsOfTheMoreMenu() throws Exception {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", "7");
        for (String key : new String[]{"created", "modified", "firstname", "lastname", "mobile", "city", "state", "address", "pincode"}) row.put(key, "x");
        row.put("email", EMAIL);
        server.profiles.add(row);
        UserZoneDatabase zone = new UserZoneDatabase(RuntimeEnvironment.getApplication());
        // Order Details shows the plan name and amount from this row: "MonthlyPlan" and "49".
        zone.insertRecord(zone, "PlanName", new ArrayList<>(Arrays.asList("200000", "MonthlyPlan", "49", "49",
                "2020/01/01/00/00/00/+0530", "2020/01/02/00/00/00/+0530", "NoPromo")));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        UnitPage more = MoreMenuTest.openMore();
        // The profile must be synced before paying.
        for (int i = 0; i < 200 && zone.loadProfiles(zone, "email").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        MoreMenuTest.item(more, "AdsFree").performClick();
        Razor_advance pay = Robolectric.buildActivity(Razor_advance.class,
                shadowOf(more.getActivity()).getNextStartedActivity()).setup().get();
        // The order sent to the server must carry this id as its transactionid.
        Checkout.declarePaid("pay_9");
        pay.findViewById(R.id.Proceed).performClick();
        for (int i = 0; i < 200 && zone.getReadableDatabase().rawQuery("SELECT * FROM MyAdsFree", null).getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("pay_9", server.orders.get(0).get("transactionid"));

        MoreMenuTest.item(more, "Order Details").performClick();
        OrderDetails orders = Robolectric.buildActivity(OrderDetails.class,
                shadowOf(more.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView list = orders.findViewById(R.id.Recycler);
        // Exactly one order is listed.
        assertEquals(1, list.getChildCount());
        assertEquals("Pass : MonthlyPlan", ((TextView) list.getChildAt(0).findViewById(R.id.Title)).getText().toString());
        assertEquals("Amount : 49 Rs was Success", ((TextView) list.getChildAt(0).findViewById(R.id.Description)).getText().toString());
    }

    @Test
    public void serverErrorReplySavesNothing() throws Exception {
        server.failing = true;
        UserManagement page = Robolectric.buildActivity(UserManagement.class).setup().get();
        for (int id : new int[]{R.id.fn, R.id.ln, R.id.cn, R.id.ad, R.id.ci, R.id.st, R.id.pc}) type(page, id, "a");
        save(page);
        // The trailing space is part of the message. On an error reply the label stays "Add
        // Details" and nothing is stored.
        assertEquals("Something went wrong ", ShadowToast.getTextOfLatestToast());
        assertEquals("Add Details", ((TextView) page.findViewById(R.id.UpdateUser)).getText().toString());
        assertTrue(server.profiles.isEmpty());
    }

    @Test
    public void unreachableServerShowsTheErrorAndClosesTheDialog() throws Exception {
        // With the server stopped, the save cannot connect. Clearing the field keeps stopServer
        // from stopping it twice.
        server.stop();
        server = null;
        UserManagement page = Robolectric.buildActivity(UserManagement.class).setup().get();
        for (int id : new int[]{R.id.fn, R.id.ln, R.id.cn, R.id.ad, R.id.ci, R.id.st, R.id.pc}) type(page, id, "a");
        save(page);
        // save() has already checked that the dialog closed after the error.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertEquals("Add Details", ((TextView) page.findViewById(R.id.UpdateUser)).getText().toString());
    }
}
