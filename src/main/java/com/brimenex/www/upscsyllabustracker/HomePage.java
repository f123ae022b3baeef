/*
 * Main screen that hosts drawer and bottom navigation, swaps fragments into fragment_container,
 * and hands a computed ad status to HomeFragment as its "AdsStatus" argument. onCreate opens
 * UserZoneDatabase and registers an "UpdateInfo" receiver that relaunches this screen's own
 * intent; onDestroy unregisters it. It then works out adsStatus from a stored expiry string and,
 * when the network is up, sends one profile broadcast. checkDateTime blocks use while automatic
 * device time is off, and runs on every create and resume. A StatusChecker task is started with
 * this activity as its listener, and a Remote Config fetch stores a "TrackerStop" value in the
 * "MyActivityStage" preferences.
 */
package com.brimenex.www.upscsyllabustracker;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.home.HomeFragment;

import model.NoteRecord;

import work.WelcomeRunnable;

import app.userzone.UserZoneDatabase;

import app.support.NetworkUtils;

import checker.StatusChecker;

@SuppressWarnings("unchecked")
public class HomePage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, StatusChecker.Listener {

    /**
     * Set to 0 in the static block and passed as the mode argument to getSharedPreferences, both
     * here and in ResponseHandler.
     */
    public static final int defaultCode;

    public FirebaseRemoteConfig configManager;
    /**
     * Starts as "NotReg"; onCreate replaces it with "AdsFree" or "UnKnown" before any fragment
     * reads it.
     */
    public String adsStatus;
    public UserZoneDatabase dbHelper;
    public BottomNavigationView.OnNavigationItemSelectedListener navListener;
    public AlertDialog.Builder alertBuilder;
    /**
     * Only API 24 and above use this dialog; lower levels use progressDialog. Both are kept so
     * checkDateTime can dismiss the dialog from an earlier call.
     */
    public AlertDialog alertDialog;
    public Date expiryDate;
    public DrawerLayout drawerLayout;
    public ProgressDialog progressDialog;
    public Bitmap bitmap;
    /**
     * The digits and "+" in "+0530" are not pattern letters, so they must appear literally in the
     * text and are not read as an offset; fields are interpreted in the default time zone.
     */
    public SimpleDateFormat dateFormat;
    public SharedPreferences stagePrefs;
    /**
     * Final, so it is built in the constructor, and the same instance is registered in onCreate
     * and unregistered in onDestroy.
     */
    public final BroadcastReceiver updateReceiver;

    static {
        defaultCode = 0;
    }

    public HomePage() {
        super();
        configManager = FirebaseRemoteConfig.getInstance();
        adsStatus = "NotReg";
        // Maps each bottom item id to a new fragment. An unmatched id returns false, and the
        // current fragment stays.
        navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
            public final boolean onNavigationItemSelected(@NonNull final MenuItem menuItem) {
                Fragment unitPage = null;
                switch (menuItem.getItemId()) {
                    case 2131296708: {
                        unitPage = new UnitPage(18392);
                        break;
                    }
                    case 2131296265: {
                        unitPage = new UnitPage(03653);
                        break;
                    }
                    case 2131296435: {
                        unitPage = new UnitPage(40723);
                        break;
                    }
                    case 2131296436: {
                        unitPage = new UnitPage(40723);
                        break;
                    }
                    case 2131296437: {
                        unitPage = new UnitPage(99863);
                        break;
                    }
                    case 2131296253: {
                        // Reads adsStatus at tap time, so a tab switch passes the value computed
                        // in onCreate.
                        final Bundle bundleD = new Bundle();
                        bundleD.putString("AdsStatus", HomePage.this.adsStatus);
                        unitPage = new HomeFragment();
                        unitPage.setArguments(bundleD);
                        break;
                    }
                    case 2131296707: {
                        unitPage = new ContactFragment();
                        break;
                    }
                }
                if (unitPage == null) {
                    return false;
                }
                // replace drops whatever fragment is in the container. Nothing is added to the
                // back stack, so Back never returns to an earlier tab.
                FragmentTransaction transaction = HomePage.this.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, unitPage);
                transaction.commit();
                return true;
            }
        };
        bitmap = null;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/+0530");
        updateReceiver = new BroadcastReceiver() {

            @Override
            public final void onReceive(final Context context, final Intent intent) {
                // The receiver is only registered for "UpdateInfo", so this check passes for every
                // delivered broadcast. Relaunching the launch intent lets onCreate recompute
                // adsStatus after ResponseHandler has updated the database.
                if (intent.getAction().equals("UpdateInfo")) {
                    HomePage.this.startActivity(HomePage.this.getIntent());
                }
            }
        };
    }

    /**
     * Dismisses any dialog left from a prior call, then reads the "auto_time" global setting. A
     * value of 0 shows a non-cancelable warning that leads to the date settings screen. Any other
     * value just clears the warning. A missing setting is only logged, and no dialog is shown.
     */
    public final void checkDateTime() {
        // The dismissal is split by API level to match the dialog type this method creates at that
        // level.
        if (Build.VERSION.SDK_INT < 24) {
            final ProgressDialog prog = HomePage.this.progressDialog;
            if (prog != null) {
                prog.dismiss();
            }
        } else {
            final AlertDialog dialog = HomePage.this.alertDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        try {
            if (Settings.Global.getInt(HomePage.this.getContentResolver(), "auto_time") == 0) {
                if (Build.VERSION.SDK_INT < 24) {
                    (HomePage.this.progressDialog = new ProgressDialog(HomePage.this)).setMessage("Error in Time  ...........!");
                    HomePage.this.progressDialog.setTitle("Plz check your system time to use this page");
                    HomePage.this.progressDialog.setProgressStyle(0);
                    HomePage.this.progressDialog.setIndeterminate(false);
                    HomePage.this.progressDialog.setProgress(0);
                    HomePage.this.progressDialog.setCancelable(false);
                    HomePage.this.progressDialog.show();
                    // progress starts at 99, so the loop repeats until one 5000 ms sleep finishes
                    // without interruption. An interrupt is logged and the sleep is retried. After
                    // that the dialog is closed and date settings opened.
                    new Thread() {
                        @Override
                        public void run() {
                            int progress = 99;
                            while (progress < 100) {
                                try {
                                    sleep(5000);
                                    progress = 100;
                                    HomePage.this.progressDialog.setProgress(100);
                                }
                                catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            HomePage.this.progressDialog.dismiss();
                            final Intent intent = new Intent("android.settings.DATE_SETTINGS");
                            intent.addFlags(268435456);
                            HomePage.this.startActivity(intent);
                        }
                    }.start();
                } else {
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HomePage.this);
                    dialogBuilder.setMessage("Plz check your Date to use this page");
                    dialogBuilder.setTitle("Error in Date/Time  ...........! ");
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            final Intent intent = new Intent("android.settings.DATE_SETTINGS");
                            HomePage.this.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    // The shown dialog is kept so the next call can dismiss it.
                    HomePage.this.alertDialog = dialogBuilder.show();
                }
            } else if (Build.VERSION.SDK_INT < 24) {
                final ProgressDialog prog = HomePage.this.progressDialog;
                if (prog != null) {
                    prog.dismiss();
                }
            } else {
                final AlertDialog dialog = HomePage.this.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // With the drawer open, Back only closes it. Otherwise finishAffinity finishes this
        // activity and those below it in the same task.
        boolean flag = HomePage.this.drawerLayout.isDrawerOpen(8388611);
        if (flag) {
            HomePage.this.drawerLayout.closeDrawers();
        } else {
            finishAffinity();
            super.onBackPressed();
        }
    }

    /** Closes the app after its activities are finished: its task leaves the recent apps and its process ends. */
    public static void closeApp(HomePage page) {
        page.finishAndRemoveTask();
        System.exit(0);
    }



    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls have to stay
        // above it.
        HomePage.this.requestWindowFeature(1);
        HomePage.this.getWindow().setFlags(1024, 1024);
        HomePage.this.setContentView(R.layout.activity_home_page);
        System.out.println("URL Entered Main Activity");
        HomePage.this.dbHelper = new UserZoneDatabase(HomePage.this.getApplicationContext());
        // Opened here because the Remote Config completion callback later in onCreate writes to
        // it.
        HomePage.this.stagePrefs = HomePage.this.getSharedPreferences("MyActivityStage", HomePage.defaultCode);
        // Must stay paired with the unregister in onDestroy.
        HomePage.this.registerReceiver(updateReceiver, new IntentFilter("UpdateInfo"));
        Toolbar toolbar = HomePage.this.findViewById(R.id.toolbar);
        HomePage.this.setSupportActionBar(toolbar);
        HomePage.this.drawerLayout = HomePage.this.findViewById(R.id.drawer_layout);
        ((NavigationView) HomePage.this.findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle actionBarToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        HomePage.this.drawerLayout.addDrawerListener(actionBarToggle);
        // syncState makes the toolbar toggle icon match the drawer's current open or closed state.
        actionBarToggle.syncState();
        HomePage.this.checkDateTime();
        SharedPreferences UserNonPageData = HomePage.this.getSharedPreferences("AdsDataHere", HomePage.defaultCode);
        // A missing "UserIncrement" reads as 0, so this block runs once until the key is stored.
        // It sets "UserAdsData" to "AutoIncrement", which is not "UserUpdated", so the order
        // broadcast below stays pending.
        long last = UserNonPageData.getLong("UserIncrement", 0);
        if (last == 0) {
            SharedPreferences.Editor editor = UserNonPageData.edit();
            editor.putString("UserAdsData", "AutoIncrement");
            editor.putLong("UserIncrement", 1L);
            editor.apply();
        }

        // At most one broadcast per onCreate. "UserProfile" is sent until "UserProfileData" equals
        // "UserUpdated". After that, "OrderProfile" is sent until ResponseHandler stores
        // "UserUpdated" under "UserAdsData". Missing keys read as "Unsucessful".
        if (NetworkUtils.isNetworkAvailable(HomePage.this.getApplicationContext())) {
            if (!UserNonPageData.getString("UserProfileData", "Unsucessful").equals("UserUpdated")) {
                final Intent intent = new Intent();
                intent.setAction("UserProfile");
                intent.putExtra("TrackerStop", "true");
                HomePage.this.sendBroadcast(intent);
            } else if (!UserNonPageData.getString("UserAdsData", "Unsucessful").equals("UserUpdated")) {
                final Intent intent = new Intent();
                intent.setAction("OrderProfile");
                intent.putExtra("TrackerStop", "true");
                HomePage.this.sendBroadcast(intent);
            }
        }

        ArrayList<NoteRecord> meetingRecords = new ArrayList<>();
        // The value of the first "AdsFree" row is taken as the expiry string. An empty result
        // leaves it as "".
        meetingRecords = dbHelper.loadProfiles(dbHelper, "AdsFree");
        String expiryDate1 = "";
        if (meetingRecords.size() > 0) {
            NoteRecord meeting = meetingRecords.get(0);
            expiryDate1 = meeting.value;
        }
        // The pattern matches only an empty or all-letter string, such as "" or "N", and swaps it
        // for a fixed timestamp. Any value containing digits or slashes fails the match and is
        // parsed as stored.
        if (expiryDate1.matches("^[a-zA-Z]*$")) {
            expiryDate1 = "2018/06/17/23/45/35/+0530";
        }
        try {
            expiryDate = dateFormat.parse(expiryDate1);
        } catch (ParseException e) {
            e.printStackTrace();
            adsStatus = "UnKnown";
        }
        // Only an expiry strictly after the current time gives "AdsFree". This assignment replaces
        // whatever the catch block set.
        if (expiryDate.after(new Date())) {
            adsStatus = "AdsFree";
        } else {
            adsStatus = "UnKnown";
        }
        BottomNavigationView bnv = findViewById(R.id.bottom_navigation);
        bnv.setOnNavigationItemSelectedListener(navListener);
        // On recreation the fragment manager restores the existing fragment, so a new HomeFragment
        // is only added on a fresh start.
        if (savedInstanceState == null) {
            Fragment homeFragment = new HomeFragment();
            Bundle arguments = new Bundle();
            arguments.putString("AdsStatus", adsStatus);
            homeFragment.setArguments(arguments);
            FragmentManager fragmentManager = HomePage.this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, homeFragment);
            transaction.commit();
        }
        HomePage.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Handler is created on the main thread, so the checker starts there 100 ms
                // later. onResume also starts a checker, so launching the screen starts two.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomePage page = HomePage.this;
                        StatusChecker.Task checker = new StatusChecker.Task(page);
                        checker.listener = page;
                        checker.start();
                    }
                }, 100L);
            }
        });
        // Fetch the remote config, activate it once fetched and read the tracker switch
        HomePage.this.configManager.fetch().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(@NonNull final Task<Void> task) {
                // activate runs whether or not the fetch succeeded. An absent key gives an empty
                // string, and then nothing is written.
                HomePage.this.configManager.activate();
                if (!HomePage.this.configManager.getString("TrackerStop").isEmpty()) {
                    // "true" stores "START" and any other non-empty value stores "STOP".
                    if (HomePage.this.configManager.getString("TrackerStop").equals("true")) {
                        SharedPreferences.Editor editor = HomePage.this.stagePrefs.edit();
                        editor.putString("TrackerStop", "START");
                        editor.apply();
                    } else {
                        SharedPreferences.Editor editor = HomePage.this.stagePrefs.edit();
                        editor.putString("TrackerStop", "STOP");
                        editor.apply();
                    }
                }
            }
        });

    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        // Drawer items only close the drawer; no screen change happens here.
        HomePage.this.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-checking on resume shows or clears the time warning after the user comes back from
        // settings.
        HomePage.this.checkDateTime();
        StatusChecker.Task checker = new StatusChecker.Task(this);
        checker.listener = HomePage.this;
        checker.start();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        HomePage.this.getMenuInflater().inflate(R.menu.menu1, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HomePage.this.unregisterReceiver(updateReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // Only item1 is handled here: it collapses its action view and posts WelcomeRunnable to
        // the UI thread. Other items go to the superclass.
        if (id == R.id.item1) {
            item.collapseActionView();
            runOnUiThread(new WelcomeRunnable(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
