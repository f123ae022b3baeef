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

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.o_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import f.c_2;
import f.j_2;

import g.d_2;

import h9.e_2;

import hb.f_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import k7.l_2;

import app.home.HomeFragment;

import model.NoteRecord;

import work.WelcomeRunnable;

import app.userzone.UserZoneDatabase;

import app.support.NetworkUtils;

import checker.StatusChecker;

@SuppressWarnings("unchecked")
public class HomePage extends j_2 implements NavigationView.a_2, StatusChecker.Listener {

    public static final int defaultCode;

    public gb.b_2 configManager;
    public String adsStatus;
    public UserZoneDatabase dbHelper;
    public BottomNavigationView.b_2 navListener;
    public androidx.appcompat.app.b_2.a_2 alertBuilder;
    public androidx.appcompat.app.b_2 alertDialog;
    public Date expiryDate;
    public DrawerLayout drawerLayout;
    public ProgressDialog progressDialog;
    public Bitmap bitmap;
    public SimpleDateFormat dateFormat;
    public SharedPreferences stagePrefs;
    public final BroadcastReceiver updateReceiver;

    static {
        defaultCode = 0;
    }

    public HomePage() {
        super();
        configManager = e_2.d().b(gb.j_2.class).c();
        adsStatus = "NotReg";
        navListener = new BottomNavigationView.b_2() {
            public final boolean a(final MenuItem menuItem) {
                o_2 unitPage = null;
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
                        final Bundle bundleD = new Bundle();
                        bundleD.putString("AdsStatus", HomePage.this.adsStatus);
                        unitPage = new HomeFragment();
                        unitPage.R(bundleD);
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
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(HomePage.this.I());
                transaction.d(R.id.fragment_container, unitPage);
                transaction.f();
                return true;
            }
        };
        bitmap = null;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/+0530");
        updateReceiver = new BroadcastReceiver() {

            @Override
            public final void onReceive(final Context context, final Intent intent) {
                if (intent.getAction().equals("UpdateInfo")) {
                    HomePage.this.startActivity(HomePage.this.getIntent());
                }
            }
        };
    }

    public final void checkDateTime() {
        if (Build.VERSION.SDK_INT < 24) {
            final ProgressDialog prog = HomePage.this.progressDialog;
            if (prog != null) {
                prog.dismiss();
            }
        } else {
            final androidx.appcompat.app.b_2 dialog = HomePage.this.alertDialog;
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
                    final androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(HomePage.this);
                    dialogBuilder.a.f = "Plz check your Date to use this page";
                    dialogBuilder.a.d = "Error in Date/Time  ...........! ";
                    dialogBuilder.a.k = false;
                    dialogBuilder.c("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            final Intent intent = new Intent("android.settings.DATE_SETTINGS");
                            HomePage.this.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    HomePage.this.alertDialog = dialogBuilder.d();
                }
            } else if (Build.VERSION.SDK_INT < 24) {
                final ProgressDialog prog = HomePage.this.progressDialog;
                if (prog != null) {
                    prog.dismiss();
                }
            } else {
                final androidx.appcompat.app.b_2 dialog = HomePage.this.alertDialog;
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
        View view = HomePage.this.drawerLayout.e(8388611);
        boolean flag = false;
        if (view != null) {
            flag = DrawerLayout.n(view);
        }
        if (flag) {
            HomePage.this.drawerLayout.c();
        } else {
            finishAffinity();
            super.onBackPressed();
        }
    }



    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomePage.this.requestWindowFeature(1);
        HomePage.this.getWindow().setFlags(1024, 1024);
        HomePage.this.setContentView(R.layout.activity_home_page);
        System.out.println("URL Entered Main Activity");
        HomePage.this.dbHelper = new UserZoneDatabase(HomePage.this.getApplicationContext());
        HomePage.this.stagePrefs = HomePage.this.getSharedPreferences("MyActivityStage", HomePage.defaultCode);
        HomePage.this.registerReceiver(updateReceiver, new IntentFilter("UpdateInfo"));
        Toolbar toolbar = (Toolbar) HomePage.this.findViewById(R.id.toolbar);
        HomePage.this.M(toolbar);
        HomePage.this.drawerLayout = (DrawerLayout) HomePage.this.findViewById(R.id.drawer_layout);
        ((NavigationView) HomePage.this.findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        c_2 actionBarToggle = new c_2(this, drawerLayout, toolbar);
        if (HomePage.this.drawerLayout.L == null) {
            HomePage.this.drawerLayout.L = new ArrayList<>();
        }
        HomePage.this.drawerLayout.L.add(actionBarToggle);
        View drawerView = actionBarToggle.b.e(8388611);
        float value = 0;
        if (drawerView != null) {
            value = (DrawerLayout.n(drawerView)) ? 1 : 0;
        }
        actionBarToggle.e(value);
        d_2 arrowDrawable = actionBarToggle.c;
        drawerView = actionBarToggle.b.e(8388611);
        int mOpenResult = actionBarToggle.d;
        if (drawerView != null) {
            if (DrawerLayout.n(drawerView)) {
                mOpenResult = actionBarToggle.e;
            } else {
                mOpenResult = actionBarToggle.d;
            }
        }
        if (!actionBarToggle.f_4 && !actionBarToggle.a.a()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            actionBarToggle.f_4 = true;
        }
        actionBarToggle.a.c(arrowDrawable, mOpenResult);
        HomePage.this.checkDateTime();
        SharedPreferences UserNonPageData = HomePage.this.getSharedPreferences("AdsDataHere", HomePage.defaultCode);
        long last = UserNonPageData.getLong("UserIncrement", 0);
        if (last == 0) {
            SharedPreferences.Editor editor = UserNonPageData.edit();
            editor.putString("UserAdsData", "AutoIncrement");
            editor.putLong("UserIncrement", 1L);
            editor.apply();
        }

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
        meetingRecords = dbHelper.loadProfiles(dbHelper, "AdsFree");
        String expiryDate1 = "";
        if (meetingRecords.size() > 0) {
            NoteRecord meeting = meetingRecords.get(0);
            expiryDate1 = meeting.expiryDate;
        }
        if (expiryDate1.matches("^[a-zA-Z]*$")) {
            expiryDate1 = "2018/06/17/23/45/35/+0530";
        }
        try {
            expiryDate = dateFormat.parse(expiryDate1);
        } catch (ParseException e) {
            e.printStackTrace();
            adsStatus = "UnKnown";
        }
        if (expiryDate.after(new Date())) {
            adsStatus = "AdsFree";
        } else {
            adsStatus = "UnKnown";
        }
        BottomNavigationView bnv = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bnv.setOnNavigationItemSelectedListener(navListener);
        if (savedInstanceState == null) {
            o_2 homeFragment = new HomeFragment();
            Bundle arguments = new Bundle();
            arguments.putString("AdsStatus", adsStatus);
            homeFragment.R(arguments);
            h0_2 fragmentManager = HomePage.this.I();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.d(R.id.fragment_container, homeFragment);
            transaction.f();
        }
        HomePage.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = HomePage.this.configManager.e;
        fetchHandler.e_4.b().i(fetchHandler.c, new f_2(fetchHandler)).q(new androidx.recyclerview.widget.b_2()).b(this, new k7.d_2<Void>() {
            @Override
            public final void f(final k7.i_2<Void> task) {
                gb.b_2 remoteConfig = HomePage.this.configManager;
                k7.i_2<hb.e_2> fetchedConfigTask = remoteConfig.c.b();
                k7.i_2<hb.e_2> activeConfigTask = remoteConfig.d.b();
                l_2.f(fetchedConfigTask, activeConfigTask).i(remoteConfig.b, new gb.a_2(remoteConfig, fetchedConfigTask, activeConfigTask));
                if (!HomePage.this.configManager.a("TrackerStop").isEmpty()) {
                    if (HomePage.this.configManager.a("TrackerStop").equals("true")) {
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
    public final void onResume() {
        super.onResume();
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
        if (id == R.id.item1) {
            item.collapseActionView();
            runOnUiThread(new WelcomeRunnable(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
