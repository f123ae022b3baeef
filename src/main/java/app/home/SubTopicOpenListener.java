/*
 * Opens the HomeSecond screen for a syllabus topic on a tap, but only when
 * dbHelper.hasMultipleEntries returns true for the topic's subject; otherwise it shows a toast
 * asking the user to add sub topics.
 */
package app.home;

import android.content.Intent;
import android.view.View;


import java.util.ArrayList;

import com.brimenex.www.upscsyllabustracker.PrecumMains.HomeSecond;
import model.FileItem;
import app.ui.ToastUtils;

public final class SubTopicOpenListener implements View.OnClickListener {

    public final MicroSyllabusFragment.SubjectAdapter owner;
    public final FileItem topic;

    public SubTopicOpenListener(MicroSyllabusFragment.SubjectAdapter owner, FileItem topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // queryArgs is shared on the fragment and is replaced with a one-element list holding the
        // subject before each query.
        owner.fragment.queryArgs = new ArrayList<>();
        owner.fragment.queryArgs.add(this.topic.subject);
        if (owner.fragment.dbHelper.hasMultipleEntries(v.getContext(), owner.fragment.queryArgs)) {
            Intent intent = new Intent(v.getContext(), HomeSecond.class);
            intent.putExtra("Subject", this.topic.subject);
            intent.putExtra("AdsStatus", owner.fragment.adsStatus);
            owner.fragment.startActivity(intent);
        } else {
            ToastUtils.show(owner.fragment.getActivity(), "No Sub Topic are Found and Plz Add Sub Topic");
        }
    }
}
