/*
 * Times study sessions from the proximity sensor and accelerometer: a session starts when the
 * phone lies face down with the proximity sensor covered, and it ends at the next reading that is
 * not face down. onCreate reads the task path and its earlier sessions from the launching intent
 * into taskInfo and sessions, registers both sensors and builds the list adapter. onSensorChanged
 * adds finished sessions to that shared list and takes or lets go of the wake lock. On back, all
 * sessions, earlier and new, are written to the store twice: once as joined timings and once as a
 * total in hours.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains.HomeElements;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import compat.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import model.NoteRecord;

import app.ads.TaskStore;

import app.support.NetworkUtils;

public class StartMyPreparationWithSensorAndProxXXX extends BaseActivity implements SensorEventListener {
    
    /**
     * onCreate replaces this list before the adapter takes the same instance, so later adds show
     * up through notifyDataSetChanged.
     */
    public ArrayList<NoteRecord> sessions = new ArrayList<NoteRecord>();
    /**
     * Scratch dates written by the sensor timing, by the history parsing in onCreate and by the
     * adapter's binding and click handlers.
     */
    public Date startDate = new Date();
    public Date endDate = new Date();
    /**
     * Stamps carry the zone offset, so parsing gives back the same instant. The format never emits
     * a tab or "&", so the "\t" and "/&" separators in stored timings cannot clash with a stamp.
     */
    public SimpleDateFormat storageFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    public SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Date-only form for the list rows; the click toasts show the full time with displayFormat.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * True from a face-down start until the next accelerometer reading that is not face down
     * closes the session.
     */
    public boolean tracking = false;
    /**
     * Last proximity reading; it is only stored on proximity events and acted on at the next
     * accelerometer event.
     */
    public float proximity = 0.0F;
    public float accelerationZ = 0.0F;
    public NetworkUtils networkUtils = new NetworkUtils();
    // PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK
    public int wakeLockType = 32;
    /**
     * Index 0 gets the open session's start stamp and index 1 its end stamp; both are written
     * before a session is recorded.
     */
    public String[] sessionTimes = new String[]{"lop","lo"};
    /**
     * Created in onCreate and first acquired at the first accelerometer reading that is not face
     * down.
     */
    public PowerManager.WakeLock wl;
    public TaskStore store = new TaskStore();
    public SensorManager sensorManager;
	/**
	 * Filled in onCreate as [0] tag, [1] Subject, [2] stored timings, [3] SubSubject, [4]
	 * MainTitle, [5] Title; slots deeper than the tag stay null.
	 */
	public String[] taskInfo = new String[0];
	public RecyclerView recyclerView ;
    public SessionAdapter adapter ;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Every start or stop decision is taken on accelerometer events, using the last stored
     * proximity value.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            Log.d("preparation","onSensorChange : "+sensorEvent.values[0]);
            proximity = sensorEvent.values[0];


        }else if(sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        	// Z points out of the screen, so lying face down gives about -9.8 and face up about
        	// +9.8; below -6 means tipped well toward face down, and a proximity of 0 counts as
        	// covered.
        	accelerationZ = sensorEvent.values[2];
        	// Phone lies face down with the proximity sensor covered
        	if(proximity <= 0 && accelerationZ <  -6){



        	// The wake lock is let go while the phone is face down and taken again at the next
        	// other reading.
        	if(wl.isHeld()){
        		wl.release();
			}

        	String msg  ;
            // Only the first face-down reading of a session starts it; later ones just log the
            // current values.
            if (!tracking) {
                startDate = new Date();
                sessionTimes[0] = storageFormat.format(startDate);
                tracking = true;
                msg = "onSensorChange Started: " + sensorEvent + " :: "+ sessionTimes[0];

            } else {
                msg = "Proxim "+proximity +" :: MyZeee "+accelerationZ;

            }
            Log.d("TAX", msg);
        }else {

            // Runs on every reading that is not face down, but closes a session only when one is
            // open.
            if (tracking) {
                Log.d("TAX", "onSensorChange Ended: " + sensorEvent + " :: " + sessionTimes[0]);

                endDate = new Date();
                sessionTimes[1] = storageFormat.format(endDate);
                long secs = endDate.getTime() - startDate.getTime();
                // toSeconds truncates: 5900 ms gives 5, which fails the next check, while 6000 ms
                // gives 6 and is kept.
                long diffSecs = TimeUnit.MILLISECONDS.toSeconds(secs);

                // Only sessions longer than 5 whole seconds are listed; shorter ones are dropped
                // and a dialog is shown instead.
                if(diffSecs > 5) {
					// The seconds are kept as a string; the adapter divides it by 60 and
					// onBackPressed sums it.
					sessions.add(new NoteRecord(sessionTimes[0], sessionTimes[1], String.valueOf(diffSecs)));
					adapter.notifyDataSetChanged();


				}
				else{
                	AlertDialog.Builder alertDilog =  new AlertDialog.Builder(this);
                	alertDilog.setMessage("!!!!!!! \uD83E\uDD16  Alteast Study  3 Minutes \uD83D\uDE45 to Save Your Task Progress \uD83D\uDE4B ");

				    alertDilog.setPositiveButton("Accept", new DismissClickListener());

					alertDilog.setTitle("Information For User ");
					alertDilog.create().show();
				}



                Log.d("TAX", secs + " :: " + diffSecs+ " :: " + sessionTimes[0]+"  ::  "+sessionTimes[1]);

                // Cleared after both branches, so a dropped short session still ends tracking.
                tracking = false;

            }
        	// Taken again on every reading that is not face down, unless it is already held.
        	if(!wl.isHeld()){
				wl.acquire();

			}

        		}




    }

	}

    /**
     * Both sensors are stopped first so no session can be added while the lists are built; super
     * is called only after both writes.
     */
    @Override
    public void onBackPressed() {
        sensorManager.unregisterListener(this);
        StringBuffer mBuffer = new StringBuffer();
        long seconds = 0 ;
        // Joins every session, including those loaded in onCreate, as "start\tend" pairs separated
        // by "/&", the form onCreate splits. For example, two sessions give "s1\te1/&s2\te2" with
        // no trailing separator.
        for (int i = 0; i < sessions.size(); i++) {
            mBuffer.append(sessions.get(i).date+"\t"+sessions.get(i).enddate);
            if(i != sessions.size() - 1){
            	mBuffer.append("/&");
			}
        }
        // difference holds whole seconds as a string, so Long.valueOf parses it directly.
        for (NoteRecord record : sessions) {
			seconds+= Long.valueOf(record.difference);
		}
        // The division is done in double, so partial hours are kept. For example, 5400 seconds
        // gives 1.5.
        double hours =  seconds / 3600.0 ;


		System.out.println(hours+"::  No Of Hours : "+seconds);

        ArrayList<String> list = new ArrayList<String>();
              // Layout: "Tag" and the level names down to the tag's depth, then as many values
              // (the tag, then taskInfo[1], [3], [4], [5] as deep as it goes), then the field name
              // and its value. For example, a SubSubject tag gives Tag, Subject, SubSubject,
              // SubSubject, subject, subsubject, Timmings, joined sessions.
              if(taskInfo[0].equals("Subject")){
              	list = new ArrayList<String>();
			 list.add("Tag");
			 list.add("Subject");
			 list.add("Subject");
			 list.add(taskInfo[1]);
			 list.add("Timmings");
			 list.add(mBuffer.toString());

			  }
			else if(taskInfo[0].equals("SubSubject")){
				list = new ArrayList<String>();

				list.add("Tag");
				list.add("Subject");
				list.add("SubSubject");
				list.add("SubSubject");
				list.add(taskInfo[1]);
				list.add(taskInfo[3]);
				list.add("Timmings");
				list.add(mBuffer.toString());

			}

			else if(taskInfo[0].equals("MainTitle")){
				list = new ArrayList<String>();

				list.add("Tag");
				list.add("Subject");
				list.add("SubSubject");
				list.add("MainTitle");
				list.add("MainTitle");
				list.add(taskInfo[1]);
				list.add(taskInfo[3]);
				list.add(taskInfo[4]);
				list.add("Timmings");
				list.add(mBuffer.toString());

			}
			else if(taskInfo[0].equals("Title")){
				list = new ArrayList<String>();

				list.add("Tag");
				list.add("Subject");
				list.add("SubSubject");
				list.add("MainTitle");
				list.add("Title");
				list.add("Title");
				list.add(taskInfo[1]);
				list.add(taskInfo[3]);
				list.add(taskInfo[4]);
				list.add(taskInfo[5]);
				list.add("Timmings");
				list.add(mBuffer.toString());
				System.out.println("MyIntent   Sub:"+taskInfo[5]+"\t"+taskInfo[4]+"\t"+taskInfo[3]+"\t"+taskInfo[2]+"\t"+taskInfo[1]+"\t"+taskInfo[0]) ;


			}
	
			// Title-level lists go to updateEntries; every other tag goes to updateRecord.
			if(!taskInfo[0].equals("Title")){

				System.out.println("Printing 012 :" + mBuffer.toString());
				System.out.println("Buffer " + mBuffer.toString());

				store.updateRecord(getApplicationContext(), list);
			}
			else{
				store.updateEntries(getApplicationContext(), list);

			}


		// Second write uses the same key layout, but with "NoOfHours" and the hour total in place
		// of the timings.
		if(taskInfo[0].equals("Subject")){
			list = new ArrayList<String>();

			list.add("Tag");
			list.add("Subject");
			list.add("Subject");
			list.add(taskInfo[1]);
			list.add("NoOfHours");
			list.add(String.valueOf(hours));

		}
		else if(taskInfo[0].equals("SubSubject")){
			list = new ArrayList<String>();

			list.add("Tag");
			list.add("Subject");
			list.add("SubSubject");
			list.add("SubSubject");
			list.add(taskInfo[1]);
			list.add(taskInfo[3]);
			list.add("NoOfHours");
			list.add(String.valueOf(hours));

		}

		else if(taskInfo[0].equals("MainTitle")){
			list = new ArrayList<String>();

			list.add("Tag");
			list.add("Subject");
			list.add("SubSubject");
			list.add("MainTitle");
			list.add("MainTitle");
			list.add(taskInfo[1]);
			list.add(taskInfo[3]);
			list.add(taskInfo[4]);
			list.add("NoOfHours");
			list.add(String.valueOf(hours));

		}
		else if(taskInfo[0].equals("Title")){
			list = new ArrayList<String>();

			list.add("Tag");
			list.add("Subject");
			list.add("SubSubject");
			list.add("MainTitle");
			list.add("Title");
			list.add("Title");
			list.add(taskInfo[1]);
			list.add(taskInfo[3]);
			list.add(taskInfo[4]);
			list.add(taskInfo[5]);
			list.add("NoOfHours");
			list.add(String.valueOf(hours));
			System.out.println("MyIntent   Sub:"+taskInfo[5]+"\t"+taskInfo[4]+"\t"+taskInfo[3]+"\t"+taskInfo[2]+"\t"+taskInfo[1]+"\t"+taskInfo[0]) ;


		}

		// Same routing as the first write.
		if(!taskInfo[0].equals("Title")){

			System.out.println("Printing 012 :" + mBuffer.toString());
			System.out.println("Buffer " + mBuffer.toString());

			store.updateRecord(getApplicationContext(), list);
		}
		else{
			store.updateEntries(getApplicationContext(), list);

		}

        super.onBackPressed();
    }

	/**
	 * Each branch removes any "UNKNOWN" text from the timings, so a timings extra that is only
	 * "UNKNOWN" becomes empty and later counts as having no history.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_preparation_sensor);

		networkUtils.allowLandscapeRotation(StartMyPreparationWithSensorAndProxXXX.this);




		// The launching intent must carry a Tag extra; its value selects the branch and the size
		// of taskInfo.
		if(getIntent().getStringExtra("Tag").equals("Subject")){

			System.out.println("MyIntent 001");
			taskInfo = new String[5];

			taskInfo[0] = "Subject";
			taskInfo[1] = getIntent().getStringExtra("Subject");
			taskInfo[2] = getIntent().getStringExtra("Timmings");

			if(taskInfo[2] != null){
				if (taskInfo[2].contains("UNKNOWN")){
					taskInfo[2] = taskInfo[2].replace("UNKNOWN","");
					System.out.println(taskInfo[2].length());
				}

			}


			System.out.println("MyIntent   :"+taskInfo[3]+"\t"+taskInfo[2]+"\t"+taskInfo[1]+"\t"+taskInfo[0]) ;

		}

		else if(getIntent().getStringExtra("Tag").equals("SubSubject")){
			System.out.println("MyIntent 002");


			taskInfo = new String[5];

			taskInfo[0] = "SubSubject";
			taskInfo[1] = getIntent().getStringExtra("Subject");
			taskInfo[2] = getIntent().getStringExtra("Timmings");


			if(taskInfo[2] != null){
				if (taskInfo[2].contains("UNKNOWN")){
					taskInfo[2] = taskInfo[2].replace("UNKNOWN","");
					System.out.println(taskInfo[2].length());
				}

			}


			taskInfo[3] = getIntent().getStringExtra("SubSubject");

			System.out.println("MyIntent   Sub:"+taskInfo[3]+"\t"+taskInfo[2]+"\t"+taskInfo[1]+"\t"+taskInfo[0]) ;

		}

		else if(getIntent().getStringExtra("Tag").equals("MainTitle")){
			System.out.println("MyIntent 003");


			taskInfo = new String[6];

			taskInfo[0] = "MainTitle";
			taskInfo[1] = getIntent().getStringExtra("Subject");
			taskInfo[2] = getIntent().getStringExtra("Timmings");

			System.out.println("MyIntent   Sub:"+taskInfo[0]+"\t"+taskInfo[2]) ;

			if(taskInfo[2] != null){
				if (taskInfo[2].contains("UNKNOWN")){
					taskInfo[2] = taskInfo[2].replace("UNKNOWN","");
					System.out.println(taskInfo[2].length());
				}

			}

			taskInfo[3] = getIntent().getStringExtra("SubSubject");
			taskInfo[4] = getIntent().getStringExtra("MainTitle");

			System.out.println("MyIntent   Sub:"+taskInfo[3]+"\t"+taskInfo[2]+"\t"+taskInfo[1]+"\t"+taskInfo[0]) ;

		}



		else if(getIntent().getStringExtra("Tag").equals("Title")){
			System.out.println("MyIntent 003");


			taskInfo = new String[8];

			taskInfo[0] = "Title";
			taskInfo[1] = getIntent().getStringExtra("Subject");
			taskInfo[2] = getIntent().getStringExtra("Timmings");
			System.out.println("MyIntent   Timmin:"+taskInfo[0]+"\t"+taskInfo[2]) ;

			if(taskInfo[2] != null){
				if (taskInfo[2].contains("UNKNOWN")){
					taskInfo[2] = taskInfo[2].replace("UNKNOWN","");
					System.out.println(taskInfo[2].length());
				}

			}
			taskInfo[3] = getIntent().getStringExtra("SubSubject");
			taskInfo[4] = getIntent().getStringExtra("MainTitle");
			taskInfo[5] = getIntent().getStringExtra("Title");

			System.out.println("MyIntent   Sub:"+taskInfo[5]+"\t"+taskInfo[4]+"\t"+taskInfo[3]+"\t"+taskInfo[2]+"\t"+taskInfo[1]+"\t"+taskInfo[0]) ;

		}



        // Looks up the proximity wake lock level by reflection; the default stays when the lookup fails
        try {
            String powerLockFiledName = "PROXIMITY_SCREEN_OFF_WAKE_LOCK";
            wakeLockType = android.os.PowerManager.class.getClass().getField(powerLockFiledName).getInt(null);
        } catch (Throwable e) {
        }

        PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired and released only in onSensorChanged and onDestroy.
        wl = mgr.newWakeLock(wakeLockType, getLocalClassName());

        Log.d("preparation", "onCreated Started");
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor server =  sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The last argument is a sampling period in microseconds, so each sensor is asked for
        // about one reading every 2.5 seconds.
        sensorManager.registerListener((SensorEventListener) this, server, 2500000);

        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, sensor, 2500000);
        Log.d("preparation", "onCreated Register");



        // Reset here so the adapter below and all later adds share this one list.
        sessions = new ArrayList<NoteRecord>();

		// Timings of five characters or fewer are taken as having no sessions.
		if(taskInfo[2] != null && taskInfo[2].length()>5){

			// Stored sessions are "start\tend" pairs separated by "/&"
			String[] stamps = taskInfo[2].split("/&");

			for(String data:stamps){

				// For "A\tB", st is "A" and ed is "B": the entry is cut at the first tab, then the
				// start and tab are removed from the whole entry.
				String st = data.substring(0, data.indexOf("\t"));
				String ed = data.replace(st+"\t", "");

				// A stamp that fails to parse leaves startDate or endDate at its prior value, and
				// the duration is computed from that value.
				try {
					startDate = storageFormat.parse(st);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					endDate = storageFormat.parse(ed);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				long secs = endDate.getTime() - startDate.getTime();
				long diffSecs = TimeUnit.MILLISECONDS.toSeconds(secs);

				// Seconds are worked out from the two stamps, so stamps 90 seconds apart give
				// "90".
				sessions.add(new NoteRecord(st, ed, String.valueOf(diffSecs)));

				System.out.println("XCLA  ,"+st+"\t"+ed);



			}

			// The image is hidden only when more than one stored session was loaded.
			if(sessions.size()>1){
				findViewById(R.id.MyImage).setVisibility(View.GONE);

			}

			System.out.println("Tag  ,"+sessions.size());
		}

        // Both tracking and sessionTimes are reset here, so each launch starts with no open
        // session.
        tracking = false;

       
       Date mydate = new Date();

		
		 recyclerView = findViewById(R.id.Recyclers);
        recyclerView.setHasFixedSize(true);

        // A span count of 1 gives a single column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new SessionAdapter(sessions);

        recyclerView.setAdapter(adapter);

        sessionTimes = new String[]{"lop","lo"};
	}


    /**
     * Sensors stay registered while paused; registration changes only in onCreate, onBackPressed
     * and onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

	/**
	 * Holds the same list as the activity, so rows appear as sessions are added and
	 * notifyDataSetChanged is called.
	 */
	public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
		public ArrayList<NoteRecord> sessions;

		public SessionAdapter(ArrayList<NoteRecord> sessions) {
			this.sessions = sessions;
		}

		@Override
		public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testing003,parent,false);

			return new SessionViewHolder(view);
		}


		@Override
		public void onBindViewHolder(SessionViewHolder holder, int position) {
			// session and temp come from the same list instance and are the same record; temp is
			// final so the click handlers can use it.
			NoteRecord session = sessions.get(position);
			
			final NoteRecord temp = StartMyPreparationWithSensorAndProxXXX.this.sessions.get(position);

			

		

			// Parsing here writes the activity's startDate and endDate fields, the same fields
			// onSensorChanged uses to time an open session.
			try {
				startDate = storageFormat.parse(temp.date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			try {
				endDate = storageFormat.parse(temp.enddate);
			} catch (ParseException e) {
				e.printStackTrace();
			}


			holder.startView.setText(dateFormat.format(startDate));
			holder.endView.setText(dateFormat.format(endDate));
			// Whole minutes, truncated: "125" seconds shows 2, and anything under 60 shows 0.
			holder.countView.setText(String.valueOf(Integer.valueOf(session.difference)/60));



			holder.startView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Re-parses on each click, so the toast shows this row's own start time
						// with seconds.
						startDate = storageFormat.parse(temp.date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Toast.makeText(v.getContext(), "Task Started On "+displayFormat.format(startDate), Toast.LENGTH_SHORT).show();
				}
			});

			holder.endView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						endDate = storageFormat.parse(temp.enddate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Toast.makeText(v.getContext(), "Task Ended On "+displayFormat.format(endDate), Toast.LENGTH_SHORT).show();
				}
			});


			holder.countView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Shows the raw seconds string, not the minutes shown in the row.
					Toast.makeText(v.getContext(), "Number of Seconds Studied By You "+(temp.difference), Toast.LENGTH_SHORT).show();
				}
			});
		}

		@Override
		public int getItemCount() {
			return sessions.size();
		}

		/**
		 * Looks up the three text views once per inflated row, so binding does no further lookups.
		 */
		public class SessionViewHolder extends RecyclerView.ViewHolder {
			public TextView startView;
			public TextView endView;
			public TextView countView;

			public SessionViewHolder(View itemView) {
				super(itemView);
				startView = itemView.findViewById(R.id.Stunter);
				endView = itemView.findViewById(R.id.Endern);
				countView = itemView.findViewById(R.id.Count);
			}
		}
	}

	  /**
	   * Used by the short-session dialog; it only closes the dialog.
	   */
	  public static class DismissClickListener implements DialogInterface.OnClickListener {
		  public DismissClickListener(){
		  }
				 @Override
			public void onClick(DialogInterface alertDialog1, int which) {

					alertDialog1.dismiss();
				}
			}


	/**
	 * Unregisters the sensors and lets go of a held wake lock, covering exits that do not pass
	 * through onBackPressed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(this);
		if(wl.isHeld()){
			wl.release();
		}
	}
}
