package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * Background loop that raises loaderProgress by 1 about every 35 ms up to 100, showing it only
 * while it stays at or below progressPercent.
 */
public final class ProgressUpdater implements Runnable {

    public ProgressUpdater(TitlePage.UpdateTask updateTask, ProgressBar progressBar) {
        this.updateTask = updateTask;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        // update to 100 percent over some time
        while (updateTask.activityRef.get().loaderProgress < 100) {
            updateTask.activityRef.get().loaderProgress = updateTask.activityRef.get().loaderProgress + 1;
            final int step = updateTask.activityRef.get().loaderProgress;
            // post the UI update to the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Uses the value captured when the post was queued; the bar stops at
                    // progressPercent while the counter keeps going to 100.
                    if (step <= updateTask.activityRef.get().progressPercent) {
                        progressBar.setProgress(step); // change the progress
                        updateTask.activityRef.get().progressLabel = step+"%";
                        updateTask.activityRef.get().progressText.setText(updateTask.activityRef.get().progressLabel);

                    }
                }
            });
            try {
                Thread.sleep(35);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final TitlePage.UpdateTask updateTask;
    public final ProgressBar progressBar;
}
