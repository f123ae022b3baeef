/*
 * Starts the preparation activity for a task on click, unless its title is the placeholder
 * "UNKNOWN", in which case only a short toast is shown. The task's identifying strings, its
 * timings and the screen's ads status are sent as intent extras. The clicked index is saved on the
 * screen before launch.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;
import com.brimenex.www.upscsyllabustracker.PrecumMains.HomeElements.StartMyPreparationWithSensorAndProxXXX;

import android.content.Intent;
import android.view.View;


import java.io.PrintStream;

import model.TaskItem;
import app.ui.ToastUtils;

public final class FourStartPreparationListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter host;
    public final int index;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        // The comparison is exact and case-sensitive, and item.title must not be null or equals
        // throws a NullPointerException.
        if (!(item.title.equals("UNKNOWN"))) {
            host.screen.selectedIndex = index;
            Intent intent = new Intent(view.getContext(), StartMyPreparationWithSensorAndProxXXX.class);
            intent.putExtra("Tag", item.tag);
            intent.putExtra("Subject", item.subject);
            intent.putExtra("SubSubject", item.subSubject);
            intent.putExtra("MainTitle", item.mainTitle);
            intent.putExtra("Title", item.title);
            // The extra key is spelled "Timmings", and the receiving activity has to read that
            // same key.
            intent.putExtra("Timmings", item.timings);
            intent.putExtra("AdsStatus", host.screen.adsStatus);
            host.screen.startActivity(intent);
            // After the launch, the same values are written to standard output, tab-separated,
            // with a trailing tab.
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder("OnClick  ");
            message.append(item.tag);
            message.append("\t");
            message.append(item.subject);
            message.append("\t");
            message.append(item.subSubject);
            message.append("\t");
            message.append(item.mainTitle);
            message.append("\t");
            message.append(item.title);
            message.append("\t");
            message.append(item.timings);
            message.append("\t");
            printStream.println(message.toString());
        } else {
            ToastUtils.show(host.screen, "v");
        }
    }

    public FourStartPreparationListener(int i, HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.host = itemAdapter;
        this.item = taskItem;
        this.index = i;
    }
}
