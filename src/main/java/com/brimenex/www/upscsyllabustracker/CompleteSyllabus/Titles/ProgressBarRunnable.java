/*
 * Animates OptionalDescription's progress bar and percentage label one step every 30 ms, raising
 * the shared progressCounter to 100. Only the posted runnable touches the views, and it runs on
 * the main looper. Steps above progressTarget are dropped, so the bar stops at the target while
 * the counter runs on.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.os.Handler;
import android.os.Looper;


public final class ProgressBarRunnable implements Runnable {
    public final OptionalDescription.TopicUpdateTask holder;

    public ProgressBarRunnable(OptionalDescription.TopicUpdateTask topicUpdateTask) {
        this.holder = topicUpdateTask;
    }

    @Override
    public void run() {
        while (true) {
            OptionalDescription optionalDescription = this.holder.description;
            int i2 = optionalDescription.progressCounter;
            // A counter already at 100 or more ends the loop at once; a run from 0 posts 100 steps
            // over about 3 seconds.
            if (i2 < 100) {
                i2++;
                optionalDescription.progressCounter = i2;
                // A final copy is needed for the inner class, and it keeps each posted step fixed
                // while progressCounter keeps changing.
                final int step = i2;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        OptionalDescription optionalDescription = ProgressBarRunnable.this.holder.description;
                        int i = step;
                        int i2 = optionalDescription.progressTarget;
                        // Example: with progressTarget 60, steps 61 to 100 return here and the bar
                        // stays at 60.
                        if (i > i2) {
                            return;
                        }
                        ProgressBarRunnable.this.holder.description.subjectsProgress.setProgress(i);
                        // The posted runnable uses the value this step set, so the label matches
                        // the bar.
                        ProgressBarRunnable.this.holder.description.progressLabel = i + "%";
                        ProgressBarRunnable.this.holder.description.progressText.setText(ProgressBarRunnable.this.holder.description.progressLabel);
                    }
                });
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and does not stop the loop.
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
    }
}
