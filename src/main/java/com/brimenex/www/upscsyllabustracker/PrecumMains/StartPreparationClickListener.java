/*
 * Opens the preparation screen for one main title. It first records the row position in the
 * activity's selectedIndex, then starts StartMyPreparationWithSensorAndProxXXX with the entry's
 * tag, subject, subSubject, mainTitle and timings and the activity's adsStatus as intent extras.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.PrecumMains.HomeElements.StartMyPreparationWithSensorAndProxXXX;
import model.SubTopicEntry;

public final class StartPreparationClickListener implements View.OnClickListener {
    public final HomeThird.TaskAdapter adapter;
    public final int position;
    public final SubTopicEntry item;

    @Override
    public final void onClick(View view) {
        this.adapter.activity.selectedIndex = this.position;
        Intent intent = new Intent(view.getContext(), StartMyPreparationWithSensorAndProxXXX.class);
        intent.putExtra("Tag", this.item.tag);
        intent.putExtra("Subject", this.item.subject);
        intent.putExtra("SubSubject", this.item.subSubject);
        intent.putExtra("MainTitle", this.item.mainTitle);
        // Extra keys are matched by exact string, so the receiving activity must read Timmings
        // spelled this way.
        intent.putExtra("Timmings", this.item.timings);
        intent.putExtra("AdsStatus", this.adapter.activity.adsStatus);
        this.adapter.activity.startActivity(intent);
        // The same values are printed to standard output, separated by tabs.
        System.out.println(this.item.tag + "\t" + this.item.subject + "\t" + this.item.subSubject + "\t" + this.item.mainTitle + "\t" + this.item.timings + "\t");
    }

    public StartPreparationClickListener(int i, HomeThird.TaskAdapter taskAdapter, SubTopicEntry subTopicEntry) {
        this.adapter = taskAdapter;
        this.position = i;
        this.item = subTopicEntry;
    }
}
