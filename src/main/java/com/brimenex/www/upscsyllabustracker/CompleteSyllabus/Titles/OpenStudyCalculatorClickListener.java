package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import model.TaskRecord;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

/**
 * Opens StudyCalculator for a task row, but for non ad-free users only when a network connection
 * is present.
 */
public final class OpenStudyCalculatorClickListener implements View.OnClickListener {
    public final TitlePage.TitleAdapter titlePageRef;
    public final TaskRecord task;
    public final int position;

    public OpenStudyCalculatorClickListener(TitlePage.TitleAdapter titleAdapterRef, int pos, TaskRecord taskRecord) {
        this.titlePageRef = titleAdapterRef;
        this.position = pos;
        this.task = taskRecord;
    }


    @Override
    public void onClick(View view) {
        // Set before the gate so the page remembers the tapped row even when the launch is
        // refused.
        titlePageRef.titlePage.selectedPosition = position;
        // Ad-free status is detected by exact string match against the AdsFree resource.
        if (titlePageRef.titlePage.adsStatus.equals(titlePageRef.titlePage.getResources().getString(R.string.AdsFree))) {
            titlePageRef.titlePage.addAllowed = true;
        } else {
            Context ctx = view.getContext();
            if (NetworkUtils.isConnected(ctx)) {
                titlePageRef.titlePage.addAllowed = true;
            } else {
                // Offline free users get a toast and addAllowed stays false, so nothing opens.
                titlePageRef.titlePage.addAllowed = false;
                ToastUtils.show(titlePageRef.titlePage,
                        "Required Internet Connection to Use Free Service");
            }
        }
        if (titlePageRef.titlePage.addAllowed) {
            titlePageRef.titlePage.selectedPosition = position;
            Intent simplePage = new Intent().setClassName(view.getContext(), "com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.StudyCalculator");
            // Passes the second column name; columnNames needs at least two entries.
            simplePage.putExtra("Tables", titlePageRef.titlePage.columnNames.get(1));
            simplePage.putExtra("_id", task.id);
            simplePage.putExtra("Timmings", task.timings);
            simplePage.putExtra("AdsStatus", titlePageRef.titlePage.adsStatus);
            view.getContext().startActivity(simplePage);
        }


    }
}
