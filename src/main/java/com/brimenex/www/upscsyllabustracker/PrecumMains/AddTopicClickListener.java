/*
 * Uses the same gate as the subject add handler, but for adding a sub subject. The owner's
 * timeChanged is set from the ads status or a network check, and only a true value opens the
 * dialog.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class AddTopicClickListener implements View.OnClickListener {
    public final HomeSecond.TopicAdapter holder;


    public AddTopicClickListener(HomeSecond.TopicAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Adding is allowed when ads free or when an internet connection is available
        if (holder.owner.adsStatus.equals(holder.owner.getResources().getString(R.string.AdsFree))) {
            holder.owner.timeChanged = true;
        } else {
            if (NetworkUtils.isConnected(v.getContext())) {
                holder.owner.timeChanged = true;
            } else {
                holder.owner.timeChanged = false;
                ToastUtils.show(holder.owner, "Required Internet Connection to Use Free Service");
            }
        }
        if (holder.owner.timeChanged) {
            // No topic is held here, so the dialog gets the fixed text "No Data" with the
            // SubSubject field in ADD mode.
            holder.owner.showSubjectDialog(v, "SubSubject", "No Data", "ADD");
        }
    }
}
