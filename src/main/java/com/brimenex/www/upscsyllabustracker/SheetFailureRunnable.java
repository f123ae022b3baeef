package com.brimenex.www.upscsyllabustracker;

import app.ui.ToastUtils;

/** Tells the user that the syllabus sheet could not be read; the update chain stops there. */
public final class SheetFailureRunnable implements Runnable {
    public final BackGroundWork.SyllabusUpdateTask task;

    public SheetFailureRunnable(BackGroundWork.SyllabusUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The activity is read when this runs, not when it is built.
        ToastUtils.show(task.activityReference.get(), "Failed to Load New Syllabus");
    }
}
