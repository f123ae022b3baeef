/*
 * Counts up the time spent on one notebook task, picked out by the Tags, NoteBookName and TaskName
 * extras, and stores it through NoteStore. The total lives in seconds while paused and in base
 * while running. start() turns seconds into a base on the elapsed-time clock, the tick redraws
 * once a second from that base, and stop() turns it back into seconds and writes the row. The
 * button, the proximity listener and onPause all reach start() or stop(), and running decides
 * which one applies.
 */
package timer;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brimenex.www.upscsyllabustracker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import compat.BaseActivity;
import database.NoteStore;

/**
 * Times one notebook task. Start counts on from the seconds already stored in CountDown; Pause, a
 * covered proximity sensor or leaving the screen stops the count and writes the task's row: the
 * seconds (CountDown), whole minutes (NoOfHours, summed by the notebook), resumes and the dates.
 */
public class TaskTimerActivity extends BaseActivity implements SensorEventListener {
    public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
    public NoteStore noteStore;
    public String tags, noteBookName, taskName, started;
    public long seconds, base;
    public int resumes;
    public boolean running = false;
    public TextView timerView;
    public Button startButton;
    public SensorManager sensorManager;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            show((SystemClock.elapsedRealtime() - base) / 1000);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_timer);
        noteStore = new NoteStore(getApplicationContext());
        Intent intent = getIntent();
        tags = intent.getStringExtra("Tags");
        noteBookName = intent.getStringExtra("NoteBookName");
        taskName = intent.getStringExtra("TaskName");
        // A new task holds "UNKNOWN" in CountDown and Started, and "0" resumes.
        String countDown = intent.getStringExtra("CountDown");
        seconds = countDown.equals("UNKNOWN") ? 0 : Long.parseLong(countDown);
        // A non-numeric NoOfResumes extra makes parseInt throw NumberFormatException inside
        // onCreate.
        resumes = Integer.parseInt(intent.getStringExtra("NoOfResumes"));
        started = intent.getStringExtra("Started");
        ((TextView) findViewById(R.id.TaskName)).setText(taskName);
        timerView = findViewById(R.id.TimerText);
        startButton = findViewById(R.id.TimerButton);
        show(seconds);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (running) stop(); else start();
            }
        });
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void start() {
        running = true;
        // Each start counts as a resume, the first one included.
        resumes++;
        // Backdating base by the stored seconds continues the count: with 90 s stored and the
        // clock at 500000 ms, base is 410000, so ten seconds later the tick shows 100 s.
        base = SystemClock.elapsedRealtime() - seconds * 1000;
        // Only the first start stamps Started; later starts keep it.
        if (started.equals("UNKNOWN")) {
            started = isoDateFormat.format(new Date());
            save("Started", started);
        }
        startButton.setText("Pause");
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
        // Integer division drops the part second, so each pause keeps whole seconds only.
        seconds = (SystemClock.elapsedRealtime() - base) / 1000;
        show(seconds);
        startButton.setText("Start");
        save("CountDown", String.valueOf(seconds));
        // Whole minutes only: 125 seconds are saved as "2".
        save("NoOfHours", String.valueOf(seconds / 60));
        save("NoOfResumes", String.valueOf(resumes));
        save("Ended", isoDateFormat.format(new Date()));
    }

    private void show(long secs) {
        // 3725 seconds show as 01:02:05; hours do not wrap at 24.
        timerView.setText(String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
    }

    /**
     * The list holds the three key column names, their three values, then the column to set and
     * its new value.
     */
    private void save(String column, String value) {
        noteStore.update(getApplicationContext(), new ArrayList<>(Arrays.asList("Tags", "NoteBookName", "TaskName",
                tags, noteBookName, taskName, column, value)));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A covered proximity sensor (phone in a pocket or held to the face) pauses the count.
        if (running && event.values[0] <= 0) stop();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Leaving the screen saves the count; on return the timer shows as paused until Start is
     * pressed.
     */
    @Override
    public void onPause() {
        if (running) stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }
}
