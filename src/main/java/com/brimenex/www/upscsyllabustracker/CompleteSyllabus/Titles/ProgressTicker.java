/*
 * Counts the activity's loaderProgress up by one every 30 ms until it reaches 100. Each new value
 * is posted to the main looper so the bar and label are updated on the UI thread. It should run on
 * a background thread, because it sleeps between steps.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.os.Handler;
import android.os.Looper;

public final class ProgressTicker implements Runnable {

    public ProgressTicker(TitlePage.UpdateTask updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public void run() {
        // If loaderProgress is already 100 or more, the loop ends at once; starting from 0 it
        // takes about 100 × 30 ms, roughly three seconds.
        while (updateTask.activityRef.get().loaderProgress < 100) {
            updateTask.activityRef.get().loaderProgress = updateTask.activityRef.get().loaderProgress + 1;
            // The value is copied into a final local so each queued post shows its own step, even
            // after the counter has moved on.
            final int step = updateTask.activityRef.get().loaderProgress;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The counter goes on to 100 without stopping, but the label and bar only move
                    // while this step's value is within progressPercent.
                    if (step <= updateTask.activityRef.get().progressPercent) {
                        updateTask.activityRef.get().progressBar.setProgress(step); // change the progress
                        updateTask.activityRef.get().progressLabel = step+"%";
                        updateTask.activityRef.get().progressText.setText(updateTask.activityRef.get().progressLabel);

                    }
                }
            });
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final TitlePage.UpdateTask updateTask;
}
