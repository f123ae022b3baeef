/*
 * Times study sessions from the sensors: a session starts when the accelerometer's z reading drops
 * below -6 while the proximity reading is 0 or less, and ends on the first accelerometer event
 * after that pose is left. Earlier sessions arrive as one encoded string in the launching intent,
 * are parsed into StudySession rows and shown in a single-column RecyclerView through the inner
 * adapter. On back press all sessions are encoded again, their seconds summed and written to the
 * database table named in the intent, followed by a broadcast. A proximity wake lock is taken and
 * released as the sensor readings change, and is fully released in onDestroy.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import compat.BaseActivity;
import model.StudySession;
import app.syllabus.SyllabusDatabase;
import app.support.NetworkUtils;

public class StudyCalculator extends BaseActivity implements SensorEventListener {
    public ArrayList<String> rowValues;
    public SyllabusDatabase database;
    public ArrayList<StudySession> sessions;
    public SessionAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Placeholders only: slot 0 gets the formatted start of the running session and slot 1 its
     * end, both in fullFormat.
     */
    public String[] timeStamps = new String[]{"lop", "lo"};
    public SimpleDateFormat dateTimeFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat fullFormat;

    /**
     * Reused both as the clock of the running session and as scratch space when parsing stored
     * sessions, so several methods overwrite it.
     */
    public Date startTime = new Date();
    public Date endTime = new Date();
    public boolean tracking ;
    public SensorManager sensorManager;
    public float accelerationZ = (float) 0;
    public float proximityValue = (float) 0;
    public android.os.PowerManager.WakeLock wakeLock;
    /**
     * Default wake lock type, kept when the reflective lookup in onCreate throws.
     */
    public int wakeLockType = 32;
    public String taskId ="111";
    public String tableName = " ";
    /**
     * Encoded session list: entries joined by "/&", each entry being start, a tab, then end, both
     * in fullFormat.
     */
    public String timings = "";

    public NetworkUtils helper;
    public StudyCalculator() {
        new ArrayList<>();
        new Date();
        this.helper = new NetworkUtils();
        this.sessions = new ArrayList();
        this.timings = "0";
        this.taskId = "111";
        this.tableName = " ";
        this.startTime = new Date();
        this.endTime = new Date();
        // Storage format for every session timestamp; parsing in onCreate and the adapter must
        // match what onSensorChanged writes with it.
        this.fullFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
        this.dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Display format for the list rows, so rows show only the day of each start and end.
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        this.tracking = false;
        this.rowValues = new ArrayList();
    }

    @Override
    public final void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_study_calculator);
        this.helper.allowLandscapeRotation(this);
        this.database = new SyllabusDatabase(getApplicationContext() );
        Intent intent = getIntent();
        if (intent != null) {
            this.taskId = intent.getStringExtra( "_id" );
            this.tableName = intent.getStringExtra( "Tables" );
            this.timings = intent.getStringExtra( "Timmings" );
            System.out.println( this.taskId + "\t" + this.tableName + this.timings );
            if (this.timings != null) {
                // Any "UNKNOWN" text is removed before parsing so it cannot break the date fields.
                if (this.timings.contains( "UNKNOWN" )) {
                    this.timings = this.timings.replace( "UNKNOWN", "" );
                }
            }
        }
        try {
            // Any failure of this lookup falls through to the catch and leaves wakeLockType as
            // initialised.
            wakeLockType = PowerManager.class.getClass().getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
        } catch (Throwable th) {
            // keep the default wake lock type
        }
        wakeLock = ((PowerManager) getSystemService( Context.POWER_SERVICE ))

                .newWakeLock( wakeLockType , getLocalClassName());
        Log.d("preparation","onCreated Started");
        sensorManager = (SensorManager) getSystemService( Context.SENSOR_SERVICE );
        Sensor accelSensor = sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
        // The delay is in microseconds, so both sensors are asked for about one reading every 2.5
        // seconds.
        sensorManager.registerListener( this , accelSensor, 2500000);
        Sensor proxySensor = sensorManager.getDefaultSensor( Sensor.TYPE_PROXIMITY );
        sensorManager.registerListener( this, proxySensor, 2500000 );
        Log.d("preparation","onCreated Register");
        this.sessions = new ArrayList();
        // Strings of five characters or fewer are treated as empty and no sessions are loaded.
        if (this.timings != null && this.timings.length() > 5) {
            for (String startloop : this.timings.split( "/&" )) {
                // Each entry must contain a tab; without one indexOf gives -1 and substring
                // throws. Example: "A\tB" gives start "A" and end "B".
                String startTime = startloop.substring( 0, startloop.indexOf( "\t" ) );
                String endTime = startloop.replace( startTime + "\t", "" );
                try {
                    // On a parse failure the previous value stays, so the duration below is
                    // computed from the last good dates.
                    this.startTime = this.fullFormat.parse( startTime );
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    this.endTime = this.fullFormat.parse( endTime );
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                // Duration in whole seconds, for example 125000 ms between start and end gives
                // "125".
                this.sessions.add( new StudySession( startTime, endTime, String.valueOf( TimeUnit.MILLISECONDS.toSeconds( this.endTime.getTime() - this.startTime.getTime() ) ) ) );
            }
            if (this.sessions.size() > 5) {
                // The image is hidden only once there are more than five sessions.
                findViewById( R.id.MyImage ).setVisibility( View.GONE );
            }
        }
        this.recyclerView = findViewById( R.id.Recyclers );
        this.recyclerView.setHasFixedSize( true );
        // A span count of 1 makes the grid a plain one-column list.
        this.recyclerView.setLayoutManager( new GridLayoutManager(getApplicationContext(),1));
        this.adapter = new SessionAdapter( this.sessions );
        this.recyclerView.setAdapter( this.adapter );
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // Keeps the device awake while saving; onDestroy releases every acquire, including this
        // one.
        this.wakeLock.acquire();
        if (this.sessions.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.sessions.size(); i++) {
                sb.append( this.sessions.get( i ).start );
                sb.append( "\t" );
                sb.append( this.sessions.get( i ).end );
                // The separator goes only between entries, matching the split in onCreate.
                if (i != this.sessions.size() - 1) {
                    sb.append( "/&" );
                }
            }
            long sec = 0;
            for (StudySession s : this.sessions) {
                // Each stored seconds string must be a whole number or parseLong throws.
                sec += Long.parseLong( s.seconds );
            }
            this.rowValues.clear();
            // The list holds column-name and value pairs in order: id, total seconds, and the
            // encoded session string.
            this.rowValues.add( "_id" );
            this.rowValues.add( this.taskId );
            this.rowValues.add( "NumberOfHours" );
            this.rowValues.add( String.valueOf( sec ) );
            this.rowValues.add( "PrepTimmer" );
            this.rowValues.add( sb.toString() );
            if (!this.database.updateRows( this.database, this.tableName, 1, this.rowValues )) {
                // A failed update returns here, before the sensors are unregistered and before the
                // activity closes, so the screen stays open.
                return;
            } else {
                Intent ii = new Intent();
                // Lets other components know the stored study time changed.
                ii.setAction( "TpStudyTimmer" );
                sendBroadcast( ii );
            }
        }
        this.sensorManager.unregisterListener( this );
        super.onBackPressed();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            Log.d("preparation","onSensorChange : "+event.values[0]);
            this.proximityValue = event.values[0];
            // Above 5 the sensor is taken as uncovered and the wake lock is held; at 5 or less it
            // is released.
            if (event.values[0] > 5.0f) {
                if (!this.wakeLock.isHeld()) {
                    this.wakeLock.acquire();
                }
            } else if (event.values[0] <= 5.0f && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            this.accelerationZ = event.values[2];
            // Phone lies face down with something covering the proximity sensor
            if (this.proximityValue <= 0.0f && this.accelerationZ < -6.0f) {
                if (this.wakeLock.isHeld()) {
                    this.wakeLock.release();
                }
                String message;
                // Only the first qualifying reading starts a session; later ones while still face
                // down just log the current values.
                if (!this.tracking) {
                    this.startTime = new Date();
                    this.timeStamps[0] = this.fullFormat.format( this.startTime );
                    this.tracking = true;
                    message = "onSensorChange Started: " + event + " :: " + this.timeStamps[0];
                } else {
                    message = "Proxim " + this.proximityValue + " :: MyZeee " + this.accelerationZ;
                }
                Log.d("TAX", message);
                // Returning here skips the end-of-session branch and the wake lock re-acquire
                // below.
                return;
            }
            // Reached on the first accelerometer event after leaving the face-down pose, which
            // closes the running session.
            if (this.tracking) {
                Log.d("TAX", "onSensorChange Ended: " + event + " :: " + this.timeStamps[0]);
                this.endTime = new Date();
                this.timeStamps[1] = this.fullFormat.format( this.endTime );
                long mlsec = this.endTime.getTime() - this.startTime.getTime();
                long sec = TimeUnit.MILLISECONDS.toSeconds( mlsec );
                // Sessions under 5 seconds are not stored; for example 3000 ms gives 3 and shows
                // the dialog instead.
                if (sec >= 5) {
                    this.sessions.add( new StudySession( this.timeStamps[0], this.timeStamps[1], String.valueOf( sec ) ) );
                    this.adapter.notifyDataSetChanged();
                } else {
                    // alert
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setMessage("!!!!!!! \uD83E\uDD16  Alteast Study  3 Minutes \uD83D\uDE45 to Save Your Task Progress \uD83D\uDE4B ");
                    alertDialogBuilder.setPositiveButton("Accept", new DismissListener());
                    alertDialogBuilder.setTitle("Information For User ");
                    alertDialogBuilder.create().show();
                }
                Log.d("TAX", mlsec + " :: " + sec + " :: " + this.timeStamps[0] + "  ::  " + this.timeStamps[1]);
                // Cleared in both branches so the next face-down pose starts a fresh session.
                this.tracking = false;
            }
            if (!this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.sensorManager.unregisterListener( this );
        // Wake locks count acquires, and back presses and sensor events can each add one, so
        // release repeats until none is held.
        while (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    /**
     * Binds each StudySession to a row showing its start day, end day and length in minutes.
     */
    public final class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
        public ArrayList<StudySession> sessions;
        /**
         * Reference to the enclosing activity, whose formats and date fields the binding uses.
         */
        public final StudyCalculator studyCalculator = StudyCalculator.this;

        public final class SessionViewHolder extends RecyclerView.ViewHolder {
            public TextView countView;
            public TextView endView;
            public TextView startView;

            public SessionViewHolder(View view) {
                super(view);
                this.startView = view.findViewById(R.id.Stunter);
                this.endView = view.findViewById(R.id.Endern);
                this.countView = view.findViewById(R.id.Count);
            }
        }

        @Override
        public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SessionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.testing003, parent, false));
        }

        @Override
        public void onBindViewHolder(SessionViewHolder holder, int position) {
            StudySession session = (StudySession) this.sessions.get(position);
            StudySession sessions = (StudySession) StudyCalculator.this.sessions.get(position);
            try {
                // Parsed into the activity's shared startTime and endTime fields; if parsing fails
                // the values from the previous use are shown.
                StudyCalculator.this.startTime = StudyCalculator.this.fullFormat.parse(sessions.start);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                StudyCalculator.this.endTime = StudyCalculator.this.fullFormat.parse(sessions.end);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            holder.startView.setText(StudyCalculator.this.dateFormat.format(StudyCalculator.this.startTime));
            holder.endView.setText(StudyCalculator.this.dateFormat.format(StudyCalculator.this.endTime));
            // Integer division gives whole minutes, for example 125 seconds shows 2 and anything
            // under 60 shows 0.
            holder.countView.setText(String.valueOf(Integer.parseInt(session.seconds) / 60));
            // Each row's three views get listeners built with that row's session.
            holder.startView.setOnClickListener(new TaskStartClickListener(this,sessions));
            holder.endView.setOnClickListener(new TaskEndClickListener(this,sessions));
            holder.countView.setOnClickListener(new SecondsStudiedClickListener(sessions));
        }

        public SessionAdapter(ArrayList<StudySession> sessions) {
            // The given list is stored, not copied, so sessions added by the activity appear after
            // notifyDataSetChanged.
            this.sessions = sessions;
        }

        @Override
        public int getItemCount() {
            return this.sessions.size();
        }
    }
}
