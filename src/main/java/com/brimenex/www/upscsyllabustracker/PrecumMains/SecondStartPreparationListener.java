/*
 * Launches the preparation activity for a topic row when the ads-free-or-online gate passes, and
 * otherwise shows an internet-required toast. Unlike the task-level launcher, it sends no
 * MainTitle or Title extras, only tag, subject, subSubject, timings and ads status. It records the
 * row in selectedPosition rather than selectedIndex.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;
import com.brimenex.www.upscsyllabustracker.PrecumMains.HomeElements.StartMyPreparationWithSensorAndProxXXX;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.NetworkUtils;
import model.FileItem;
import app.ui.ToastUtils;

public final class SecondStartPreparationListener implements View.OnClickListener {
    public final int index;
    public final HomeSecond.TopicAdapter host;
    public final FileItem item;

    @Override
    public final void onClick(View view) {
        // The gate's outcome is stored in the screen's shared timeChanged field, which the if
        // below then reads.
        if (host.screen.adsStatus.equals(host.screen.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(view.getContext())) {
            host.screen.timeChanged = true;
        } else {
            host.screen.timeChanged = false;
            ToastUtils.show(host.screen, "Required Internet Connection to Use Free Service");
        }
        if (host.screen.timeChanged) {
            host.screen.selectedPosition = index;
            Intent intent = new Intent(view.getContext(), StartMyPreparationWithSensorAndProxXXX.class);
            intent.putExtra("Tag", item.tag);
            intent.putExtra("Subject", item.subject);
            intent.putExtra("SubSubject", item.subSubject);
            intent.putExtra("Timmings", item.timings);
            intent.putExtra("AdsStatus", host.screen.adsStatus);
            host.screen.startActivity(intent);
        }
    }

    public SecondStartPreparationListener(int index, HomeSecond.TopicAdapter topicAdapter, FileItem fileItem) {
        this.host = topicAdapter;
        this.index = index;
        this.item = fileItem;
    }
}
