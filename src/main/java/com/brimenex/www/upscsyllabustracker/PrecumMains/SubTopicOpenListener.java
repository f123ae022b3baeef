/*
 * Opens the HomeThird screen for a topic when the repository reports multiple entries for its
 * subject and subSubject, passing both plus the ads status as extras. Otherwise it shows a toast
 * asking the user to add a sub topic.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import model.FileItem;
import app.ui.ToastUtils;

public final class SubTopicOpenListener implements View.OnClickListener {
    public final HomeSecond.TopicAdapter host;
    public final FileItem item;

    @Override
    public final void onClick(View view) {
        // The shared queryArgs field is replaced with a two-element list, subject then subSubject,
        // which hasMultipleEntries receives.
        host.screen.queryArgs = new ArrayList<>();
        host.screen.queryArgs.add(item.subject);
        host.screen.queryArgs.add(item.subSubject);
        if (host.screen.repository.hasMultipleEntries(host.screen.getApplicationContext(), host.screen.queryArgs)) {
            Intent intent = new Intent(view.getContext(), com.brimenex.www.upscsyllabustracker.PrecumMains.HomeThird.class);
            intent.putExtra("Subject", item.subject);
            intent.putExtra("SubSubject", item.subSubject);
            intent.putExtra("AdsStatus", host.screen.adsStatus);
            host.screen.startActivity(intent);
            // Returning here skips the toast, so the toast runs only when the check fails.
            return;
        }
        ToastUtils.show(host.screen, "No Sub Topic are Found and Plz Add Sub Topic");
    }

    public SubTopicOpenListener(HomeSecond.TopicAdapter topicAdapter, FileItem fileItem) {
        this.host = topicAdapter;
        this.item = fileItem;
    }
}
