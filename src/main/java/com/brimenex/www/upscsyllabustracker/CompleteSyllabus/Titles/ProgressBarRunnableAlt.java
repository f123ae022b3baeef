/*
 * Steps the bar the same way ProgressBarRunnable does: the shared progressCounter rises by one
 * every 30 ms up to 100, each step is posted to the main looper, and steps above progressTarget
 * leave bar and label unchanged.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.os.Handler;
import android.os.Looper;


public final class ProgressBarRunnableAlt implements Runnable {
    public final OptionalDescription.TopicUpdateTask holder;

    public ProgressBarRunnableAlt(OptionalDescription.TopicUpdateTask topicUpdateTask) {
        this.holder = topicUpdateTask;
    }

    @Override
    public void run() {
        while (true) {
            OptionalDescription optionalDescription = holder.description;
            // Counting starts from whatever value progressCounter holds, so a run animates from 0
            // only if the field is reset first.
            if (optionalDescription.progressCounter < 100) {
                optionalDescription.progressCounter = optionalDescription.progressCounter + 1;
                // Read after the increment, so step is the value just stored.
                final int step = optionalDescription.progressCounter;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        OptionalDescription optionalDescription = ProgressBarRunnableAlt.this.holder.description;
                        int i = step;
                        int i2 = optionalDescription.progressTarget;
                        if (i > i2) {
                            return;
                        }
                        ProgressBarRunnableAlt.this.holder.description.subjectsProgress.setProgress(i);
                        // The label uses this step's value.
                        ProgressBarRunnableAlt.this.holder.description.progressLabel = i + "%";
                        ProgressBarRunnableAlt.this.holder.description.progressText.setText(ProgressBarRunnableAlt.this.holder.description.progressLabel);
                    }
                });
                try {
                    // 100 steps of 30 ms come to about 3 seconds for a run from 0; an interrupt is
                    // logged and the loop carries on.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
    }
}
