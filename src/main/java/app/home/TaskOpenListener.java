/*
 * Opens the preparation screen for a task's subject, after the ads-free-or-online check shared by
 * the row listeners. The task's tag, subject and hours are passed as the Tag, Subject and Timmings
 * extras. The fragment's ads status is passed as AdsStatus, so the opened screen gets the same
 * status.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.PrecumMains.HomeElements.StartMyPreparationWithSensorAndProxXXX;
import com.brimenex.www.upscsyllabustracker.R;

import model.FileItem;
import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class TaskOpenListener implements View.OnClickListener {
    public final FileItem task;
    public final MicroSyllabusFragment.SubjectAdapter adapter;

    @Override
    public void onClick(View v) {
        if (adapter.fragment.adsStatus.equals(adapter.fragment.getResources().getString(R.string.AdsFree))
                || NetworkUtils.isConnected(adapter.fragment.rootView.getContext())) {
            adapter.fragment.hasLoaded = true;
        } else {
            adapter.fragment.hasLoaded = false;
            ToastUtils.show(adapter.fragment.getActivity(), "Required Internet Connection to Use Free Service");
        }
        if (adapter.fragment.hasLoaded) {

            Intent intent = new Intent(v.getContext(), StartMyPreparationWithSensorAndProxXXX.class);
            intent.putExtra("Tag", task.tag);
            intent.putExtra("Subject", task.subject);
            intent.putExtra("Timmings", task.hours);
            intent.putExtra("AdsStatus", adapter.fragment.adsStatus);
            // Started from the fragment rather than the view's context, so the launch goes through
            // the fragment's host activity.
            adapter.fragment.startActivity(intent);
        }
    }

    public TaskOpenListener(MicroSyllabusFragment.SubjectAdapter subjectadapter, FileItem fileitem) {
        adapter = subjectadapter;
        task = fileitem;
    }
}
