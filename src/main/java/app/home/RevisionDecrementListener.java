/*
 * Lowers a subject's revision count by one when the row's minus control is tapped, after the same
 * ads-free-or-online check the other row listeners use. The current count is read from the row's
 * visible counter text. The new count is written out through the fragment's subjectUpdater using
 * the shared queryArgs list. The in-memory row is then replaced with a copy carrying the new
 * count, and the adapter redraws.
 */
package app.home;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import model.FileItem;
import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class RevisionDecrementListener implements View.OnClickListener {
    public final int position;
    public final MicroSyllabusFragment.SubjectAdapter.SubjectViewHolder holder;
    public final MicroSyllabusFragment.SubjectAdapter adapter;
    public final FileItem task;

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

            // Integer.valueOf throws NumberFormatException if the counter text is not a plain
            // integer.
            int NoOfRevisions = Integer.valueOf(this.holder.countView.getText().toString());
            int newCount = NoOfRevisions - 1;
            // The count stops at zero and shows a toast. For example, a counter of 1 gives 0 and
            // shows the message, and a counter of 0 stays at 0.
            if (newCount <= 0) {
                ToastUtils.show(adapter.fragment.getActivity(), "No Value their After");
                newCount = 0;
            }
            // A new six-element list replaces the fragment's previous one. It pairs the Subject
            // column with this task's subject and NoOfRevisions with the new count.
            adapter.fragment.queryArgs = new ArrayList<>();
            adapter.fragment.queryArgs.add("Tag");
            adapter.fragment.queryArgs.add("Subject");
            adapter.fragment.queryArgs.add("Subject");
            adapter.fragment.queryArgs.add(task.subject);
            adapter.fragment.queryArgs.add("NoOfRevisions");
            adapter.fragment.queryArgs.add(String.valueOf(newCount));
            adapter.fragment.subjectUpdater.update(v.getContext(), adapter.fragment.queryArgs);

            // Every other field is copied into the new FileItem, so only the revision count
            // changes. position must still index this task in adapter.items.
            adapter.items
                    .set(position,
                    new FileItem(task.id, task.tag, task.subject, task.title, task.percentage, task.notes,
                    task.category, newCount, task.hours, task.startDate, task.endDate, task.timestamp, task.optionsVisible,
                    task.done));
            adapter.notifyDataSetChanged();
        }
    }

    public RevisionDecrementListener(int i, MicroSyllabusFragment.SubjectAdapter.SubjectViewHolder sub, MicroSyllabusFragment.SubjectAdapter subjectadapter, FileItem fileitem) {
        adapter = subjectadapter;
        holder = sub;
        task = fileitem;
        position = i;
    }
}
